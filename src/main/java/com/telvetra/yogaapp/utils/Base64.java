/*
 * Encodes the UTF-8 bytes of a string as one line of Base64 with no line breaks; for example "ab"
 * gives "YWI=".
 */
package com.telvetra.yogaapp.utils;

import java.nio.charset.Charset;

/**
 * Base64编码，请求数据拼接到URL之前使用
 */
public class Base64 {

	/**
	 * 将字符串按UTF-8编码后转为Base64（不换行）
	 */
	public static String getBase64(String str) {
		byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
		return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
	}
}
