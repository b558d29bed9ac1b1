/*
 * Decodes image bytes into a Bitmap, optionally shrinking it so its pixel count nears a requested
 * target. decodeBitmap reads only the bounds first and gets an integer inSampleSize from
 * computeSampleSize. It then sets a density ratio so the real decode can shrink further by a
 * fraction.
 */
package com.renlara.sdk.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public final class BitmapDecoder
{
  /**
   * targetPixels is a pixel count, so 1000x800 with 50000 gives sqrt(16) = 4. Results
   * up to 8 round up to a power of two, larger ones up to a multiple of 8 (20 becomes 24). -1
   * gives 1.
   */
  private static int computeSampleSize(BitmapFactory.Options options, int targetPixels)
  {
    int initialSize;
    double w = options.outWidth;
    double h = options.outHeight;
    if (targetPixels == -1)
      initialSize = 1;
    else {
      // A target at or above the image's pixel count gives 0 here, which the rounding below turns
      // into 1.
      initialSize = (int)Math.floor(Math.sqrt(w * h / targetPixels));
    }

    if ((128 >= initialSize) && (targetPixels == -1)) {
      initialSize = 1;
    }

    if (initialSize <= 8) {
      int roundedSize = 1;
      while (roundedSize < initialSize)
      {
        roundedSize <<= 1;
      }
      return roundedSize;
    }
    return (initialSize + 7) / 8 * 8;
  }

  public static Bitmap decodeBitmap(byte[] data, boolean inSample, int requestSize)
  {
    Bitmap bmp = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    if (inSample) {
      // The first pass fills only outWidth and outHeight from the header; it allocates no pixels
      // and returns no bitmap.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(data, 0, data.length, options);
      options.inSampleSize = computeSampleSize(options, requestSize);
      try
      {
        // Sets a public boolean inNativeAlloc field on Options by reflection when the class has
        // one; a missing field or any access failure is swallowed.
        Field field = BitmapFactory.Options.class.getField("inNativeAlloc");
        field.setBoolean(options, true);
      }
      catch (Exception localException1) {
      }
      // These are the side lengths of squares with the sampled and the requested pixel counts.
      // 1000x800 with requestSize 100000 gives sample 2, bmpSize sqrt(800000 / 4) ≈ 447 and
      // reqSize ≈ 316, so the decoder scales each side by 316/447.
      double bmpSize = Math.sqrt(options.outWidth * options.outHeight / Math.pow(options.inSampleSize, 2.0D));

      double reqSize = Math.sqrt(requestSize);

      if ((options.inSampleSize > 1) || (bmpSize > reqSize))
      {
        options.inDensity = (int)bmpSize;
        options.inTargetDensity = (int)reqSize;
        options.inScaled = true;
      }
      options.inPurgeable = true;
      options.inInputShareable = true;
      options.inJustDecodeBounds = false;

      ByteArrayInputStream in = null;
      try {
        in = new ByteArrayInputStream(data);
        bmp = BitmapFactory.decodeStream(in, null, options);
      } catch (OutOfMemoryError localOutOfMemoryError) {
        // Out of memory or any other exception returns null, and the finally block still closes
        // the stream.
        return bmp;
      } catch (Exception ex) {
        ex.printStackTrace();
        return bmp;
      }finally{
    	  try {
            in.close();
          } catch (IOException localIOException2) {
          }
      }
    } else {
      options.inPurgeable = true;
      options.inInputShareable = true;
      bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
    return bmp;
  }
}
