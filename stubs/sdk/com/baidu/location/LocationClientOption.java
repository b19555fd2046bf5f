// Stand-in for the Baidu location SDK's LocationClientOption: the options the app sets on a
// LocationClient. The stand-in device has one position, so GPS and the coordinate type change
// nothing; whether an address is wanted decides if the fix carries province, city and district.
package com.baidu.location;

public class LocationClientOption {
	private boolean needAddress;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	boolean isNeedAddress() {
		return needAddress;
	}
}
