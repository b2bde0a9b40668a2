/*
 * Glide transformation that scales a bitmap evenly until its width matches the requested width, so
 * the height follows the source's aspect ratio rather than the requested height. The drawing goes
 * through drawFit, which shares one static Paint and serialises drawing with a global lock.
 * equals, hashCode and the disk cache key depend only on the fixed ID, so every instance counts as
 * the same transformation for caching.
 */
package com.ad.view.trans;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ad.BoAdManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FitXY extends BitmapTransformation {

  public static final String LOG_TAG = FitXY.class.getName();

  public static final String ID = "com.bumptech.glide.load.resource.bitmap.FitXY";
  public static final Lock lock = new ReentrantLock();
  public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Encoded once with Glide's key charset and fed to the disk cache digest.
   */
  public static final byte[] idBytes = ID.getBytes(Key.CHARSET);
  @Override
  public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    int w = toTransform.getWidth();
    int h = toTransform.getHeight();
    if (w == outWidth && h == outHeight) {
      if (BoAdManager.getAdConfig().debugMode) {
        Log.v(LOG_TAG, "requested target size matches input, returning input");
      }
      return toTransform;
    }
    // Only the width ratio is used. For example, a 200x100 source asked for 400x300 gives 2.0 and
    // a 400x200 result, so outHeight never affects the size.
    float percentW = (float)outWidth / w;

    int adjustedW = Math.round(w * percentW);
    int adjustedH = Math.round(h * percentW);

    // Returns the source when outWidth equals its width but outHeight differs, because the scale
    // is then 1.
    if (toTransform.getWidth() == adjustedW && toTransform.getHeight() == adjustedH) {
      if (BoAdManager.getAdConfig().debugMode) {
        Log.v(LOG_TAG, "adjusted target size matches input, returning input");
      }
      return toTransform;
    }

    Bitmap toReuse = pool.get((int) (toTransform.getWidth() * percentW),
            (int) (toTransform.getHeight() * percentW),
            getSafeConfig(toTransform));
    TransformationUtils.setAlpha(toTransform, toReuse);
    if (BoAdManager.getAdConfig().debugMode) {
      Log.v(LOG_TAG, "request: " + outWidth + "x" + outHeight);
      Log.v(LOG_TAG, "toFit:   " + toTransform.getWidth() + "x" + toTransform.getHeight());
      Log.v(LOG_TAG, "toReuse: " + toReuse.getWidth() + "x" + toReuse.getHeight());
      Log.v(LOG_TAG, "minPct:   " + percentW);
    }
    Matrix m = new Matrix();
    m.setScale(percentW, percentW);
    drawFit(toTransform, toReuse, m);
    return toReuse;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FitXY;
  }

  @Override
  public int hashCode() {
    return ID.hashCode();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(idBytes);
  }

  @NonNull
  public static Bitmap.Config getSafeConfig(@NonNull Bitmap bitmap) {
    return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
  }

  /**
   * Any exception while drawing is swallowed, which leaves the target bitmap as the pool returned
   * it. The finally block always releases the lock.
   */
  public static void drawFit(@NonNull Bitmap bitmap, @NonNull Bitmap canvasBitmap, Matrix matrix) {
    lock.lock();
    try {
      Canvas canvas = new Canvas(canvasBitmap);
      canvas.drawBitmap(bitmap, matrix, paint);
      releaseCanvas(canvas);
    } catch (Exception e) {
    } finally {
      lock.unlock();
    }
  }

  public static void releaseCanvas(Canvas canvas) {
    try {
      // Detaches the bitmap so the canvas no longer holds the pooled bitmap that transform
      // returns.
      canvas.setBitmap(null);
    } catch (Exception e) {
    }
  }
}
