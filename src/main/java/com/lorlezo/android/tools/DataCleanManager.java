/*
 * Deletes the contents of the app's internal and external cache directories, recursing into each
 * subfolder first so that it is empty before its own delete call.
 */
package com.lorlezo.android.tools;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的缓存
 */
public class DataCleanManager {

	/** 清除 /data/data/包名/cache */
	public static void cleanInternalCache(Context context) {
		delete(context.getCacheDir());
	}

	/** 清除外部存储上的 Android/data/包名/cache */
	public static void cleanExternalCache(Context context) {
		delete(context.getExternalCacheDir());
	}

	/** 清除应用的缓存数据 (内部和外部缓存) */
	public static void cleanApplicationData(Context context) {
		cleanInternalCache(context);
		cleanExternalCache(context);
	}

	/** 删除目录下的文件, 保留目录本身 */
	private static void delete(File dir) {
		// A null directory, such as an unavailable external cache, or a listing that fails gives
		// null, and the method returns quietly.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			if (f.isDirectory()) delete(f);
			// A failed delete is not reported.
			f.delete();
		}
	}
}
