/*
 * Runs two start-up jobs in the background, picked by an int extra: the OAID lookup and the udif
 * setup. The service class is looked up through its route path.
 */
package com.zallario.pack.server;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.arouterconfig.ARouterUtil;
import com.zallario.pack.secure.UdifGenerator;
import com.zallario.pack.secure.UniqueGenerator;

@Route(path = "/ServiceAppStartTask/service/ServiceAppStartTask")
public class AppStartTaskService extends JobIntentService {

    /**
     * These values are written only to the work-id extra that onHandleWork switches on.
     */
    public static final int TASK_UNIQUE_ID = 0;
    public static final int TASK_UDIF_ID = 1;

    public static void startUniqueTask(Context context) {
        Intent intent = new Intent();
        intent.putExtra("TaskIds.EXTRAS_WORK_ID", TASK_UNIQUE_ID);
        // enqueueWork gets the service class from the route path at run time instead of naming the
        // class directly.
        JobIntentService.enqueueWork(context, ARouterUtil.resolveClass("/ServiceAppStartTask/service/ServiceAppStartTask"), TASK_UNIQUE_ID, intent);
    }

    public static void startUdifTask(Context context) {
        Intent intent = new Intent();
        intent.putExtra("TaskIds.EXTRAS_WORK_ID", TASK_UDIF_ID);
        // 同一个服务类使用相同的 job id
        JobIntentService.enqueueWork(context, ARouterUtil.resolveClass("/ServiceAppStartTask/service/ServiceAppStartTask"), 0, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // A missing extra yields -1, which matches no case, so that work item does nothing.
        int workId = intent.getIntExtra("TaskIds.EXTRAS_WORK_ID", -1);
        switch (workId) {
            case TASK_UNIQUE_ID:
                UniqueGenerator.getInstance().initIdentifiers();
                break;
            case TASK_UDIF_ID:
                UdifGenerator.initUdif(getApplicationContext());
                break;
        }
    }

}
