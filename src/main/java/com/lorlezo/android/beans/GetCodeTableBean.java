/*
 * Holds one code-table entry as a string value and a string name, with plain accessors and no
 * checks.
 */
package com.lorlezo.android.beans;

public class GetCodeTableBean {
	public  String getCODE_VALUE() {
		return CODE_VALUE;
	}

	public  void setCODE_VALUE(String cODE_VALUE) {
		CODE_VALUE = cODE_VALUE;
	}

	public  String getCODE_NAME() {
		return CODE_NAME;
	}

	public  void setCODE_NAME(String cODE_NAME) {
		CODE_NAME = cODE_NAME;
	}

	private String CODE_VALUE;
    private String CODE_NAME;
}
