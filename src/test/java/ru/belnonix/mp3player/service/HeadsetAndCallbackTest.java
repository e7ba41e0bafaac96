/*
 * Tests HeadsetHelper.isWiredHeadsetOn against the AudioManager's wired-headset flag, and the
 * binding of IMediaPlayerServiceCallback. Within its own process a stub is returned as itself,
 * while a binder with no local interface gets a proxy whose calls go through Parcel transactions.
 */
package ru.belnonix.mp3player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadsetAndCallbackTest {
	@Test
	public void wiredHeadsetIsReported() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.AUDIO_SERVICE);
		// Robolectric's AudioManager keeps this flag, so each state can be set and then read back
		// through the helper.
		audio.setWiredHeadsetOn(true);
		assertTrue(HeadsetHelper.isWiredHeadsetOn(audio));
		audio.setWiredHeadsetOn(false);
		assertFalse(HeadsetHelper.isWiredHeadsetOn(audio));
	}

	@Test
	public void proxyCallsReachStubWithArgumentsInOrder() throws RemoteException {
		final List<String> calls = new ArrayList<String>();
		// The client's side of the callback
		final IMediaPlayerServiceCallback.Stub stub = new IMediaPlayerServiceCallback.Stub() {
			public void updateView(boolean updatelist) { calls.add("updateView " + updatelist); }
			public void updateList() { calls.add("updateList"); }
			public void onBufferingUpdate(int percent) { calls.add("onBufferingUpdate " + percent); }
			public void startProgress(long max) { calls.add("startProgress " + max); }
			public void stopProgress() { calls.add("stopProgress"); }
			public void progress(long pos, long max) { calls.add("progress " + pos + " " + max); }
			public void close() { calls.add("close"); }
		};
		// A caller holding the stub gets the same object back, so local calls skip marshalling.
		assertSame(stub, IMediaPlayerServiceCallback.Stub.asInterface(stub));
		// A binder of another process: no local interface, its transactions reach the stub
		IMediaPlayerServiceCallback proxy = IMediaPlayerServiceCallback.Stub.asInterface(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				// Handing the transaction to stub.transact runs the stub's unmarshalling, so each
				// proxy call makes a full Parcel round trip before it reaches the list.
				return stub.transact(code, data, reply, flags);
			}
		});
		proxy.updateView(true);
		proxy.updateList();
		proxy.onBufferingUpdate(40);
		proxy.startProgress(9000);
		proxy.progress(1500, 9000);
		proxy.stopProgress();
		proxy.close();
		// Checks the order of delivery and that each argument survived the Parcel, such as the
		// long 9000 and the pair 1500 and 9000.
		assertEquals("[updateView true, updateList, onBufferingUpdate 40, startProgress 9000, "
				+ "progress 1500 9000, stopProgress, close]", calls.toString());
	}
}
