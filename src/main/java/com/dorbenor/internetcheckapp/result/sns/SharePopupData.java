/*
 * Holds one share option as a display name and an icon resource id, which ShareItemAdapter reads
 * to fill a row.
 */
package com.dorbenor.internetcheckapp.result.sns;

public class SharePopupData {

	private String snsName;
	private int snsIcon;

	public String getSnsName() {
		return snsName;
	}

	public void setSnsName(String snsName) {
		this.snsName = snsName;
	}

	public int getSnsIcon() {
		return snsIcon;
	}

	public void setSnsIcon(int snsIcon) {
		this.snsIcon = snsIcon;
	}

}
