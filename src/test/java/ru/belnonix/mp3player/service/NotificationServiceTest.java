/*
 * Checks how NotificationService turns a touch on its overlay plus the notification's "Click" into
 * a start: either MainActivity2 with showhome, or MediaPlayerService with a button action. The
 * qualifiers fix the screen at 360dp and xhdpi, which is 720 px wide, so the tap x values fall in
 * stable regions for each of the two layouts that key.useKeepNotification selects.
 */
package ru.belnonix.mp3player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-xhdpi")
public class NotificationServiceTest {
	private final Application mApp = RuntimeEnvironment.getApplication();

	/** Taps the overlay at x, clicks the notification and tells what was started. */
	private String tap(float x) {
		// A fresh service per tap, destroyed afterwards, so no recorded touch carries over to the
		// next tap.
		NotificationService service = Robolectric.setupService(NotificationService.class);
		ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		// The overlay is taken to be the view most recently added to the window manager.
		View overlay = wm.getViews().get(wm.getViews().size() - 1);
		// Only ACTION_DOWN at a fixed y of 10 is sent, so x alone picks the region.
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 10, 0));
		service.onStartCommand(new Intent("Click"), 0, 1);
		service.onDestroy();
		// An activity start is looked at first; the result is null when neither an activity nor a
		// service was started.
		Intent activity = shadowOf(mApp).getNextStartedActivity();
		if (activity != null) {
			return activity.getComponent().getShortClassName() + " " + activity.getAction();
		}
		Intent started = shadowOf(mApp).getNextStartedService();
		return started == null ? null : started.getComponent().getShortClassName() + " " + started.getAction();
	}

	@Test
	public void keptNotificationHasFiveRegions() {
		PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("key.useKeepNotification", true).commit();
		assertEquals(".MainActivity2 showhome", tap(100));
		// 130 px already falls in REW while 100 px is still the home region, so their boundary
		// lies between the two.
		assertEquals(".service.MediaPlayerService MediaPlayerService.Call.REW", tap(130));
		assertEquals(".service.MediaPlayerService MediaPlayerService.Call.PLAY_PAUSE", tap(300));
		assertEquals(".service.MediaPlayerService MediaPlayerService.Call.FF", tap(500));
		assertEquals(".service.MediaPlayerService MediaPlayerService.Call.Stop", tap(700));
	}

	@Test
	public void plainNotificationHasHomeAndTwoButtonsAtTheRight() {
		assertEquals(".MainActivity2 showhome", tap(10));
		// In the plain layout, 300 px lies between the home region and the buttons and starts
		// nothing.
		assertNull(tap(300));
		assertEquals(".service.MediaPlayerService MediaPlayerService.Call.PLAY_PAUSE", tap(500));
		assertEquals(".service.MediaPlayerService MediaPlayerService.Call.FF", tap(650));
	}

	@Test
	public void nullIntentStartsNothing() {
		NotificationService service = Robolectric.setupService(NotificationService.class);
		service.onStartCommand(null, 0, 1);
		assertNull(shadowOf(mApp).getNextStartedActivity());
		assertNull(shadowOf(mApp).getNextStartedService());
	}
}
