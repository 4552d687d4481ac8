package com.lorlezo.android.fragment;

import android.view.View;

// Referenced classes of package com.lorlezo.android.fragment:
//            IFragment_

class IFragment_$1
    implements android.view.View.OnClickListener
{

    final IFragment_ fragment;

    IFragment_$1(IFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.showPickPhotoDialog();
    }
}
