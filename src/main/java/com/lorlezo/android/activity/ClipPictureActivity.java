/*
 * Lets the user drag and pinch-zoom a photo under a fixed ClipView frame, then returns the framed
 * region as JPEG bytes. The source comes in as encoded bytes in the "bitmap" extra, or through
 * onActivityResult from a picker Uri or a camera thumbnail. initClipView overlays the frame and,
 * once the frame has drawn, fits and centres the image with imageMatrix. onTouch edits that same
 * matrix while dragging and zooming, and onClick crops the on-screen pixels inside the frame and
 * sends them back as the result.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlezo.android.R;
import com.lorlezo.android.custom.ClipView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ClipPictureActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	private ImageView srcImage;
	private View sureButton;
	private ClipView clipView;
	private Bitmap sourceBitmap;
	/**
	 * Live transform shown on srcImage. savedMatrix holds its value at the start of each gesture,
	 * so every move is applied to that snapshot instead of stacking on the previous move.
	 */
	private Matrix imageMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	// 0: idle, 1: dragging, 2: zooming
	private int touchMode = 0;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float oldDistance = 1f;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipture);

		srcImage = (ImageView) findViewById(R.id.src_pic);
		srcImage.setOnTouchListener(this);

		Intent intent = getIntent();
		if (intent != null) {
			byte[] datas = intent.getByteArrayExtra("bitmap");
			sourceBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
		}

		sureButton = findViewById(R.id.sure);
		sureButton.setOnClickListener(this);

		initClipView(srcImage.getTop());
	}

	private void initClipView(int topOffset) {
		clipView = new ClipView(this);
		clipView.setCustomTopBarHeight(topOffset);
		// The fit has to wait until the frame has drawn, because the clip size and margins are
		// only known then. The listener removes itself, so the fit runs once per ClipView.
		clipView.addOnDrawCompleteListener(new ClipView.OnDrawListenerComplete() {
			@Override
			public void onDrawComplete() {
				clipView.removeOnDrawCompleteListener();

				int height = clipView.getClipHeight();
				int width = clipView.getClipWidth();
				int midPointX = clipView.getClipLeftMargin() + (width / 2);
				int midPointY = clipView.getClipTopMargin() + (height / 2);

				final int sourceWidth = sourceBitmap.getWidth();
				final int sourceHeight = sourceBitmap.getHeight();
				float horizontalRatio = (1f * width) / sourceWidth;
				float verticalRatio = (1f * height) / sourceHeight;
				// A source wider than it is tall is scaled to the frame height; any other source
				// is scaled to the frame width. Example: a 300x300 frame at left 50, top 200, with
				// a 600x400 source, gives a ratio of 300/400 = 0.75 and a 450x300 image.
				float initRatio = horizontalRatio;
				if (sourceWidth > sourceHeight) {
					initRatio = verticalRatio;
				}

				float translateX;
				float translateY;
				// Half the scaled size, so subtracting it from the frame centre puts the image
				// centre on the frame centre, less the top-bar height. Continuing the example, the
				// centre is (200, 350) and the translation is (200-225, 350-(bar+150)) = (-25,
				// 200-bar).
				translateX = sourceWidth * initRatio / 2f;
				translateY = clipView.getCustomTopBarHeight() + sourceHeight
						* initRatio / 2f;

				// The MATRIX scale type is required for setImageMatrix to take effect.
				srcImage.setScaleType(ImageView.ScaleType.MATRIX);
				imageMatrix.postScale(initRatio, initRatio);
				imageMatrix.postTranslate(midPointX - translateX,
						midPointY - translateY);
				srcImage.setImageMatrix(imageMatrix);
				srcImage.setImageBitmap(sourceBitmap);
			}
		});

		this.addContentView(clipView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// Masking strips the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
		// match whichever finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			// A zoom starts only when the two fingers are more than 10 px apart. This keeps the
			// later newDistance/oldDistance division away from tiny or zero spans.
			if (oldDistance > 10f) {
				savedMatrix.set(imageMatrix);
				calcMidPoint(midPoint, event);
				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (touchMode == 2) {
				float newDistance = spacing(event);
				if (newDistance > 10f) {
					imageMatrix.set(savedMatrix);
					// The scale is relative to the spacing at gesture start. For example, fingers
					// 100 px apart moving to 150 px give 1.5, applied about the midpoint fixed at
					// ACTION_POINTER_DOWN.
					float scale = newDistance / oldDistance;
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(imageMatrix);
		// Returning true keeps this listener receiving the rest of the gesture's events.
		return true;
	}

	/**
	 * Straight-line distance between the first two pointers, e.g. (0,0) and (30,40) give 50. It is
	 * only called while a second pointer is down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public void onClick(View v) {
		Bitmap bitmap = getBitmap();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Quality 100. The bytes go back under the same "bitmap" key this screen reads its input
		// from.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

		byte[] datas = stream.toByteArray();

		Intent intent = new Intent();
		intent.putExtra("bitmap", datas);
		setResult(RESULT_OK, intent);

		finish();
		overridePendingTransition(R.anim.push_in_left, R.anim.pull_out_right);
	}

	/**
	 * Snapshots the whole window and cuts out the frame's rectangle, so the result is the pixels
	 * as shown on screen, at screen resolution.
	 */
	private Bitmap getBitmap() {
		View v = getWindow().getDecorView();
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();

		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The ClipView sits in the content area, so the visible frame's top offset is added to the
		// clip's y margin to line up with decor-view coordinates.
		int top = frame.top;

		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(),
				clipView.getClipLeftMargin(),
				top + clipView.getClipTopMargin(), clipView.getClipWidth(),
				clipView.getClipHeight());
		// The drawing cache is released once the crop has been taken.
		v.destroyDrawingCache();
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			String sdStatus = Environment.getExternalStorageState();
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				Log.i("TestFile", "SD card is not avaiable/writeable right now.");
			} else {
				// Request 2 reads the full image from the returned Uri, halves each side (e.g.
				// 4000x3000 becomes 2000x1500) and recycles the full-size bitmap. Other requests
				// take the bitmap in the "data" extra.
				if (requestCode == 2) {

					ContentResolver resolver = getContentResolver();
					Uri originalUri = data.getData();
					try {
						Bitmap cameraBitmap = MediaStore.Images.Media
								.getBitmap(resolver, originalUri);
						if (cameraBitmap != null) {
							sourceBitmap = scaleBitmap(cameraBitmap,
									cameraBitmap.getWidth() / 2,
									cameraBitmap.getHeight() / 2);
							cameraBitmap.recycle();
						}

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					sourceBitmap = (Bitmap) data.getExtras().get("data");
				}
				// Adds a new ClipView and fits it to the new source.
				initClipView(srcImage.getTop());
			}
		}
	}

	/**
	 * Scales origin to newWidth x newHeight with separate x and y factors; e.g. 800x600 to 400x300
	 * uses 0.5 and 0.5. Filtering is enabled.
	 */
	public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
		return newBM;
	}
}
