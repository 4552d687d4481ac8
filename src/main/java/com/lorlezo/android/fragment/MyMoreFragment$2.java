package com.lorlezo.android.fragment;

import com.lorlezo.android.webservice.WebServiceLogin;

// Referenced classes of package com.lorlezo.android.fragment:
//            MyMoreFragment

class MyMoreFragment$2
    implements WebServiceLogin.Notify
{

    final MyMoreFragment fragment;

    MyMoreFragment$2(MyMoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLogin(String username)
    {
    }
}
