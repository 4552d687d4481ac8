/*
 * Encrypts UTF-8 text to Base64 and back, with one cipher setup shared by both directions; any
 * exception, including one from null input, becomes a null return.
 */
package com.lorlezo.android.webservice;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding 加解密，密钥取UTF-8字节补零或截成16位，密文为不换行的Base64。
 * 明文、密文或密钥为null或出错时返回null
 */
public class AESUtil {

	public static String encrypt(String content, String key) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes("UTF-8"));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	public static String decrypt(String content, String key) {
		try {
			byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(content, Base64.NO_WRAP));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Arrays.copyOf truncates the key or pads it with zero bytes to 16 bytes, always a 128-bit
		// key; a 5-byte key gets 11 zero bytes appended.
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"));
		return cipher;
	}
}
