package com.lorlezo.android.myInfo;

//检查更新
public class UpdateAppEvent {
}
