package cn.jiguang.verifysdk.api;

/**
 * Stand-in for Jiguang JVerification: the answer to a one-tap login request.
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
