/*
 * Exercises room control through the smart tab: switching on the air conditioner, renaming a saved
 * scene, and the tab when signed out. After each action the test queries the gateway directly
 * through SceneApi. It uses the phone, unit, house, date and token that the control screen saved
 * in the HostInfo preferences. The check therefore rests on the gateway's state, not on what the
 * screen shows.
 */
package com.lorlezo.android.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.lorlezo.android.R;
import com.lorlezo.android.Start;
import com.lorlezo.android.discover.Discover;
import com.melsator.activty.ScenceAddActivity;
import com.melsator.api.SceneApi;
import com.melsator.bean.EquimentBean;
import com.melsator.bean.ModeBean;
import com.melsator.bean.ParamBean;
import com.melsator.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

        // HostInfo is read in mode 0, which is MODE_PRIVATE, and each missing key gives an empty
        // string.
        SharedPreferences host = control.getSharedPreferences("HostInfo", 0);
        String phone = host.getString("phone", ""), unit = host.getString("unitNo", ""), house = host.getString("houseNo", "");
        String date = host.getString("loginDate", "");
        final List<String> on = new ArrayList<String>();
        // The sign is the MD5 of phone, unit, house and login date joined in that order, the same
        // values the screen used.
        SceneApi.queryEquipments(control, phone, unit, house, host.getString("token", ""), "1", date,
                Md5Util.md5(phone + unit + house + date), "", new SceneApi.EquipmentListCallback() {
                    @Override
                    public void onEquipmentList(List<EquimentBean> list) {
                        // Only the first device's param codes are collected, and after switching
                        // on they must hold open and no close.
                        for (ParamBean p : list.get(0).getpList()) on.add(p.getParamCode());
                    }
                });
        // The callback arrives later, so the list is read only after settle.
        Start.settle(1000);
        assertTrue(on.toString(), on.contains("open") && !on.contains("close"));
    }

    /** 打开自己存过的场景（已有设备状态），只改名字就保存：网关记下新名字 */
    @Test
    public void renameMySavedScene() throws Exception {
        Activity main = Start.toMainScreen();
        Discover.signIn(main);
        Activity control = Discover.next(Discover.tab(main, "smart"));
        Start.settle(1000);
        SharedPreferences host = control.getSharedPreferences("HostInfo", 0);
        final String phone = host.getString("phone", ""), unit = host.getString("unitNo", ""),
                house = host.getString("houseNo", ""), date = host.getString("loginDate", ""),
                token = host.getString("token", ""), sign = Md5Util.md5(phone + unit + house + date);
        // Seeds the scene through the API rather than the screen: one ceiling light whose open
        // param is set to 1, so the edit screen opens with existing device states.
        SceneApi.saveScene(phone, unit, house, date, sign, token, "", "看书", "",
                "{\"equs\":[{\"timeType\":\"3\",\"equipmentId\":\"L1\",\"equipmentName\":\"吊灯\",\"params\":"
                        + "[{\"paramCode\":\"open\",\"paramKey\":\"L1.power\",\"paramValue\":\"1\",\"currentState\":\"1\"}]}]}",
                new SceneApi.SaveCallback() {
                });
        Start.settle(1000);

        // The edit screen gets scene id U1 and the old name; the test relies on the gateway giving
        // the seeded scene the id U1.
        Activity edit = Robolectric.buildActivity(ScenceAddActivity.class, new Intent(control, ScenceAddActivity.class)
                .putExtra("scenceId", "U1").putExtra("scenceName", "看书")).setup().get();
        Start.settle(1000);
        ((EditText) edit.findViewById(R.id.nameEidt)).setText("阅读");
        edit.findViewById(R.id.confButton).performClick();
        Start.settle(1000);
        // The edit screen finishing is the pass signal, and the latest toast is shown as the
        // failure message otherwise.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), edit.isFinishing());

        final List<String> names = new ArrayList<String>();
        // Fetches the member's scenes. The rename passes only if the new name is there and the old
        // one is gone, so a save that added a second scene would fail.
        SceneApi.fetchModes(control, phone, unit, house, "", date, sign, token, "", new SceneApi.ModesCallback() {
            @Override
            public void onModesLoaded(List<ModeBean> modes) {
                for (ModeBean m : modes) names.add(m.getName());
            }
        });
        Start.settle(1000);
        assertTrue(names.toString(), names.contains("阅读") && !names.contains("看书"));
    }

    @Test
    public void notSignedInTabShowsOnlyTheIntro() throws Exception {
        Activity main = Discover.tab(Start.toMainScreen(), "smart");
        // With no member signed in, the tab must start no activity, so getNextStartedActivity
        // gives null.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
