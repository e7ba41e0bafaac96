/*
 * Listener for prefetch progress, reported as a position against a maximum.
 */
package ru.belnonix.mp3player.service;

public interface OnPrefetchProgressListener {
	void progress(long pos, long max);
	void startProgress(long max);
	void stopProgress();
}
