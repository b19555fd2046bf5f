/*
 * Native calls that read, set and remove server configuration items by section and key, and set
 * the server component's address and port.
 */
package com.V2.jni;

public class ConfigRequest {
	/** 获取服务器信息 */
	public native void getConfigPropCount(String szSection);

	/** 获取服务器小项信息 */
	public native void getConfigProp(String szSection, String szKey, byte[] pBuf, int nLen);

	/** 设置服务器小项信息（临时） */
	public native void setConfigProp(String szSection, String szKey,
			String szProp);

	/** 删除服务器小项信息 */
	public native void removeConfigProp(String szSection, String szKey);
	
	/** 设置服务器组件地址 */
	public native void setServerAddress(String address, int port);

}
