/*
 * Plays an intro video in a VideoView and offers a button that opens the hotel list.
 * onActivityCreated sets the video source and the touch handling. play() shows the video, starts
 * it and shows a progress dialog, and onPrepared hides that dialog once buffering reports
 * progress. Touching the video pauses it and brings the play icon back on top. The last location
 * result and HOURLY_FEATURE are passed to the hotel list, and the subclass assigns the view fields
 * before onActivityCreated uses them.
 */
package com.lorlezo.android.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.otto.UpdateLocationEvent;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：房间智控
 */

public class SmartHomeFragment extends BaseFragment implements MediaPlayer.OnPreparedListener {
    /**
     * Cached so the inflated layout is reused when the view is created again.
     */
    private View rootView;

    VideoView video;

    //视频播放
    ImageView play;

    HeadView headView;

    Button smartHotel;

    private String videoUrl = "http://media.example/video/intro.mp4";
    /**
     * Never changed in this class; passed as the sameCity flag to the hotel list.
     */
    private boolean HOURLY_FEATURE = true;

    //true意味着自动定位成功
    private boolean locationReady = false;

    /**
     * Records the latest location result for smartHotel to pass on.
     */
    public void onEventMainThread(UpdateLocationEvent locationEvent) {
        if (locationEvent.isLocationSuccess()) {
            locationReady = true;
        } else {
            locationReady = false;
        }
    }

    private static final String FRAGMENT_NAME = "SmartHomePage";

    /**
     * Inflates once and detaches the cached view from any previous parent before returning it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_smart_page, null);

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(FRAGMENT_NAME);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FRAGMENT_NAME);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置播放加载路径
        Uri uri = Uri.parse(videoUrl);
        video.setVideoURI(uri);

        // This fragment's onPrepared runs when the player is ready and installs the buffering
        // listener there.
        video.setOnPreparedListener(SmartHomeFragment.this);

        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch shows the play icon above the video and pauses playback.
                play.setVisibility(View.VISIBLE);
                play.bringToFront();
                video.pause();
                // Returning false lets the VideoView and other handlers still receive the touch.
                return false;
            }
        });

    }

    void initHeader() {
        headView.setTitle("房间智控");
        headView.showBackOnly();
        headView.showTel();
    }

    /**
     * Hides the video and shows the play icon so playback only resumes after another tap.
     */
    public void onStop() {
        //视频播放
        play.setVisibility(View.VISIBLE);
        //videoView
        video.setVisibility(View.GONE);

        super.onStop();
    }

    void play() {
        video.setVisibility(View.VISIBLE);
        play.setVisibility(View.GONE);
        //开始播放
        video.start();
        // Hidden again by the buffering listener installed in onPrepared.
        showProgressDialog();
    }

    void smartHotel() {
        PodHotelListActivity_
                .intentBuilder(this)
                .sameCity(HOURLY_FEATURE)
                .locationSuccess(locationReady)
                .start();
        transitionForward();
        trackEvent("EventId_ToBookZhotel");
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // 对videoView进行监控缓冲状态，开始缓冲后隐藏加载框
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Any percentage above 0 hides the dialog; a report of 0 leaves it showing.
                if (percent > 0) {
                    hideProgressDialog();
                }

            }
        });
    }
}
