/*
 * Keeps one process-wide list of listeners for install state and fans package added or removed
 * events out to them. Adding, removing and removing by package all lock on the manager.
 * Notification copies the list under the lock and calls the listeners outside it, so a listener
 * may add or remove listeners during a callback without breaking the iteration.
 */
package com.ad.install;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApkInstallManager {
    
    public static ApkInstallManager instance = new ApkInstallManager();
    
    public List<AppInstallStateListener> listeners = new ArrayList<>();
    
    public static ApkInstallManager getInstance() {
        return instance;
    }
    
    public synchronized void removeListener(AppInstallStateListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
    
    public synchronized void addListener(AppInstallStateListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }


    /**
     * Removes every listener whose package equals packageName. Null listeners and listeners with
     * an empty package are skipped and stay in the list.
     */
    public synchronized void removeListenersByPackage(String packageName) {
        Iterator<AppInstallStateListener> iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            AppInstallStateListener appInstallStateListener = iterator.next();
            if (appInstallStateListener == null || TextUtils.isEmpty(appInstallStateListener.getPackageName())) {
                continue;
            }
            String listenerPkg = appInstallStateListener.getPackageName();
            if (TextUtils.equals(packageName, listenerPkg)) {
                iterator.remove();
            }
        }
    }
    
    public void notifyInstallState(String path, boolean installed) {
        List<AppInstallStateListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (AppInstallStateListener listener : copy) {
            if (listener != null) {
                listener.onInstallStateChanged(path, installed);
            }
        }
    }

    /**
     * The path is whatever string notifyInstallState receives; getPackageName is the key used by
     * removeListenersByPackage.
     */
    public interface AppInstallStateListener {
        void onInstallStateChanged(String path, boolean installed);

        String getPackageName();
    }

}
