package com.lorlezo.android.fragment;

import android.view.View;

// Referenced classes of package com.lorlezo.android.fragment:
//            MyMoreFragment_

class MyMoreFragment_$4
    implements android.view.View.OnClickListener
{

    final MyMoreFragment_ fragment;

    MyMoreFragment_$4(MyMoreFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onQuanClick();
    }
}
