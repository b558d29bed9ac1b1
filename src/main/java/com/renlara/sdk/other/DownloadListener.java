/*
 * Callbacks for a download task, keyed by its task id string. DownloadWorker.onUpdate calls
 * onBegin, onComplete, onError, onCleared and onDeleted on every registered listener.
 */
package com.renlara.sdk.other;

import android.app.Notification;
import android.content.Context;

public interface DownloadListener
{
	void onNotify(String taskId, Notification notification);

	void onBegin(Context context, String taskId, String path);

	void onStatusChanged(Context context, String taskId, String path);

	void onComplete(Context context, String taskId, String path);

	void onError(Context context, String taskId, int errorCode);

	void onCancel(Context context, String taskId);

	void onCleared(String taskId);

	void onDeleted(String taskId);
}
