/*
 * Loads an image file as a Bitmap bounded by the given width and height, and shrinks it again if
 * its full-quality JPEG encoding exceeds 200 KB. It then rotates the Bitmap to match the file's
 * EXIF orientation. compressBitmap drives the steps: scaleToFileSize decodes through
 * decodeSampledFile, which subsamples by calculateInSampleSize, and calls scaleBitmap only when
 * the encoding is too large. readRotationDegrees then supplies the angle. The file path and the
 * limits are fixed at construction.
 */
package com.lorlezo.android.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具类
 */
public class BitmapCompressTool {
	private int maxHeight;
	private int maxWidth;
	private String filePath;

	public BitmapCompressTool(String filePath, int maxHeight, int maxWidth) {
		this.filePath = filePath;
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
	}

	/**
	 * 将图片压缩为图片文件大小不超过200k,图片宽高不超过指定宽高的图片 并按图片拍摄方向进行旋转
	 */
	public Bitmap compressBitmap() {
		Bitmap bitmap;
		Matrix matrix = new Matrix();
		bitmap = scaleToFileSize();
		int degree = readRotationDegrees();
		matrix.postRotate(degree);
		// When the angle is 90 or 270 degrees, the result's width and height are swapped relative
		// to the scaled bitmap.
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * 将图片压缩到200K以内
	 */
	private Bitmap scaleToFileSize() {
		Bitmap bitmap;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 将原图先按照maxWidth，和maxHeight进行压缩
		bitmap = decodeSampledFile(filePath, maxWidth, maxHeight);
		// 将图片编码为JPEG以计算大小
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 将压缩后的数据存到ByteArray中
		byte[] byteArray = baos.toByteArray();
		// 获取压缩后图片的具体大小
		double j = byteArray.length / 1024;
		// 判断如果大于200K则压缩，否则直接返回
		if (j > 200) {
			// Area grows with the square of each side, so both sides are divided by the square
			// root of the ratio, assuming encoded size tracks pixel count. For example, 800 KB
			// gives k = 4, which halves the width and the height.
			double k = j / 200;
			Bitmap bitmapResult = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(k), bitmap.getHeight() / Math.sqrt(k));
			return bitmapResult;
		}
		return bitmap;
	}

	/**
	 * 先将大图按比例缩小
	 * 
	 * @param filePath
	 * @param reqWidth
	 * @param reqHeight
	 */
	private Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// 当inJustDecodeBounds设置为true的时候 解码器将会返回null 但options.outXXX会有相关的变量存值
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// 计算出来样本的尺寸 样本尺寸指的是在宽和高上的像素属性
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// 解码图片 这一次inJustDecodeBounds属性设置为false 因为我们现在有合适的尺寸
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 计算出来样本的尺寸 样本尺寸指的是在宽和高上的像素属性
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// A zero limit on either side turns subsampling off and keeps the sample size at 1.
		if (0 != reqWidth && 0 != reqHeight) {
			if (height > reqHeight || width > reqWidth) {

				final int heightRatio = Math.round((float) height / (float) reqHeight);
				final int widthRatio = Math.round((float) width / (float) reqWidth);

				// The smaller ratio is chosen so that neither side drops below its limit. For
				// example, a 4000x3000 image against 1000x1000 gives ratios 4 and 3 and picks 3.
				// The decoded image can still exceed the limit on one side.
				inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
			}
		}

		return inSampleSize;
	}

	/**
	 * 按比例缩放图片
	 * 
	 * @param bitmap
	 *            原始的要缩放的图片
	 * @param widthResult
	 *            缩放的宽
	 * @param heightResult
	 *            缩放的高
	 * @return 新的bitmap
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, double widthResult, double heightResult) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// 缩放比率
		matrix.postScale((float) widthResult / width, (float) heightResult / height);
		// 得到新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @return degree旋转的角度
	 */
	private int readRotationDegrees() {
		int degree = 0;
		ExifInterface exif = null;
		try {
			// If the EXIF data cannot be read, exif stays null and the angle stays 0.
			exif = new ExifInterface(filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations are mapped. Mirrored orientations, and the
			// ORIENTATION_NORMAL default used for a missing tag, fall through to 0.
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		}

		return degree;
	}
}
