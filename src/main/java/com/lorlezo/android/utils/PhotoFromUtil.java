/*
 * Turns an image Uri into a filesystem path: a file Uri gives its own path, and any other Uri is
 * looked up in the content resolver's image DATA column; a null Uri, a null cursor or an empty
 * result all return null.
 */
package com.lorlezo.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** 相册选图: 由 Uri 得到图片文件路径 */
public class PhotoFromUtil {

	public static String getRealPathFromUri(Context context, Uri uri) {
		if (uri == null) return null;
		if ("file".equals(uri.getScheme())) return uri.getPath();
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) path = cursor.getString(0);
			cursor.close();
		}
		return path;
	}
}
