package ru.belnonix.mp3player.service;

import android.media.AudioManager;
import android.os.Build;

public class HeadsetHelper {
	public static boolean isWiredHeadsetOn(AudioManager audiomgr) {
		boolean ret = false;
		// isWiredHeadsetOn is only called above Donut (SDK 4); older versions report false.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			ret = audiomgr.isWiredHeadsetOn();
		}
		return ret;
	}
}
