/*
 * Holds one tag attached to a hotel entry, with five string fields that Gson fills from the keys
 * named in their @SerializedName annotations. It carries the same fields as
 * HotelTagsCustomLinkBean but does not implement Serializable, so Java object serialization cannot
 * write it as it stands.
 */
package com.lorlezo.android.beans;

import com.google.gson.annotations.SerializedName;

public class HotelListTagsBean {

	@SerializedName("KeyID")
	private String KeyID;

	public String getKeyID() {
		return KeyID;
	}

	public void setKeyID(String keyID) {
		KeyID = keyID;
	}

	@SerializedName("ImagePath")
	private String ImagePath;

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	@SerializedName("CustomPic")
	private String CustomPic;

	public String getCustomPic() {
		return CustomPic;
	}

	public void setCustomPic(String customPic) {
		CustomPic = customPic;
	}

	@SerializedName("CL_DESC")
	private String CL_DESC;

	public String getCL_DESC() {
		return CL_DESC;
	}

	public void setCL_DESC(String cL_DESC) {
		CL_DESC = cL_DESC;
	}

	@SerializedName("Title")
	private String Title;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
