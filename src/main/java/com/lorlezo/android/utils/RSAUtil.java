/*
 * Builds RSA keys from Base64-encoded modulus and exponent strings, encrypts strings with a public
 * key using PKCS#1 v1.5 padding, and decrypts them with a private key. The single-block encrypt
 * returns Base64, and decrypt reverses it. encryptByPublicKey instead splits the plaintext into
 * blocks and joins each block's ciphertext as hex. Each call creates its own Cipher, so calls
 * share no state.
 */
package com.lorlezo.android.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
	private static String RSA = "RSA";// 非对称加密密钥算法
	
	/**
	 * 得到公钥
	 * 
	 * @param modulus
	 * @param exponent
	 * @return
	 * @throws java.security.NoSuchAlgorithmException
	 * @throws java.security.spec.InvalidKeySpecException
	 */
	public static PublicKey getPublicKey(String modulus, String exponent)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		try {

			// Decoded bytes are read as big-endian two's complement, so a first byte with its high
			// bit set gives a negative value unless a zero byte comes before it.
			BigInteger b1 = new BigInteger(base64Dec(modulus));
			BigInteger b2 = new BigInteger(base64Dec(exponent));
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(b1, b2);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA);
			return keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			// Any failure, such as malformed Base64, is printed and returns null instead of
			// throwing the declared checked exceptions.
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 得到私钥
	 * 
	 * @param modulus
	 * @param exponent
	 * @return
	 * @throws java.security.NoSuchAlgorithmException
	 * @throws java.security.spec.InvalidKeySpecException
	 */
	public static PrivateKey getPrivateKey(String modulus, String exponent)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		try {
			BigInteger b1 = new BigInteger(base64Dec(modulus));
			BigInteger b2 = new BigInteger(base64Dec(exponent));
			// Same decoding as the public key, with the second value taken as the private
			// exponent.
			RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(b1, b2);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA);
			return keyFactory.generatePrivate(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 公钥加密
	 * 
	 * @param source
	 * @param publicKey
	 * @return
	 */
	public static String encrypt(String source, RSAPublicKey publicKey) {
		try {
			Cipher cipher;
			cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// One doFinal accepts at most modulus bytes minus 11, so a longer UTF-8 string fails
			// here and the method returns null.
			return base64Enc(cipher.doFinal(source.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			
		}
		return null;
	}
	
	/**
	 * 公钥分段加密，结果为十六进制字符串
	 * 
	 * @param data
	 * @param publicKey
	 * @return
	 * @throws Exception
	 */
	public static String encryptByPublicKey(String data, RSAPublicKey publicKey)
			throws Exception {

		// 加密数据
		Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cp.init(Cipher.ENCRYPT_MODE, publicKey);
		String retStr = "";
		// 为了防止明文长度大于模长-11，加密时会报错
		// 想要加密任意长度的数据，就需要对数据进行分段加密
		int blockSize = (publicKey.getModulus().bitLength() / 8) - 11;
		// Bytes come from the platform default charset.
		byte[] bytes = data.getBytes();
		for (int i = 0; i < bytes.length; i += blockSize) {
			// doFinal resets the cipher for the next block. Each block adds twice the modulus
			// length in hex characters, for example 256 for a 1024-bit key. Empty data returns "".
			retStr += bcd2Str(cp.doFinal(bytes, i, Math.min(blockSize, bytes.length - i)));
		}

		return retStr;
	}

	public static String bcd2Str(byte[] bytes) {
		char[] temp = new char[bytes.length * 2];
		char val;

		for (int i = 0; i < bytes.length; i++) {
			// The high nibble is written first, so byte 0x3C becomes "3C", in upper-case hex.
			val = (char) (((bytes[i] & 0xf0) >> 4) & 0x0f);
			temp[i * 2] = (char) (val > 9 ? val + 'A' - 10 : val + '0');

			val = (char) (bytes[i] & 0x0f);
			temp[i * 2 + 1] = (char) (val > 9 ? val + 'A' - 10 : val + '0');
		}

		return new String(temp);
	}

	/**
	 * 拆分字符串
	 */
	public static String[] splitString(String str, int len) {
		// For example, "abcdefg" with len 3 gives x=2 and y=1, so the pieces are "abc", "def",
		// "g". A len of 0 throws ArithmeticException.
		int x = str.length() / len;//商
        int y = str.length() % len;//余数
        int z = 0;
        if(y != 0) {//如果余数不为0，多一段
            z = 1;
        }
        String[] strings = new String[x + z];//定义字符串数组，长度为商加上余下的一段
        String str1;
        for(int i = 0; i < x + z; i++) {
            // Only the final piece is shorter, holding the y leftover characters.
            if(i == x+z-1 && y != 0) {//如果到达数组最后一个元素了，并且y不等于0
                str1 = str.substring(i * len,i * len + y);
            } else {
                str1 = str.substring(i * len,i * len + len);
            }
            strings[i] = str1;
        }
        return strings;
	}
	
	/**
	 * 私钥解密
	 * 
	 * @param source
	 * @param privateKey
	 * @return
	 */
	public static String decrypt(String source, PrivateKey privateKey) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			// source must be the Base64 of exactly one ciphertext block, as encrypt produces. The
			// bytes are then turned into text with the platform default charset.
			byte[] b = cipher.doFinal(base64Dec(source));
			return new String(b);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			
		}
		return null;
	}
	
	/**
	 * 字节数组转化成base64编码
	 * 
	 * @param enBytes
	 * @return
	 */
	public static String base64Enc(byte[] enBytes) {
		// DEFAULT inserts a line break every 76 characters plus a trailing newline.
		return Base64.encodeToString(enBytes, Base64.DEFAULT);
	}

	/**
	 * 将base64编码字符串转化成字节数组
	 * 
	 * @param deStr
	 * @return
	 */
	public static byte[] base64Dec(String deStr) {
		// DEFAULT decoding accepts those line breaks. Invalid Base64 throws
		// IllegalArgumentException.
		return Base64.decode(deStr, Base64.DEFAULT);
	}
}
