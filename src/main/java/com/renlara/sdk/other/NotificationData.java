package com.renlara.sdk.other;

import android.app.Notification;

/**
 * Plain holder with no initial values, so taskId, fileName and notification start null.
 */
public final class NotificationData {

	public Notification notification;
	public boolean ongoing;
	public boolean autoCancel;
	public long remainingSeconds;

	public boolean silent ;
	public int retryCount;
	public float progress ;
	public float speed ;
	
	public int type;
	
	public String fileName;
	public String taskId;
}
