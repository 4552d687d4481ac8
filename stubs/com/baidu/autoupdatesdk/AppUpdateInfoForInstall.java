// Stand-in for Baidu auto-update's downloaded-package info (com.baidu.autoupdatesdk), not served: nothing downloaded.
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
    public String getInstallPath() { return null; }
}
