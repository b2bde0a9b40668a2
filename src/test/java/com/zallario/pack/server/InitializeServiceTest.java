/*
 * Checks the start-up service chain under Robolectric against the stub server. The application's
 * start queues an InitializeService intent, which the test runs directly. The service performs the
 * tourist login, sets the refresh layouts' defaults and schedules AppStartTaskService. The other
 * two tests run AppStartTaskService's work by id. The udif task writes a device id to a file and
 * publishes it to several holders, and reads the same id back on a later run. The unique task
 * stores the oaid only after a delayed retry on the main looper. RefreshDefaults subclasses
 * SmartRefreshLayout only to read its static default creators.
 */
package com.zallario.pack.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.alvania.book.sp.SharedPreferenceUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.base.common.arch.ParamsUtil;
import com.base.common.arch.RequestParamsManager;
import com.base.common.tools.file.FileUtil;
import com.base.config.multiapps.Config;
import com.bun.miitmdid.core.MdidSdk;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.zallario.pack.secure.UdifGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The app's start starts InitializeService, whose steps run the login and the start-up tasks. */
@RunWith(RobolectricTestRunner.class)
public class InitializeServiceTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // the user and preferences cached by an earlier test's application
        UserInfoUtil.userInfo = null;
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
    }

    @Test
    public void startRunsEachStep() throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        // Started services are read in order, skipping the others until the one for
        // InitializeService.
        while (started != null && !InitializeService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService(); // the push SDK's service starts first
        }
        assertNotNull(started);
        assertEquals(InitializeService.ACTION_INIT_APPLICATION, started.getAction());

        // Calls onHandleIntent on the test thread instead of letting the service's worker thread
        // run it.
        Robolectric.buildIntentService(InitializeService.class, started).create().get().onHandleIntent(started);

        // asyncAppInit: tourist login at the server, its user kept
        for (int i = 0; i < 100 && UserInfoUtil.getUserInfo() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(server.received("/open-platform-user/user/login/visitor").isEmpty());
        assertNotNull(UserInfoUtil.getUserInfo());
        // asyncAppInit: the refresh layouts' defaults
        assertTrue(RefreshDefaults.header().createRefreshHeader(app, new SmartRefreshLayout(app)) instanceof MaterialHeader);
        assertNotNull(RefreshDefaults.footer());
        // submitStartTask: both tasks went to AppStartTaskService
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job pending under TASK_UNIQUE_ID must target AppStartTaskService.
        JobInfo job = scheduler.getPendingJob(AppStartTaskService.TASK_UNIQUE_ID);
        assertNotNull(job);
        assertEquals(AppStartTaskService.class.getName(), job.getService().getClassName());
    }

    /** Reads the defaults SmartRefreshLayout keeps for its subclasses. */
    static class RefreshDefaults extends SmartRefreshLayout {
        RefreshDefaults(Context context) {
            super(context);
        }

        static DefaultRefreshHeaderCreator header() {
            return sHeaderCreator;
        }

        static DefaultRefreshFooterCreator footer() {
            return sFooterCreator;
        }
    }

    @Test
    public void udifTaskKeepsTheIdInItsFileAndPublishesIt() throws Exception {
        // Granted first because the id is kept in a file under UdifGenerator.udifDirPath.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent work = new Intent().putExtra("TaskIds.EXTRAS_WORK_ID", AppStartTaskService.TASK_UDIF_ID);
        Robolectric.buildService(AppStartTaskService.class).create().get().onHandleWork(work);

        String udif = FileUtil.readFileToString(new File(UdifGenerator.udifDirPath, UdifGenerator.udifFileName));
        assertFalse(udif.isEmpty());
        assertEquals(udif, RequestParamsManager.paramsMap.get("udif"));
        assertEquals(udif, Config.udif);
        // The same id must appear in the file, the request parameters, Config and ParamsUtil.
        assertEquals(udif, ParamsUtil.getUdif(app)); // the statistics' device id
        // a later start reads the same id back from the file
        Config.udif = null;
        Robolectric.buildService(AppStartTaskService.class).create().get().onHandleWork(work);
        assertEquals(udif, Config.udif);
    }

    @Test
    public void uniqueTaskStoresTheOaidAfterTheRetryDelay() {
        // The oaid value is supplied through a system property, which the finally block clears so
        // it cannot leak into other tests.
        System.setProperty(MdidSdk.SETTING, "oaid-0123456789");
        try {
            Intent work = new Intent().putExtra("TaskIds.EXTRAS_WORK_ID", AppStartTaskService.TASK_UNIQUE_ID);
            Robolectric.buildService(AppStartTaskService.class).create().get().onHandleWork(work);
            // Right after the task the oaid is still empty, because it is stored only by a delayed
            // retry.
            assertTrue(TextUtils.isEmpty(ParamsUtil.getOaid(app)));

            // Advancing the main looper by 10 seconds runs the delayed retry, which stores the
            // oaid in ParamsUtil and in paramsMap.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
            assertEquals("oaid-0123456789", ParamsUtil.getOaid(app));
            assertEquals("oaid-0123456789", RequestParamsManager.paramsMap.get("oaid"));
        } finally {
            System.clearProperty(MdidSdk.SETTING);
        }
    }
}
