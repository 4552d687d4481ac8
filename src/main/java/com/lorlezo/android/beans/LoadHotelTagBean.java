/*
 * Holds a tag with the same five fields as HotelTagsCustomLinkBean plus a Link string. It
 * implements Serializable and has only String fields, so whole instances can go through Java
 * serialization. No serialVersionUID is declared, so the runtime derives one from the class shape.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class LoadHotelTagBean implements Serializable{

	private String KeyID;
	private String Title;
	private String ImagePath;
	private String CustomPic;
	private String CL_DESC;
	private String Link; // 链接

	public String getLink() {
		return Link;
	}

	public void setLink(String link) {
		Link = link;
	}

	public String getKeyID() {
		return KeyID;
	}

	public void setKeyID(String keyID) {
		KeyID = keyID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getCustomPic() {
		return CustomPic;
	}

	public void setCustomPic(String customPic) {
		CustomPic = customPic;
	}

	public String getCL_DESC() {
		return CL_DESC;
	}

	public void setCL_DESC(String cL_DESC) {
		CL_DESC = cL_DESC;
	}

}
