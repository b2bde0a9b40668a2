/*
 * Drives the reward-video sessions end to end under Robolectric against the stub server. Each test
 * sets the ad positions through AdTestEnv and runs a session. It then checks the callback labels
 * gathered in events and the reward broadcasts gathered in rewards. The vendor positions finish by
 * themselves. The own-server positions start RewardVideoActivity, which the tests build from the
 * started intent and drive through the shared JZ media manager. preload must run before
 * waitForClose or ownPlayer, because both wait on what it starts.
 */
package com.ad.session.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.ad.AdTestEnv;
import com.ad.SDKAdLoader;
import com.ad.config.AdSdkDataInterface;
import com.ad.config.AdSdkViewInterface;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.video.RewardVideoActivity;
import com.alvania.book.business.ServerWait;
import com.base.config.multiapps.params.StatsParams;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Host activity for every session; setUp builds a fresh one for each test.
     */
    private FragmentActivity activity;
    /**
     * Reward broadcasts caught by the receiver from setUp, in order of arrival; preload empties
     * it.
     */
    private final List<Intent> rewards = new ArrayList<>();
    /**
     * Callback labels in call order. Only close, noAd and loaded are recorded, so view-loaded and
     * click callbacks leave no trace in the compared string.
     */
    private final List<String> events = new ArrayList<>();
    private final VideoAdRequest callback = new VideoAdRequest() {
        @Override
        public void onVideoPageClose() {
            events.add("close");
        }

        @Override
        public void onNoAd(SDKAdLoader.SdkAdRequestWrapper wrapper, String errorMsg) {
            events.add("noAd");
        }

        @Override
        public void onAdDataLoaded(AdSdkDataInterface data) {
            events.add("loaded");
        }

        @Override
        public void onAdViewLoaded(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        }

        @Override
        public void onAdClicked(AdSdkViewInterface view, SDKAdLoader.SdkAdRequestWrapper wrapper) {
        }
    };

    @Before
    public void setUp() {
        // Forgets requests from earlier tests, so received() counts only this test's traffic.
        StubServer.start().clearReceived();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The receiver is registered on the application rather than the host activity, so it also
        // catches a broadcast sent while RewardVideoActivity is on top.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                rewards.add(intent);
            }
        }, new IntentFilter(SDKAdLoader.rewardVideoCompleteAction));
    }

    /** Preloads the reward video of the position, then attaches the activity (the app's two steps). */
    private void preload(String position) {
        // Emptied here rather than in setUp because one test preloads twice, and each round must
        // be judged on its own.
        rewards.clear();
        events.clear();
        // The second argument is the reward position under test; every call in this class pairs it
        // with the same splash position.
        AdTestEnv.initVendors("pos_splash_01", position);
        PreloadVideoSession.Builder builder = new PreloadVideoSession.Builder();
        builder.setActivity(activity).setCallback(callback);
        PreloadVideoSession session = builder.build();
        session.preload();
        // The session gets the activity twice: once from the builder and again after preload.
        session.attachActivity(activity);
    }

    private void waitForClose() {
        // Either label ends a round; the nofill case reports only noAd, so waiting on close alone
        // would never end it.
        ServerWait.until(() -> events.contains("close") || events.contains("noAd"));
        // Runs the main-looper work queued around the close, so the lists are complete before the
        // asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachVendorsVideoPlaysToItsEndAndTheRewardArrivesWithExtras() {
        // Each pair is a vendor position and the rid that its reward's stats params must carry.
        String[][] cases = {{"pos_reward_gdt", "rid-gdt-1"}, {"pos_reward_ksgf", "rid-ks-1"},
                {"pos_reward_ksgf_full", "rid-ksfull-1"}, {"pos_reward_toutiao", "rid-tt-1"}};
        for (String[] c : cases) {
            preload(c[0]);
            waitForClose();
            // The position is the assertion message, so a failure names the vendor.
            assertEquals(c[0], "[loaded, close]", events.toString());
            assertEquals(c[0], 1, rewards.size());
            StatsParams params = rewards.get(0).getParcelableExtra("EXTRA_STATS_PARAMS");
            assertEquals(c[0], c[1], params.getRid());
            // The default is true, so this fails both when the extra is missing and when it is
            // true.
            assertFalse(c[0], rewards.get(0).getBooleanExtra(SDKAdLoader.externalClickStateKey, true));
        }
    }

    @Test
    public void noAdFromTheServerEndsInOnNoAd() {
        preload("pos_reward_nofill");
        waitForClose();
        assertEquals("[noAd]", events.toString());
        assertTrue(rewards.isEmpty());
    }

    /** The own player as the app opens it; leaving it ends the page. */
    private ActivityController<RewardVideoActivity> ownPlayer() {
        // The player is started later than preload returns, so the test waits for the intent
        // before taking it.
        ServerWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("reward-api-1", ((AdData) started.getSerializableExtra(RewardVideoActivity.EXTRA_AD_DATA)).getAdId());
        ActivityController<RewardVideoActivity> player = Robolectric.buildActivity(RewardVideoActivity.class, started).setup();
        // the player's surface appears, as on a device, and the player's media thread prepares
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Robolectric never creates the player's surface, so the texture callback is fired by
        // hand; a 1x1 size is enough.
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        // The media player is created on the player's media thread; the test waits for it before
        // pausing or completing playback.
        ServerWait.until(() -> ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer != null);
        return player;
    }

    private void leave(ActivityController<RewardVideoActivity> player) {
        // Finishing first means the activity is already finishing when the lifecycle is torn down,
        // as when the user leaves.
        player.get().finish();
        player.pause().stop().destroy();
        // Lets the close callback queued during teardown reach events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOwnVideosEndSendsTheRewardWithItsRidAndLeavingClosesThePage() {
        preload("pos_reward_03");
        ActivityController<RewardVideoActivity> player = ownPlayer();
        // Simulates playback reaching its end without waiting out the 60-second duration.
        player.get().videoPlayer.onAutoCompletion();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rewards.size());
        StatsParams params = rewards.get(0).getParcelableExtra("EXTRA_STATS_PARAMS");
        assertEquals("rid-api-1", params.getRid());
        leave(player);
        assertEquals("[loaded, close]", events.toString());

        // leaving before the end: the page closes without a reward
        preload("pos_reward_03");
        leave(ownPlayer());
        assertEquals("[loaded, close]", events.toString());
        assertTrue(rewards.isEmpty());
    }

    @Test
    public void theOwnVideoGoesOnWhenThePlayerPageReturns() {
        preload("pos_reward_03");
        ActivityController<RewardVideoActivity> player = ownPlayer();
        // The controller drives the page lifecycle, and the player's state is expected to follow
        // onPause and onResume.
        player.pause();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.get().videoPlayer.currentState);
        player.resume();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.get().videoPlayer.currentState);
        leave(player);
    }

    @Test
    public void taskAdsPlayInTheOwnPlayer() {
        preload("pos_reward_task");
        ServerWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        AdData ad = (AdData) shadowOf(activity).getNextStartedActivity().getSerializableExtra(RewardVideoActivity.EXTRA_AD_DATA);
        assertEquals("reward-task-1", ad.getAdId());
        // A task ad must also report to the task tracking path; the test ends once any such
        // request has arrived.
        ServerWait.until(() -> !StubServer.start().received("/ad/track/task").isEmpty());
    }

    @Test
    public void videoSessionLoadsAndPlaysTheOwnServersVideo() {
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
        // VideoSession loads and opens the player from connect alone, so loaded is the only label
        // before the player starts.
        new VideoSession.Builder().setActivity(activity).setCallback(callback).setShowErrorDialog(true).build().connect();
        ServerWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("[loaded]", events.toString());
        assertNotNull(shadowOf(activity).getNextStartedActivity().getSerializableExtra(RewardVideoActivity.EXTRA_AD_DATA));
    }

    @Test
    public void cacheVideoSessionPlaysTheCachedVideoLater() {
        AdTestEnv.initVendors("pos_splash_01", "pos_reward_03");
        new CacheVideoSession.Builder().setActivity(activity).setCallback(callback).build().connect();
        ServerWait.until(() -> events.contains("loaded"));
        // connect only loads here; no activity may start until playRewardVideo is called.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        // A static call that takes just the activity, so the cached ad does not live in the
        // session instance built above.
        CacheVideoSession.playRewardVideo(activity);
        assertEquals("reward-api-1", ((AdData) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(RewardVideoActivity.EXTRA_AD_DATA)).getAdId());
    }
}
