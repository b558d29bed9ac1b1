package com.renlara.sdk.other;

/**
 * The party that starts work through TaskExecutor and keeps the threads it started.
 */
interface TaskListener {

	void addPendingTask(TaskThread task);

}
