/*
 * Edits the user's self-introduction and saves it through RegisterGeneralInfoTasks under the key
 * "introduce". Save trims the text: empty text shows a toast, fewer than 10 characters sets an
 * error on the field, and anything else starts the update task. callback then shows a success
 * toast and closes the screen.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.RegisterGeneralInfoTasks;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 个人简介编辑
 * 
 * 
 */
public class MyIntroduceActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText content;
	private Button save;
	private RelativeLayout btn_back;
	private String str_content;
	/**
	 * Field name sent to RegisterGeneralInfoTasks along with the new text.
	 */
	private String key = "introduce";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_introduce);
		init_views();
	}

	private void init_views() {
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(this);
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		content = (EditText) findViewById(R.id.content_input);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			this.str_content = content.getText().toString().trim();
			// The length is checked after trimming, so "   abc" becomes "abc", has length 3 and
			// gets the field error rather than the empty-text toast.
			if (str_content.equals("")) {
				ShowToast.showShort(getApplicationContext(),
						R.string.introduce_empty_alert);
			}else if(str_content.length() < 10){
				content.setError(getString(R.string.introduce_length_alert));
			}
			else{
				startUpdateTasks(key,str_content);
			}
				
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/**
	 * 开始更新介绍
	 */
	public void startUpdateTasks(String mkey, String value) {
		// Without a network only a toast is shown and the screen stays open with the text kept.
		if (NetWorkUtils.isNetworkAvailable(MyIntroduceActivity.this)) {
			RegisterGeneralInfoTasks mTask = new RegisterGeneralInfoTasks(
					MyIntroduceActivity.this);
			mTask.execute(mkey, value);
		} else {
			ShowToast.showShort(MyIntroduceActivity.this,
					R.string.net_break);
		}

	}

	/**
	 * 修改返回<CALL BACK>
	 */
	public void callback() {
		// Closes the screen only after the save has reported back, unlike the feedback screen,
		// which closes at once.
		ShowToast.showShort(getApplicationContext(), R.string.save_success);
		finish();
	}

}
