package com.alvania.book.api;

/**
 * The app's own server settings: sign-in keys, payment tags, web pages and the compensation and
 * wallet endpoints. Server urls use the *.example hosts, which HttpRequestManager.resolveUrl
 * points at the configured server.
 */
public class Constant {
    public static final String appKey = "alvania_book";
    public static final String appSecret = "alvania_book_secret";
    public static final String domainSuffix = "appcommon.service.example";
    public static final String platform = "android";
    public static final String packageName = "com.alvania.book";
    public static final String applicationId = "com.alvania.book";
    /** rechargeType of a VIP purchase. */
    public static final String vipTag = "vip";
    public static final String statementUrl = "http://appcommon.service.example/hybird/statement";
    public static final String privacyUrl = "http://appcommon.service.example/hybird/privacy";
    public static final String vipTreatyUrl = "http://appcommon.service.example/hybird/vipTreaty";

    public static class SERVER_URL {
        public static final String effectiveOrders = "http://api.example/app/refund/effectiveOrders";
        public static final String refundDetail = "http://api.example/app/refund/refundDetail";
        public static final String applyRefund = "http://api.example/app/refund/applyRefund";
        public static final String walletFlowRecord = "http://api.example/app/wallet/flowRecord";
        public static final String walletRechargeList = "http://api.example/app/wallet/rechargeList";
        public static final String schoolWallet = "http://api.example/app/wallet/schoolWallet";
    }
}
