/*
 * Turns a bitmap into a Base64 string with no line breaks, as JPEG for an in-memory bitmap or as
 * PNG for an image file decoded from a path; both paths go through encode.
 */
package com.lorlezo.android.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64 (上传头像、网页选图)
 */
public class BitmapTools {

	public static String bitmapToBase64(Bitmap bitmap) {
		return encode(bitmap, Bitmap.CompressFormat.JPEG);
	}

	/** 读取图片文件, 转为 PNG 的 Base64 */
	public static String BitmapByBase64(String path) {
		return encode(BitmapFactory.decodeFile(path), Bitmap.CompressFormat.PNG);
	}

	private static String encode(Bitmap bitmap, Bitmap.CompressFormat format) {
		// A null bitmap, for example when decodeFile cannot read the path, yields an empty string
		// instead of an exception.
		if (bitmap == null) return "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The quality is 100, and PNG, being lossless, ignores it.
		bitmap.compress(format, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
