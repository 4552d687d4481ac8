package com.lorlezo.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorlezo.android.beans.MyGridItemBean;

// Referenced classes of package com.lorlezo.android.fragment:
//            MyMoreFragment_

class MyMoreFragment_$5
    implements android.widget.AdapterView.OnItemClickListener
{

    final MyMoreFragment_ fragment;

    MyMoreFragment_$5(MyMoreFragment_ fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.openGridItem(((MyGridItemBean) parent.getAdapter().getItem(position)));
    }
}
