package com.lorlezo.android.myInfo;

//刷新会员信息
public class UpdateMemberEvent {
}
