package com.base.common.arch.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.base.common.arch.http.callback.ACallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StatsApi;
import stubserver.StubServer;

/** Requests go to the server setting, answers are parsed into the callback's type on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {
    private StubServer server;

    static class Answer {
        int code;
        String msg;
    }

    /** Records what a request delivered, and on which thread. */
    static class Recorder<T> extends ACallback<T> {
        final List<Object> results = new ArrayList<>();
        boolean onMainThread = true;

        @Override
        public void onSuccess(T data) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            results.add(data);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            results.add(errCode);
        }
    }

    @Before
    public void setUp() {
        server = StubServer.start();
        server.clearReceived();
    }

    private static void waitFor(Recorder<?> recorder) {
        long end = System.currentTimeMillis() + 15000;
        while (recorder.results.isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void postGoesToTheServerSettingWithGlobalParamsAndIsParsedIntoTheCallbackType() {
        HttpRequestManager.putParam("udif", "u-42");
        Recorder<Answer> recorder = new Recorder<Answer>() {
        };
        HttpRequestManager.post("client").setBaseUrl("https://report.example/data/stats/")
                .addParam("type", "click").request(recorder);
        waitFor(recorder);

        Answer answer = (Answer) recorder.results.get(0);
        assertEquals(1000, answer.code);
        assertTrue(recorder.onMainThread);
        StubServer.Request sent = server.received(StatsApi.REPORT_PATH).get(0);
        assertEquals("click", sent.param("type"));
        assertEquals("u-42", sent.param("udif"));
    }

    @Test
    public void httpErrorsUnreadableAnswersAndUnreachableServersGoToOnFail() {
        Recorder<Answer> refused = new Recorder<Answer>() {
        };
        HttpRequestManager.get("client").setBaseUrl("https://report.example/data/stats/").execute(refused);
        waitFor(refused);
        assertEquals(405, refused.results.get(0));

        Recorder<List<Answer>> unreadable = new Recorder<List<Answer>>() {
        };
        HttpRequestManager.post("client").setBaseUrl("https://report.example/data/stats/").request(unreadable);
        waitFor(unreadable);
        assertEquals(-2, unreadable.results.get(0));

        Recorder<String> unreachable = new Recorder<String>() {
        };
        HttpRequestManager.get("http://127.0.0.1:1/nothing").request(unreachable);
        waitFor(unreachable);
        assertEquals(-1, unreachable.results.get(0));
        assertTrue(refused.onMainThread && unreadable.onMainThread && unreachable.onMainThread);
    }
}
