package com.telvetra.iyoga.pay.pwd;

/**
 * 密码输入框模式
 * 
 */
public enum PasswordType {
	/**
	 * 数字
	 */
	NUMBER,

	/**
	 * 字母数字
	 */
	TEXT,

	/**
	 * 文本
	 */
	TEXTVISIBLE,
	
	/**
	 * 网址
	 */
	TEXTWEB
}
