/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each of the 16 digest bytes as two
 * lowercase hex digits, 32 characters in all.
 */
package com.melsator.util;

import java.security.MessageDigest;

/**
 * MD5，32 位小写十六进制。
 */
public class Md5Util {
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A missing algorithm or charset, and also a null text through its
			// NullPointerException, all become this unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
