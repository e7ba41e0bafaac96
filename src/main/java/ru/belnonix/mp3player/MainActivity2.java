/*
 * Forwards the starting intent's data Uri to MediaPlayerService as a start with no action, which
 * the service handles by opening that track; an intent without data starts nothing.
 */
package ru.belnonix.mp3player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ru.belnonix.mp3player.service.MediaPlayerService;

/**
 * The launcher activity. A VIEW of an audio file hands its Uri to MediaPlayerService; a bare or
 * "showhome" start only shows the activity and leaves playback alone.
 */
public class MainActivity2 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		if (uri != null) {
			Intent i = new Intent(this, MediaPlayerService.class);
			i.setData(uri);
			startService(i);
		}
	}
}
