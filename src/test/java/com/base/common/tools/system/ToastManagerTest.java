/*
 * Checks that ToastManager.showToast, called off the main thread, neither blocks nor kills the
 * calling thread, and that the toast appears once the main looper runs.
 */
package com.base.common.tools.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest {

    @Test
    public void aToastFromAWorkerThreadShowsAndTheThreadGoesOn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Thread worker = new Thread(() -> ToastManager.showToast(app, "网络异常"));
        // A daemon thread cannot keep the JVM alive if showToast hangs.
        worker.setDaemon(true);
        worker.start();
        // Waits at most 5 s. A thread still alive after that means showToast blocked.
        worker.join(5000);
        assertFalse(worker.isAlive());
        // The toast is shown only when the main looper runs, so its text is checked after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
