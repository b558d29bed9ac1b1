/*
 * Runs caller work off the calling thread and delivers progress and results back through a Handler
 * tied to the constructing thread. submit, postDelayed and DelayedTask all funnel into execute,
 * which asks TaskExecutor to start a WorkItem that calls doInBackground, and the started
 * TaskThread is kept in pendingTasks under its tag. WorkItem and WorkerHandler reach into the lock
 * strings and the pending, waiting and delayed collections, so a finished item removes its thread,
 * posts its result and promotes the next waiting item. Subclasses supply doInBackground and may
 * override the empty hooks.
 */
package com.renlara.sdk.other;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AsyncWorker implements TaskListener {

	private final int priority = 1;
	private final int maxRetries = 2;
	String waitingLock = "";
	String postLock = "";
	String runningLock = "";
	Handler handler;
	ConcurrentLinkedQueue<TaskThread> pendingTasks;
	LinkedList<WorkItem> waitingItems;
	ConcurrentLinkedQueue<DelayedTask> delayedTasks;
	boolean enabled = true;
	private int maxQueueSize;

	public AsyncWorker() {
		this.maxQueueSize = Integer.MAX_VALUE;
		this.waitingLock = String.valueOf(this.hashCode()) + "WAITING";
		this.postLock = String.valueOf(this.hashCode()) + "_POST";
		this.runningLock = String.valueOf(this.hashCode()) + "_RUNNING";

		// The no-argument Handler constructor binds to the current thread's Looper, so the worker
		// must be created on a thread that has one, and every hook dispatched through it runs
		// there.
		this.handler = new WorkerHandler(this);
		this.pendingTasks = new ConcurrentLinkedQueue<TaskThread>();
		this.waitingItems = new LinkedList<WorkItem>();
		this.delayedTasks = new ConcurrentLinkedQueue<DelayedTask>();
	}

	public void onStart() {
	}

	public void onResult(Object result) {
	}

	public void onUpdate(Object... progresses) {
	}

	public void onProgress(String tag, Object... params) {
	}

	public void onCancelled(String tag, Object... param) {
	}

	public abstract Object doInBackground(Object... params);

	/**
	 * what = 1 tells WorkerHandler to pass the array to onUpdate on the handler thread.
	 */
	public final void publish(Object... progresses) {
		Message message = this.handler.obtainMessage();
		message.what = 1;
		message.obj = progresses;
		message.sendToTarget();
	}

	/**
	 * Only the first pending thread and the first delayed task matching each tag are cancelled.
	 */
	public final void cancel(String... tags) {
		synchronized (this.runningLock) {
			for (String tag : tags) {
				TaskThread task = findPendingTask(tag);
				if (task != null)
					task.cancel();
				DelayedTask delayedTask = findDelayedTask(tag);
				if (delayedTask != null)
					delayedTask.cancel();
			}
		}
	}

	/**
	 * The task is posted before it is recorded; when it fires it calls execute as a cancellable
	 * item, and cancel finds it in delayedTasks by tag.
	 */
	public final void postDelayed(int millis, String tag, Object... params) {
		DelayedTask task = new DelayedTask(this, tag, params);
		task.setDelay(millis);
		this.handler.postDelayed(task, millis);
		synchronized (this.postLock) {
			this.delayedTasks.add(task);
		}
	}

	private DelayedTask findDelayedTask(String tag) {
		synchronized (this.postLock) {
			for (DelayedTask task : this.delayedTasks) {
				if (task.tag.equals(tag))
					return task;
			}
		}
		return null;
	}

	@Override
	public final synchronized void addPendingTask(TaskThread task) {
		this.pendingTasks.add(task);
	}

	private TaskThread findPendingTask(String tag) {
		synchronized (this.pendingTasks) {
			Iterator<TaskThread> iterator = this.pendingTasks.iterator();

			while (iterator.hasNext()) {
				TaskThread task = iterator.next();
				// Thread names are the tags that execute assigns, so this matches by tag.
				if (task.getName() != null && task.getName().equals(tag))
					return task;
			}
		}
		return null;
	}

	public final synchronized boolean isRunning(String tag) {
		// A tag counts as running while started here, tracked by TaskExecutor, scheduled for
		// later, or parked in the waiting list.
		return findPendingTask(tag) != null || TaskExecutor.getInstance().findTask(tag) != null
				|| findDelayedTask(tag) != null || isWaiting(tag);
	}

	public final synchronized boolean sendValue(String tag, Object value) {
		TaskThread task = findPendingTask(tag);
		if (task != null) {
			task.putValue(value);
			return true;
		}
		return false;
	}

	// Starts the work at once while the queue has room, otherwise parks it in the waiting list
	final synchronized String execute(String tag, boolean cancellable, DelayedTask task,
			Object... params) {
		this.onStart();
		WorkItem item = new WorkItem(this);
		// A null tag, as from submit, becomes the WorkItem's hash code and is returned so the
		// caller can later cancel or query it.
		if (tag == null) {
			tag = String.valueOf(item.hashCode());
		}
		item.task = task;
		item.cancellable = cancellable;
		item.tag = tag;
		try {
			// With maxQueueSize set to Integer.MAX_VALUE in the constructor, the waiting branch is
			// reached only when that many tasks are pending.
			if (pendingTasks.size() < maxQueueSize) {
				// A non-cancellable call is deduplicated: if the tag is already pending or known
				// to TaskExecutor, nothing starts and no hook is called.
				if (!cancellable) {
					if (findPendingTask(tag) == null
							&& TaskExecutor.getInstance().findTask(tag) == null) {
						TaskThread task2 = TaskExecutor.getInstance().startTask(tag, item, this, params);
						if (task2 != null) {
							task2.setName(tag);
							pendingTasks.add(task2);
						} else {
							// A null thread from startTask is reported through onProgress instead
							// of being tracked.
							this.onProgress(tag, params);
						}
					}
				} else {
					TaskThread task2 = TaskExecutor.getInstance().startTask(tag, item, this, params);
					if (task2 != null) {
						task2.setName(tag);
						this.pendingTasks.add(task2);
					} else {
						this.onProgress(tag, params);
					}
				}
			} else {
				// When disabled the item is dropped, yet onProgress still fires.
				if (enabled) {
					item.args = params;
					waitingItems.add(item);
				}
				this.onProgress(tag, params);
			}
		} catch (Exception ex) {
			// Failures are only logged, and the tag is still returned.
			DownloadLog.error(this, ex);
		}
		return tag;
	}

	public final String submit(Object... params) {
		return this.execute(null, true, null, params);
	}

	public synchronized void onFinish() {
	}

	/**
	 * A null tag is never reported as waiting.
	 */
	public final boolean isWaiting(String tag) {
		boolean isWaiting = false;
		synchronized (this.waitingLock) {
			if (tag != null) {
				Iterator<WorkItem> iterator = this.waitingItems.iterator();

				while (iterator.hasNext()) {
					WorkItem item = iterator.next();
					if (item.getTag() != null && item.getTag().equals(tag)) {
						isWaiting = true;
						break;
					}

				}
			}
		}
		return isWaiting;
	}

}
