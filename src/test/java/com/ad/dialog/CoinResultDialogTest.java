/*
 * Robolectric tests of CoinResultDialog shown from a FragmentActivity, with the stub server and
 * vendor positions set up before each test. The show helper builds a CoinResult worth 100 coins
 * with its button texts, puts it and a content view class name into the arguments, and records
 * every dismiss listener "which" value in choices. It then idles the main looper so the fragment
 * transaction has run before anything is checked. The tests cover the receive button's countdown,
 * the watch-video broadcast, the close button, a missing coin result and a missing content view.
 */
package com.ad.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.ad.AdTestEnv;
import com.ad.model.bean.ad.CoinResult;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AdDataResult;
import com.ad.video.RewardVideoBroadcastActions;
import com.advertisement.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoinResultDialogTest {

    private FragmentActivity activity;
    private CoinResultDialog dialog;
    /**
     * Holds each "which" value the dismiss listener receives; JUnit builds a new test instance per
     * test method, so it starts empty in every test.
     */
    private final List<Integer> choices = new ArrayList<>();

    @Before
    public void setUp() {
        // The server and the vendor positions must be in place before the activity is built,
        // because the dialog and its bottom ad read them.
        StubServer.start();
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A caller's content view: the first commit's base, amount only. */
    public static class AmountOnly extends NetEarnResultContentNewView {
        /**
         * The empty body means nothing is added to the middle of the content, so the tests see
         * only the base view's amount.
         */
        @Override
        public void updateMiddleContent() {
        }
    }

    /** Shows the dialog the way a caller does: coin result and content view class in the arguments. */
    private View show(int type) {
        // Most tests use AmountOnly so the dialog has a content view class to create.
        return show(type, AmountOnly.class.getName());
    }

    private View show(int type, String contentView) {
        CoinResult coin = new CoinResult();
        coin.setType(type);
        coin.setCoin(100);
        coin.setCancelDesc("收下");
        coin.setBtnDesc("看视频翻倍");
        Bundle args = new Bundle();
        args.putParcelable(CoinResultDialog.KEY_COIN, coin);
        // A null contentView leaves EXTRAS_VIEW unset, which is how the last test reaches the
        // dialog's self-closing path.
        if (contentView != null) {
            args.putString(CoinResultDialog.EXTRAS_VIEW, contentView);
        }
        dialog = new CoinResultDialog();
        dialog.setArguments(args);
        // Every dismissal passes through here, so choices shows both how many dismissals there
        // were and which button caused each.
        dialog.setDismissListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                choices.add(which);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "coin");
        // Running the queued work commits the show transaction; without it getView would still be
        // null even for a dialog that shows.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    @Test
    public void showsAmountCountsDownAndReturnsTheChoice() {
        View root = show(CoinResult.TYPE_7);
        assertEquals("恭喜获得100金币", ((TextView) root.findViewById(R.id.coin_hint)).getText().toString());
        TextView receive = root.findViewById(R.id.tv_coin_new_dialog_btn_cancel);
        // The countdown of 3 seconds is appended to the cancel text set in show.
        assertEquals("收下 3s", receive.getText().toString());

        // A click during the countdown must not close the dialog. After 1 second the text reads
        // "收下 2s", and after 2 more seconds it reads plain "收下", with choices still empty
        // throughout.
        receive.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("收下 2s", receive.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("收下", receive.getText().toString());
        assertEquals(0, choices.size());

        // Once the countdown is over, the same button closes the dialog with BUTTON_POSITIVE and
        // removes the Dialog.
        receive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, choices.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) choices.get(0));
        assertNull(dialog.getDialog());
    }

    @Test
    public void watchVideoSendsTheLocalBroadcastAndCloses() {
        final List<Intent> received = new ArrayList<>();
        // The receiver is registered before the dialog is shown so it cannot miss the broadcast
        // sent on the click.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(RewardVideoBroadcastActions.TIME_RED_PACK_ACTION));

        // TYPE_1 is used here because this test needs the video button. One click both broadcasts
        // and dismisses.
        show(CoinResult.TYPE_1).findViewById(R.id.tv_coin_new_dialog_btn_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // BUTTON_POSITIVE is -1, so the expected text is "[-1]": exactly one dismissal, and it was
        // positive.
        assertEquals("[" + DialogInterface.BUTTON_POSITIVE + "]", choices.toString());
        assertNull(dialog.getDialog());
    }

    @Test
    public void closeButtonClosesTheDialog() {
        TextView close = show(CoinResult.TYPE_7).findViewById(R.id.close);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + DialogInterface.BUTTON_POSITIVE + "]", choices.toString());
        assertNull(dialog.getDialog());
    }

    @Test
    public void withoutACoinResultTheDialogStillShows() {
        // KEY_COIN is left out and no dismiss listener is set; the dialog must still come up.
        Bundle args = new Bundle();
        args.putString(CoinResultDialog.EXTRAS_VIEW, AmountOnly.class.getName());
        dialog = new CoinResultDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "coin");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(dialog.getDialog());

        // the bottom ad shows when the ad server answers (no position is set up for this dialog here)
        AdData ad = new AdData();
        ad.type = "api";
        ad.adTitle = "Own ad";
        AdDataResult<List<AdData>> answer = new AdDataResult<>();
        answer.data = Collections.singletonList(ad);
        // The answer is handed straight to the bottom ad view's result callback, which skips any
        // request.
        dialog.mNativeFeedAdView.onAdResult(answer);
        assertEquals("Own ad", ((TextView) dialog.getView().findViewById(R.id.ad_title)).getText().toString());
    }

    /** Without a content view the dialog's own check closes it, before any layout is needed. */
    @Test
    public void withoutAContentViewTheDialogClosesItself() {
        // With no content view the dialog dismisses before creating its view, so show returns
        // null. The fragment is removed, and the listener gets BUTTON_NEGATIVE, shown as "[-2]".
        assertNull(show(CoinResult.TYPE_7, null));
        assertNull(dialog.getDialog());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("coin"));
        assertEquals("[" + DialogInterface.BUTTON_NEGATIVE + "]", choices.toString());
    }
}
