/*
 * Passes encryption and decryption unchanged to the webservice AESUtil, so both packages share one
 * format and the same null-on-failure behaviour.
 */
package com.lorlezo.android.wapservice;

/**
 * 本地保存的加解密，与 webservice.AESUtil 相同
 */
public class AESUtil {

    public static String encrypt(String content, String key) {
        return com.lorlezo.android.webservice.AESUtil.encrypt(content, key);
    }

    public static String decrypt(String content, String key) {
        return com.lorlezo.android.webservice.AESUtil.decrypt(content, key);
    }
}
