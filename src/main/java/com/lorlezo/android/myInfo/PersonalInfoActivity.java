/*
 * Changes nothing in PrintInvoiceActivity except the title and link it sets before creation.
 */
package com.lorlezo.android.myInfo;

import android.os.Bundle;

import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.wapservice.MethodName;

import org.androidannotations.annotations.EActivity;

/**
 * 个人资料（会员个人详情网页）
 */
@EActivity(R.layout.activity_web_primeval)
public class PersonalInfoActivity extends PrintInvoiceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are set before super.onCreate, so they are already present when the
        // inherited onCreate runs. MyMember.cardBean must be non-null here, and "guestId=" is
        // appended with no separator of its own.
        title = "个人资料";
        link = NetworkInterface.base + MethodName.PERSONALINFO + "guestId=" + MyMember.cardBean.getGuestId();
        super.onCreate(savedInstanceState);
    }
}
