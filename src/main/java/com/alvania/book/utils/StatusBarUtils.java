/*
 * Sets how the status bar looks for one activity through chained setters, plus static helpers for
 * bar sizes, navigation-bar detection and dark status bar icons. Callers set a color, drawable,
 * padding and drawer mode, then call applyStatusBar. That call first lets the window draw behind
 * the status bar, then fills the strip, either with the window status bar color or with a colored
 * view the height of the bar. In drawer mode the drawer content is wrapped in a vertical
 * LinearLayout under that view; otherwise the content frame is padded down by the bar height. The
 * dark-icon helpers try vendor window flags by reflection before the standard light-status-bar
 * flag.
 */
package com.alvania.book.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public Activity activity;
    /**
     * White marks the color as unset: applyStatusBar skips the color step when the value equals
     * Color.WHITE, so an explicit white is not applied by that method.
     */
    public int statusBarColor = Color.WHITE;
    /**
     * When non-null, applyStatusBar draws it in a view as high as the status bar, after the color
     * step, so setting both applies both.
     */
    public Drawable statusBarDrawable;
    /**
     * When on, applyStatusBar pads the content frame from the top by the status bar height plus
     * the action bar height.
     */
    public boolean paddingEnabled;
    public boolean drawerMode;
    /**
     * This id is found with findViewById, so in drawer mode the view must exist in the activity
     * when applyStatusBar runs.
     */
    public int drawerViewId;

    public StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils from(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setStatusBarColor2(int color) {
        statusBarColor = color;
        return this;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * The order matters. The translucent flags come first so the content is laid out under the
     * status bar before the color or drawable fills that strip. The padding step runs last and
     * overwrites any top padding the color or drawable step set on the content frame, e.g. a 24px
     * bar and a 56px action bar end with 80px top padding.
     */
    public void applyStatusBar() {
        setTranslucentFlags(activity);

        if (statusBarColor != Color.WHITE) {
            applyStatusBarColor(activity, statusBarColor);
        }
        if (statusBarDrawable != null) {
            applyStatusBarDrawable(activity, statusBarDrawable);
        }
        if (isDrawerMode()) {
            setFitsSystemWindows(activity);
        }
        if (isPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentParent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentParent.setPadding(0, getStatusBarHeight(activity) + getActionBarHeight(activity), 0, 0);
        }
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public boolean isDrawerMode() {
        return drawerMode;
    }

    /**
     * Reads the platform dimension by name; the size comes from the device resources whether or
     * not a navigation bar is really shown.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);

    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels; below API 14 the result stays 0.
     */
    public static int getActionBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TypedValue tv = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    /**
     * From API 17 it compares the full display height with the height usable by the app, and any
     * difference, e.g. 1920 real against 1794 usable, counts as on-screen keys. Older devices
     * count as having on-screen keys only when neither a permanent menu key nor a back key is
     * reported.
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasSoftwareKeys = true;
        if (Build.VERSION.SDK_INT >= 17) {
            Display d = activity.getWindowManager().getDefaultDisplay();

            Point size = new Point();
            Point realSize = new Point();
            d.getSize(size);
            d.getRealSize(realSize);

            hasSoftwareKeys = realSize.y != size.y;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasSoftwareKeys = !hasMenuKey && !hasBackKey;
        }
        return hasSoftwareKeys;
    }

    public StatusBarUtils setStatusBarDrawable(Drawable drawable) {
        statusBarDrawable = drawable;
        return this;
    }

    public Drawable getStatusBarDrawable() {
        return statusBarDrawable;
    }

    /**
     * On Lollipop and later it clears translucent status, lays the content out under the status
     * bar and has the window paint a transparent bar background itself, so later steps can color
     * it. On KitKat it sets the translucent status flag instead, and below KitKat it does nothing.
     */
    private void setTranslucentFlags(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = activity.getWindow();
                View decorView = w.getDecorView();
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window w = activity.getWindow();
                WindowManager.LayoutParams attrs = w.getAttributes();
                // The translucent-status bit is set through the attributes on KitKat.
                attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                w.setAttributes(attrs);
            }
        }
    }

    /**
     * The result is 0 when the platform dimension is not found, so callers then add no padding or
     * a view of zero height.
     */
    public static int getStatusBarHeight(Context activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("getStatusBarHeight", result + "");
        return result;
    }

    @SuppressLint("NewApi")
    public static boolean hasNoHardwareKeys(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * 返回 1 = MIUI, 2 = Flyme, 3 = Android 6.0+, 0 = 不支持
     */
    public static int getDarkModeType(Window window) {
        // Each check also turns dark icons on, and the first check that succeeds decides the type,
        // so a later clear depends on this same order. On API 23 and later, with no vendor flag,
        // the light-status-bar flag is set by itself, which replaces every other system UI
        // visibility flag, such as the layout flags from setTranslucentFlags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean resN;
            resN = setMiuiDarkIcon(window, true);/* 检测是否是小米系统 */
            if (resN) {
                return 1;
            } else {/* 检测是否是魅族系统，设置darkmode */
                resN = setMeizuDarkIcon(window, true);
                if (resN) {
                    return 2;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {/* 设置Android 6.0+ darkmode*/
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    return 3;
                }
            }
        }
        return 0;
    }

    /**
     * Loads a vendor LayoutParams class and its dark-mode flag by reflection, then calls
     * setExtraFlags(value, mask) on the window: passing the flag as value sets it and passing 0
     * clears it. Any reflection failure, as on a device without that class, returns false.
     */
    public static boolean setMiuiDarkIcon(Window window, boolean darkColor) {
        if (window == null) {
            return false;
        }
        Class<? extends Window> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field f = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object given to getInt is ignored.
            int darkModeFlag = f.getInt(layoutParams);
            Method m = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkColor) {
                m.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                m.invoke(window, 0, darkModeFlag);
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Toggles one bit of a vendor field in the window attributes, then writes the attributes back,
     * e.g. with bit 4 and value 1, dark gives 5 and light gives 1 again. It returns false if
     * either field is missing.
     */
    public static boolean setMeizuDarkIcon(Window window, boolean darkColor) {
        if (window == null) {
            return false;
        }
        boolean result = false;
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // A static constant, hence the null instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkColor) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * getDarkModeType is called only to learn the type, but it turns dark icons on as it goes; the
     * matching call then turns them off. Type 3 clears every system UI flag, not only the
     * light-status-bar one.
     */
    public static void clearDarkStatusBar(Window window) {
        int type = getDarkModeType(window);
        if (type == 1) {
            setMiuiDarkIcon(window, false);
        } else if (type == 2) {
            setMeizuDarkIcon(window, false);
        } else if (type == 3) {
            window.getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * getDarkModeType has already set dark icons, so the matching call here sets them again; type
     * 0 leaves the window as it was.
     */
    public static void setDarkStatusBar(Window window) {
        int type = getDarkModeType(window);
        if (type == 1) {
            setMiuiDarkIcon(window, true);
        } else if (type == 2) {
            setMeizuDarkIcon(window, true);
        } else if (type == 3) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public StatusBarUtils setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
        return this;
    }

    /**
     * drawerViewId names the view that applyStatusBarColor and applyStatusBarDrawable move under
     * the status-bar view.
     */
    public StatusBarUtils setDrawerMode(boolean isDrawerMode, int drawerViewId) {
        drawerMode = isDrawerMode;
        this.drawerViewId = drawerViewId;
        return this;
    }

    /**
     * On Lollipop and later the activity is cast to AppCompatActivity, so it must be one or the
     * cast throws.
     */
    public StatusBarUtils removeActionBarElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null)
                actionBar.setElevation(0);
        }
        return this;
    }

    /**
     * Makes the first child of the content frame fit system windows, so it is inset below the
     * status bar. A DrawerLayout also stops clipping to its padding, so its children can still
     * draw into the inset area.
     */
    private void setFitsSystemWindows(Activity activity) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View mContentChild = contentParent.getChildAt(0);
        if (mContentChild != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mContentChild.setFitsSystemWindows(true);
            if (mContentChild instanceof DrawerLayout) {
                ((DrawerLayout) mContentChild).setClipToPadding(false);
            }
        }
    }

    /**
     * Drawer mode builds a vertical LinearLayout with a colored view as high as the status bar,
     * moves the drawerViewId view out of the DrawerLayout and below that view, and adds the
     * container at index 0 so it draws under the other children. The content root must be a
     * DrawerLayout and the drawer view its direct child; otherwise the view keeps its parent and
     * adding it throws.
     */
    private void applyStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isDrawerMode()) {

                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View rootView = contentView.getChildAt(0);

                LinearLayout container = new LinearLayout(activity);
                container.setOrientation(LinearLayout.VERTICAL);

                View statusBarView = new View(activity);
                ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(activity));
                statusBarView.setBackgroundColor(color);
                container.addView(statusBarView, statusBarParams);

                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                View drawerView = activity.findViewById(drawerViewId);

                drawerLayout.removeView(drawerView);
                container.addView(drawerView, drawerView.getLayoutParams());

                drawerLayout.addView(container, 0);
            } else {
                // Other modes pad the content frame down by the bar height, then color the strip
                // above it: with the window status bar color on Lollipop and later, or on KitKat
                // with a colored view added to the decor view over the translucent bar.
                ViewGroup contentParent = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
                contentParent.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(color);
                } else {
                    ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                    View statusBarView = new View(activity);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            getStatusBarHeight(activity));
                    statusBarView.setBackgroundColor(color);
                    decorView.addView(statusBarView, layoutParams);
                }
            }
        }
    }

    /**
     * Works like applyStatusBarColor but puts the drawable in a new view as high as the status
     * bar. In drawer mode the drawer view is detached from its parent, and that parent is also
     * removed from the DrawerLayout when it is a wrapper in between, such as the container from an
     * earlier color call. Outside drawer mode the view is added to the decor view and the content
     * frame is padded by the bar height.
     */
    private void applyStatusBarDrawable(Activity activity, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity));
            // setBackground exists from API 16; older levels use the deprecated setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                statusBarView.setBackground(drawable);
            } else {
                statusBarView.setBackgroundDrawable(drawable);
            }
            if (isDrawerMode()) {
                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View rootView = contentView.getChildAt(0);

                LinearLayout container = new LinearLayout(activity);
                container.setOrientation(LinearLayout.VERTICAL);

                container.addView(statusBarView, statusBarParams);

                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                View drawerView = activity.findViewById(drawerViewId);

                ViewGroup oldParent = (ViewGroup) drawerView.getParent();
                oldParent.removeView(drawerView);
                if (oldParent != drawerLayout) {
                    drawerLayout.removeView(oldParent);
                }
                container.addView(drawerView, drawerView.getLayoutParams());

                drawerLayout.addView(container, 0);
            } else {
                ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
                decorView.addView(statusBarView, statusBarParams);
                ViewGroup contentParent = (ViewGroup) this.activity.getWindow().getDecorView().findViewById(android.R.id.content);
                contentParent.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            }
        }
    }

    /**
     * Makes both the status bar and the navigation bar transparent. On Lollipop and later it
     * clears translucent navigation, lays content out under both bars and paints them transparent;
     * on KitKat it sets both translucent flags. Unlike setTranslucentFlags, it does not clear
     * FLAG_TRANSLUCENT_STATUS.
     */
    public static void setTransparentStatusBar(Activity activity) {
        // 透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attrs);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attrs);
            }
        }
    }

    /**
     * color is a color resource id, resolved through the activity resources, and both system bars
     * get it. Failures such as an unknown id are printed and ignored.
     */
    public static void applyColorToWindow(Activity activity, int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //设置状态栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(color));
                window.setNavigationBarColor(activity.getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
