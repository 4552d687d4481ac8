/*
 * Base fragment that handles camera and crop results and reports them to subclass callbacks. A
 * successful camera result starts a crop of params.uri under REQUEST_CROP, and a successful crop
 * result hands params.uri to onPhotoCropped. A cancel for either request goes to onCropCancel.
 */
package com.lorlezo.android.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorlezo.android.fragment.BaseFragment;

/**
 * 可选头像并裁剪的 Fragment：相册选图(127)直接裁剪，拍照(128)后再裁剪，结果在 getCropParams().uri
 */
public abstract class BasePhotoCropFragment extends BaseFragment {

    public abstract CropParams getCropParams();

    public abstract void onPhotoCropped(Uri uri);

    public abstract void onCropCancel();

    public abstract void onCropFailed(String message);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode != CropHelper.REQUEST_CROP && requestCode != CropHelper.REQUEST_CAMERA) {
            return;
        }
        CropParams params = getCropParams();
        if (resultCode == Activity.RESULT_CANCELED) {
            onCropCancel();
        } else if (resultCode != Activity.RESULT_OK) {
            return;
        } else if (params == null) {
            onCropFailed("CropParams is null");
        } else if (requestCode == CropHelper.REQUEST_CROP) {
            onPhotoCropped(params.uri);
        } else {
            // The photo was written to params.uri, so the crop reads that file and writes its
            // result back over it.
            startActivityForResult(CropHelper.buildCropIntent(params), CropHelper.REQUEST_CROP);
        }
    }
}
