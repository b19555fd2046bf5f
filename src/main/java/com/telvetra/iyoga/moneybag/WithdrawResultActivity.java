/*
 * Shows the screen that follows a withdrawal and gives two ways to leave it. On creation it
 * inflates the result layout and registers itself with the application-wide activity list, so the
 * wallet button's exit(this) call can act on it. The back control only finishes this screen.
 */
package com.telvetra.iyoga.moneybag;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.ui.base.BaseActivity;

/**
 * 提现结果
 *
 */
public class WithdrawResultActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout ly_back;
	private Button btn_tomoneybag;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tixian_result);
		
		init_views();
	}

	private void init_views() {
		MangerMoneyBagApplication.getInstance().addActivity(this);
		
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		btn_tomoneybag = (Button) findViewById(R.id.btn_tomoneybag);
		btn_tomoneybag.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_tomoneybag:
			MangerMoneyBagApplication.getInstance().exit(this);
			break;
		}
	}
	

}
