/*
 * Loads a banner ad into a caller-given ViewGroup in two stages. connect() replaces the parent's
 * children with an empty AdContainer tagged ad_content, then fetches ad records over the network.
 * On success only the first record is checked, and only a record of type "sdk" goes on to an
 * SDKAdLoader request. That request takes its vendor, width and height from the record, the parent
 * and the extras. Views returned by the SDK are added into the ad_content container, and SDK and
 * network outcomes are forwarded to the caller's NativeAdRequest when one is set.
 */
package com.ad.session.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.ad.session.Session;
import com.ad.session.express.NativeAdRequest;
import com.ad.utils.StringUtils;
import com.ad.view.banner.AdContainer;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.tools.other.ObjectUtils;
import com.base.common.tools.system.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class WebBannerSession implements Session {
	public NativeAdRequest	adRequest;
	/**
	 * Held weakly, so the session does not keep the parent alive; every asynchronous step re-reads
	 * it and treats null as a view that is gone.
	 */
	public WeakReference<ViewGroup> parentRef;
	public RequestType requestType;
	public BoringRequestExtras extras;
	public int				layoutRes;
	
	/**
	 * Only reached through Builder.build(), which has already checked that parent and requestType
	 * are non-null.
	 */
	public WebBannerSession(Builder builder) {
		adRequest = builder.adRequest;
		parentRef = new WeakReference<>(builder.parent);
		requestType = builder.requestType;
		extras = builder.extras;
	}
	
	@Override
	public void connect() {
		ViewGroup parent = parentRef.get();
		// If the parent was already collected, connect does nothing and no callback is sent.
		if (parent != null) {
			// The container must exist before the request, because inflateView later finds it by
			// the ad_content id to attach the SDK view.
			addContainer(parent);
			// Request id and token come from the extras and request type; the extras are also sent
			// with the request.
			AdNetworkResp.requestAd(StringUtils.getRequestId(extras, requestType), StringUtils.getRequestToken(extras, requestType), extras, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
				@Override
				public void onSuccess(AdDataResult<List<AdData>> data) {
					// Re-checked because the response arrives later and the parent may have been
					// collected meanwhile.
					if (parentRef.get() != null) {
						renderData(WebBannerSession.this, data, parentRef.get());
					} else {
						if (adRequest != null) {
							adRequest.onNoAd(null, " parent is null");
						}
					}
				}
				
				@Override
				public void onFail(int errCode, String errMsg) {
					Logger.log("SDKAdLoader_Boring", "requestBoringAd errCode = " + errCode + " errMsg = " + errMsg);
					if (adRequest != null) {
						adRequest.onNoAd(null, errMsg);
					}
				}
			});
		}
	}
	
	/**
	 * @param parent add ad_content fl
	 */
	private void addContainer(ViewGroup parent) {
		Context context = parent.getContext();
		// Clears anything shown before, so calling connect again replaces the previous container
		// instead of stacking a second one.
		parent.removeAllViews();
		FrameLayout adContent = new AdContainer<>(context);
		adContent.setId(R.id.ad_content);
		adContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		parent.addView(adContent);
	}
	
	public static void renderData(WebBannerSession session, AdDataResult<List<AdData>> data, ViewGroup parent) {
		session.handleResult(data, parent);
	}
	
	private void handleResult(AdDataResult<List<AdData>> data, @NonNull ViewGroup parent) {
		// A null result, a null list or an empty list all end in onNoAd with the "boring data is
		// null" message.
		if (data == null || data.getData() == null || data.getData().size() <= 0) {
			if (adRequest != null) {
				adRequest.onNoAd(null, "boring data is null");
			}
			return;
		}
		// Only the first record is used, even when the server returns several.
		AdData adData = data.getData().get(0);
		String type = adData.getType();
		// The type check ignores case; a record of any other type stops here without a callback.
		if ("sdk".equalsIgnoreCase(type)) {
			SDKAdLoader.SdkAdRequetExtras adInfo = new SDKAdLoader.SdkAdRequetExtras();
			SDKAdLoader.SdkAdRequetExtras.applyAdData(adInfo, adData);
			adInfo.adData = adData;
			// The vendor defaults to TOUTIAO. A source equal to GDT's or KUAISHOU's name, ignoring
			// case, selects that vendor; a null source matches neither and keeps TOUTIAO.
			AdSdkVendor vendor = AdSdkVendor.TOUTIAO;
			if (AdSdkVendor.GDT.name.equalsIgnoreCase(adData.getSource())) {
				vendor = AdSdkVendor.GDT;
			} else if (AdSdkVendor.KUAISHOU.name.equalsIgnoreCase(adData.getSource())) {
				vendor = AdSdkVendor.KUAISHOU;
			}
			// The measured width is 0 before the first layout pass, and in that case the width set
			// by applyAdData is left unchanged.
			int parentWidth = parent.getMeasuredWidth();
			if (parentWidth > 0) {
				int widthDp = ViewUtil.pxToDp(BoAdManager.getApplication(), parentWidth);
				adInfo.width = widthDp;
			}
			// A height of 0 in the extras counts as unset, so the value from the record is kept.
			if (extras != null && extras.height != 0) {
				adInfo.height = extras.height;
			}
			SDKAdLoader adLoader = new SDKAdLoader(parent.getContext());
			// This local variable shadows the field, so the callbacks below use
			// WebBannerSession.this.adRequest to reach the caller's listener.
			SDKAdLoader.SdkAdRequest adRequest = new SDKAdLoader.SdkAdRequest() {
				
				@Override
				public void onAdViewLoaded(AdSdkViewInterface adSdkViewInterface, SDKAdLoader.SdkAdRequestWrapper wrapper) {
					// The view is attached before the listener is told, so the listener sees it
					// already in the container.
					showView(WebBannerSession.this, adSdkViewInterface);
					
					if (WebBannerSession.this.adRequest != null) {
						WebBannerSession.this.adRequest.onAdViewLoaded(adSdkViewInterface, wrapper);
					}
				}
				
				@Override
				public void onAdClicked(AdSdkViewInterface adSdkViewInterface, SDKAdLoader.SdkAdRequestWrapper wrapper) {
					if (WebBannerSession.this.adRequest != null) {
						WebBannerSession.this.adRequest.onAdClicked(adSdkViewInterface, wrapper);
					}
				}
				
				@Override
				public void onAdDataLoaded(AdSdkDataInterface adSdkDataInterface) {
					// Data-style ads are also attached, through the view returned by getAdView.
					showData(WebBannerSession.this, adSdkDataInterface);
					if (WebBannerSession.this.adRequest != null) {
						WebBannerSession.this.adRequest.onAdDataLoaded(adSdkDataInterface);
					}
				}
				
				@Override
				public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String s) {
					if (WebBannerSession.this.adRequest != null) {
						WebBannerSession.this.adRequest.onNoAd(wrapper, s);
					}
				}
			};
			adLoader.enqueueRequest(adRequest, vendor, requestType, adInfo);
		}
	}
	
	/**
	 * 插入sdk的广告view
	 */
	public static void showView(WebBannerSession session, AdSdkViewInterface sdkViewInterface) {
		session.inflateSdkView(sdkViewInterface);
	}
	
	private void inflateSdkView(AdSdkViewInterface sdkViewInterface) {
		// A missing SDK view is skipped silently, and the listener is still notified by the
		// caller.
		View view = sdkViewInterface.getView();
		if (view == null) {
			return;
		}
		inflateView(view);
	}
	
	private void inflateDataView(AdSdkDataInterface dataInterface) {
		View matchView = dataInterface.getAdView();
		if (matchView == null) {
			return;
		}
		inflateView(matchView);
	}
	
	/**
	 * Drops the view when the parent is gone or when ad_content is missing or is not a ViewGroup.
	 */
	private void inflateView(View matchView) {
		ViewGroup parent = parentRef.get();
		if (parent == null) {
			return;
		}
		final View adContentView = parent.findViewById(R.id.ad_content);
		if (adContentView instanceof ViewGroup) {
			((ViewGroup) adContentView).addView(matchView);
		}
	}
	
	/**
	 * 插入sdk的图文广告view
	 */
	public static void showData(WebBannerSession session, AdSdkDataInterface sdkViewInterface) {
		session.inflateDataView(sdkViewInterface);
	}
	
	public static class Builder {
		public NativeAdRequest		adRequest;
		public ViewGroup			parent;
		public RequestType requestType;
		public BoringRequestExtras extras;
		
		public Builder setRequest(NativeAdRequest adRequest) {
			this.adRequest = adRequest;
			return this;
		}
		
		/**
		 * Runs inside build(), so a builder missing its parent or request type fails there rather
		 * than at connect.
		 */
		public void validate() {
			ObjectUtils.requireNonNull(parent, "parent can't be null");
			ObjectUtils.requireNonNull(requestType, "RequestType is null");
		}
		
		public Builder setParent(ViewGroup parent) {
			this.parent = parent;
			return this;
		}
		
		public Builder setRequestType(RequestType requestType) {
			this.requestType = requestType;
			return this;
		}
		
		public Builder setExtras(BoringRequestExtras extras) {
			this.extras = extras;
			return this;
		}
		
		public WebBannerSession build() {
			validate();
			return new WebBannerSession(this);
		}
	}
	
}
