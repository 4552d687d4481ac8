package com.lorlezo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.backend.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 启动：替身后台，再在 Robolectric 里运行清单的启动界面，经欢迎页（首次运行还有引导页）到主界面，
 * 打印主界面上看得见的文字，并把它画成 target/start.png。README 的启动命令运行它。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity main = toMainScreen();
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        for (String text : visibleTexts(main.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println(text);
        }
        View root = main.getWindow().getDecorView();
        // The size comes from the last layout pass; a zero width or height would make createBitmap
        // throw, so the main screen must have been laid out during settling.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create parent
        // directories.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== target/start.png ==");
    }

    /**
     * 替身后台在 NetworkInterface.base 的端口（默认 127.0.0.1:8765）。每个测试从新的种子开始：别的测试（别的 Application）
     * 启动的后台先停下；它可能在另一个 Robolectric 沙箱里，所以记在 JVM 的系统属性里。每个测试也从新的 EventBus 开始
     */
    public static void startBackend() throws Exception {
        // The stored value is a two-element array: the Application that owns the backend, and a
        // Runnable that stops it.
        Object[] running = (Object[]) System.getProperties().get("podinn.stand-in");
        // The same Application means this test already started the backend, so nothing is reset.
        if (running != null && running[0] == RuntimeEnvironment.getApplication()) {
            return;
        }
        // A backend left by another Application is stopped first, which frees the port.
        if (running != null) {
            ((Runnable) running[1]).run();
        }
        // 上一个测试的界面还登记在静态的 EventBus 上：这个测试用一个新的，它们就收不到这个测试的事件
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static instance cleared, the next EventBus.getDefault() builds a fresh bus.
        bus.set(null, null);
        // The port is taken from NetworkInterface.base so the app and the backend agree;
        // URI.getPort gives -1 when the base names no port.
        StandInServer backend = StandInServer.start(java.net.URI.create(com.lorlezo.android.config.NetworkInterface.base).getPort());
        System.getProperties().put("podinn.stand-in", new Object[] {RuntimeEnvironment.getApplication(), (Runnable) backend::stop});
    }

    /** 从启动界面开始，像用户一样走：同意隐私条款，等欢迎页倒计时，引导页翻到最后一页点按钮，直到主界面 */
    public static Activity toMainScreen() throws Exception {
        startBackend();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // 手机插着存储卡
        // 扫码的提示音：资源包里的位置认出它（每次打开的文件描述符都是新的）
        DataSource.setFileDescriptorTransform((fd, offset) -> "resources.ap_@" + offset);
        AssetFileDescriptor beep = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.beep);
        // Registers the beep resource with empty media info, so ShadowMediaPlayer recognizes the
        // source when the scanner plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beep.getFileDescriptor(), beep.getStartOffset(), beep.getLength()),
                new ShadowMediaPlayer.MediaInfo());
        beep.close();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = start(launch);
        // A wall-clock budget of 30000 ms for the whole walk.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            settle(300);
            // The prefix matches both MainActivity and a generated MainActivity_ subclass; the
            // extra 2000 ms lets replies and layout arrive before returning.
            if (current.getClass().getSimpleName().startsWith("MainActivity")) {
                settle(2000);
                return current;
            }
            // Each screen is probed by view id; a missing id gives null, and that step is skipped.
            View agree = current.findViewById(R.id.agreePrivacyBtn);
            if (agree != null) {
                // 隐私条款：勾选，再点同意
                agree.performClick();
                current.findViewById(R.id.confirmButton).performClick();
            }
            ViewPager guide = (ViewPager) current.findViewById(R.id.viewpager);
            if (guide != null && guide.getAdapter() != null) {
                // Jumps to the last guide page, e.g. a count of 3 selects index 2, then settles so
                // its button gets laid out.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                settle(100);
                // Every child is checked because the pager keeps nearby pages alive; only a
                // visible guide_btn is clicked.
                for (int i = 0; i < guide.getChildCount(); i++) {
                    View button = guide.getChildAt(i).findViewById(R.id.guide_btn);
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        button.performClick();
                    }
                }
            }
            // getNextStartedActivity removes the recorded intent, so each started activity is
            // built only once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = start(next);
            }
        }
        // Reached only after the 30 second budget runs out without a MainActivity.
        throw new AssertionError("the main screen did not open; last: " + current);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The explicit component names the class to build; setup drives it through create, start
        // and resume and makes it visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 主线程按时钟走（界面每帧的布局和绘制），并给后台线程（网络、计时器）真实的时间 */
    public static void settle(long millis) throws InterruptedException {
        // Always runs at least one step, even for 0; e.g. 300 gives about six steps, each moving
        // the looper clock on by 50 ms and sleeping 50 ms of real time.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    public static List<String> visibleTexts(View view, List<String> texts) {
        // isShown also requires every ancestor to be visible, so a hidden view and its whole
        // subtree are skipped.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are skipped; texts are gathered depth-first in child order into the list
        // passed in, which is also returned.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
