/*
 * Declares what a password input widget offers: setting, clearing and reading the text, visibility
 * control, input type, and change listening.
 */
package com.telvetra.iyoga.pay.pwd;

interface PasswordView {
	void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

	void setPassword(String s);

	void clearPassword();

	String getPassWord();

	void setPasswordVisibility(boolean visible);

	void togglePasswordVisibility();

	void setPasswordType(PasswordType type);
}
