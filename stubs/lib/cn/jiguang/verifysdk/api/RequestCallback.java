package cn.jiguang.verifysdk.api;

/**
 * Stand-in for Jiguang JVerification: the answer to a request such as closing the login page.
 */
public interface RequestCallback<T> {

    void onResult(int code, T result);
}
