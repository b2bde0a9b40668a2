/*
 * Wraps the ad SDK's native container so that each instance also carries the request, ad data,
 * request type and extras for the ad it shows. The two shorter constructors delegate to the
 * three-argument one, so every container gets its own SDKAdLoader when it is built.
 */
package com.ad.view.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdData;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdContainer<R extends SDKAdLoader.SdkAdRequest> extends NativeAdContainer {

    public R request;

    public BoringAdData adData;

    public RequestType requestType;

    public SDKAdLoader loader;

    public BoringRequestExtras extras;

    public AdContainer(@NonNull Context context) {
        this(context, null, 0);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loader = new SDKAdLoader(context);
    }
}
