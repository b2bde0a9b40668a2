/*
 * Stand-in for the Glide WebP decoder's transformation of animated WebP drawables
 * (com.zlc.glide:webpdecoder, not served for Glide 4.9 / android.support). It applies the wrapped
 * bitmap transformation to the drawable's frame.
 */
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import java.security.MessageDigest;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {

    private final Transformation<Bitmap> wrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        this.wrapped = wrapped;
    }

    @NonNull
    @Override
    public Resource<WebpDrawable> transform(@NonNull Context context, @NonNull Resource<WebpDrawable> resource, int outWidth, int outHeight) {
        WebpDrawable drawable = resource.get();
        Bitmap frame = drawable.getFirstFrame();
        if (frame == null) {
            return resource;
        }
        Resource<Bitmap> transformed = wrapped.transform(context,
                BitmapResource.obtain(frame, Glide.get(context).getBitmapPool()), outWidth, outHeight);
        if (transformed.get() == frame) {
            return resource;
        }
        // Unlike Glide's animated-drawable transformations, which return the same resource after
        // setting the transformed frame on the drawable for all frames, this wraps the one
        // transformed bitmap in a new WebpDrawable.
        return new DrawableResource<WebpDrawable>(new WebpDrawable(transformed.get())) {
            @NonNull
            @Override
            public Class<WebpDrawable> getResourceClass() {
                return WebpDrawable.class;
            }

            @Override
            public int getSize() {
                return drawable.getFirstFrame().getByteCount();
            }

            @Override
            public void recycle() {
            }
        };
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WebpDrawableTransformation && wrapped.equals(((WebpDrawableTransformation) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
