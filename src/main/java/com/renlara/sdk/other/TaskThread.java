package com.renlara.sdk.other;

/**
 * A thread named after its tag that runs one BackgroundTask, then leaves TaskExecutor.
 */
final class TaskThread extends Thread {

	private final BackgroundTask task;
	private final TaskListener listener;
	private final Object[] params;
	private volatile boolean cancelled;

	TaskThread(String tag, BackgroundTask task, TaskListener listener, Object... params) {
		super(tag);
		this.task = task;
		this.listener = listener;
		this.params = params;
	}

	public final void cancel() {
		putValue(Boolean.TRUE);
		interrupt();
	}

	// The value a running task is sent is its cancelled state.
	public final void putValue(Object value) {
		this.cancelled = Boolean.TRUE.equals(value);
	}

	@Override
	public final void run() {
		String tag = getName();
		Object result;
		try {
			result = task.run(params);
		} finally {
			TaskExecutor.getInstance().remove(tag, this);
		}
		// The listener records this thread under its own lock once startTask returns, so the
		// outcome waits for that.
		synchronized (listener != null ? listener : this) {
			if (cancelled)
				task.onCancelled(tag);
			else
				task.onSuccess(result, this);
		}
	}

}
