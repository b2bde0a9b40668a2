/*
 * Stand-in for the Tencent GDT / 优量汇 ad SDK (com.qq.e 4.132.1002), which is on no registry.
 * It serves a placeholder ad and calls the listeners the app registers.
 */
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared parts of the stand-in: the main-thread poster, the load check (SDK initialised and a
 * position id given, else error 4001 / 5004 as the SDK reports), the placeholder view and the
 * creative JSON the SDK keeps internally (read by the app's parsers).
 */
public class StandIn {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final long VIDEO_MILLIS = 3000;

    public static AdError checkLoad(String posId) {
        if (!GDTADManager.getInstance().isInitialized()) {
            return new AdError(2003, "SDK not initialized");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(4001, "position id is empty");
        }
        return null;
    }

    public static TextView view(Context context, String text, int colour) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setMinimumHeight(200);
        return view;
    }

    public static String title(String posId) {
        return "GDT ad " + posId;
    }

    public static JSONObject creative(String posId) {
        try {
            JSONObject ext = new JSONObject()
                    .put("appname", "App " + posId)
                    .put("packagename", "com.gdt.app." + posId.replaceAll("[^A-Za-z0-9]", "_").toLowerCase())
                    .put("pkgurl", "http://gdt.example/app/" + posId + ".apk");
            return new JSONObject()
                    .put("img", "http://gdt.example/creative/" + posId + ".png")
                    .put("video", "http://gdt.example/creative/" + posId + ".mp4")
                    .put("desc", title(posId))
                    .put("txt", title(posId))
                    .put("ext", ext);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
