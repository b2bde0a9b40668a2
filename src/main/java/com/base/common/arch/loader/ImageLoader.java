package com.base.common.arch.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Loads images into views through Glide, and finds the files Glide keeps on disk.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private Context appContext;

    public interface GetDrawableCallback {
        void onLoadFailed(Drawable d);

        void onLoaded(Drawable d);
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /** Keeps the application context and sets Glide up. */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        Glide.get(appContext);
    }

    public void loadImage(ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    public void load(ImageView view, String url, int placeholderRes) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public void loadGif(ImageView view, String url) {
        if (view == null) {
            return;
        }
        Glide.with(view).asGif().load(url).into(view);
    }

    /** Hands the loaded drawable to the callback; a failure hands over the placeholder. */
    public void loadDrawable(Context context, String url, int placeholderRes, final GetDrawableCallback callback) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onLoaded(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onLoadFailed(errorDrawable);
                }
            }
        });
    }

    /**
     * The file Glide keeps for the url, or null when it has none. Blocks, so it is called off the
     * main thread.
     */
    public File getCacheFile(Context context, String url) {
        try {
            return Glide.with(context).asFile().load(url).onlyRetrieveFromCache(true).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** True when the file decodes as an image. */
    public static boolean isValidImage(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
