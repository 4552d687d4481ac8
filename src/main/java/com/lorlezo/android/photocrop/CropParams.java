/*
 * Crop settings: a 1:1 aspect, a 300-pixel output size, and the file uri the crop result is
 * written to.
 */
package com.lorlezo.android.photocrop;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 头像裁剪参数：裁剪结果写入 uri 所指的缓存文件
 */
public class CropParams {
    public static final int ASPECT = 1;
    public static final int OUTPUT = 300;

    public Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_cache_file.jpg"));
}
