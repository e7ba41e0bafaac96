/*
 * Keeps one MediaPlayer for the service's whole life and drives it from start intents. A data Uri
 * resets the player and opens a track, while button actions act on it only while a track is open.
 * Opening and play/pause repost the notification with an icon that matches the playing state, and
 * every post also starts NotificationService. Stop cancels the notification, stops
 * NotificationService and then this service, and onDestroy releases the player.
 */
package ru.belnonix.mp3player.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.io.IOException;

import ru.belnonix.mp3player.R;

/**
 * Plays one track and answers the status bar notification's buttons, which NotificationService
 * turns into "MediaPlayerService.Call.*" starts.
 */
public class MediaPlayerService extends Service {
	private static final int	NOTIFICATION_ID = 1;
	// REW and FF step 10 seconds
	private static final int	SKIP_MSEC = 10000;
	/**
	 * Package visible so tests in this package can read the playing state and position; null once
	 * onDestroy has run.
	 */
	MediaPlayer		mPlayer;
	/**
	 * Set only after prepare succeeds in open() and cleared by Stop; every button branch depends
	 * on it.
	 */
	private boolean		mOpened;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		mPlayer = new MediaPlayer();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A data Uri opens a track; with no track open the buttons change nothing.
		if(intent == null) {
			return START_NOT_STICKY;
		}
		String action = intent.getAction();
		// A Uri takes priority, so an intent that carries both a Uri and an action only opens the
		// track.
		if(intent.getData() != null) {
			open(intent.getData());
		} else if(!mOpened) {
			// nothing to control
		} else if("MediaPlayerService.Call.PLAY_PAUSE".equals(action)) {
			if(mPlayer.isPlaying()) {
				mPlayer.pause();
			} else {
				mPlayer.start();
			}
			showNotification();
		} else if("MediaPlayerService.Call.REW".equals(action)) {
			// At 4000 ms, 4000 - 10000 = -6000 clamps to 0; seeking leaves the icon unchanged, so
			// the notification is not reposted.
			mPlayer.seekTo(Math.max(mPlayer.getCurrentPosition() - SKIP_MSEC, 0));
		} else if("MediaPlayerService.Call.FF".equals(action)) {
			// At 20000 ms of a 25000 ms track, 30000 clamps to 25000.
			mPlayer.seekTo(Math.min(mPlayer.getCurrentPosition() + SKIP_MSEC, mPlayer.getDuration()));
		} else if("MediaPlayerService.Call.Stop".equals(action)) {
			mPlayer.stop();
			mOpened = false;
			((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
			stopService(new Intent(this, NotificationService.class));
			stopSelf();
		}
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		mPlayer.release();
		mPlayer = null;
	}

	private void open(Uri uri) {
		// Returns the player to idle from any state, which setDataSource requires; mOpened drops
		// first so a failed read leaves the buttons inert.
		mPlayer.reset();
		mOpened = false;
		try {
			mPlayer.setDataSource(this, uri);
			mPlayer.prepare();
		} catch (IOException e) {
			// A track that can't be read leaves none open
			return;
		}
		mOpened = true;
		mPlayer.start();
		showNotification();
	}

	private void showNotification() {
		// The same preference and layouts as NotificationService, which reads the tap.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean keepNotify = pref.getBoolean("key.useKeepNotification", false);
		// The keep preference picks statusbar and, below, makes the notification ongoing; false,
		// the default, gives statusbar2 and a notification that can be dismissed.
		RemoteViews views = new RemoteViews(getPackageName(), keepNotify ? R.layout.statusbar : R.layout.statusbar2);
		views.setImageViewResource(R.id.play_pause,
				mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
		Intent click = new Intent(this, NotificationService.class);
		click.setAction("Click");
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.ic_media_play)
				.setContent(views)
				.setOngoing(keepNotify)
				.setContentIntent(PendingIntent.getService(this, 0, click, 0))
				.build();
		((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
		// NotificationService's overlay records the touch that the "Click" reads.
		startService(new Intent(this, NotificationService.class));
	}
}
