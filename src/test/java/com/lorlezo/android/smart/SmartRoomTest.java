package com.lorlezo.android.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.discover.Discover;
import com.melsator.api.SceneApi;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.ParamBean;
import com.melsator.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 智控标签：登录后点标签进入房间控制，开空调，房控网关记下新状态；未登录只看介绍页 */
@RunWith(RobolectricTestRunner.class)
public class SmartRoomTest {

    @Test
    public void switchOnAirConditionerInMyRoom() throws Exception {
        Activity main = Start.toMainScreen();
        Discover.signIn(main);
        Activity control = Discover.next(Discover.tab(main, "smart"));
        Start.settle(1000);
        List<String> texts = Start.visibleTexts(control.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("欢迎入住8201") && texts.contains("空调"));
        control.findViewById(R.id.powerBt).performClick();
        Start.settle(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        SharedPreferences host = control.getSharedPreferences("HostInfo", 0);
        String phone = host.getString("phone", ""), unit = host.getString("unitNo", ""), house = host.getString("houseNo", "");
        String date = host.getString("loginDate", "");
        final List<String> on = new ArrayList<String>();
        SceneApi.queryEquipments(control, phone, unit, house, host.getString("token", ""), "1", date,
                Md5Util.md5(phone + unit + house + date), "", new SceneApi.EquipmentListCallback() {
                    @Override
                    public void onEquipmentList(List<EquimentBean> list) {
                        for (ParamBean p : list.get(0).getpList()) on.add(p.getParamCode());
                    }
                });
        Start.settle(1000);
        assertTrue(on.toString(), on.contains("open") && !on.contains("close"));
    }

    @Test
    public void notSignedInTabShowsOnlyTheIntro() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "smart");
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
