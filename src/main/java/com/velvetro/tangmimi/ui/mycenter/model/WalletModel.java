/*
 * Holds the wallet balances: a whole coin count and a money amount. Both types are Serializable,
 * so the balance can be written into an extra.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.io.Serializable;

/**
 * Reply of the coin balance.
 */
public class WalletModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The balance.
     */
    public static class DataBean implements Serializable {
        private int coinNum;
        /**
         * A double while coinNum is an int, so this amount can carry a fractional part such as
         * 12.5.
         */
        private double transNum;

        public int getCoinNum() {
            return coinNum;
        }

        public double getTransNum() {
            return transNum;
        }
    }
}
