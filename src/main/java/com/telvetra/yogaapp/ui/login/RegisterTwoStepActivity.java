/*
 * Collects a teacher's basic registration details on one screen. Each row either opens an in-place
 * editor (the identity picker, or the teaching-age or email input dialog) or launches another
 * screen. In-place edits share three fields: key names the field sent to the server, MsgStyle
 * chooses which row's TextView showTextView writes, and allMsg holds the entered text. A confirmed
 * edit is shown in its row first and then passed to startUpdateTasks, which submits the key and
 * value only when a network is available. The next button moves on to GetOtoSubjectActivity unless
 * the shown teaching age is longer than three characters.
 */
package com.telvetra.yogaapp.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.activity.MyIntroduceActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.RegisterGeneralInfoTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.CustomDialog;

/**
 * 得到老师的基本信息
 */
public class RegisterTwoStepActivity extends BaseActivity implements
		OnClickListener {
	private RelativeLayout ly_back;
	private RelativeLayout ly_userID;
	private RelativeLayout ly_teach_age;
	private RelativeLayout ly_introduce;// 个人简介
	private RelativeLayout ly_teach_character;
	private RelativeLayout ly_teach_location;
	private RelativeLayout ly_experience;
	private RelativeLayout ly_email;
	private RelativeLayout ly_share;

	private Button next_btn;
	private TextView show_userId;
	private TextView show_email;
	private TextView show_teach_age;
	private TextView show_introduce;
	private TextView show_teach_location;
	private TextView show_teach_character;
	private TextView show_experience;
	private TextView show_share;
	private Dialog mDialog;

	/** 信息提交的类型 */
	private String key = "";
	private String allMsg;// 获得输入的所有字符串
	private EditText inputMsg;// 输入框的EditText控件
	/**
	 * Row selector read by showTextView: 1 identity, 2 teaching age, 4 character, 6 email, 7
	 * location, 9 experience, 10 share. Any other value makes showTextView do nothing.
	 */
	private int MsgStyle;// 输入框的类型
	private CustomDialog cDialog;// 身份选择
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_two_step);
		init_Views();
	}

	private void init_Views() {
		ExitApplication.getInstance().addActivity(this);
		MangeRegisterApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);

		ly_userID = (RelativeLayout) findViewById(R.id.ly_userID);
		ly_userID.setOnClickListener(this);

		ly_teach_age = (RelativeLayout) findViewById(R.id.ly_teach_age);
		ly_teach_age.setOnClickListener(this);

		ly_introduce = (RelativeLayout) findViewById(R.id.ly_introduce);
		ly_introduce.setOnClickListener(this);

		ly_teach_location = (RelativeLayout) findViewById(R.id.ly_teach_location);
		ly_teach_location.setOnClickListener(this);

		ly_teach_character = (RelativeLayout) findViewById(R.id.ly_character);
		ly_teach_character.setOnClickListener(this);

		ly_experience = (RelativeLayout) findViewById(R.id.ly_experience);
		ly_experience.setOnClickListener(this);

		ly_email = (RelativeLayout) findViewById(R.id.ly_email);
		ly_email.setOnClickListener(this);

		ly_share = (RelativeLayout) findViewById(R.id.ly_share);
		ly_share.setOnClickListener(this);

		show_userId = (TextView) findViewById(R.id.userID);
		show_teach_age = (TextView) findViewById(R.id.teach_age);
		show_introduce = (TextView) findViewById(R.id.introduce);
		show_teach_location = (TextView) findViewById(R.id.teach_location);
		show_teach_character = (TextView) findViewById(R.id.character);
		show_experience = (TextView) findViewById(R.id.experience);
		show_email = (TextView) findViewById(R.id.email);
		show_share = (TextView) findViewById(R.id.my_share);
		next_btn = (Button) findViewById(R.id.btn_twostep_next);
		next_btn.setOnClickListener(this);
	}

	/**
	 * Builds a new dialog on each call and stores its EditText in inputMsg, so callers can adjust
	 * inputMsg (input type, filters) only after this returns. content must be non-null, because
	 * its length is used to put the cursor after the prefilled text.
	 */
	public void showInputDialog(String title, String content) {
		View diaView = View.inflate(mContext, R.layout.input_dialog, null);
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);
		TextView mtitle = (TextView) diaView.findViewById(R.id.input_title);
		mtitle.setText(title);
		inputMsg = (EditText) diaView.findViewById(R.id.input);
		inputMsg.setText(content);
		inputMsg.setSelection(content.length());
		LinearLayout mconfirm = (LinearLayout) diaView
				.findViewById(R.id.btn_ok);
		mconfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The key field is read at click time, so whichever row opened this dialog last
				// decides which field the value is sent as.
				allMsg = inputMsg.getText().toString();
				// The row is updated before email validation and before the network check, so it
				// shows the value even if it is cleared below or never submitted.
				showTextView(allMsg);
				changeSoftInput();
				// 填写邮箱判断
				if (key.equals("email")) {
					// An invalid email clears the row again and closes the dialog without
					// submitting anything.
					if (!Utils.checkEmail(allMsg)) {
						ShowToast.showShort(RegisterTwoStepActivity.this,
								"请填写您正确的邮箱格式");
						show_email.setText("");
						mDialog.dismiss();
						return;
					}
				}
				startUpdateTasks(key, allMsg);
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	@Override
	public void onClick(View v) {
		// One Intent is built per click; only the cases that launch another screen configure it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.ly_userID:
			// MsgStyle is set before the picker opens so that each of the three choices below
			// writes into the identity row.
			MsgStyle = 1;
			cDialog = new CustomDialog(RegisterTwoStepActivity.this);
			cDialog.showUserIdSelectDialog(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 老师
					key = "shenfen";
					// All three choices send the same key and differ only in the string resource
					// used as the value.
					allMsg = getString(R.string.identity_teacher);
					showTextView(allMsg);
					startUpdateTasks(key, allMsg);
					cDialog.dismiss();

				}
			}, new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 学生
					key = "shenfen";
					allMsg = getString(R.string.identity_student);
					showTextView(allMsg);
					startUpdateTasks(key, allMsg);
					cDialog.dismiss();

				}
			}, new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 其他
					key = "shenfen";
					allMsg = getString(R.string.identity_other);
					showTextView(allMsg);
					startUpdateTasks(key, allMsg);
					cDialog.dismiss();

				}
			});

			break;

		case R.id.ly_teach_age:
			key = "jiaoling";
			MsgStyle = 2;
			showInputDialog(getString(R.string.teachage_input),
					show_teach_age.getText().toString());
			// This must come after showInputDialog, which is what assigns inputMsg to this
			// dialog's EditText.
			inputMsg.setInputType(InputType.TYPE_CLASS_NUMBER);

			// 设置输入的最大字数
			InputFilter[] filters = { new InputFilter.LengthFilter(3) };
			// Caps typed input at three characters; for example, 120 is accepted and a fourth
			// digit is refused.
			inputMsg.setFilters(filters);
			break;

		case R.id.ly_introduce:
			/***
			 * 个人简介
			 */
			intent.setClass(this, MyIntroduceActivity.class);
			startActivity(intent);

			break;

		case R.id.ly_teach_location:
			/** 选择教学区域 **/
			MsgStyle = 7;
			// MsgStyle is recorded even though this row is filled by another screen; any later
			// showTextView call writes to the location row.
			intent.setClass(RegisterTwoStepActivity.this,
					AddressBookActivity.class);
			startActivity(intent);

			break;

		case R.id.ly_character:
			intent.setClass(this, TeachCharisterActivity.class);
			startActivity(intent);
			MsgStyle = 4;
			break;

		case R.id.ly_experience:
			MsgStyle = 9;
			intent.setClass(RegisterTwoStepActivity.this,
					ExperienceBookActivity.class);
			startActivity(intent);

			break;

		case R.id.ly_email:
			key = "email";
			MsgStyle = 6;
			showInputDialog(getString(R.string.email_input), show_email
					.getText().toString());
			break;

		case R.id.ly_share:
			MsgStyle = 10;
			intent.setClass(RegisterTwoStepActivity.this,
					GetShareListActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_twostep_next:
			// 进入下一步选择教授科目
			String tage = show_teach_age.getText().toString();
			// Checks the displayed text, not the dialog input. For example, 25 continues, while
			// 1000 puts an error marker on the TextView and stays on this screen.
			if (tage.length() > 3) {
				show_teach_age.setError(getString(R.string.confirm_teachage_alert));
			} else {
				// Passes otosetting = "1" to the subject screen.
				intent.putExtra("otosetting", "1");
				intent.setClass(RegisterTwoStepActivity.this,
						GetOtoSubjectActivity.class);
				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * @param mkey
	 *            提交信息的key
	 * */
	public void startUpdateTasks(String mkey, String value) {
		// Without a network only a toast is shown, and the value already written to the row stays
		// in place.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			RegisterGeneralInfoTasks mTask = new RegisterGeneralInfoTasks(this);
			mTask.execute(mkey, value);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * Writes the text into the row chosen by the current MsgStyle, so callers must set MsgStyle
	 * first; a stale value sends the text to the previously chosen row.
	 */
	public void showTextView(String inputMessage) {
		switch (MsgStyle) {
		case 1:
			// 用户类型
			show_userId.setText(inputMessage);
			break;

		case 2:
			show_teach_age.setText(inputMessage);
			break;

		case 4:
			show_teach_character.setText(inputMessage);
			break;

		case 6:
			show_email.setText(inputMessage);
			break;
		case 7:
			// 教学区域
			show_teach_location.setText(inputMessage);
			break;

		case 9:
			show_experience.setText(inputMessage);
			break;
		case 10:
			show_share.setText(inputMessage);
			break;
		default:
			break;
		}
	}

}
