/*
 * Stand-in for the web page of the app's server that the recharge dialog opens (the VIP service
 * agreement, appcommon.service.example/hybird/vipTreaty), a plain page. The user agreement and
 * privacy pages are ShellApi's and the feedback endpoint is VipApi's (app/vip/submitFeedback).
 */
package stubserver;

public class PersonalApi {
    public static void register(StubServer s) {
        s.route("/hybird/vipTreaty", r -> {
            r.contentType = "text/html; charset=utf-8";
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>会员服务协议</title></head>"
                    + "<body><h1>会员服务协议</h1><p>开通会员即表示您同意本协议。</p></body></html>";
        });
    }
}
