/*
 * Wraps ARouter navigation in a lazily created singleton reached through instance: callers build a
 * postcard from a route path, attach extras and flags, and navigate, optionally for a result. Page
 * and stats parcelables travel under the fixed keys PAGE_PARAMS_KEY and STATS_PARAMS_KEY, so
 * receiving screens must read those keys. Creating the first instance also fills the shared routes
 * field from ARouter's internal route table by reflection, which resolveDestinationName reads
 * later.
 */
package com.base.arouterconfig

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.base.common.arch.util.RomUtils
import com.zallario.pack.bean.Params as PageParams
import com.base.config.multiapps.params.StatsParams

class ARouterManager private constructor() {

    fun init(application: Application?) {
        ARouter.init(application)
    }

    fun navigate(path: String?) {
        ARouter.getInstance().build(path).navigation()
    }

    fun navigateForResult(activity: Activity, path: String?, params: Bundle?, requestCode: Int) {
        // Passes NO_FLAG so no flags are set on the postcard.
        navigateForResultWithFlags(activity, path, params, NO_FLAG, requestCode)
    }

    fun navigateForResultWithFlags(activity: Activity, path: String?, params: Bundle?, flags: Int = NO_FLAG, requestCode: Int) {
        val postcard = ARouter.getInstance().build(path)
        params?.run { postcard.with(this) }
        // NO_FLAG is -1, meaning every bit set, so it cannot stand for a real flag set; any other
        // value goes to withFlags, which sets the whole flag value at once.
        if (flags != NO_FLAG) {
            postcard.withFlags(flags)
        }
        postcard.navigation(activity, requestCode)
    }

    fun startForResultByPath(activity: Activity, path: String, requestCode: Int) {
        // The implicit action is the package name joined to path by a dot, so package com.example
        // with path "settings" gives action "com.example.settings"; a matching activity must
        // declare that action.
        val intent = Intent("${activity.packageName}.$path")
        activity.startActivityForResult(intent, requestCode)
    }

    fun navigateWithFlags(path: String?, params: Bundle?, vararg flags: Int) {
        val postcard = ARouter.getInstance().build(path)
        // Each flag is added in turn, so passing two flags leaves their bitwise union on the
        // postcard.
        for(f in flags) {
            postcard.addFlags(f)
        }
        postcard.with(params).navigation()
    }

    fun navigateWithStats(path: String?, stateParams: StatsParams?) {
        // Attaches only stats params, under STATS_PARAMS_KEY, and no page params.
        navigateToPageWithFlags(path, null, stateParams, NO_FLAG)
    }

    /**
     * JvmOverloads lets Java callers leave out stats params and flags.
     */
    @JvmOverloads
    fun navigateToPageWithFlags(
        path: String?,
        params: PageParams?,
        stateParams: StatsParams? = null,
        flags: Int = NO_FLAG
    ) {
        val postcard = ARouter.getInstance().build(path)
        params?.run { postcard.withParcelable(PAGE_PARAMS_KEY, this) }
        stateParams?.run { postcard.withParcelable(STATS_PARAMS_KEY, this) }
        if (flags != NO_FLAG) {
            postcard.withFlags(flags)
        }
        postcard.navigation()
    }

    /**
     * Same steps as navigateToPageWithFlags, but the activity and request code let the result
     * return to that activity.
     */
    fun navigateToPageForResult(activity: Activity?, path: String?, params: PageParams?, stateParams: StatsParams?, flags: Int, requestCode: Int) {
        val postcard = ARouter.getInstance().build(path)
        params?.run { postcard.withParcelable(PAGE_PARAMS_KEY, this) }
        stateParams?.run { postcard.withParcelable(STATS_PARAMS_KEY, this) }
        if (flags != NO_FLAG) {
            postcard.withFlags(flags)
        }
        postcard.navigation(activity, requestCode)
    }

    fun requestPermissionPage(activity: Activity, ref: String?, requestCode: Int) {
        val bundle = Bundle()
        // Both permission pages get the same bundle: count fixed at 1 plus the caller's ref.
        bundle.putInt("count", 1)
        bundle.putString("ref", ref)
        // Only the two ROM types checked here open a page; on any other ROM nothing starts and no
        // result comes back.
        if (RomUtils.isMiui()) {
            instance.navigateForResult(activity, "/accessibilityxmperm/page/xmperm", bundle, requestCode)
        } else if (RomUtils.isHuawei()) {
            instance.navigateForResult(activity, "/accessibilityhwperm/page/hwperm", bundle, requestCode)
        }
    }

    fun startComponent(context: Context, componentName: String) {
        val intent = Intent()
        // The component is looked up only within the caller's own package.
        intent.component = ComponentName(context.packageName, componentName)
        context.startActivity(intent)
    }

    fun resolveDestinationName(path: String): String {
        val targetRouteMeta = routes?.get(path)
        // If routes is null or has no entry for path, toString turns the null name into the string
        // "null", so callers get "null" instead of an exception.
        return targetRouteMeta?.destination?.name.toString()
    }

    companion object {
        const val PAGE_PARAMS_KEY = "EXTRA_PAGE_PARAMS"
        const val STATS_PARAMS_KEY = "EXTRA_STATS_PARAMS"
        const val NO_FLAG = -1
        /**
         * Volatile makes the instance written inside the lock visible to threads doing the
         * unlocked first check.
         */
        @Volatile
        private var cachedInstance: ARouterManager? = null
        // obtain arouter initialized route mapping
        var routes: HashMap<String, RouteMeta>? = null

        @JvmStatic
        val instance: ARouterManager
            get() {
                // The outer check skips locking once the instance exists, and the inner check
                // keeps two threads that both saw null from creating two instances.
                if (cachedInstance == null) {
                    synchronized(ARouterManager::class.java) {
                        if (cachedInstance == null) {
                            cachedInstance = ARouterManager()
                        }
                    }
                }
                return cachedInstance!!
            }
    }

    init {
        // obtain authoritative arouter initialized route mapping
        val clazz = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        // The routes field is static, so it is read with a null receiver after isAccessible
        // removes the access check; if any step inside this try throws, routes keeps its earlier
        // value.
        try {
            val fields = clazz.declaredFields
            for (f in fields) {
                // Logs every declared field name of the class under the "Accessibility" tag.
                Log.i("Accessibility", f.name.toString())
            }
            val rawTypes = clazz.getDeclaredField("routes")
            rawTypes.isAccessible = true
            routes = rawTypes[null] as HashMap<String, RouteMeta>
        } catch (e: Exception) {

        }
    }
}
