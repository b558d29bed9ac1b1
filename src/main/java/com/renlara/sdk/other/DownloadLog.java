package com.renlara.sdk.other;

import android.util.Log;

/**
 * The download engine's log: each line is tagged with the class of the object that writes it.
 */
final class DownloadLog {

	private static final DownloadLog instance = new DownloadLog();

	public static DownloadLog getInstance() {
		return instance;
	}

	public static void log(Object owner, Object... messages) {
		Log.d(owner.getClass().getSimpleName(), join(messages));
	}

	public static void error(Object owner, Throwable ex, Object... messages) {
		Log.e(owner.getClass().getSimpleName(), join(messages), ex);
	}

	private static String join(Object... messages) {
		StringBuilder text = new StringBuilder();
		for (Object message : messages)
			text.append(message);
		return text.toString();
	}

}
