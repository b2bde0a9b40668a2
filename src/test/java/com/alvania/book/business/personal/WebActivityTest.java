/*
 * Checks that a web page target opened through ActivityJumpUtils starts WebActivity with the given
 * title. It also checks that the privacy URL is loaded from the stub server's base with app
 * parameters in the query. The started intent is taken from the shadow application and used to
 * build the activity, and the shadow WebView reports the last loaded URL.
 */
package com.alvania.book.business.personal;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alvania.book.R;
import com.alvania.book.api.Constant;
import com.alvania.book.utils.ActivityJumpUtils;
import com.alvania.book.utils.params.PageParams;
import com.alvania.book.utils.params.TargetPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @Test
    public void webPageLoadsTheGivenUrlFromTheServerWithTheAppParameters() {
        Application app = RuntimeEnvironment.getApplication();
        TargetPage page = new TargetPage();
        page.type = "web";
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        page.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        PageParams params = new PageParams();
        params.setTitle("隐私政策");
        params.setUrl(Constant.privacyUrl);
        // Does not start anything itself; Robolectric records the intent for the next line.
        ActivityJumpUtils.jumpToPage(app, page, params);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        String loaded = shadowOf(activity.webView).getLastLoadedUrl();
        // The URL is rebuilt on the stub server's base with path /hybird/privacy, with appVersion
        // first and packName among the parameters.
        assertTrue(loaded, loaded.startsWith(server.url() + "/hybird/privacy?appVersion="));
        assertTrue(loaded, loaded.contains("&packName="));
    }
}
