/*
 * Opens the privacy agreement dialog, clicks a link span in its text, and follows the started
 * intent into WebActivity. It then checks the page title and that the web view loaded the stub
 * server's privacy page with the app's parameters.
 */
package com.zallario.pack.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zallario.pack.R;
import com.zallario.pack.privacy.PrivacyAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The privacy dialog's links open the shell's web page on the server's agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @Test
    public void privacyLinksOpenTheServersPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog();
        dialog.show(host.getSupportFragmentManager(), "privacy");
        // Runs the show transaction now, so the dialog's view exists for the lookup below.
        host.getSupportFragmentManager().executePendingTransactions();
        // Takes the first clickable span covering characters 95 to 99 of the dialog text and
        // clicks it, as a tap on that link would.
        TextView content = dialog.getView().findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(95, 99, ClickableSpan.class)[0].onClick(content);

        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_top_title)).getText().toString());
        String url = shadowOf(web.webView).getLastLoadedUrl();
        // Only the start and the end of the URL are fixed; the parameters in between are not
        // checked.
        assertTrue(url, url.startsWith(server.url() + "/hybird/privacy?appVersion=1.0&"));
        assertTrue(url, url.endsWith("&chanId=official&packName=com.alvania.book&appType=book"));
    }
}
