/*
 * Holds one help entry's number, type, question and answer as strings with plain accessors.
 */
package com.lorlezo.android.beans;

public class HelpBean {
	
	/*
	 * {"HC_NO":2,"HC_TYPE":"111","HC_QUESTION":"222","HC_ANSWER":"333"}
	 */
	
	private String HC_NO;
	private String HC_TYPE;
	private String HC_QUESTION;
	private String HC_ANSWER;
	/**
	 * HC_NO is kept as a String although the sample record gives it as the number 2. Values
	 * compare as text, so "2" and "02" differ.
	 */
	public  String getHC_NO() {
		return HC_NO;
	}
	public  void setHC_NO(String hC_NO) {
		HC_NO = hC_NO;
	}
	public  String getHC_TYPE() {
		return HC_TYPE;
	}
	public  void setHC_TYPE(String hC_TYPE) {
		HC_TYPE = hC_TYPE;
	}
	public  String getHC_QUESTION() {
		return HC_QUESTION;
	}
	public  void setHC_QUESTION(String hC_QUESTION) {
		HC_QUESTION = hC_QUESTION;
	}
	public  String getHC_ANSWER() {
		return HC_ANSWER;
	}
	public  void setHC_ANSWER(String hC_ANSWER) {
		HC_ANSWER = hC_ANSWER;
	}
	
	
	

}
