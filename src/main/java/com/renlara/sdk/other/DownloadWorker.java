/*
 * Runs one download in the background, resuming into a .temp file in the manager's cache directory
 * and renaming it once the bytes written match the size the server reports. doInBackground
 * requests the bytes after the temp file's length and checks size, status and free space.
 * writeStream then copies the body while polling the task's type for a clear or delete. Progress
 * and outcomes go through publish as an integer code plus arguments. onUpdate receives them,
 * updates the task record, calls listeners and saves final states. IO failures retry recursively
 * up to manager.maxRetries, and manager.tasks, keyed by the task id that is also the URL, is the
 * shared state.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

final class DownloadWorker 
  extends AsyncWorker
{
  private DownloadWorker(DownloadManager manager)
  {
    super();
    this.manager = manager;

    this.codeNone = -1;
    this.codeStart = 0;
    this.codeRunning = 1;
    this.codePaused = 2;
    this.codeWaiting = 3;
    this.codeDone = 4;
  }

  DownloadWorker(DownloadManager manager, byte unused)
  {
    this(manager);
  }

  private WriteResult writeStream(InputStream in, TempFileWriter out, long totalSize, Context context, String taskId)
    throws IOException
  {
    // task is looked up once, but its type field is read on every pass, so a change to that same
    // record stops the copy.
    NotificationData task = this.manager.tasks.get(taskId);
    BufferedInputStream bin = new BufferedInputStream(in, 8192);
    // Starting from the existing length and seeking there appends to the file and makes
    // downloadSize count resumed bytes too, so it compares directly with the full totalSize.
    long downloadSize = out.length();
    out.seek(downloadSize);
    // retryCount counts IOException retries in doInBackground. Clearing it once data flows limits
    // consecutive failures rather than the total per download.
    NotificationData notificationTask = this.manager.tasks.get(taskId);
    if(notificationTask != null)
    	notificationTask.retryCount = 0;
    // Reports the resumed position at once with zero speed, before any new bytes arrive.
    publish(1, context, taskId, downloadSize, totalSize, 0.0F, 0L);

    byte[] data = new byte[8192];
    int count = 0;
    long downloadTime = System.currentTimeMillis();
    long lastNotifyTime = downloadTime;
    long lastForceTime = downloadTime;
    boolean stopped = false;
    // If the temp file disappears, the loop ends with stopped false, and unless the sizes already
    // match the caller reports INCOMPLETE.
    while (out.fileExists()) {
      // A record missing from manager.tasks counts as type 5, so a removed task stops like a
      // cleared one.
      int type = task != null ? task.type : 5;
      if ((type == 5) || (type == 6)) {
        stopped = true;
        this.manager.cancelNotification(context, taskId.hashCode());
        publish(1, context, taskId, downloadSize, totalSize, 0.0F, 0L);
        // Type 5 or 6 becomes the update code, with the byte count in slot 3 and the temp File in
        // slot 4; onUpdate deletes that file only for 6.
        publish(type, context, taskId, downloadSize, out.getFile());
        removeTask(taskId);
        break;
      }
      // A read of -1 (end of stream) or 0 leaves the loop with stopped false. The caller then
      // compares the bytes written with totalSize.
      if ((count = bin.read(data, 0, 8192)) > 0) {
        out.write(data, 0, count);
        downloadSize += count;
        // Progress goes out at most once per minNotifyInterval ms, however many reads happen in
        // between.
        if (System.currentTimeMillis() - lastForceTime > this.manager.minNotifyInterval)
        {
          float speed = 0f;
          long remainTime = 0l;// 剩余 时间
          if (this.manager.enabled) {
            // Bytes per second over the whole run, resumed bytes included. 500000 bytes after 2000
            // ms gives 250000, and with totalSize 1000000 the remaining time is 500000 / 250000 =
            // 2 s. With enabled false both stay 0.
            speed = (float)downloadSize / (System.currentTimeMillis() - downloadTime) * 1000.0F;
            remainTime = (long)((totalSize - downloadSize) / speed);
          }
          publish(1, context, taskId, downloadSize, totalSize, speed, remainTime);
          lastForceTime = System.currentTimeMillis();
        }

        // The notification timestamp only advances when notifyProgress reports that it posted.
        if (DownloadManager.notifyProgress(this.manager, context, taskId, lastNotifyTime, false)) {
        	lastNotifyTime = System.currentTimeMillis();
        }
        try {
            // A 1 ms pause after each chunk yields the thread; an interrupt is printed and the
            // copy goes on.
            Thread.sleep(1);
        } catch (InterruptedException e) {
        	e.printStackTrace();
        }
          continue;
      }else{
        stopped = false;
        break;
      }
    }

    return new WriteResult(this.manager, downloadSize, stopped);
  }

  /**
   * Shuts down the client's connection manager, then closes the body stream and the file. Each is
   * null-checked because a failure can come before it is opened, and close errors are only
   * printed.
   */
  private static void closeQuietly(DefaultHttpClient client, InputStream in, TempFileWriter out) {
    if (client != null)
      client.getConnectionManager().shutdown();
    if (in != null)
      try {
        in.close();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    if (out != null)
      try {
        out.close();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
  }

  /**
   * Free bytes on external storage. A RuntimeException from StatFs yields 0, which makes any
   * positive totalSize fail the space check.
   */
  private static long availableStorage()
  {
    String storageDirectory = Environment.getExternalStorageDirectory().toString();
    try
    {
      StatFs stat = new StatFs(storageDirectory);
      long availableBlocks = stat.getAvailableBlocks();
      long blockSize = stat.getBlockSize();
      return availableBlocks * blockSize;
    } catch (RuntimeException ex) {
    }
    return 0L;
  }

  private void removeTask(String taskId) {
    // Removal locks the tasks map itself.
    synchronized (this.manager.tasks) {
      this.manager.tasks.remove(taskId);
    }
  }

  /**
   * Each attempt gets a fresh client with its own connection pool, which closeQuietly shuts down.
   * Connecting and reading each time out after 20000 ms, and waiting for a pooled connection after
   * 1000 ms.
   */
  private synchronized DefaultHttpClient createHttpClient() {
    HttpParams params = new BasicHttpParams();

    HttpProtocolParams.setUserAgent(params, "com.example.download");
    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setContentCharset(params, "UTF-8");
    HttpProtocolParams.setUseExpectContinue(params, true);
    HttpClientParams.setRedirecting(params, true);

    HttpConnectionParams.setStaleCheckingEnabled(params, false);
    HttpConnectionParams.setSocketBufferSize(params, 8192);

    params.setParameter("http.connection.timeout", Integer.valueOf(20000));
    params.setParameter("http.socket.timeout", Integer.valueOf(20000));
    ConnManagerParams.setTimeout(params, 1000L);

    SchemeRegistry schemeRegistry = new SchemeRegistry();
    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

    return new DefaultHttpClient(cm, params);
  }

  @Override
  public final Object doInBackground(Object... params)
  {
    // params holds the context, the task id (parsed as the request URI), the file name and the
    // retry count. The count is 0 on a first attempt and rewritten before each recursive retry.
    Context context = (Context)params[0];
    String taskId = (String)params[1];
    String fileName = (String)params[2];
    int retryCount = (Integer)params[3];

    sendValue(taskId, false);
    publish(3, context, taskId);

    // The final file keeps fileName; completion strips the .temp suffix.
    File tempFile = new File(this.manager.cacheDir + "/" + fileName + ".temp");
    long downloadedSize = 0L;
    long totalSize = 0L;
    if (tempFile.exists()) {
      downloadedSize = tempFile.length();
    }

    // Code 4 reports a retry attempt, while code 0 gives listeners onBegin with the temp path.
    if (retryCount != 0)
      publish(4, context, taskId, retryCount);
    else
      publish(0, context, taskId, tempFile.getAbsolutePath());

    DefaultHttpClient httpclient = createHttpClient();

    TempFileWriter tempFileWriter = null;
    InputStream httpIn = null;
    try {
      URI uri = null;
      try{
    	  uri = new URI(taskId);
      }catch(Exception e){
    	  throw new ClientProtocolException(e);
      }
      
      HttpGet httpget = new HttpGet(uri);
      // Asks for everything after the bytes already on disk; a fresh download sends bytes=0-.
      httpget.addHeader("Range", "bytes=" + downloadedSize + "-");

      HttpResponse response = httpclient.execute(httpget);

      Header[] contentRangeHeaders = response.getHeaders("Content-Range");
      if ((contentRangeHeaders != null) && (contentRangeHeaders.length > 0)) {
        String range = contentRangeHeaders[0].getValue();
        int splitPos = range.lastIndexOf("/");
        // "bytes 1500-9999/10000" yields 10000, the full size. The value is parsed as long, so
        // only a "*" throws and ends in the generic catch with code 8.
        totalSize = Long.parseLong(range.substring(splitPos + 1));
      } else {
        // Without Content-Range the entity length is the total, which is -1 when the server gives
        // none.
        totalSize = response.getEntity().getContentLength();
      }

      // An unknown size fails here, before the status is looked at, because completion is judged
      // by comparing byte counts with it.
      if (totalSize == -1L) {
        this.manager.cancelNotification(context, taskId.hashCode());
        removeTask(taskId);
        publish(-1, context, taskId, DownloadError.UNKNOWN_SIZE.code, "unknown totalSize=" + totalSize);
      }
      else
      {
        boolean isOverRange = response.getStatusLine().getStatusCode() == 416;
        if (isOverRange) {
          this.manager.cancelNotification(context, taskId.hashCode());
          removeTask(taskId);
          publish(-1, context, taskId, DownloadError.OVER_RANGE.code, "file position over range");
        }
        // Any other error answer's body is the server's page, not the file.
        else if (response.getStatusLine().getStatusCode() >= 300) {
          this.manager.cancelNotification(context, taskId.hashCode());
          removeTask(taskId);
          publish(-1, context, taskId, DownloadError.PROTOCOL_ERROR.code, response.getStatusLine().toString());
        }
        else
        {
          long storageSpace;
          // Free space comes from external storage when it is mounted, else from the data
          // partition. The full totalSize must fit, not just the bytes still missing.
          if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            storageSpace = availableStorage();
          else {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            storageSpace = availableBlocks * blockSize;
          }
          if (totalSize > storageSpace) {
            this.manager.cancelNotification(context, taskId.hashCode());
            removeTask(taskId);
            publish(-1, context, taskId, DownloadError.NO_SPACE.code, "not enough space");
          }
          else
          {
            // A 200 answer ignored the Range and sends the whole file, so the temp file starts over.
            if (response.getStatusLine().getStatusCode() == 200)
              tempFile.delete();
            tempFileWriter = new TempFileWriter(this.manager, tempFile);
            httpIn = response.getEntity().getContent();

            // Returns when the stream ends, the temp file vanishes, or the task's type turns to 5
            // or 6.
            WriteResult writeResult = writeStream(httpIn, tempFileWriter, totalSize, context, taskId);

            downloadedSize = writeResult.downloadedSize;

            // totalSize cannot be -1 here since that case ended above, so only an exact byte match
            // completes.
            if ((downloadedSize == totalSize) || (totalSize == -1L))
            {
              publish(1, context, taskId, downloadedSize, totalSize, 0.0F, 0L);
              DownloadManager.notifyProgress(this.manager, context, taskId, 0L, true);
              // Drops the last 5 characters, the .temp suffix, so /cache/a.zip.temp becomes
              // /cache/a.zip.
              File file = new File(String.valueOf(tempFile.getAbsolutePath().toCharArray(), 0, tempFile.getAbsolutePath().length() - 5));
              tempFile.renameTo(file);
              publish(2, context, taskId, file.getAbsolutePath());
              DownloadManager.notifyComplete(this.manager, context, taskId);
              removeTask(taskId);//下载完成
            }
            else if (!writeResult.stopped) {
              this.manager.cancelNotification(context, taskId.hashCode());
              removeTask(taskId);
              publish(-1, context, taskId, DownloadError.INCOMPLETE.code, "unreadable file block");
            }
          } 
        }
      }
    }catch (ClientProtocolException ex) {
      this.manager.cancelNotification(context, taskId.hashCode());
      removeTask(taskId);
      publish(-1, context, taskId, DownloadError.PROTOCOL_ERROR.code, ex.getMessage());
    }
    catch (IOException ex) {
      // A task no longer in manager.tasks fails at once. Otherwise retryCount counts retries up
      // to manager.maxRetries.
      NotificationData data = this.manager.tasks.get(taskId);
      if (data == null)
      {
        this.manager.cancelNotification(context, taskId.hashCode());
        removeTask(taskId);
        String msg = ex.getMessage();
        int errorCode;
        // The code depends on connectivity at the moment of failure: connected gives IO_ERROR with
        // the exception message, otherwise NETWORK_DOWN with a fixed message.
        if ((this.manager.getActiveNetwork(context) != null) && (this.manager.getActiveNetwork(context).isConnected())) {
          errorCode = DownloadError.IO_ERROR.code;
        } else {
          errorCode = DownloadError.NETWORK_DOWN.code;
          msg = "Network disconnected!";
        }
        publish(-1, context, taskId, errorCode, msg);
      }
      else
      {
        // With maxRetries 3 and no data received between failures, the counts 0, 1 and 2 each lead
        // to a retry, and the fourth failure is reported.
        if (data.retryCount >= this.manager.maxRetries) {
        	this.manager.cancelNotification(context, taskId.hashCode());
            removeTask(taskId);
            String msg = ex.getMessage();
            int errorCode;
            if ((this.manager.getActiveNetwork(context) != null) && (this.manager.getActiveNetwork(context).isConnected())) {
              errorCode = DownloadError.IO_ERROR.code;
            } else {
              errorCode = DownloadError.NETWORK_DOWN.code;
              msg = "Network disconnected!";
            }
            publish(-1, context, taskId, errorCode, msg);
          }
        else
        {
          // Waits retryDelay ms, then retries recursively with the retry count in params[3].
          // The nested call runs before this attempt's finally, so the old client and file stay
          // open until it returns.
          data.retryCount += 1;
          try
          {
            Thread.sleep(this.manager.retryDelay);
          }
          catch (InterruptedException ignored)
          {
          }

          params[3] = data.retryCount;

          boolean isCanceled = false;
          // If the network is still gone after the wait, the task ends with NETWORK_DOWN instead
          // of retrying.
          if ((this.manager.getActiveNetwork(context) == null) || (!this.manager.getActiveNetwork(context).isConnected()))
          {
            this.manager.cancelNotification(context, taskId.hashCode());
            removeTask(taskId);
            isCanceled = true;
            publish(-1, context, taskId, DownloadError.NETWORK_DOWN.code, "Network disconnected!");
          }

          if (!isCanceled) {
            doInBackground(params);
          }
        }
      }
    }
    catch (Exception ex) {
      // Any other exception ends the task with UNKNOWN and the exception message.
      removeTask(taskId);
      publish(-1, context, taskId, DownloadError.UNKNOWN.code, ex.getMessage());
    } finally {
      closeQuietly(httpclient, httpIn, tempFileWriter);
    }
    // Returns null; results travel only through publish.
    return null;
  }

  @Override
  public final void onProgress(String tag, Object... params)
  {
    Context context = (Context)params[0];
    super.onProgress(tag);
    NotificationData data = this.manager.tasks.get(tag);
    if (data != null) {
      // 102 and 101 are the type values stored for these two callbacks. Neither is 5 or 6, the
      // values that stop writeStream.
      data.type = 102;
    }

    if (this.manager.running) {
      // State is saved only while manager.running is true.
      this.manager.saveData(context);
    }
  }

  @Override
  public final void onCancelled(String tag, Object... params)
  {
    super.onCancelled(tag);
    Context context = (Context)params[0];
    NotificationData data = this.manager.tasks.get(tag);
    if (data != null) {
      data.type = 101;
    }

    if (this.manager.running) {
      this.manager.saveData(context);
    }
  }

  @Override
  public final void onUpdate(Object... data)
  {
    super.onUpdate(data);
    int updateCode = (Integer)data[0];

    Context context = (Context)data[1];
    String taskId = (String)data[2];
    boolean flag;
    // flag marks the codes whose outcome is saved (2, -1, 3, 4, 5 and 6), while begin and progress
    // updates are not saved.
    switch (updateCode) {
    case 0:
      String tempPath = (String)data[3];
      for (DownloadListener listener : this.manager.listeners)
        listener.onBegin(context, taskId, tempPath);
      flag = false;
      break;
    case 1:
      long receiveDataSize = (Long)data[3];
      long totalDataSize = (Long)data[4];
      float speed = (Float)data[5];
      long remainTime = (Long)data[6];
      // 2500 of 10000 bytes gives 25.0, and a totalDataSize of 0 makes the float division give NaN
      // or infinity.
      float downloadProgress = (float)receiveDataSize / (float)totalDataSize * 100.0F;
      NotificationData localTaskData = DownloadManager.findTask(this.manager, taskId);
      if (localTaskData != null) {
        localTaskData.progress = downloadProgress;
        localTaskData.speed = speed;
        localTaskData.remainingSeconds = remainTime;
      }
      flag = false;
      break;
    case 2:
      String filePath = (String)data[3];
      for (DownloadListener listener : this.manager.listeners)
        listener.onComplete(context, taskId, filePath);
      flag = true;
      break;
    case -1:
      int errorCode = (Integer)data[3];
      for (DownloadListener listener : this.manager.listeners)
        listener.onError(context, taskId, errorCode);
      flag = true;
      break;
    case 3:
      flag = true;
      break;
    case 4:
      flag = true;
    	break;
    case 5:
      for (DownloadListener listener : this.manager.listeners)
        listener.onCleared(taskId);
      flag = true;
      break;
    case 6:
      // The temp File sits in slot 4, as writeStream publishes it, and is deleted before listeners
      // hear of the deletion.
      File file = (File)data[4];
      file.delete();
      for (DownloadListener listener : this.manager.listeners) {
        listener.onDeleted(taskId);
      }
      flag = true;
      break;
    default:
      flag = false;
      break;
    }

    if ((this.manager.running) && (flag))
      this.manager.saveData(context);
  }

  private final int codeNone;
  private final int codeStart;
  private final int codeRunning;
  private final int codePaused;
  private final int codeWaiting;
  private final int codeDone;
  final DownloadManager manager;
}
