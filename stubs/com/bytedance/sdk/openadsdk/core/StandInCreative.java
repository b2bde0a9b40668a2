/*
 * Stand-in for the Pangle (穿山甲, com.bytedance.sdk.openadsdk 3.0.0.4) ad SDK, which is on no
 * registry. It serves a placeholder ad and calls the listeners the app registers.
 */
package com.bytedance.sdk.openadsdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's internal creative, with the obfuscated field names ReflectAdUtils reads:
 * v (video: f image, g video), e (images: a url), m (app: a download url, b name, c package),
 * p (app name), i / j (titles), d (landing url).
 */
public class StandInCreative {
    public static class Video {
        String f;
        String g;
    }

    public static class Image {
        String a;
    }

    public static class App {
        String a;
        String b;
        String c;
    }

    Video v;
    List<Image> e = new ArrayList<>();
    App m;
    String p;
    String i;
    String j;
    String d;

    /** A placeholder creative for a code id; interaction type 4 is an app download. */
    public static StandInCreative forCodeId(String codeId, int interactionType) {
        StandInCreative creative = new StandInCreative();
        Image image = new Image();
        image.a = "http://pangle.example/creative/" + codeId + ".png";
        creative.e.add(image);
        creative.v = new Video();
        creative.v.f = image.a;
        creative.v.g = "http://pangle.example/creative/" + codeId + ".mp4";
        creative.i = "Pangle ad " + codeId;
        creative.d = "http://pangle.example/landing/" + codeId;
        if (interactionType == 4) {
            creative.m = new App();
            creative.m.a = "http://pangle.example/app/" + codeId + ".apk";
            creative.m.b = "App " + codeId;
            creative.m.c = "com.pangle.app." + codeId.replaceAll("[^A-Za-z0-9]", "_").toLowerCase();
            creative.p = creative.m.b;
        }
        return creative;
    }

    public String title() {
        return i;
    }

    public String imageUrl() {
        return e.isEmpty() ? null : e.get(0).a;
    }
}
