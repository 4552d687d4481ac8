package com.lorlezo.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorlezo.android.beans.MyGridItemBean;

// Referenced classes of package com.lorlezo.android.fragment:
//            IFragment_

class IFragment_$3
    implements android.widget.AdapterView.OnItemClickListener
{

    final IFragment_ fragment;

    IFragment_$3(IFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.onGridItemClick(((MyGridItemBean) parent.getAdapter().getItem(position)));
    }
}
