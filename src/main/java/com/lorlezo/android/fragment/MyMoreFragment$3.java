package com.lorlezo.android.fragment;

import android.content.DialogInterface;

import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.LogOutEvent;
import com.lorlezo.android.tools.LoginState;

import de.greenrobot.event.EventBus;

// Referenced classes of package com.lorlezo.android.fragment:
//            MyMoreFragment

class MyMoreFragment$3
    implements android.content.DialogInterface.OnClickListener
{

    final MyMoreFragment fragment;

    MyMoreFragment$3(MyMoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        EventBus.getDefault().post(new LogOutEvent());
        LoginState.setLoginName(fragment.getActivity(), null);
        fragment.getActivity().finish();
        MyMember.memberId = 0;
    }
}
