/*
 * Turns integer cents into an exact two-decimal string, without floating point.
 */
package com.evtara.house.app.utils;

import java.math.BigDecimal;

public class NumberFormatUtils {

    /**
     * 分 → 元, 两位小数: 1200 → "12.00"
     */
    public static String priceUtil3(int cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
