/*
 * Shows a full-window dialog of four room-choice images laid out around a button whose top offset
 * comes from the marginTop extra. After the views are ready, image4 is anchored below the button,
 * and a posted task measures the image group and sends an UpdateRoomsEvent through EventBus. This
 * same activity receives that event on the main thread and moves the group so it ends above the
 * button's offset. Tapping image4 closes the dialog.
 */
package com.lorlezo.android.submitOrder;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_choose_room_dialog)
public class ChooseRoomDialog extends PodinnActivity {
    @ViewById RelativeLayout chooseButton;
    @ViewById ImageView image1;
    @ViewById ImageView image2;
    @ViewById ImageView image3;
    @ViewById ImageView image4;
    @ViewById HeadView headView;
    @ViewById LinearLayout imageLayout;

    /**
     * Top offset in pixels applied to chooseButton; the image group is placed relative to this
     * same value.
     */
    @Extra int marginTop;
    /**
     * Measured height of imageLayout, set only inside the posted task; it stays 0 until then.
     */
    private int imageLayoutHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen here, before initChooseRoomDialog posts UpdateRoomsEvent, or
        // onEventMainThread never runs and the group keeps its layout position; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @AfterViews
    void initChooseRoomDialog(){
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        ViewUtils.setInvisible(headView,true);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooseButton.getLayoutParams();
        params.setMargins(0,marginTop , 0, 0);
        chooseButton.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) image4.getLayoutParams();
        // Anchoring image4 below chooseButton makes it follow the button's new margin.
        params1.addRule(RelativeLayout.BELOW, R.id.chooseButton);
        image4.setLayoutParams(params1);
        // The image group's height is only known after layout, so reposition it afterwards
        imageLayout.post(new Runnable() {
            @Override
            public void run() {
                imageLayoutHeight = imageLayout.getMeasuredHeight();
                // Sending the event instead of changing the margin here routes the update through
                // onEventMainThread, which runs on the main thread.
                EventBus.getDefault().post(new UpdateRoomsEvent());
            }
        });

        Picasso.with(this).load(R.drawable.img_choose_room_1).into(image1);
        Picasso.with(this).load(R.drawable.img_choose_room_2).into(image2);
        Picasso.with(this).load(R.drawable.img_choose_room_3).into(image3);
        Picasso.with(this).load(R.drawable.img_choose_room_4).into(image4);
    }

    public void onEventMainThread(UpdateRoomsEvent event) {
        // The local shadows the field. For example, with marginTop 600 and a measured group height
        // of 400, the group's top margin becomes 200, so its 400 pixels end at offset 600. If the
        // group is taller than marginTop, the margin goes negative.
        int marginTop = ChooseRoomDialog.this.marginTop - imageLayoutHeight;

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        params2.setMargins(0, marginTop, 0, 0);
        imageLayout.setLayoutParams(params2);
    }

    /**
     * Tapping image4, the image placed under the button, finishes the activity.
     */
    @Click void image4(){
        finish();
    }
}
