/*
 * Keeps one shared camera for scanning behind a static instance that init creates once and get
 * returns. Callers open it with openDriver and a preview surface, then call startPreview. Frame
 * and focus requests act only while the camera is open and previewing, and each delivers a single
 * message to a Handler, so callers must ask again to continue. closeDriver stops the preview and
 * releases the camera so that it can be opened again.
 */
package com.melsator.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机：打开/关闭、预览、按需取一帧预览数据、定时对焦。
 */
public final class CameraManager {
	private static final long AUTO_FOCUS_INTERVAL = 1500L;
	private static CameraManager cameraManager;

	private Camera camera;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			// Turns only the on-screen preview to portrait; the bytes given to preview callbacks
			// keep the sensor's orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/** 取下一帧预览，以 what、宽、高、数据（YUV）发给 handler. */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera cam) {
					Camera.Size size = cam.getParameters().getPreviewSize();
					handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	/** 对焦，结束后隔一会儿发 what 给 handler 以便再次对焦. */
	public void requestAutoFocus(final Handler handler, final int what) {
		if (camera != null && previewing) {
			try {
				camera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera cam) {
						// Sent whether or not focus succeeded, so focusing repeats every 1.5 s for
						// as long as the handler keeps asking.
						handler.sendEmptyMessageDelayed(what, AUTO_FOCUS_INTERVAL);
					}
				});
			} catch (RuntimeException e) {
				// 不支持对焦的相机
			}
		}
	}
}
