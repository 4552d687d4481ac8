/*
 * Switches the app between three server environments, one per button, and shows the current base
 * address in a text field. Every switch logs the user out, stores the chosen environment type, has
 * the application rebuild its network setup and closes the screen.
 */
package com.lorlezo.android.login;

import android.widget.Button;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.PodinnApplication;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web_util)
public class WebUtilActivity extends PodinnActivity {

    @ViewById
    EditText addressText;
    @ViewById
    Button devButton;
    @ViewById
    Button masterButton;
    @ViewById
    Button testButton;

    @Bean
    BasicInfo userInfoState;

    @Bean
    LoginState loginState;

    @AfterViews
    void init(){
        // Filled with NetworkInterface.base as it stands when the views are ready.
        addressText.setText(NetworkInterface.base);
    }

    @Click
    void devButton(){
        setNetworkEnvironment("dev");
    }

    @Click
    void testButton(){
        setNetworkEnvironment("tes");
    }

    @Click
    void masterButton(){
        setNetworkEnvironment("master");
    }

    /**
     * Login state and the cached member are cleared and LogOutEvent is posted before the new type
     * is stored, so the old server's session ends first; finish() and the exit animation run last.
     */
    void setNetworkEnvironment(String environmentType) {
        loginState.clearLoginStatus();
        MyMember.memberBean = null;
        EventBus.getDefault().post(new LogOutEvent());
        userInfoState.setEnvironmentType(environmentType);
        PodinnApplication.application.initNetworkEnvironment();
        finish();
        pullOutAnimation();
    }

}
