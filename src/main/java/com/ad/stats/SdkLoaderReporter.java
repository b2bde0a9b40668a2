/*
 * Reports whether an SDK ad loaded by sending each of the ad's load-report URLs with every
 * ___LOAD___ placeholder replaced by 1 or 0. Instances come only from the nested Builder, whose
 * build copies the AdData and flag into the reporter before report walks the list.
 */
package com.ad.stats;

import android.text.TextUtils;

import com.ad.model.bean.ad.boring.AdData;
import com.base.statistic.stats_own.StatisticsManager;

public class SdkLoaderReporter extends BoringAdDataReporter {
    public boolean loaded;

    @Override
    public void report() {
        // adData is inherited and set by the constructor; report reads it unchecked, so the
        // builder needs setAdData before build.
        if (adData.getSdkLoadReport() != null) {
            for (int i = 0; i < adData.getSdkLoadReport().size(); i++) {
                // Unlike DownloadAppExposure, no id is generated here; the key uses whatever id
                // the AdData already holds.
                String uniqId = "loadReport" + i + adData.getAdId();
                String url = adData.getSdkLoadReport().get(i);
                // Empty URLs are skipped, but the index still counts, so key indexes match list
                // positions.
                if (!TextUtils.isEmpty(url)) {
                    // With loaded true, "...&s=___LOAD___" becomes "...&s=1"; the pattern has no
                    // regex metacharacters, so replaceAll matches it literally.
                    url = url.replaceAll("___LOAD___", loaded ? "1" : "0");
                    StatisticsManager.getInstance().send(url, uniqId);
                }
            }
        }
    }

    private SdkLoaderReporter(Builder builder) {
        adData = Builder.getAdData(builder);
        loaded = Builder.isLoaded(builder);
    }

    public static final class Builder {
        public AdData adData;
        public boolean loaded;

        public Builder() {
        }

        public static AdData getAdData(Builder builder) {
            return builder.adData;
        }

        public static boolean isLoaded(Builder builder) {
            return builder.loaded;
        }

        public Builder setAdData(AdData data) {
            adData = data;
            return this;
        }

        public Builder setLoaded(boolean loaded) {
            this.loaded = loaded;
            return this;
        }

        public SdkLoaderReporter build() {
            return new SdkLoaderReporter(this);
        }
    }
}
