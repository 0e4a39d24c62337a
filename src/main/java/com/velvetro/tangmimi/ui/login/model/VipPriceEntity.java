/*
 * Serializable holder of an image id plus price and time strings.
 */
package com.velvetro.tangmimi.ui.login.model;

import java.io.Serializable;

public class VipPriceEntity implements Serializable {
    public int imgId;
    public String price;//价格
    public String time;//频率
}
