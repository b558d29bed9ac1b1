package com.renlara.sdk.other;

import android.app.Notification;
import android.content.Context;

/**
 * The String after the context, or the only String, is the task id, which is the download URL.
 * onError receives the reason codes published by DownloadWorker.
 */
public abstract interface DownloadListener
{
	public abstract void onNotify(String paramString, Notification paramNotification);

	public abstract void onBegin(Context paramContext, String paramString, String paramString2);

	public abstract void onStatusChanged(Context paramContext, String paramString1, String paramString2);

	public abstract void onComplete(Context paramContext, String paramString1, String paramString2);

	public abstract void onError(Context paramContext, String paramString, int paramInt);

	public abstract void onCancel(Context paramContext, String paramString);

	public abstract void onCleared(String paramString);

	public abstract void onDeleted(String paramString);
}
