package com.velvetro.tangmimi.util;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for replies and their parts.
 */
public class CheckUtil {

    /** True for null, an empty CharSequence, an empty collection or an empty map. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        return false;
    }
}
