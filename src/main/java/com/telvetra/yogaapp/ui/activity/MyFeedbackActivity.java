/*
 * Collects feedback text and a contact string and uploads them with the user's token through
 * UploadFeedbackTask. On send, both fields are trimmed and checked by checkInput, then the upload
 * starts and the screen closes when a network is available.
 */
package com.telvetra.yogaapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.sendinfo.FeedbackInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.UploadFeedbackTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 反馈activity
 * 
 */
public class MyFeedbackActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText content, email_phone_qq;
	private Button send;
	private RelativeLayout btn_back;
	private String str_content, str_email_phone_qq;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_feedback);
		init_views();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_feedback:
			// The trimmed values are stored in fields because checkInput reads them from there.
			this.str_content = content.getText().toString().trim();
			this.str_email_phone_qq = email_phone_qq.getText().toString()
					.trim();
			if (checkInput()) {
				startTask(str_content, str_email_phone_qq);
				// This repeats the network check in startTask. With a network the task starts and
				// the screen finishes at once, without waiting for the upload; without one,
				// startTask shows a toast and the screen stays open.
				if (NetWorkUtils.isNetworkAvailable(MyFeedbackActivity.this)) {
					finish();
				}
			}
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/**
	 * 开始上传数据到服务器
	 */
	public void startTask(String content, String email_qq_phone) {
		if (NetWorkUtils.isNetworkAvailable(MyFeedbackActivity.this)) {
			FeedbackInfo info = new FeedbackInfo();
			info.setContent(content);
			info.setContact(email_qq_phone);
			info.setToken(mSpUtil.getToken());
			// 开始上传反馈数据
			UploadFeedbackTask mTask = new UploadFeedbackTask(
					MyFeedbackActivity.this);
			mTask.execute(info);
		} else {
			ShowToast.showShort(MyFeedbackActivity.this,
					R.string.network_exception);
		}
	}

	/**
	 * 检测输入
	 */
	private boolean checkInput() {
		// Rules are checked in order: empty content, then empty contact, then content over 250
		// characters. Only the first failing rule shows its toast; for example, 251 characters
		// with a contact filled in fails only the length rule.
		if (TextUtils.isEmpty(str_content)) {
			ShowToast.showShort(MyFeedbackActivity.this,
					R.string.feedback_content_alert);
		} else if (TextUtils.isEmpty(str_email_phone_qq)) {
			ShowToast.showShort(MyFeedbackActivity.this,
					R.string.feedback_phone_input_alert);
		}else if (str_content.trim().length()>250) {
			ShowToast.showShort(MyFeedbackActivity.this,
					R.string.feedback_length_alert);
		}		
		else
			return true;
		return false;
	}

	private void init_views() {
		send = (Button) findViewById(R.id.send_feedback);
		send.setOnClickListener(this);
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		content = (EditText) findViewById(R.id.content_input);
		email_phone_qq = (EditText) findViewById(R.id.qqemail_input);
	}

}
