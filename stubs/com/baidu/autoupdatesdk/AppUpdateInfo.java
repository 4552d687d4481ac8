// Stand-in for Baidu auto-update's update info (com.baidu.autoupdatesdk), not served.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {}
