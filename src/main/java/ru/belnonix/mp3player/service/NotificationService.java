/*
 * Turns taps into player commands by where they land across the screen width. onCreate adds a bare
 * overlay view whose touch handler records the last touch position in mX and mY. When the service
 * is later started with the "Click" action, the saved X is mapped onto horizontal slots of
 * whichever layout the key.useKeepNotification preference selects. The first slot opens
 * MainActivity2, and the others send REW, PLAY_PAUSE, FF or Stop actions to MediaPlayerService.
 * onDestroy removes the overlay.
 */
package ru.belnonix.mp3player.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import ru.belnonix.mp3player.MainActivity2;
import ru.belnonix.mp3player.R;

public class NotificationService extends Service {
	private WindowManager 	mWindowManager;
	private View			mView;
	/**
	 * Last touch X in pixels; it stays 0 until a touch is recorded, and 0 falls in the Home slot.
	 */
	private float		mX;
	private float		mY;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		mWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		setTouchView();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null && "Click".equals(intent.getAction())) {
			// DisplayMetrics
			DisplayMetrics metrics = new DisplayMetrics();
			mWindowManager.getDefaultDisplay().getMetrics(metrics);

			int statusview_id;
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			boolean keepNotify = pref.getBoolean("key.useKeepNotification", false);
			// The preference picks the layout id, and through it which slot geometry is used
			// below.
			if (keepNotify == true) {
				statusview_id = R.layout.statusbar;
			} else {
				statusview_id = R.layout.statusbar2;
			}
			if (statusview_id == R.layout.statusbar) {
				// 横線の開始位置
				float pos1 = 0 * metrics.scaledDensity;
				// Width of the leading 64-unit icon slot, scaled to pixels by scaledDensity.
				float pos2 = (64 * metrics.scaledDensity) + pos1; // ICON SIZE = 64
				// 横線の終了位置 ＝（画面の幅-開始位置）
				float pos4 = metrics.widthPixels - pos2;
				// 横線の幅を求める
				float dx = pos4 / 4; // 4ボタンに分割
				// 位置
				float x1 = pos2;
				// Four equal slots fill the width after the icon: with widthPixels 1080 and
				// scaledDensity 2, pos2 is 128 and dx is 238, giving boundaries 128, 366, 604, 842
				// and 1080, so a tap at X 500 sends PLAY_PAUSE.
				float x2 = x1 + dx;
				float x3 = x2 + dx;
				float x4 = x3 + dx;
				float x5 = x4 + dx;

				// Ranges are half-open, so a tap exactly on a boundary goes to the slot on its
				// right.
				if(mX >= pos1 && mX < pos2) {
					// Home
					Intent i = new Intent(this , MainActivity2.class);
					i.setAction("showhome");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} else if(mX >= x1 && mX < x2) {
					// 戻し
					Intent i = createIntent(this , "MediaPlayerService.Call.REW");
					startService(i);
				} else if(mX >= x2 && mX < x3) {
					// 再生 / 一時停止
					Intent i = createIntent(this , "MediaPlayerService.Call.PLAY_PAUSE");
					startService(i);
				} else if(mX >= x3 && mX < x4) {
					// 進み
					Intent i = createIntent(this , "MediaPlayerService.Call.FF");
					startService(i);
				} else if(mX >= x4 && mX < x5) {
					// 停止
					Intent i = createIntent(this , "MediaPlayerService.Call.Stop");
					startService(i);
				}
			} else {
				// 横線の開始位置
				float pos1 = 0 * metrics.scaledDensity;
				float pos2 = (64 * metrics.scaledDensity) + pos1; // ICON SIZE = 64
				// 画面の幅
				float pos4 = metrics.widthPixels;
				// 位置
				float x3 = pos4 - pos2;
				// Home sits on the left and two 64-unit slots sit at the right edge: at 1080 px
				// and scaledDensity 2, PLAY_PAUSE spans 824 to 952 and FF 952 to 1080, while taps
				// from 128 to 824 do nothing.
				float x4 = x3 - pos2;
				if(mX >= pos1 && mX < pos2) {
					// Home
					Intent i = new Intent(this , MainActivity2.class);
					i.setAction("showhome");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} else if(mX >= x4 && mX < x3) {
					// 再生 / 一時停止
					Intent i = createIntent(this , "MediaPlayerService.Call.PLAY_PAUSE");
					startService(i);
				} else if(mX >= x3 && mX < pos4) {
					// 進み
					Intent i = createIntent(this , "MediaPlayerService.Call.FF");
					startService(i);
				}
			}
		}
		// The system does not restart this service on its own after killing it.
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		// Removes the view that onCreate always adds, so the view is attached when this runs.
		mWindowManager.removeView(mView);
		mView = null;
	}

	private Intent createIntent(Context context, String action){
		Intent intent = new Intent(context, MediaPlayerService.class);
		intent.setAction(action);
		return intent;
	}

	private void setTouchView() {
		// The null check keeps an existing view, but addView still runs on every call.
		if(mView == null) {
			mView = new View(this) {
				@Override
				public boolean onTouchEvent(MotionEvent event) {
					mX = event.getX();
					mY = event.getY();
					return super.onTouchEvent(event);
				}
			};
		}
		// Wrap-content system overlay watching outside touches; it draws nothing and only records
		// touches.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY , LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH ,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mView , params);
	}


}
