/*
 * Robolectric tests of the launcher's hand-off. A VIEW of an mp3 Uri must reach MediaPlayerService
 * as a start carrying that Uri and no action, and running the service on that very intent must
 * post a notification in the playing state. A start with only an action must start no service.
 */
package ru.belnonix.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import ru.belnonix.mp3player.service.MediaPlayerService;
import ru.belnonix.mp3player.service.MediaPlayerServiceTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
	private final Application mApp = RuntimeEnvironment.getApplication();

	@Test
	public void openingAnAudioFilePlaysIt() {
		Uri track = Uri.parse("file:///sdcard/Music/song.mp3");
		// Registers 60000 ms of media for the Uri so the shadow player can set it as a data source
		// and prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mApp, track), new MediaInfo(60000, 0));
		Robolectric.buildActivity(MainActivity2.class, new Intent(Intent.ACTION_VIEW).setDataAndType(track, "audio/mpeg")).setup();
		Intent handed = shadowOf(mApp).getNextStartedService();
		assertEquals(MediaPlayerService.class.getName(), handed.getComponent().getClassName());
		assertEquals(track, handed.getData());
		assertNull(handed.getAction());

		// Feeding the captured intent to the service checks that the two halves of the hand-off
		// fit together.
		Robolectric.buildService(MediaPlayerService.class, handed).create().startCommand(0, 1);
		// The posted notification shows the pause icon while the track plays
		assertEquals(android.R.drawable.ic_media_pause, MediaPlayerServiceTest.playPauseIcon(mApp));
	}

	@Test
	public void homeLeavesPlaybackAlone() {
		Robolectric.buildActivity(MainActivity2.class, new Intent("showhome")).setup();
		assertNull(shadowOf(mApp).getNextStartedService());
	}
}
