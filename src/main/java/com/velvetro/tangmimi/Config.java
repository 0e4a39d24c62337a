package com.velvetro.tangmimi;

/**
 * Keys of the third-party services: the face service (API key, secret key, licence) and the WeChat
 * app id. This build holds no keys; the services that need them run as stand-ins.
 */
public class Config {

    public static String API_KEY = "";

    public static String SECURET_KEY = "";

    public static String licenseID = "";

    public static String licenseFileName = "";

    public static String WEIXIN_APP_ID = "";
}
