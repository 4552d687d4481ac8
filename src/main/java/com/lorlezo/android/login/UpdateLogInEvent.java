/*
 * Event carrying the MemberBean given at construction, which subscribers read through
 * getMemberBean.
 */
package com.lorlezo.android.login;

import com.lorlezo.android.member.MemberBean;

public class UpdateLogInEvent {

    private MemberBean memberBean;

    public UpdateLogInEvent(MemberBean memberBean){
        this.memberBean = memberBean;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }
}
