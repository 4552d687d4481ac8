package com.lorlezo.android.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PodHotelLogInActivity$5
        implements Runnable
{
    PodHotelLogInActivity activity;

    public void run()
    {
            SharedPreferences userName = this.activity.getPodShared();
            String memId = String.valueOf(MyMember.memberId);
            String userName1 = new String(Base64.decode(userName.getString("userName", "").getBytes(), 0));
            String uniqueIdentifier = Tools.getUniqueIdentifier(this.activity);

            String sysVersion = "android" + Build.VERSION.RELEASE;
            String phoneModel = Build.MODEL;
            String appVersion = String.valueOf(PodinnActivity.getVersionCode(this.activity));
            String carrierOperator = Tools.getCarrierOperator(this.activity);
            String network = Tools.getNetworkType(this.activity);
            String state = "1";

        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("MemId", memId);
        parameter.put("UserName", userName1);
        parameter.put("UniqueIdentifier", uniqueIdentifier);
        parameter.put("SysVersion", sysVersion);
        parameter.put("PhoneModel", phoneModel);
        parameter.put("AppVersion", appVersion);
        parameter.put("CarrierOperator", carrierOperator);
        parameter.put("Network", network);
        parameter.put("State", state);

        JSONObject object = new JSONObject(parameter);
        new ThreadHttpUtil().postGzipRequest("InsertUserOperatingHabit", object.toString(), new NetCallBack() {
            @Override
            public void onSuccess(String Callback) {
                Log.i("userOperatingHabit", Callback);
            }

            @Override
            public void onFailure(String Callback) {
                Log.i("msg", Callback);
            }
        });
    }
}
