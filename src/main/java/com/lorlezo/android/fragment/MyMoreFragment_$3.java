package com.lorlezo.android.fragment;

import android.view.View;

// Referenced classes of package com.lorlezo.android.fragment:
//            MyMoreFragment_

class MyMoreFragment_$3
    implements android.view.View.OnClickListener
{

    final MyMoreFragment_ fragment;

    MyMoreFragment_$3(MyMoreFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.showPhotoChooser();
    }
}
