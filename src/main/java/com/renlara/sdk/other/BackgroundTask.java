package com.renlara.sdk.other;

/**
 * One piece of work for a TaskThread: run is the work, then onSuccess gets its result on the
 * same thread, or onCancelled gets the tag when the thread was cancelled.
 */
abstract class BackgroundTask {

	public abstract Object run(Object... params);

	public void onSuccess(Object result, TaskThread thread) {
	}

	public void onCancelled(String tag) {
	}

}
