package com.renlara.sdk.other;

import android.content.Context;

import java.util.List;

/**
 * Where DownloadManager keeps its task list under a key.
 */
interface DataStore {

	void save(Context context, String key, List<NotificationData> data);

}
