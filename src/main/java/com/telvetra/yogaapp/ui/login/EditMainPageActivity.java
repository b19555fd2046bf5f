/*
 * Serves as the hub for editing the teacher's home page: five rows each open a settings screen and
 * the back row closes this one. All clicks go to onClick, which fills one new Intent with the
 * target class and starts it. No extras are passed, so screens such as ConfirmBookActivity open
 * without the setup-flow flag and keep their setup controls hidden.
 */
package com.telvetra.yogaapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.ui.activity.CustomerInfoActivity;
import com.telvetra.yogaapp.ui.activity.GetDiscountActivity;
import com.telvetra.yogaapp.ui.activity.TeachTimeActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;

/**
 * 修改主页界面
 *
 */
public class EditMainPageActivity extends BaseActivity implements
		View.OnClickListener {

	//按钮项
	private RelativeLayout grzlrl;
	private RelativeLayout kmszrl;
	private RelativeLayout rzszrl;
	private RelativeLayout ksyhbrl;
	private RelativeLayout sksjrl;
	//返回按钮
	private RelativeLayout btn_back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_main_page);
		initView();
	}

	// 初始化控件
	private void initView() {

		grzlrl = (RelativeLayout) findViewById(R.id.grzlrl);
		grzlrl.setOnClickListener(this);
		kmszrl = (RelativeLayout) findViewById(R.id.kmszrl);
		kmszrl.setOnClickListener(this);
		rzszrl = (RelativeLayout) findViewById(R.id.rzszrl);
		rzszrl.setOnClickListener(this);
		ksyhbrl = (RelativeLayout) findViewById(R.id.ksyhbrl);
		ksyhbrl.setOnClickListener(this);
		sksjrl = (RelativeLayout) findViewById(R.id.sksjrl);
		sksjrl.setOnClickListener(this);
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Built for every click, including back, where it goes unused.
		Intent intent =  new Intent();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.grzlrl:
			// 个人资料
			intent.setClass(this, CustomerInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.kmszrl:
			// 科目设置
			intent.setClass(this, GetOtoSubjectActivity.class);
			startActivity(intent);
			break;
		case R.id.rzszrl:
			// 认证设置
			intent.setClass(this, ConfirmBookActivity.class);
			startActivity(intent);
			break;
		case R.id.ksyhbrl:
			// 优惠设置
			intent.setClass(this, GetDiscountActivity.class);
			startActivity(intent);
			break;
		case R.id.sksjrl:
			// 授课时间
			intent.setClass(this, TeachTimeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
