package com.lorlezo.android.fragment;

import android.content.DialogInterface;

// Referenced classes of package com.lorlezo.android.fragment:
//            MyMoreFragment

class MyMoreFragment$4
    implements android.content.DialogInterface.OnClickListener
{

    final MyMoreFragment fragment;

    MyMoreFragment$4(MyMoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.cancelRequest();
    }
}
