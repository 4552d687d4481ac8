// Stand-in for the Baidu panorama SDK's key-check callback (com.baidu.lbsapi), not served.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
