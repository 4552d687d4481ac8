/*
 * Shows a countdown message in a dialog-style activity, then signals the caller and closes itself.
 * The caller supplies two HTML fragments, a start value and a page mark as extras. A Timer ticks
 * once a second, and each tick hops to the UI thread to lower recLen and redraw the text. When
 * recLen reaches zero the timer is cancelled, a TimerMsgEvent carrying pageMark is posted on
 * EventBus, and the activity finishes.
 */
package com.lorlezo.android.foundation;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.lorlezo.android.R;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_timer_msg_dialog)
public class TimerMsgDialog extends PodinnActivity {
    @Extra
    String[] msg;
    @ViewById
    TextView text;
    @Extra
    int pageMark;
    /**
     * Start value of the countdown, used when the intent carries no override.
     */
    @Extra
    int countdown = 3;
    private Timer timer;
    private int recLen;

    @AfterViews
    void show() {
        recLen = countdown;
        setText();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on a background thread, so the decrement and TextView update
                // must be moved to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        recLen--;
                        setText();
                        if (recLen == 0) {
                            timer.cancel();
                            EventBus.getDefault().post(new TimerMsgEvent(pageMark));

                            finish();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    private void setText() {
        // msg needs at least two entries, and the number sits between them; for example {"Done, ",
        // "s left"} with recLen 2 gives "Done, 2s left", which is then parsed as HTML.
        String cont = msg[0] + recLen + msg[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text.setText(Html.fromHtml(cont, Html.FROM_HTML_MODE_LEGACY));
        } else {
            text.setText(Html.fromHtml(cont));
        }
    }
}
