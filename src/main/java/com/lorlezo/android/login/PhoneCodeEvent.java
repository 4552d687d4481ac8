package com.lorlezo.android.login;

//获取短信验证码
public class PhoneCodeEvent {
}
