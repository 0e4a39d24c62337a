package com.velvetro.tangmimi.wxapi.bean;

import java.io.Serializable;

/**
 * The WeChat sign-in token, as ReturnUtil.saveWXUser writes it to a file with Java serialization.
 */
public class WXAccessTokenInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
