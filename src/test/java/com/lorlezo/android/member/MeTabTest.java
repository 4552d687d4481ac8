package com.lorlezo.android.member;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void logInShowsMember() throws Exception {
        Activity main = Start.toMainScreen();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("myInfo");
        Start.settle(1000);
        System.out.println("ME: " + Start.visibleTexts(main.getWindow().getDecorView(), new ArrayList<String>()));
        main.findViewById(R.id.loginButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity login = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        ((EditText) login.findViewById(R.id.userNameEditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passWordEditText)).setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        Start.settle(3000);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) System.out.println("DIALOG " + Start.visibleTexts(d.getWindow().getDecorView(), new ArrayList<String>()));
        System.out.println("finishing " + login.isFinishing());
        Start.settle(3000);
        System.out.println("ME: " + Start.visibleTexts(main.getWindow().getDecorView(), new ArrayList<String>()));
    }
}
