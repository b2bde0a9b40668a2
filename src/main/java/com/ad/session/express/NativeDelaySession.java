/*
 * Delays drawing of a native ad. Unlike its parent class, isRendered() reports false until
 * render() runs, so connect binds the render view as not yet rendered.
 */
package com.ad.session.express;

import android.view.ViewGroup;

import com.ad.session.DelaySession;
import com.advertisement.core.R;

public class NativeDelaySession extends NativeSession implements DelaySession {
	public boolean rendered = false;
	
	public NativeDelaySession(Builder builder) {
		super(builder);
	}
	
	@Override
	public boolean isRendered() {
		return rendered;
	}
	
	@Override
	public void render() {
		ViewGroup parent = parentRef.get();
		if (parent != null) {
			// Set only when the parent is still alive, and it is set even if the render view is
			// not found.
			rendered = true;
			final NativeRenderView adContentView = parent.findViewById(R.id.ad_native_ad_content_view);
			if (adContentView != null) {
				adContentView.render();
			}
		}
	}
	
	public static class Builder extends NativeSession.Builder {
		@Override
		public NativeDelaySession build() {
			validate();
			return new NativeDelaySession(this);
		}
	}
}
