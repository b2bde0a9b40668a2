/*
 * A delayed native session that places a NativeInteractionAdView inside the container, with
 * ad_layout_interaction_view as the default layout.
 */
package com.ad.session.express;

import android.content.Context;
import android.view.ViewGroup;

import com.ad.view.NativeInteractionAdView;
import com.advertisement.core.R;

public class NativeInteractionSession extends NativeDelaySession {
	@Override
	public NativeRenderView createRenderView(ViewGroup parent, Context context) {
		final NativeInteractionAdView view = new NativeInteractionAdView(context);
		// The id lets both the network callback and render() find this view again through the
		// parent.
		view.setId(R.id.ad_native_ad_content_view);
		parent.addView(view);
		return view;
	}
	
	private NativeInteractionSession(Builder builder) {
		super(builder);
	}
	
	public static class Builder extends NativeDelaySession.Builder{
		public Builder(){
			super();
			// Set in the constructor, so a later setLayoutRes call on the builder still overrides
			// it.
			layoutRes = R.layout.ad_layout_interaction_view;
		}
		@Override
		public NativeInteractionSession build() {
			validate();
			return new NativeInteractionSession(this);
		}
	}
}
