/*
 * Holds one favourable-item record as six strings and two ints with plain accessors. Nothing is
 * parsed or validated, so CL_DATE and CL_URL stay as the text they were given.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's members. Adding or
 * renaming a field then stops instances serialized before the change from loading.
 */
public class FavourableBean implements Serializable {
	
	
	
	private String CL_TITLE;
	
	private String CL_DESC;
	private String CL_URL;
	private String CL_DATE;
	private String CL_FILE_PATH;
	/**
	 * CL_COUNT and CL_IS_NEW are 0 until set.
	 */
	private int CL_COUNT;
	private String CL_ID;
	private int CL_IS_NEW;
	
	
	
	public  String getCL_TITLE() {
		return CL_TITLE;
	}
	public  void setCL_TITLE(String cL_TITLE) {
		CL_TITLE = cL_TITLE;
	}
	public  String getCL_DESC() {
		return CL_DESC;
	}
	public  void setCL_DESC(String cL_DESC) {
		CL_DESC = cL_DESC;
	}
	public  String getCL_URL() {
		return CL_URL;
	}
	public  void setCL_URL(String cL_URL) {
		CL_URL = cL_URL;
	}
	public  String getCL_DATE() {
		return CL_DATE;
	}
	public  void setCL_DATE(String cL_DATE) {
		CL_DATE = cL_DATE;
	}
	public  String getCL_FILE_PATH() {
		return CL_FILE_PATH;
	}
	public  void setCL_FILE_PATH(String cL_FILE_PATH) {
		CL_FILE_PATH = cL_FILE_PATH;
	}
	public  int getCL_COUNT() {
		return CL_COUNT;
	}
	public  void setCL_COUNT(int cL_COUNT) {
		CL_COUNT = cL_COUNT;
	}
	public  String getCL_ID() {
		return CL_ID;
	}
	public  void setCL_ID(String cL_ID) {
		CL_ID = cL_ID;
	}
	public  int getCL_IS_NEW() {
		return CL_IS_NEW;
	}
	public  void setCL_IS_NEW(int cL_IS_NEW) {
		CL_IS_NEW = cL_IS_NEW;
	}
}
