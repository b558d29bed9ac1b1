/*
 * Runs on the looper of the thread that built the worker, turning what = 1 messages into onUpdate
 * calls and what = 2 messages into onResult followed by a retry of any DelayedTask.
 */
package com.renlara.sdk.other;

import android.os.Handler;
import android.os.Message;

final class WorkerHandler extends Handler {

	final AsyncWorker owner;

	WorkerHandler(AsyncWorker worker) {
		super();
		this.owner = worker;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 1) {
			Object[] params = (Object[]) message.obj;
			this.owner.onUpdate(params);
		} else if (message.what == 2) {
			WorkItem workItem = (WorkItem) message.obj;
			if (workItem.isActive()) {
				this.owner.onResult(workItem.getResult());
			}
			if (workItem.task != null)
				workItem.task.retry();
		}
	}

}
