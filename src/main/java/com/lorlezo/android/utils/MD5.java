/*
 * Produces lowercase hex MD5 digests of byte arrays or UTF-8 strings; encode, getMD5 and the
 * instance method md5 all return the same value, and genSignature hashes sorted parameters
 * followed by a timestamp.
 */
package com.lorlezo.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * MD5摘要，结果为小写十六进制
 */
public class MD5 {

    public static MD5 getInstance() {
        return new MD5();
    }

    public static String hexDigest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking with 0xff and padding with %02x keep exactly two digits per byte, so -1
                // becomes "ff", 10 becomes "0a", and every result is 32 characters long.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) {
        return hexDigest(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMD5(String text) {
        return encode(text);
    }

    public String md5(String text) {
        return encode(text);
    }

    /** 短信等接口的签名：参数按名排序以 k=v 用 & 连接，再接 &timestamp=时间，取MD5 */
    public String genSignature(Map<String, String> params, String time) {
        StringBuilder sign = new StringBuilder();
        // TreeMap sorts the keys, so the map's iteration order does not matter: {b=2, a=1} with
        // time T hashes "a=1&b=2&timestamp=T".
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            sign.append(sign.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return encode(sign.append("&timestamp=").append(time).toString());
    }
}
