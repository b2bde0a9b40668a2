/*
 * Stand-in for the KuaiShou ad SDK (com.kwad.sdk 2.6.2), which is on no registry. It serves a
 * placeholder ad and calls the listeners the app registers.
 */
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.List;

public interface KsNativeAd {

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    String getActionDescription();

    List<KsImage> getImageList();

    String getAdDescription();

    String getAppIconUrl();

    String getAppName();

    /** 1 video, 2 one image, 3 group of images. */
    int getMaterialType();

    /** 1 app download, 2 landing page. */
    int getInteractionType();

    View getVideoView(Context context, boolean autoPlayMuted);

    void setDownloadListener(KsAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);
}
