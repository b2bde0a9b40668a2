/*
 * Runs a native ad session. connect() clears the parent and adds a NativeAdContainer, then creates
 * a render view inside it. It resolves the Activity from the context, starts the view's SDK
 * loading and binds the listener. It then requests ad records with an id and token taken from the
 * extras or from the BORING_API vendor config. Results are handed to the render view, which is
 * found again by id. Subclasses change the container, the render view or the isRendered flag.
 */
package com.ad.session.express;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ad.BoAdManager;
import com.ad.SDKAdLoader;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.ad.model.bean.ad.BoringRequestExtras;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.model.source.SimpleHttpCallback;
import com.ad.network.AdNetworkResp;
import com.ad.session.Session;
import com.ad.view.NativeFeedAdView;
import com.advertisement.core.R;
import com.base.clog.Logger;
import com.base.common.tools.other.ObjectUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.List;

public class NativeSession implements Session {
	public NativeAdRequest		adRequest;
	public WeakReference<ViewGroup> parentRef;
	public RequestType requestType;
	public BoringRequestExtras extras;
	public int layoutRes;
	
	public NativeSession(Builder builder) {
		adRequest = builder.adRequest;
		parentRef = new WeakReference<>(builder.parent);
		layoutRes = builder.layoutRes;
		requestType = builder.requestType;
		extras = builder.extras;
	}
	
	/**
	 * Subclasses override this to supply a different view; the fixed id is how the network
	 * callback and render() locate it later.
	 */
	public NativeRenderView createRenderView(ViewGroup parent, Context context) {
		final NativeFeedAdView view = new NativeFeedAdView(context);
		view.setId(R.id.ad_native_ad_content_view);
		parent.addView(view);
		return view;
	}
	
	@Override
	public void connect() {
		final ViewGroup parent = parentRef.get();
		if (parent == null) {
			return;
		}
		final Context context = parent.getContext();
		final NativeAdContainer adContent = createContainer(parent);
		final NativeRenderView adContentView = createRenderView(adContent, context);
		// Only one ContextThemeWrapper layer is unwrapped. A context that resolves to no Activity
		// ends connect after the views are added, with no request and no callback.
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		} else if (context instanceof ContextThemeWrapper
				&& ((ContextThemeWrapper) context).getBaseContext() instanceof Activity) {
			activity = (Activity) ((ContextThemeWrapper) context).getBaseContext();
		}
		if (activity != null) {
			// loadAd runs before bindRequest, so the view has its loader and container before it
			// receives the listener and rendered flag.
			adContentView.loadAd(requestType, activity, new SDKAdLoader(context), adContent, layoutRes);
			adContentView.bindRequest(adRequest, isRendered(), extras);
		} else {
			return;
		}
		String id = "";
		String token = "";
		if (extras != null) {
			id = extras.requestId;
			token = extras.token;
		}
		// 未设置id或token时使用RequestType对应的配置
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(token)) {
			id = BoAdManager.getVendorConfig(AdSdkVendor.BORING_API)
					.getPrimaryUrl(requestType);
			token =  BoAdManager.getVendorConfig(AdSdkVendor.BORING_API)
					.getSecondaryUrl(requestType);
		}
		// Thrown synchronously from connect, after the views were added and loadAd already ran.
		if (TextUtils.isEmpty(id)) {
			throw new IllegalArgumentException("request id must be set,you can set RequestType or requestId which is the property of BoringRequestExtras");
		}
		if (TextUtils.isEmpty(token)) {
			throw new IllegalArgumentException("request id must be set,you can set RequestType or requestToken which is the property of BoringRequestExtras");
		}
		// The extras are not sent with this request; they reach the view only through bindRequest.
		AdNetworkResp.requestAd(id, token,null, new SimpleHttpCallback<AdDataResult<List<AdData>>>() {
			@Override
			public void onSuccess(AdDataResult<List<AdData>> data) {
				if (parentRef.get() != null) {
					final NativeRenderView adContentView = parentRef.get().findViewById(R.id.ad_native_ad_content_view);
					Logger.log("SDKAdLoader_Boring", "requestBoringAd data = " + data);
					// Empty data, or a render view that is no longer under the parent, is dropped
					// silently with no onNoAd, unlike the failure path.
					if (data == null || adContentView == null || data.getData() == null || data.getData().size() <= 0) {
						return;
					}
					adContentView.onAdResult(data);
					Logger.log("SDKAdLoader_Boring", "requestBoringAd data = " + String.valueOf(data.getData().get(0)));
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
	
	public NativeAdContainer createContainer(ViewGroup parent) {
		final Context context = parent.getContext();
		// Any earlier ad content under the parent is discarded before the new container is added.
		parent.removeAllViews();
		final NativeAdContainer adContent = new NativeAdContainer(context);
		adContent.setId(R.id.ad_gdt_native_ad_container);
		adContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		parent.addView(adContent);
		return adContent;
	}
	
	public boolean isRendered() {
		// A plain session binds its view as already rendered; NativeDelaySession overrides this to
		// delay drawing.
		return true;
	}
	
	public static class Builder {
		public NativeAdRequest		adRequest;
		public ViewGroup			parent;
		public int					layoutRes	= R.layout.ad_layout_coin_new_dialog_bottom_ad_net_earn_new;
		public RequestType requestType;
		public BoringRequestExtras extras;
		
		public Builder setRequest(NativeAdRequest adRequest) {
			this.adRequest = adRequest;
			return this;
		}
		
		public void validate() {
			ObjectUtils.requireNonNull(parent, "parent can't be null");
			ObjectUtils.requireNonNull(requestType, "RequestType is null");
		}
		
		public Builder setParent(ViewGroup parent) {
			this.parent = parent;
			return this;
		}
		
		public Builder setLayoutRes(int layoutRes) {
			this.layoutRes = layoutRes;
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
		
		/**
		 * The cast is unchecked, so assigning the result to a subclass type throws
		 * ClassCastException; subclasses override build with their own return types.
		 */
		public <T extends NativeSession> T build() {
			validate();
			return (T) new NativeSession(this);
		}
	}
}
