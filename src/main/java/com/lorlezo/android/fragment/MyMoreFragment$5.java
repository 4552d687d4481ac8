package com.lorlezo.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorlezo.android.photocrop.CropHelper;

// Referenced classes of package com.lorlezo.android.fragment:
//            MyMoreFragment

class MyMoreFragment$5
    implements android.content.DialogInterface.OnClickListener
{

    final MyMoreFragment fragment;

    MyMoreFragment$5(MyMoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
                // second option takes a photo, the first picks one from the album
                if (which == 1) {
                    Intent intent = CropHelper.buildCaptureIntent(fragment.cropParams.uri);
                    fragment.startActivityForResult(intent, 128);
                } else {
                    fragment.startActivityForResult(CropHelper.buildGalleryIntent(fragment.cropParams), 127);
                }
    }
}
