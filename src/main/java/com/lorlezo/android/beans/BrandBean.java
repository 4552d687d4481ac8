/*
 * Mutable bean with an int id, display text and an int image, each with a plain getter and setter
 * that apply no checks.
 */
package com.lorlezo.android.beans;

/** 品牌: id 为品牌色资源 (品牌列表里为序号), image 为图片资源 */
public class BrandBean {
	private int id;
	private String text;
	private int image;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}
}
