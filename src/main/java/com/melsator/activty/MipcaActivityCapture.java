/*
 * Runs a camera barcode scan and routes the decoded text to the next screen. onResume either opens
 * the camera at once or waits for surfaceCreated, and initCamera then starts a
 * CaptureActivityHandler that reports results back through handleDecode. onPause stops that
 * handler and closes the camera, so each resume begins a fresh scan. handleDecode beeps and
 * vibrates, then does one of three things: it opens TvControlActivity with a host taken after an
 * "ip=" marker, restarts this screen, or stores a JSON result and posts it on the EventBus.
 * Leaving by the back button or the back key posts an ExitEvent before finishing.
 */
package com.melsator.activty;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lorlezo.android.R;
import com.melsator.event.ResultEvent;
import com.melsator.util.ExitEvent;
import com.melsator.zxing.camera.CameraManager;
import com.melsator.zxing.decoding.CaptureActivityHandler;
import com.melsator.zxing.decoding.InactivityTimer;
import com.melsator.zxing.view.ViewfinderView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class MipcaActivityCapture extends Activity implements Callback {

    /**
     * Created once the camera opens and dropped in onPause; getHandler exposes it, and it is null
     * while the camera is not running.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True while the preview surface exists, so onResume can open the camera directly instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Both are reset to null on each resume and passed as they are to the CaptureActivityHandler
     * constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * playBeep is recomputed from the ringer mode on every resume, and vibrate is set true on
     * every resume.
     */
    private boolean playBeep;
    private boolean vibrate;

    //是否是从主界面打开的扫描
    private boolean isFromHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Initialised here so that it runs before the CameraManager.get() calls in onResume,
        // onPause and surfaceCreated.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        ImageView backIb = (ImageView) findViewById(R.id.button_back);
        backIb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts ExitEvent before finishing, the same as onBackPressed.
                EventBus.getDefault().post(new ExitEvent());
                finish();
            }
        });
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        isFromHome = this.getIntent().getBooleanExtra("isFromHome", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface still exists, the camera is opened now. Otherwise this activity is
        // registered as the holder callback, and surfaceCreated opens the camera once the surface
        // is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off for
        // this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the camera driver is closed, and it is nulled so
        // initCamera builds a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Called with each decoded result. The call counts as activity for the inactivity timer and
     * gives sound and vibration feedback before the text is routed.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // An empty decode only shows a toast and leaves the screen open.
        if (resultString.equals("")) {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else if (resultString.contains("ip=")) {
            String host = "";
            if (!"".equals(resultString)) {
                String[] urlType = resultString.split("ip=");
                if (urlType.length > 1)
                    host = urlType[1];
            }
            Intent intent = new Intent(this, TvControlActivity.class);
            intent.putExtra("hostIp", host);
            startActivity(intent);
            finish();
        } else {
            // finish() only schedules the close, so the JSON handling below still runs.
            finish();
            int flag = 0;
            try {
                // Non-JSON text, or a missing or non-numeric solutionFlag, leaves flag at 0, which
                // leads to the last branch.
                JSONObject json = new JSONObject(resultString);
                flag = json.getInt("solutionFlag");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", resultString);
            // Flag 2 starts a new capture screen with isTv set; the result text is not passed on
            // to it.
            if (flag == 2) {
                Intent intent = new Intent(this, MipcaActivityCapture.class);
                intent.putExtra("isTv", true);
                startActivity(intent);
            } else if (flag == 1) {

                try {
                    JSONObject json = new JSONObject(resultString);
                    // This is a substring test on the serialized JSON, so it only rejects text
                    // with no "ver" anywhere; a ver value that is null, empty or "2" is rejected
                    // next.
                    if (!json.toString().contains("ver")) {
                        ToastUtil.show(this, "暂不符合智控使用条件");
                        finish();
                        return;
                    } else {
                        String ver = json.getString("ver");
                        if (ver == null || "".equals(ver) || "2".equals(ver)) {
                            ToastUtil.show(this, "暂不符合智控使用条件");
                            finish();
                            return;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The accepted text is kept under isFromScan in the HostInfo preferences, which
                // ScenceActivity clears in some callbacks, and it is also posted as a ResultEvent.
                SharedPreferences preferences = getSharedPreferences("HostInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("isFromScan", resultString);
                editor.commit();
                EventBus.getDefault().post(new ResultEvent(resultString));
                finish();
            } else {
                // This branch is only reached by text without "ip=", so the split yields one piece
                // and TvControlActivity receives an empty hostIp.
                String host = "";
                if (!"".equals(resultString)) {
                    String[] urlType = resultString.split("ip=");
                    if (urlType.length > 1)
                        host = urlType[1];
                }
                Intent intent = new Intent(this, TvControlActivity.class);
                intent.putExtra("hostIp", host);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Failures opening the driver are swallowed and leave handler null, so no frames are decoded
     * until a later resume opens the camera successfully.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check keeps a repeated call from replacing a running handler.
        if (handler == null)
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated again.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is built once and kept across resumes. If the ringer was not normal at the
        // first resume, the player is built on a later resume instead.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // On an IOException the player is dropped to null, so playBeepAndVibrate plays no
                // sound but still vibrates.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Plays at one tenth of full volume on both channels.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Rewinds the beep after it ends, so the next start plays it from the beginning.
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ExitEvent());
        finish();
    }
}
