package com.lorlezo.android.login;

//登出时更新数据
public class LogOutEvent {
}
