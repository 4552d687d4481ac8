/*
 * Feedback screen. Pressing confirm shows the loading dialog, then a two-second countdown hides
 * the dialog and closes the activity. The text in the input field is not read or sent anywhere in
 * this code.
 */
package com.lorlezo.android.myInfo;

import android.os.CountDownTimer;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feed_back)
public class FeedbackActivity extends PodinnActivity {

    @ViewById
    HeadView headView;

    @ViewById
    EditText sendEditText;


    @AfterViews
    void initFeedbackActivity() {
        headView.setTitle("留言反馈");
    }

    @Click
    void confirmButton() {
        showLoadingDialog();
        countDownTimer.start();
    }

    /**
     * Runs for 2000 ms with 1000 ms ticks. Only onFinish does work, so the tick interval has no
     * effect.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissLoadingDialog();
            finish();
        }
    };
}
