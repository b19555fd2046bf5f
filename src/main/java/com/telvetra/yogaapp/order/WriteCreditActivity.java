/*
 * Lets the user rate an order with a good, middle or low level plus required text, and submits it
 * through WriteCreditTask. init_view wires the back, submit and three rating buttons, and
 * init_data fills the shared creditInfo from the launching intent's extras. Clicks then update the
 * rating and content in creditInfo, and submit hands that same object to the task. On success,
 * showCallBack sets one of two refresh flags in Constants and asks the application object to exit;
 * failedCallback re-enables the submit button for another try.
 */
package com.telvetra.yogaapp.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.MangeOrderApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.order.tasks.WriteCreditTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 填写评价
 * 
 */
public class WriteCreditActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout ly_back;
	private Button update_btn;

	private RadioButton good_btn, middle_btn, low_btn;
	/**
	 * Single request object for the whole screen: init_data fills the order fields, the rating
	 * buttons overwrite its credit level, and submit sets the content before passing it to the
	 * task.
	 */
	private TeacherCreditInfo creditInfo = new TeacherCreditInfo();

	private EditText content_input;
	/**
	 * Last submitted text; it stays empty until submit is pressed, so init_data stores an empty
	 * content.
	 */
	private String credit_content = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_credit);
		init_view();
		init_data();
	}

	private void init_view() {
		// Registers this screen with the application object, which showCallBack later asks to
		// exit.
		MangeOrderApplication.getInstance().addActivity(this);
		
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);

		update_btn = (Button) findViewById(R.id.done_btn);
		update_btn.setOnClickListener(this);

		good_btn = (RadioButton) findViewById(R.id.good_credit);
		good_btn.setOnClickListener(this);

		middle_btn = (RadioButton) findViewById(R.id.middle_credit);
		middle_btn.setOnClickListener(this);

		low_btn = (RadioButton) findViewById(R.id.low_credit);
		low_btn.setOnClickListener(this);

		content_input = (EditText) findViewById(R.id.content_input);
	}

	private void init_data() {
		Intent intent = getIntent();
		// Without extras nothing is set, so creditInfo keeps its defaults: no token, order id,
		// credit type or rating.
		if (intent.getExtras() != null) {
			creditInfo.setToken(mSpUtil.getToken());
			creditInfo.setOrderId(intent.getStringExtra("OrderId"));
			creditInfo.setToid(intent.getStringExtra("Stu_Id"));
			creditInfo.setSubName(intent.getStringExtra("SubName"));
			creditInfo.setCreditType(intent.getStringExtra("SubjectType"));
			// Default level "3" is the same value the good button stores, so submitting without
			// touching a rating sends a good rating.
			creditInfo.setCredit("3");
			creditInfo.setDevType("3");
			creditInfo.setContent(credit_content);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.done_btn:
			credit_content = content_input.getText().toString();
			// Only an exactly empty string is rejected; text of just spaces, such as "  ", passes
			// and is sent.
			if (credit_content.equals("")) {
				content_input.setError(getString(R.string.credit_content_empty_alert));
				return;
			} else {
				creditInfo.setContent(credit_content);
				// Disabled before starting the task to block double submits; failedCallback turns
				// it back on.
				update_btn.setEnabled(false);
				upMyCredit();
			}
			break;

		case R.id.good_credit:
			// Each rating case stores its level ("3", "2" or "1") and swaps all three backgrounds,
			// so only the chosen button shows its pressed drawable.
			creditInfo.setCredit("3");
			good_btn.setBackgroundResource(R.drawable.good_credit_pressed);
			middle_btn.setBackgroundResource(R.drawable.middle_credit_normal);
			low_btn.setBackgroundResource(R.drawable.low_credit_normal);
			break;

		case R.id.middle_credit:
			creditInfo.setCredit("2");
			good_btn.setBackgroundResource(R.drawable.good_credit_normal);
			middle_btn.setBackgroundResource(R.drawable.middle_credit_pressed);
			low_btn.setBackgroundResource(R.drawable.low_credit_normal);
			break;

		case R.id.low_credit:
			creditInfo.setCredit("1");
			good_btn.setBackgroundResource(R.drawable.good_credit_normal);
			middle_btn.setBackgroundResource(R.drawable.middle_credit_normal);
			low_btn.setBackgroundResource(R.drawable.low_credit_pressed);
			break;

		}
	}

	/**
	 * task 提交评论
	 */
	private void upMyCredit() {
		// With no network a toast is shown, nothing is sent and the submit button is enabled
		// again.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			WriteCreditTask writeTsk = new WriteCreditTask(this);
			writeTsk.execute(creditInfo);
		} else {
			ShowToast.showShort(this, R.string.net_break);
			update_btn.setEnabled(true);
		}
	}

	/**
	 * Success path: shows a toast, marks a list for refresh, then leaves this screen through the
	 * application object.
	 */
	public void showCallBack() {
		ShowToast.showShort(this, R.string.credit_success);
		// The credit type comes from the "SubjectType" extra; only the exact value "order" sets
		// the order flag, and any other value, including a different case, sets the other flag.
		if (creditInfo.getCreditType().equals("order")) {
			Constants.Is_Need_Refresh_Order = true;
		}else {
			Constants.Is_Need_Refresh_YueKe = true;
		}
		MangeOrderApplication.getInstance().exit(this);
	}

	/**
	 * Re-enables submit so the user can retry, and shows the given text as the toast message.
	 */
	public void failedCallback(String result) {
		update_btn.setEnabled(true);
		ShowToast.showShort(this, result);
	}
}
