/*
 * Bridges one execute call to TaskExecutor: run calls the worker's doInBackground with the given
 * arguments, and onSuccess takes the finished thread out of pendingTasks, posts itself to
 * WorkerHandler as a what = 2 message so onResult runs on the handler thread, and then starts the
 * next waiting item.
 */
package com.renlara.sdk.other;

import android.os.Message;

final class WorkItem extends BackgroundTask {

	DelayedTask task;
	String tag;
	boolean cancellable;
	Object args[];
	final AsyncWorker owner;
	private Object result;
	private boolean active;

	WorkItem(AsyncWorker worker) {
		super();
		active = true;
		owner = worker;
	}

	@Override
	public final Object run(Object... params) {
		return this.owner.doInBackground(params);
	}

	@Override
	public final void onSuccess(Object result, TaskThread thread) {
		this.result = result;
		synchronized (this.owner.runningLock) {
			this.owner.pendingTasks.remove(thread);
		}
		Message message = this.owner.handler.obtainMessage();
		message.what = 2;
		message.obj = this;
		message.sendToTarget();
		synchronized (this.owner.waitingLock) {
			// a finished item frees a slot for the next waiting one
			if (this.owner.waitingItems.size() > 0 && this.owner.enabled) {
				// The oldest waiting item goes first: one without a DelayedTask is executed now, a
				// delayed one is reposted after its own delay, and onCancelled then receives its
				// tag and arguments.
				WorkItem workItem = owner.waitingItems.remove(0);
				if (workItem.task == null) {
					owner.execute(workItem.tag, workItem.cancellable,
							workItem.task, workItem.args);
				} else {
					DelayedTask delayedTask = workItem.task;
					owner.handler.postDelayed(delayedTask,
							delayedTask.delayMillis);
				}
				this.owner.onCancelled(workItem.tag, workItem.getArgs());
			}
			// onFinish runs only when the worker is disabled.
			if (!this.owner.enabled) {
				this.owner.onFinish();
			}
			return;
		}
	}

	@Override
	public final void onCancelled(String tag) {
		super.onCancelled(tag);
	}

	public final boolean isActive() {
		return this.active;
	}

	public final Object getResult() {
		return this.result;
	}

	public final String getTag() {
		return this.tag;
	}

	public final Object[] getArgs() {
		return args;
	}

}
