/*
 * Stand-in for the MSA OAID SDK's helper (com.bun.miitmdid, on no registry): the static entry that
 * runs MdidSdk.InitSdk.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
