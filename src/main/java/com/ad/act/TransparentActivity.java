/*
 * Base activity that, before the normal onCreate runs, sets its window to show over the lock
 * screen and dismiss it. On Lollipop and later it also lays content out behind transparent status
 * and navigation bars. Any exception thrown while adjusting the window is swallowed, so the
 * activity is still created.
 */
package com.ad.act;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class TransparentActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            Window win = getWindow();
            if (win != null) {
                win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                win.setType(1024);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Translucent status is cleared because setStatusBarColor has no effect while
                    // that flag is set.
                    win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    View decoView = win.getDecorView();
                    if (decoView != null) {
                        // Layout-fullscreen with layout-stable lets content extend under the
                        // status bar while the reported insets stay fixed.
                        decoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                    // The system-bar colors set below are drawn only while this flag is on.
                    win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    win.setStatusBarColor(Color.TRANSPARENT);
                    win.setNavigationBarColor(Color.TRANSPARENT);
                }
            }
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
    }

}
