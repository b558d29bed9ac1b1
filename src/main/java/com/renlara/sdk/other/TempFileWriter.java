/*
 * Opens a download's temp file read-write, creating it if absent, and keeps the File so
 * writeStream can poll whether it still exists and pass it on when a task is deleted; writes go
 * straight through to RandomAccessFile.
 */
package com.renlara.sdk.other;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

final class TempFileWriter 
  extends RandomAccessFile
{
  private File file;
  final DownloadManager manager;

  public TempFileWriter(DownloadManager manager, File tempFile)
    throws FileNotFoundException
  {
    super(tempFile, "rw");
    this.manager = manager;
    this.file = tempFile;
  }

  public final boolean fileExists() {
    return this.file.exists();
  }

  public final File getFile() {
    return this.file;
  }

  @Override
  public final void write(byte[] buffer, int byteOffset, int byteCount) throws IOException
  {
    super.write(buffer, byteOffset, byteCount);
  }
}
