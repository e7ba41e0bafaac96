/*
 * Drives MediaPlayerService directly through onStartCommand over a shadow player with a 25 second
 * track registered, then inspects the player and the posted notification. The static helpers
 * start, notification and playPauseIcon are shared with MainActivity2Test. The tests cover opening
 * under each notification preference, the play/pause, seek and stop buttons, and buttons sent
 * before any track is open.
 */
package ru.belnonix.mp3player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import ru.belnonix.mp3player.R;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerServiceTest {
	static final Uri TRACK = Uri.parse("file:///sdcard/Music/track.mp3");
	private Application mApp;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		// Without this the shadow player has no media for TRACK; the 25000 ms duration is the
		// limit the FF clamp is checked against.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mApp, TRACK), new MediaInfo(25000, 0));
	}

	/**
	 * Skips the framework and calls onStartCommand itself, then idles the main looper so anything
	 * posted there runs before the asserts; startId is always 1.
	 */
	static MediaPlayerService start(MediaPlayerService service, String action, Uri data) {
		service.onStartCommand(new Intent(action, data), 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	public static Notification notification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// First posted notification, or null when none is posted, which is how the Stop test sees
		// the cancel.
		return shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0);
	}

	/** The icon that the posted notification shows in the play/pause slot */
	public static int playPauseIcon(Context context) {
		// Inflates the RemoteViews into a throwaway parent so the ImageView can be read; needs a
		// posted notification, since notification() may return null.
		ImageView icon = notification(context).contentView.apply(context, new FrameLayout(context)).findViewById(R.id.play_pause);
		// The shadow drawable records the resource id it came from, so it can be compared with the
		// framework play and pause ids.
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void trackStartPlaysAndPostsNotificationThatClicksNotificationService() {
		// commit writes before returning, so the service reads true when it builds the
		// notification.
		PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("key.useKeepNotification", true).commit();
		MediaPlayerService service = start(Robolectric.setupService(MediaPlayerService.class), null, TRACK);
		assertTrue(service.mPlayer.isPlaying());
		Notification n = notification(mApp);
		assertEquals(R.layout.statusbar, n.contentView.getLayoutId());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent click = shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(shadowOf(n.contentIntent).isServiceIntent());
		assertEquals("Click", click.getAction());
		assertEquals(NotificationService.class.getName(), click.getComponent().getClassName());
		// Posting the notification also starts NotificationService, seen here as the next started
		// service.
		assertEquals(NotificationService.class.getName(),
				shadowOf(mApp).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void buttonsControlTheOpenTrack() {
		MediaPlayerService service = start(Robolectric.setupService(MediaPlayerService.class), null, TRACK);
		// The preference is unset here, so its default of false gives statusbar2 and a
		// notification that isn't ongoing.
		assertEquals(R.layout.statusbar2, notification(mApp).contentView.getLayoutId());
		assertFalse((notification(mApp).flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(android.R.drawable.ic_media_pause, playPauseIcon(mApp));

		start(service, "MediaPlayerService.Call.PLAY_PAUSE", null);
		assertFalse(service.mPlayer.isPlaying());
		assertEquals(android.R.drawable.ic_media_play, playPauseIcon(mApp));
		start(service, "MediaPlayerService.Call.PLAY_PAUSE", null);
		assertTrue(service.mPlayer.isPlaying());

		start(service, "MediaPlayerService.Call.FF", null);
		// From 0, one FF reaches 10000; the two REWs then give 0 and max(-10000, 0) = 0.
		assertEquals(10000, service.mPlayer.getCurrentPosition());
		start(service, "MediaPlayerService.Call.REW", null);
		start(service, "MediaPlayerService.Call.REW", null);
		assertEquals(0, service.mPlayer.getCurrentPosition());
		start(service, "MediaPlayerService.Call.FF", null);
		start(service, "MediaPlayerService.Call.FF", null);
		start(service, "MediaPlayerService.Call.FF", null);
		// Three FFs from 0 give 10000, 20000, then min(30000, 25000) = 25000.
		assertEquals(25000, service.mPlayer.getCurrentPosition());

		start(service, "MediaPlayerService.Call.Stop", null);
		assertFalse(service.mPlayer.isPlaying());
		assertNull(notification(mApp));
		assertEquals(NotificationService.class.getName(),
				shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void buttonsWithNoTrackOpenDoNothing() {
		MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
		// Each action lands in the !mOpened branch, so Stop skips stopSelf and nothing is started
		// or posted.
		for (String button : new String[] {"PLAY_PAUSE", "REW", "FF", "Stop"}) {
			start(service, "MediaPlayerService.Call." + button, null);
		}
		assertFalse(service.mPlayer.isPlaying());
		assertNull(notification(mApp));
		assertNull(shadowOf(mApp).getNextStartedService());
		assertFalse(shadowOf(service).isStoppedBySelf());
	}
}
