/*
 * Reports time spent in the app: a Builder collects a duration and a page, the constructor copies
 * both and calls the inherited fillDeviceInfo, and send adds them under the fixed type "in" to the
 * inherited params map before passing that map to sendReport.
 */
package com.base.statistic.stats_own;

/**
 * 应用内统计
 */
public class InStatistic extends AbstractStatistic {
    public long duration;

    public String page;//进入的内容页所属的页面

    public InStatistic(Builder builder) {
        this.duration = Builder.getDuration(builder);
        this.page = Builder.getPage(builder);
        this.fillDeviceInfo();
    }

    @Override
    public synchronized void send() {
        params.put("type", "in");
        params.put("duration", duration);
        params.put("page", page);

        sendReport(params);
    }

    public static class Builder {
        /**
         * Stays 0 when setDuration is never called, and that 0 is reported as is.
         */
        public long duration;
        public String page;

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public static String getPage(Builder builder) {
            return builder.page;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setPage(String page) {
            this.page = page;
            return this;
        }

        public InStatistic build() {
            return new InStatistic(this);
        }
    }
}
