/*
 * Turns the long into its decimal string; no other encoding is applied.
 */
package com.evtara.house.app.utils.encrypt;

/**
 * 会员二维码内容
 */
public class QREncryptUtil {

    /**
     * 二维码内容即会员手机号 (十进制数字)
     */
    public static String createQR(long phoneNumber) {
        return String.valueOf(phoneNumber);
    }
}
