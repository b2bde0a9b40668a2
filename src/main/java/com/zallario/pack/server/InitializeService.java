/*
 * Carries out the app's start-up work on a worker thread in response to one action. start sends
 * that action, and onHandleIntent passes it to performInit, which calls the app singleton's five
 * initialisers in a fixed order.
 */
package com.zallario.pack.server;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.arouterconfig.ARouterUtil;
import com.zallario.pack.ShelfApp;

/**
 * 后台服务
 * <p>
 * 对部分耗时操作进行异步初始化操作
 */
@Route(path = "/InitializeService/service/InitializeService")
public class InitializeService extends IntentService {
    public static final String TAG = InitializeService.class.getSimpleName();

    public static final String ACTION_INIT_APPLICATION = "initApplication";


    /**
     * Every IntentService needs a worker thread name, so both constructors hand one to super.
     */
    public InitializeService(String name) {
        super(name);
    }

    public InitializeService() {
        super("InitializeService");
    }

    /**
     * The service class comes from its route path, and the action marks the intent as an init
     * request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ARouterUtil.resolveClass("/InitializeService/service/InitializeService"));
        intent.setAction(ACTION_INIT_APPLICATION);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT_APPLICATION.equals(action)) {
                performInit();
            }
        }
    }

    /**
     * The calls run one after another on the same worker thread, so each one finishes before the
     * next begins.
     */
    private void performInit() {
        Log.d(TAG, "start " + ACTION_INIT_APPLICATION);
        ShelfApp.getInstance().startMobclickAgent();
        ShelfApp.getInstance().initTCAgent();
        ShelfApp.getInstance().submitStartTask();
        ShelfApp.getInstance().initImageLoader();
        ShelfApp.getInstance().asyncAppInit();
        Log.d(TAG, "end " + ACTION_INIT_APPLICATION);
    }

}
