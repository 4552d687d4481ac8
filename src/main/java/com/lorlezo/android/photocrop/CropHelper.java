/*
 * Builds the intents for taking a photo, picking an image and cropping, and decodes a saved image
 * into a Bitmap. The gallery and crop intents share cropExtras, which asks for a square crop
 * scaled to CropParams.OUTPUT pixels on each side and saved as JPEG to params.uri. REQUEST_CROP
 * and REQUEST_CAMERA are the request codes that BasePhotoCropFragment checks.
 */
package com.lorlezo.android.photocrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * 拍照、选图、裁剪的 Intent 与图片解码
 */
public class CropHelper {
    public static final int REQUEST_CROP = 127;
    public static final int REQUEST_CAMERA = 128;

    /** 拍照，照片存入 uri */
    public static Intent buildCaptureIntent(Uri uri) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    /** 从相册选图并裁剪，结果存入 params.uri */
    public static Intent buildGalleryIntent(CropParams params) {
        return cropExtras(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), params);
    }

    /** 裁剪拍好的照片（params.uri） */
    public static Intent buildCropIntent(CropParams params) {
        // Reads params.uri and, through cropExtras, names the same uri as the output.
        return cropExtras(new Intent("com.android.camera.action.CROP").setDataAndType(params.uri, "image/*"), params);
    }

    private static Intent cropExtras(Intent intent, CropParams params) {
        // Asks for a 1:1 crop at 300 by 300 pixels. return-data false together with EXTRA_OUTPUT
        // means the image goes to params.uri instead of coming back inside the result intent.
        return intent.putExtra("crop", "true").putExtra("scale", true)
                .putExtra("aspectX", CropParams.ASPECT).putExtra("aspectY", CropParams.ASPECT)
                .putExtra("outputX", CropParams.OUTPUT).putExtra("outputY", CropParams.OUTPUT)
                .putExtra("return-data", false).putExtra("noFaceDetection", true)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try {
            // Any exception, including a missing file, makes the method return null instead of
            // throwing.
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                // decodeStream returns null when the bytes are not an image. The finally block
                // closes the stream in both cases.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
