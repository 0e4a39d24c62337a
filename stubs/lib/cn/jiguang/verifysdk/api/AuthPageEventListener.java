package cn.jiguang.verifysdk.api;

/**
 * Stand-in for Jiguang JVerification: events of the one-tap login page.
 */
public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
