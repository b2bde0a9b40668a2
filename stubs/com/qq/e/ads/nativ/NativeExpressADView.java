/*
 * Stand-in for the Tencent GDT / 优量汇 ad SDK (com.qq.e 4.132.1002), which is on no registry.
 * It serves a placeholder ad and calls the listeners the app registers.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

/** A placeholder template ad; render() draws it and reports success, a tap is a click. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final String posId;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(NativeExpressADView.this));
    }

    public void render() {
        addView(StandIn.view(getContext(), StandIn.title(posId), Color.rgb(0x00, 0x83, 0x8f)));
        StandIn.MAIN.post(() -> listener.onRenderSuccess(NativeExpressADView.this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }

    /** The close button of the template. */
    public void close() {
        listener.onADClosed(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
