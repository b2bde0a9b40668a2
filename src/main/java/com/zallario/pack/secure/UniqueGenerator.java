/*
 * Holds a single instance that starts the OAID lookup. initIdentifiers schedules the first
 * MiitHelper attempt, which runs about ten seconds later.
 */
package com.zallario.pack.secure;

import android.app.Application;

import com.zallario.pack.utils.MiitHelper;

public class UniqueGenerator {
    public static final String TAG = UniqueGenerator.class.getName();

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily.
     */
    private static final class Holder {
        public static UniqueGenerator INSTANCE = new UniqueGenerator();

        public static UniqueGenerator getInstance() {
            return INSTANCE;
        }
    }

    public static UniqueGenerator getInstance() {
        return Holder.getInstance();
    }

    private UniqueGenerator() {
    }

    public void initialize(Application context) {
    }

    public void initIdentifiers() {
        MiitHelper.scheduleRetry();
    }

}
