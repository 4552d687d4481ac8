/*
 * Works with an app folder on external storage: initUpdateFile checks that storage is mounted and
 * only then creates the folder and points updateFile at name.apk inside it, while saveBitmap
 * writes a bitmap as PNG to any path and creates missing parent folders.
 */
package com.lorlezo.android.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * SD 卡上的应用目录: 裁剪的头像, 下载的安装包
 */
public class FileUtil {
	/** 应用在 SD 卡上的目录 */
	public static final String dirPath = Environment.getExternalStorageDirectory() + "/Podinn";
	public static boolean hasSdCard;
	public static File updateFile;

	/** 准备下载安装包的文件 dirPath/appName.apk */
	public static void initUpdateFile(String appName) {
		hasSdCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (hasSdCard) {
			File dir = new File(dirPath);
			dir.mkdirs();
			// When storage is not mounted, updateFile keeps its earlier value, which may be null,
			// so callers should check hasSdCard first.
			updateFile = new File(dir, appName + ".apk");
		}
	}

	/** 把图片存为 PNG 文件 */
	public static void saveBitmap(Bitmap bitmap, String path, int quality) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
			out.close();
		} catch (Exception e) {
			// Errors are printed and swallowed, so the caller gets no signal that the write
			// failed.
			e.printStackTrace();
		}
	}
}
