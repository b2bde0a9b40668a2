/*
 * Lets NativeSession drive a native ad view. NativeSession calls loadAd first, then bindRequest
 * with the listener and rendered flag, then onAdResult when server data arrives. render is used by
 * delayed sessions.
 */
package com.ad.session.express;

import android.app.Activity;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeRenderView {
	void onAdResult(AdDataResult<List<AdData>> adData);
	
	void bindRequest(NativeAdRequest request, boolean rendered, BoringRequestExtras extras);
	
	void render();
	
	public void loadAd(RequestType type, Activity activity, SDKAdLoader adLoader, NativeAdContainer container, final int layoutRes);
}
