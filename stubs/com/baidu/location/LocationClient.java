/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location, not served by any registry).
 * There is no positioning here: start() delivers, on the main thread, one fix to every registered
 * listener, taken from the setting "baidu.location" (a system property:
 * "latitude,longitude,country,province,city,district,street"). Without the setting the fix is a
 * failed one (both coordinates Double.MIN_VALUE), as the SDK answers when it
 * can't locate.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String SETTING = "baidu.location";

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = readFix();
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation readFix() {
        String setting = System.getProperty(SETTING);
        if (setting != null) {
            String[] p = setting.split(",", -1);
            try {
                double lat = Double.parseDouble(p[0].trim());
                double lon = Double.parseDouble(p[1].trim());
                return new BDLocation(lat, lon,
                        new Address(part(p, 2), part(p, 3), part(p, 4), part(p, 5), part(p, 6)));
            } catch (RuntimeException e) {
                // an unreadable setting gives a failed fix
            }
        }
        return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE,
                new Address(null, null, null, null, null));
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : null;
    }
}
