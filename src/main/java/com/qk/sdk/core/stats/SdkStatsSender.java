/*
 * Static helpers that turn login SDK actions into exposure statistics, each wrapped in
 * LoginExposureStats so it carries the SDK's source. Success and failure calls, with or without a
 * label, and single events all go through one private send that sets action, status, label and
 * message. Page views and captcha requests set a page name and a fixed action instead.
 */
package com.qk.sdk.core.stats;

import com.base.statistic.stats_own.ExposureStatistic;

/**
 * The login SDK's statistics: results of its actions (with how they were started), page views,
 * captcha requests and single events, each sent as an exposure statistic.
 */
public class SdkStatsSender {

    public static void sendSuccess(String action) {
        sendSuccess(action, null);
    }

    public static void sendSuccess(String action, String label) {
        send(action, StatsConstants.STATUS_SUCCESS, label, null);
    }

    public static void sendFailure(String action, String message) {
        sendFailure(action, null, message);
    }

    public static void sendFailure(String action, String label, String message) {
        send(action, StatsConstants.STATUS_FAILURE, label, message);
    }

    public static void sendPageView(String page) {
        // Page statistics carry no status: the page name goes in and the action is the fixed
        // "page_view".
        new LoginExposureStats(new ExposureStatistic.Builder().setPageName(page).setAction("page_view")).send();
    }

    public static void sendCaptchaRequest(String page) {
        new LoginExposureStats(new ExposureStatistic.Builder().setPageName(page).setAction("captcha_request")).send();
    }

    public static void sendSuccessEvent(String event) {
        send(event, StatsConstants.STATUS_SUCCESS, null, null);
    }

    public static void sendFailureEvent(String event, String message) {
        send(event, StatsConstants.STATUS_FAILURE, null, message);
    }

    /**
     * Label and message are passed to the builder unchanged, including null. For example,
     * sendSuccess("login") sends action "login", status "success" and a null label and message.
     */
    private static void send(String action, String status, String label, String message) {
        new LoginExposureStats(new ExposureStatistic.Builder().setAction(action).setStatus(status)
                .setLabel(label).setMessage(message)).send();
    }
}
