/*
 * Holds a success flag and a message, both set by the constructor and replaceable through setters,
 * so one object can report an outcome together with its text.
 */
package com.lorlezo.android.otto;

public class UpdateRecentOrderList {

	private boolean isSuccess;
	private String msg;
	
	public UpdateRecentOrderList(boolean isSuccess,String msg){
		this.isSuccess = isSuccess;
		this.msg =msg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setmIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
}
