package com.alvania.book;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.JobIntentService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvania.book.sp.SharedPreferenceUtil;
import com.alvania.book.sp.UserInfoUtil;
import com.qk.sdk.login.bean.LoginSdkUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * "Start the app" under Robolectric: mvn -B test -Dtest=LaunchApp
 * (not matched by Surefire's default includes, so a plain `mvn test` skips it).
 * Starts the server stand-in, the Application of the manifest and its LAUNCHER activity, and
 * prints what is on screen: the activity's views and those of any dialog it shows. It then does
 * the host's part that Robolectric leaves out: it runs the services the app started and the work
 * it gave the job scheduler, as Android would, and prints the user they signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchApp.KeptJobWork.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        System.out.println("Server stand-in: " + StubServer.start().url());
        Context app = RuntimeEnvironment.getApplication();
        // a fresh start: no preferences cached by an earlier test in the same run
        SharedPreferenceUtil.preferences = null;
        SharedPreferenceUtil.editor = null;
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Activity activity = c.get();
            System.out.println("Launched " + cls.getName() + ", title: " + activity.getTitle());
            dump(activity.getWindow().getDecorView(), "");
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                    if (dialog != null && dialog.isShowing()) {
                        System.out.println("Dialog " + f.getClass().getName() + ":");
                        dump(dialog.getWindow().getDecorView(), "  ");
                    }
                }
            }
            runServicesAndJobs((Application) app);
            LoginSdkUserInfo user = null;
            for (int i = 0; i < 300 && (user = UserInfoUtil.getUserInfo()) == null; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("no user signed in", user);
            System.out.println("Signed in: guid " + user.getGuid() + ", name " + user.getNickName()
                    + ", phone " + (user.getPhone() == null || user.getPhone().isEmpty() ? "none (tourist)" : user.getPhone()));
        }
    }

    /**
     * Robolectric records a started service and keeps an enqueued job without its work; Android
     * creates the service and hands it the start command (an IntentService handles it on its
     * worker thread and stops itself), and the job's JobIntentService gets each work item in
     * onHandleWork, off the main thread.
     */
    @SuppressWarnings("unchecked")
    private static void runServicesAndJobs(Application app) throws Exception {
        int startId = 0;
        for (Intent started; (started = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            System.out.println("Service " + cls.getName() + " " + started.getAction());
            ServiceController<? extends Service> service = Robolectric.buildService(cls, started).create().startCommand(0, ++startId);
            for (int i = 0; i < 300 && service.get() instanceof IntentService && !Shadows.shadowOf(service.get()).isStoppedBySelf(); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        for (Map.Entry<JobInfo, JobWorkItem> job : KeptJobWork.takeAll()) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(job.getKey().getService().getClassName());
            System.out.println("Job " + job.getKey().getId() + " " + cls.getName() + " " + job.getValue().getIntent().getExtras());
            Service service = Robolectric.buildService(cls).create().get();
            Thread worker = new Thread(() -> {
                try {
                    onHandleWork.invoke(service, job.getValue().getIntent());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            worker.start();
            worker.join();
        }
    }

    /** Robolectric's job scheduler, keeping the work enqueued to each job as well. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class KeptJobWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        private static final List<Map.Entry<JobInfo, JobWorkItem>> WORK = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            synchronized (WORK) {
                WORK.add(new AbstractMap.SimpleEntry<>(job, work));
            }
            return super.enqueue(job, work);
        }

        static List<Map.Entry<JobInfo, JobWorkItem>> takeAll() {
            synchronized (WORK) {
                List<Map.Entry<JobInfo, JobWorkItem>> all = new ArrayList<>(WORK);
                WORK.clear();
                return all;
            }
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
