/* Stand-in for JVerification's VerifyListener (JiGuang one-click login SDK, on no served registry). */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** code 6000: content is the login token; any other code: content says why it failed. */
    void onResult(int code, String content, String operator);
}
