/*
 * Declares a single contract for receiving a layout resource id.
 */
package com.ad.session;

import android.support.annotation.LayoutRes;

public interface AdViewContainer {
	void setLayout(@LayoutRes int layoutRes);
}
