/*
 * Shows a guide screen for an ad's downloaded app and starts the install flow when the user taps
 * it. On create it reads the AdData extra and reports a guide-start state. It then shows either
 * the ad's video or its first creative, as a video or a stretched image. Tapping the content, the
 * video or the image calls install(), which opens the install intent for a result; any result
 * closes the guide. The AdData field is shared by install, click reporting and the retry handler.
 * The video plays muted, is paused and resumed with the activity, and is released on destroy.
 */
package com.ad.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.ad.ARouterPathAdvertisement;
import com.ad.act.TransparentActivity;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.AppInfo;
import com.ad.model.bean.ad.boring.CreativeImage;
import com.ad.model.bean.ad.boring.Video;
import com.ad.stats.AdInfoFormatter;
import com.ad.stats.DownloadAppExposure;
import com.ad.view.trans.FitXY;
import com.advertisement.core.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.common.arch.loader.GlideApp;
import com.base.statistic.stats_own.ClickStatistic;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.liulishuo.download.ad.InstallIntent;

import java.io.Serializable;
import java.util.List;

@Route(path = ARouterPathAdvertisement.Activity.InstallGuide.installGuidePath)
public class InstallGuideActivity extends TransparentActivity {

  /**
   * Passed to startActivityForResult in install(); onActivityResult does not compare against it.
   */
  public static final int REQUEST_INSTALL_CODE = 163;

  public static final String EXTRAS_DATA = "InstallGuideActivity.EXTRAS_DATA";

  public ImageView mIvCover;

  public JZVideoPlayerStandard mVideoPlayer;

  public AdData adData;

  /**
   * A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
   * added only in that case; the AdData travels as a Serializable extra.
   */
  public static Intent createIntent(Context context, AdData adData) {
    Intent intent = new Intent(context, InstallGuideActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra(EXTRAS_DATA, adData);
    return intent;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Finishes on every returned result, whatever the request or result code, so coming back from
    // the installer ends the guide.
    finish();

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ad_activity_install_guide);

    Serializable data = getIntent().getSerializableExtra(EXTRAS_DATA);
    if (data instanceof AdData) {
      adData = ((AdData) data);
      DownloadAppExposure.reportState("STATE_TYPE_INSTALL_START_GUIDE", adData);
    } else {
      // Without an AdData extra nothing is reported, and no click listeners or media are set up.
      return;
    }

    View close = findViewById(R.id.ad_btn_close);
    if (close != null) {
      close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          reportClick("guide_to_finish");
          finish();
        }
      });
    }

    View content = findViewById(R.id.ad_content);
    if (content != null) {
      content.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          install();
        }
      });
    }

    // The creatives are checked only when there is no Video object; a Video whose URL is empty
    // leaves both the player and the cover hidden.
    Video ads_video = adData.getVideo();
    if (ads_video != null) {
      String videoUrl = ads_video.getVideoUrl();
      if (!TextUtils.isEmpty(videoUrl)) {
        playVideo(videoUrl);
        return;
      }
    } else {
      List<CreativeImage> creatives = adData.getCreatives();
      if (creatives != null && creatives.size() > 0) {
        CreativeImage creativeImage = creatives.get(0);
        if (creativeImage != null) {
          String url = creativeImage.getUrl();
          if (!TextUtils.isEmpty(url)) {
            // A creative URL ending in "mp4", such as "clip.mp4", goes to the player. Any other
            // URL is loaded as an image stretched with FitXY, and optionalTransform applies the
            // same stretch to animated WebP frames.
            if (url.endsWith("mp4")) {
              playVideo(url);
              return;
            }

            mIvCover = (ImageView) findViewById(R.id.ad_iv_cover);
            mIvCover.setVisibility(View.VISIBLE);
            GlideApp.with(mIvCover)
                    .load(url).transform(new FitXY())
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitXY()))
                    .into(mIvCover);
            mIvCover.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                install();
              }
            });

          }
        }
      }
    }

  }

  /**
   * Shows the player, plays the URL in normal window mode with an empty title, and makes a tap on
   * the player start the install.
   */
  private void playVideo(String url) {
    mVideoPlayer = (JZVideoPlayerStandard) findViewById(R.id.ad_video_view);
    mVideoPlayer.setVisibility(View.VISIBLE);
    mVideoPlayer.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
    mVideoPlayer.startVideo();
    mVideoPlayer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        install();
      }
    });
  }

  /**
   * When InstallIntent returns null, nothing is reported and nothing is launched. Otherwise the
   * install-start exposure and the "guide_to_install" click are sent before the installer opens.
   */
  private void install() {
    Intent installIntent = InstallIntent.buildInstallIntentForAd(InstallGuideActivity.this, adData);
    if (installIntent != null) {
      DownloadAppExposure.reportInstallStart(InstallGuideActivity.this, adData);
      reportClick("guide_to_install");
      startActivityForResult(installIntent, REQUEST_INSTALL_CODE);
    }
  }

  @Override
  public void onBackPressed() {
    // Back is ignored: the guide is left only through the close button or the install flow.
  }

  /**
   * The action label is always sent; the ad info and package name are added only when adData, and
   * for the package its AppInfo, are present.
   */
  private void reportClick(String btnDesc1) {
    ClickStatistic.Builder builder = new ClickStatistic.Builder()
            .setAction(btnDesc1);
    if (adData != null) {
      builder.setAdInfo(AdInfoFormatter.format(adData));

      if (adData.getAppInfo() != null) {
        builder.setPackageName(adData.getAppInfo().getPkgName());
      }
    }
    builder.build().send();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the static player state so that playback does not outlive this screen.
    JZVideoPlayer.releaseAllVideos();
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      // A positive duration is taken to mean the media has loaded, so the player is paused only
      // then. The volume is zeroed in every case, and exceptions from a media interface that is
      // not ready are swallowed.
      if (mVideoPlayer != null && mVideoPlayer.getDuration() > 0) {
        JZMediaManager.instance().jzMediaInterface.pause();
      }
      JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    try {
      // Playback restarts only for loaded media, and the volume is set to zero again so the video
      // always plays muted.
      if (mVideoPlayer != null && mVideoPlayer.getDuration() > 0) {
        JZMediaManager.instance().jzMediaInterface.start();
      }
      JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
    } catch (Exception ignored) {
    }

  }

  /**
   * On any message it calls install() again while AppInfo.getRetry() exceeds currentRetryCount
   * (for example, 3 against 1 retries). The handler never increments the count itself. Returning
   * false lets the Handler's own handleMessage run as well.
   */
  public final Handler retryHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (adData == null || adData.getAppInfo() == null) {
        return false;
      }
      AppInfo appInfo = adData.getAppInfo();
      if (appInfo.getRetry() > appInfo.currentRetryCount) {
        install();
      }
      return false;
    }
  });

  @Override
  public void onStop() {
    super.onStop();

    // Drops pending messages with what = 0 so that no retry install fires once the guide is no
    // longer visible.
    retryHandler.removeMessages(0);
  }
}
