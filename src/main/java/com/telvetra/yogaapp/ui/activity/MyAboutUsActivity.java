/*
 * Shows the about screen, filling the version text from this package's versionName through
 * PackageManager, and closes when the back area is tapped.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.ui.base.BaseActivity;

/**
 * 关于我们：应用介绍和版本号
 */
public class MyAboutUsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		RelativeLayout ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		TextView about_version = (TextView) findViewById(R.id.about_version);
		try {
			// If the lookup throws NameNotFoundException, the version view keeps its layout text
			// and only a stack trace is logged.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// The versionName is passed as the format argument of about_version_text, so the
			// resource must contain a placeholder for it.
			about_version.setText(getString(R.string.about_version_text, versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
