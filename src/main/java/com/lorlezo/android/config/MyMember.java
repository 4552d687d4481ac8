/*
 * Static session state shared across the process. Numbers start at 0 and references at null until
 * something assigns them.
 */
package com.lorlezo.android.config;

import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.member.MemberBean;

/**
 * 当前登录会员的信息 (memberId == 0 表示未登录)
 */
public class MyMember {
	public static int memberId;
	public static String nickName, picUrl, note, memberName, savedPhone;
	/** 新版: 登录会员及其当前会员卡 */
	public static MemberBean memberBean;
	public static CardListBean cardBean;
}
