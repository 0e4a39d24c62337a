package com.velvetro.tangmimi.payhelper;

/**
 * Gson model of an Alipay payment result; a non-null parse is what the pay screens check.
 */
public class AlipayFast {
}
