/*
 * Keeps one Baidu LocationClient built on the application context, so it doesn't hold on to an
 * activity. Listeners registered here get fixes once start() is called; stop() ends the updates.
 */
package com.base.common.tools.assist.loc;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

/** Wraps Baidu's LocationClient for one application context. */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        // A null listener is ignored rather than passed to the client.
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
