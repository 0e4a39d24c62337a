/*
 * Turns a double into text, dropping the fraction when it is whole: 5.0 gives "5", 5.5 gives
 * "5.5".
 */
package com.velvetro.tangmimi.util;

public class NumberUtils {
    public static String doubleTrans(double d) {
        double round = Math.round(d);//四舍五入
        double sub = round - d;
        if (sub == 0.0) {
            return String.valueOf((long)d);//如果是整数,返回long型
        }

        return String.valueOf(d);
    }
}
