/*
 * Emptiness test that tries null, text, collection, map, bundle and array in that order; any other
 * object counts as non-empty.
 */
package me.mvp.frame.utils;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class DataTypeUtils {

    /** True for null, and for an empty text, collection, map, bundle or array. */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof Bundle) {
            return ((Bundle) object).isEmpty();
        }
        // Array.getLength also handles primitive arrays, so new int[0] gives true. A non-array
        // object reaching here gives false.
        return object.getClass().isArray() && Array.getLength(object) == 0;
    }
}
