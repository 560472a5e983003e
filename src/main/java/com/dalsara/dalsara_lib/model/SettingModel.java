/*
 * Plain mutable bean: fields start as null and false and hold whatever the setters last gave them.
 */
package com.dalsara.dalsara_lib.model;

/**
 * One row of the side menu: an id, its text, and whether it is a group header.
 */
public class SettingModel {

	private String mId;
	private String mContent;
	/**
	 * false by default, so a row is an ordinary item unless setGroup(true) is called.
	 */
	private boolean group;

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}
}
