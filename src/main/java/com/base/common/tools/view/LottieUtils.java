/*
 * Provides helpers around LottieAnimationView: one sets a private field by reflection, and one
 * loads an animation from a URL. loadComposition holds the view only weakly while the network load
 * runs and drops the result if the view is gone. Otherwise it posts the result to the view's
 * thread, where it either goes to the caller's listener or is set on the view and played.
 */
package com.base.common.tools.view;

import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class LottieUtils {
    /**
     * Always throws, so the class is only used through its static methods.
     */
    public LottieUtils() {
        throw new AssertionError("This class can not be instantiated!");
    }


    /**
     * Sets LottieAnimationView's private field j to true by reflection. If the field is absent or
     * cannot be set, the error is printed and the view is left unchanged.
     */
    public static void setInternalFlag(LottieAnimationView lottieAnimationView) {
        try {
            Field field = LottieAnimationView.class.getDeclaredField("j");
            field.setAccessible(true);
            field.set(lottieAnimationView, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadComposition(final LottieAnimationView lottieAnimationView, final String url, final LottieListener<LottieComposition> listener) {
        // Held weakly so that a load still in flight does not keep the view, or its context, from
        // being collected.
        final WeakReference viewRef = new WeakReference<>(lottieAnimationView);
        LottieCompositionFactory.fromUrl(lottieAnimationView.getContext(), url).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(final LottieComposition composition) {
                final LottieAnimationView animationView = (LottieAnimationView) viewRef.get();
                if (animationView != null) {
                    // post moves the work onto the view's UI thread, so setComposition and
                    // playAnimation run there.
                    animationView.post(new Runnable() {
                        @Override
                        public void run() {
                            // A supplied listener takes over: the view is then neither given the
                            // composition nor played.
                            if (listener != null) {
                                listener.onResult(composition);
                            } else {
                                animationView.setComposition(composition);
                                animationView.playAnimation();
                            }
                        }
                    });
                }
            }
        }).addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(final Throwable throwable) {
                // Logs the error with its stack trace.
                Log.e("Lottie Error", " url is " + url + " \n", throwable);
            }
        });
    }
}
