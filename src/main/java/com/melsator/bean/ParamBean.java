/*
 * Serializable record of one device parameter. It holds the function code, the gateway key the
 * value is sent under, the value to send and a current-state string; only paramCode has a setter.
 */
package com.melsator.bean;

import java.io.Serializable;

/**
 * 设备参数：paramCode 为功能（open close brightness setTemp speedAuto ... cleaning d.n.d），
 * paramKey 为网关的控制键，paramValue 为要下发的值（亮度、温度为当前值）。
 */
public class ParamBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String paramKey;
	private String paramCode;
	private String paramValue;
	private String currentState;

	public String getParamKey() {
		return paramKey;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamValue() {
		return paramValue;
	}

	public String getCurrentState() {
		return currentState;
	}
}
