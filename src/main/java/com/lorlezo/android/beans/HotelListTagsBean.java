package com.lorlezo.android.beans;

import com.google.gson.a.c;

public class HotelListTagsBean {

	@c(a = "KeyID")
	private String KeyID;

	public String getKeyID() {
		return KeyID;
	}

	public void setKeyID(String keyID) {
		KeyID = keyID;
	}

	@c(a = "ImagePath")
	private String ImagePath;

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	@c(a = "CustomPic")
	private String CustomPic;

	public String getCustomPic() {
		return CustomPic;
	}

	public void setCustomPic(String customPic) {
		CustomPic = customPic;
	}

	@c(a = "CL_DESC")
	private String CL_DESC;

	public String getCL_DESC() {
		return CL_DESC;
	}

	public void setCL_DESC(String cL_DESC) {
		CL_DESC = cL_DESC;
	}

	@c(a = "Title")
	private String Title;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
