package com.renlara.sdk.other;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes the task list to the key's file in the app's files folder, one task a line: the task id
 * (its URL), the file name and the type, separated by tabs.
 */
final class FileDataStore implements DataStore {

	@Override
	public final void save(Context context, String key, List<NotificationData> data) {
		File file = new File(context.getFilesDir(), key);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			for (NotificationData task : data)
				out.write(task.taskId + "\t" + task.fileName + "\t" + task.type + "\n");
		} catch (IOException ex) {
			DownloadLog.error(this, ex, file);
		}
	}

}
