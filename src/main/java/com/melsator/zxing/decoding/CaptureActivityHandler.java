/*
 * Drives the scan loop from the main thread. The constructor configures a MultiFormatReader,
 * starts a background decode thread, then starts the preview and asks for the first frame and the
 * first focus. Each frame is decoded on that thread: a miss posts FAILED, which asks the camera
 * for the next frame, and a hit posts SUCCEEDED, which stops the loop and hands the Result to the
 * activity. AUTO_FOCUS messages request focus again. CameraManager must already be opened with
 * openDriver, and quitSynchronously ends the loop.
 */
package com.melsator.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melsator.activty.MipcaActivityCapture;
import com.melsator.zxing.camera.CameraManager;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 扫码流程：开预览，逐帧在后台线程用 zxing 解码，解出后交给 MipcaActivityCapture.handleDecode。
 */
public final class CaptureActivityHandler extends Handler {
	private static final int DECODE = 1, SUCCEEDED = 2, FAILED = 3, AUTO_FOCUS = 4;

	private final MipcaActivityCapture activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private boolean running = true;

	public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		// With no formats given, only QR Code, Code 128 and EAN-13 are tried; an empty Vector
		// counts as none.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
				? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128, BarcodeFormat.EAN_13) : decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		activity.drawViewfinder();
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
		} catch (ReaderException e) {
			// 这一帧没有码
		} finally {
			// Clears the reader's state before the next frame, whether this frame decoded or
			// threw; the reader is only used on the decode thread.
			reader.reset();
		}
		if (result != null) {
			obtainMessage(SUCCEEDED, result).sendToTarget();
		} else {
			sendEmptyMessage(FAILED);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// After a result or a quit, late FAILED or AUTO_FOCUS messages are dropped, so no new
		// frame or focus is requested.
		if (!running) {
			return;
		}
		switch (msg.what) {
		case AUTO_FOCUS:
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			break;
		case FAILED:
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			break;
		case SUCCEEDED:
			running = false;
			activity.handleDecode((Result) msg.obj, null);
			break;
		}
	}

	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			// Waits at most 500 ms for the decode thread to finish the frame it is working on.
			decodeThread.join(500);
		} catch (InterruptedException e) {
		}
		removeCallbacksAndMessages(null);
	}
}
