/*
 * A delayed native session that uses a NativeAdContainer supplied by the caller instead of
 * creating one. The builder requires that container in addition to the parent and request type.
 * The render view is then added to this container.
 */
package com.ad.session.express;

import android.view.ViewGroup;

import com.base.common.tools.other.ObjectUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeWrapperSession extends NativeDelaySession {
	public NativeAdContainer container;
	
	@Override
	public NativeAdContainer createContainer(ViewGroup parent) {
		return container;
	}
	
	private NativeWrapperSession(Builder builder) {
		super(builder);
		this.container = Builder.getContainer(builder);
	}
	
	public static class Builder extends NativeDelaySession.Builder {
		public NativeAdContainer container;
		
		public static NativeAdContainer getContainer(Builder builder) {
			return builder.container;
		}
		
		@Override
		public void validate() {
			super.validate();
			// The base checks run first, so a missing parent is reported before a missing
			// container.
			ObjectUtils.requireNonNull(container, "ad container can't be null");
		}
		
		public Builder setContainer(NativeAdContainer container) {
			this.container = container;
			return this;
		}
		
		@Override
		public NativeWrapperSession build() {
			validate();
			return new NativeWrapperSession(this);
		}
	}
}
