// Stand-in for Baidu auto-update's check callback (com.baidu.autoupdatesdk), not served.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
