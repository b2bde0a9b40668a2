package com.zallario.pack.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alvania.book.utils.ActivityJumpUtils;
import com.alvania.book.utils.params.PageParams;
import com.alvania.book.utils.params.TargetPage;
import com.zallario.pack.R;
import com.zallario.pack.privacy.PrivacyAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Both web pages open from their callers' extras: the shell's Params and ActivityJumpUtils' PageParams. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void privacyLinksOpenTheServersPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog();
        dialog.show(host.getSupportFragmentManager(), "privacy");
        host.getSupportFragmentManager().executePendingTransactions();
        TextView content = dialog.getView().findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(95, 99, ClickableSpan.class)[0].onClick(content);

        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_top_title)).getText().toString());
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/hybird/privacy?host="));
        assertTrue(url, url.contains("&appVersion=1.0&chanId=official&packName=com.alvania.book&appType=book"));
    }

    @Test
    public void jumpUtilsPageParamsOpenTheAppsWebPage() {
        TargetPage target = new TargetPage();
        target.type = "web";
        target.url = "http://appcommon.service.example/hybird/statement";
        target.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        ActivityJumpUtils.jumpToPage(app, target, new PageParams());

        Intent page = shadowOf(app).getNextStartedActivity();
        com.alvania.book.business.personal.WebActivity web = Robolectric.buildActivity(
                com.alvania.book.business.personal.WebActivity.class, page).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains("/hybird/statement?appVersion=1.0"));
    }
}
