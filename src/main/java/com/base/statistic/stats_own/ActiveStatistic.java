/*
 * Sends an app-activity event: the constructor fills device fields, and send sets type "active"
 * and posts to the general report endpoint. The builder carries no data.
 */
package com.base.statistic.stats_own;

public class ActiveStatistic extends AbstractStatistic {

    public ActiveStatistic(Builder builder) {
        fillDeviceInfo();
    }

    @Override
    public synchronized void send() {
        params.put("type", typeActive);
        sendReport(params);
    }

    public static class Builder {
        public ActiveStatistic build() {
            return new ActiveStatistic(this);
        }
    }
}
