/*
 * Runnable scheduled on the worker's Handler that, when it fires, calls the worker's execute with
 * its stored tag and arguments as a cancellable item carrying itself. After the result is
 * delivered, WorkerHandler calls retry, which either reposts it after delayMillis or drops it from
 * the worker's delayed list.
 */
package com.renlara.sdk.other;

final class DelayedTask implements Runnable {

	private boolean cancelled;
	private boolean finished;
	final AsyncWorker owner;
	int delayMillis;
	private int retryCount;
	private int maxRetries;

	String tag;
	private Object[] args;

	public DelayedTask(AsyncWorker asyncWorker, String tag, Object... args) {
		this.owner = asyncWorker;
		this.tag = tag;
		this.args = args;
	}

	/**
	 * Setting finished also turns any later retry into a no-op.
	 */
	public final void cancel() {
		this.finished = true;
		synchronized (this.owner.postLock) {
			this.owner.handler.removeCallbacks(this);
			this.owner.delayedTasks.remove(this);
		}
	}

	@Override
	public final void run() {
		this.owner.execute(this.tag, true, this, this.args);
	}

	public final void setDelay(int delayMillis) {
		this.delayMillis = delayMillis;
	}
	
	public final void retry() {
		if (this.cancelled || this.finished)
			return;
		this.retryCount++;
		if (this.retryCount < this.maxRetries)
			this.owner.handler.postDelayed(this, delayMillis);
		else {
			synchronized (owner.postLock) {
				this.owner.handler.removeCallbacks(this);
				this.owner.delayedTasks.remove(this);
			}
		}
	}

}
