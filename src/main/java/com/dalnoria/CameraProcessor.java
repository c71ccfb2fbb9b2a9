package com.dalnoria;

/**
 * Feeds camera frames to the engine's outgoing video while started.
 */
public class CameraProcessor {
	private static CameraProcessor inst = null;

	private boolean started = false;

	public static synchronized CameraProcessor instance() {
		if (inst == null) {
			inst = new CameraProcessor();
		}
		return inst;
	}

	public synchronized void start() {
		started = true;
	}

	public synchronized void stop() {
		started = false;
	}

	public synchronized boolean isStarted() {
		return started;
	}
}
