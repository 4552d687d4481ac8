/*
 * Holds one display entry with plain accessors: a name, title, colour, link type, two link URLs, a
 * disclaimer, a picture URL, a layout id and a first-entry flag. Unlike several beans beside it,
 * it does not implement Serializable, so it cannot be written to an ObjectOutputStream.
 */
package com.lorlezo.android.beans;

public class FindBean {

	/*
	 * "ViewId":{ "type":"number", "Description":"布局类型" }
	 */
	private String Name;
	private String Title;
	private String Color;
	/**
	 * LinkType and ViewId are ints that are 0 until set. Nothing here picks one of the two link
	 * URLs based on LinkType.
	 */
	private int LinkType;
	private String Disclaimer;
	private String PodinnLinkUrl;
	private String ThirdPartyLinkUrl;
	private int ViewId;
	private String PictureUrl;
	/**
	 * The accessor pair isFirst/setFirst makes this the bean property first.
	 */
	private boolean isFirst;
	
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}

	public int getLinkType() {
		return LinkType;
	}

	public void setLinkType(int linkType) {
		LinkType = linkType;
	}

	public String getDisclaimer() {
		return Disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		Disclaimer = disclaimer;
	}

	public String getPodinnLinkUrl() {
		return PodinnLinkUrl;
	}

	public void setPodinnLinkUrl(String podinnLinkUrl) {
		PodinnLinkUrl = podinnLinkUrl;
	}

	public String getThirdPartyLinkUrl() {
		return ThirdPartyLinkUrl;
	}

	public void setThirdPartyLinkUrl(String thirdPartyLinkUrl) {
		ThirdPartyLinkUrl = thirdPartyLinkUrl;
	}

	public int getViewId() {
		return ViewId;
	}

	public void setViewId(int viewId) {
		ViewId = viewId;
	}

	public String getPictureUrl() {
		return PictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		PictureUrl = pictureUrl;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

}
