/*
 * Holds the Kuaishou state shared by a vendor's sessions: context, loader, loaded ads, the clicked
 * flag and stats params. loadAd picks a session style from the request, creates a new session and
 * starts its load. showAd later plays through that same session when it is a video session. Each
 * loadAd replaces the session field, so showAd acts on the most recent load.
 */
package com.ad.vendor.ks;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.vendor.BoSdkAdTypeCalculator;
import com.ad.vendor.SdkAdSession;
import com.ad.vendor.SdkVideoAdSession;
import com.ad.vendor.SessionFactory;
import com.base.config.multiapps.params.StatsParams;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;

public class KuaiShouAdSdkImpl implements SessionFactory<SdkAdSession> {

    public static final String LOG_TAG = "SDKAdLoader_KS";

    public boolean clicked = false;
    public Context context;
    public SdkAdSession session;
    public SDKAdLoader loader;
    public KsFullScreenVideoAd fullScreenVideoAd;
    public KsRewardVideoAd rewardVideoAd;
    public StatsParams statsParams;

    public KuaiShouAdSdkImpl(Context c, SDKAdLoader loader) {
        this.context = c;
        this.loader = loader;
    }

    @Override
    public SdkAdSession createSession(int style) {
        SdkAdSession session;
        // Style 0 gives the reward-video session, 1 the full-screen session, and every other value
        // the feeds session.
        switch (style) {
            case 0:
                session = new KsVideoSession(this);
                break;
            case 1:
                session = new KsFullScreenSession(this);
                break;
            default:
                session = new KsFeedsSession(this);
                break;
        }

        return session;
    }

    public void loadAd(SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // Requests with no wrapper, position id or extras are dropped without any callback.
        if (wrapper == null || TextUtils.isEmpty(wrapper.getPositionId()) || wrapper.extras == null) {
            return;
        }
        int type = BoSdkAdTypeCalculator.getInstance().calculateType(AdSdkVendor.KUAISHOU, wrapper.extras, wrapper.type);
        session = createSession(type);
        if (session != null) {
            String positionId = wrapper.getPositionId();
            // The second argument is an empty string and the third is the wrapper's position id;
            // KsVideoSession parses the id from the wrapper itself.
            session.loadAd(wrapper, "", TextUtils.isEmpty(positionId) ? "" : positionId);
        }
    }

    public void showAd(FragmentActivity activity, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        // Sessions that are not video sessions, and a null session before any load, are ignored;
        // the position argument is always 0.
        if (session instanceof SdkVideoAdSession) {
            ((SdkVideoAdSession) session).playRewardVideo(activity, 0, wrapper);
        }
    }

}
