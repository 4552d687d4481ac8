/*
 * Keyword search screen. Once the views are ready it toggles the soft keyboard after a short
 * delay. The search button posts the typed text as an UpdateHotelSearchKeyWordsEvent on EventBus
 * and then closes the screen, leaving the search itself to whatever receives the event.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.PodinnActivity;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search_hotel)
public class HotelSearchActivity extends PodinnActivity{

    @ViewById
    EditText searchKeywords;

    private InputMethodManager imm;

    @AfterViews
    void initHotelSearchActivity(){
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard toggle runs 200 ms after setup instead of immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }
    @Click
    void back(){
        onBackPressed();
    }

    @Click
    void searchButton(){
        // An empty field still posts an event, carrying an empty string.
        String keyWords =  searchKeywords.getText().toString();
        EventBus.getDefault().post(new UpdateHotelSearchKeyWordsEvent(keyWords));
        onBackPressed();
    }
}
