package com.velvetro.tangmimi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal rounding.
 */
public class BigDecimalUtils {

    /** value rounded down to scale decimals, e.g. (0.789, 2) gives 0.78. */
    public static double roundFloor(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.FLOOR).doubleValue();
    }
}
