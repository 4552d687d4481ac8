/*
 * Loads the image file named by the "imathPath" intent extra, shrinks it by subsampling and JPEG
 * recompression, turns it upright from its EXIF orientation and hands it to a CropImageView. When
 * save is tapped, a background thread writes the cropped image as PNG to a fixed path under
 * FileUtil.dirPath. It then returns that path to the caller as the "cropImagePath" result extra.
 * Both bitmaps are kept in fields so onDestroy can recycle them.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.CropImageView;
import com.lorlezo.android.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CropImageActivity extends Activity {

	private String imagePath;
	private Bitmap sampledBitmap;
	private Bitmap rotatedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cropimage);
		imagePath = getIntent().getStringExtra("imathPath");

		final CropImageView cropImageView = (CropImageView) findViewById(R.id.cropImg);
		// decodeSampledBitmap already returns a recompressed bitmap, and this passes it through
		// compressBitmap once more before it is rotated.
		sampledBitmap = compressBitmap(decodeSampledBitmap(imagePath));
		rotatedBitmap = rotateBitmap(getExifRotation(imagePath), sampledBitmap);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), rotatedBitmap);
		cropImageView.setDrawable(drawable, 200, 200);

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The button is disabled first so a second tap cannot start another save thread
				// while the first is still writing.
				view.setEnabled(false);
				new Thread(new Runnable() {

					@Override
					public void run() {

						// The file name is always the same, so each save replaces the previous
						// crop; quality 100 is passed through to FileUtil.
						FileUtil.saveBitmap(cropImageView.getCropImage(), FileUtil.dirPath + "/crop.png", 100);

						Intent intent = new Intent();
						intent.putExtra("cropImagePath", FileUtil.dirPath + "/crop.png");
						setResult(Activity.RESULT_OK, intent);
						CropImageActivity.this.finish();
					}
				}).start();
			}
		});
	}

	/**
	 * Recycles both bitmaps and clears the fields so their pixel memory is released with the
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sampledBitmap != null) {
			sampledBitmap.recycle();
			sampledBitmap = null;
		}
		if (rotatedBitmap != null) {
			rotatedBitmap.recycle();
			rotatedBitmap = null;
		}
	}

	/**
	 * Reads only the bounds first, with no pixels, then picks a subsample factor from the longer
	 * side. Example: 4000x3000 is landscape, so ratio = (int)(4000/480) = 8. For 3000x4000, which
	 * is portrait, ratio = (int)(4000/800) = 5, and the decoder rounds that down to the power of
	 * two 4.
	 */
	private Bitmap decodeSampledBitmap(String imageFilePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFilePath, opts);

		opts.inJustDecodeBounds = false;
		int ratio = 1;
		float maxSize;
		float width = opts.outWidth;
		float height = opts.outHeight;
		// Scale down so that the longer side fits 480 (landscape) or 800 (portrait)
		if (width > height && width > 480) {
			maxSize = 480;
			ratio = (int) (opts.outWidth / maxSize);
		} else if (width <= height && height > 800) {
			maxSize = 800;
			ratio = (int) (opts.outHeight / maxSize);
		} else {
			ratio = 1;
		}
		// Keeps inSampleSize at least 1.
		if (ratio > 0) {
			opts.inSampleSize = ratio;
		}
		else {
			opts.inSampleSize = 1;
		}

		return compressBitmap(BitmapFactory.decodeFile(imageFilePath, opts));
	}

	/**
	 * Re-encodes as JPEG, lowering quality by 10 from 100 while the data is over 100 KB, and stops
	 * at quality 0 even if it is still larger. The size test uses whole kilobytes, so up to
	 * 101*1024-1 bytes passes. The bytes are decoded into a new bitmap, which keeps the JPEG loss
	 * but not the smaller byte size.
	 */
	private Bitmap compressBitmap(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);

		// Lower the JPEG quality until the data is at most 100 KB
		while (baos.toByteArray().length / 1024 > 100 && quality > 0) {
			baos.reset();
			quality -= 10;
			bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}

		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees. An IOException on open, a missing tag,
	 * or any mirrored or transposed orientation all give 0.
	 */
	public static int getExifRotation(String filepath) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filepath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_NORMAL:
			case ExifInterface.ORIENTATION_UNDEFINED:
				return 0;
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		}
		return 0;
	}

	/**
	 * The rotation is about the origin and createBitmap moves the result back into view, so 90 or
	 * 270 swaps width and height. Filtering is on to smooth the resampled pixels.
	 */
	public Bitmap rotateBitmap(int angle, Bitmap bm) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}
}
