package com.renlara.sdk.other;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts each task on a TaskThread of its own, known by its tag until it ends.
 */
final class TaskExecutor {

	private static final TaskExecutor instance = new TaskExecutor();
	private final ConcurrentHashMap<String, TaskThread> threads = new ConcurrentHashMap<String, TaskThread>();

	public static TaskExecutor getInstance() {
		return instance;
	}

	/**
	 * Returns null, starting nothing, while a thread with this tag still runs.
	 */
	public final TaskThread startTask(String tag, BackgroundTask task, TaskListener listener,
			Object... params) {
		TaskThread thread = new TaskThread(tag, task, listener, params);
		if (threads.putIfAbsent(tag, thread) != null)
			return null;
		thread.start();
		return thread;
	}

	public final TaskThread findTask(String tag) {
		return tag == null ? null : threads.get(tag);
	}

	final void remove(String tag, TaskThread thread) {
		threads.remove(tag, thread);
	}

}
