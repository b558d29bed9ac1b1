package com.renlara.sdk.other;

import android.os.Message;

/**
 * Binds one execute call to its worker. It keeps the tag, flags and args so a waiting item can be
 * executed again later.
 */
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
	public final Object run(Object... aobj) {
		return this.owner.doInBackground(aobj);
	}

	@Override
	public final void onSuccess(Object obj, TaskThread btask) {
		// The result is stored before message 2 is sent, so the handler reads it when it runs.
		this.result = obj;
		synchronized (this.owner.runningTag) {
			this.owner.pendingTasks.remove(btask);
		}
		Message message = this.owner.handler.obtainMessage();
		message.what = 2;
		message.obj = this;
		message.sendToTarget();
		synchronized (this.owner.waitingTag) {
			// a finished item frees a slot for the next waiting one
			if (this.owner.waitingItems.size() > 0 && this.owner.enabled) {
				WorkItem workItem = owner.waitingItems.remove(0);
				// Items without a delayed task go straight back through execute. Delayed ones are
				// reposted with their own delay.
				if (workItem.task == null) {
					owner.execute(workItem.tag, workItem.cancellable,
							workItem.task, workItem.args);
				} else {
					DelayedTask m_delayedTask = workItem.task;
					owner.handler.postDelayed(m_delayedTask,
							m_delayedTask.delayMillis);
					String str = m_delayedTask.tag;
				}
				// onCancelled is called for the dequeued item on either path, with its stored
				// args.
				this.owner.onCancelled(workItem.tag, workItem.getArgs());
			}
			// onFinish fires only while the worker is disabled.
			if (!this.owner.enabled) {
				getArgs();
				this.owner.onFinish();
			}
			return;
		}
	}

	@Override
	public final void onCancelled(String tag) {
		super.onCancelled(tag);
		AsyncWorker asyncworker = this.owner;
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
