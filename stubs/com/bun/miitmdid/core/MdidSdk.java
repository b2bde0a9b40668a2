/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, on no registry). The device's ids come from the
 * setting "msa.oaid" (a system property). With an OAID set, InitSdk hands it to the listener at
 * once and answers 0; without one the device counts as unsupported (1008612, no callback), and
 * before JLibrary.InitEntry the call is refused (1008615), as the SDK's error codes say.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.supplier.IdSupplier;

public class MdidSdk {
    public static final String SETTING = "msa.oaid";
    static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    static final int INIT_HELPER_CALL_ERROR = 1008615;

    public int InitSdk(Context context, IIdentifierListener listener) {
        if (!JLibrary.loaded) {
            return INIT_HELPER_CALL_ERROR;
        }
        final String oaid = System.getProperty(SETTING);
        if (TextUtils.isEmpty(oaid)) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return oaid;
                }

                @Override
                public String getVAID() {
                    return "";
                }

                @Override
                public String getAAID() {
                    return "";
                }

                @Override
                public void shutDown() {
                }
            });
        }
        return 0;
    }
}
