/*
 * Lets the user create or edit a shared entry (a title, a date and a message) and sends it through
 * UpdateShareTasks. init_views binds the views and, if the intent carries extras, fills them from
 * the ShareInfo under share_key. The date field opens a picker dialog whose confirm button writes
 * the chosen day into mdate and the label. The done button validates the trimmed title, the date
 * and the message inline. startTask then copies them into sendInfo and starts the task when a
 * network is available.
 */
package com.telvetra.yogaapp.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.sendinfo.ShareInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.UpdateShareTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;

import java.util.Calendar;

/**
 * 教师分享经验
 *
 */
public class AddShareActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout ly_back;
	private Button btn_done;
	private TextView share_date;
	private EditText title_input;
	private String title;
	private EditText msg_iput;
	private String share_msg;
	/**
	 * Starts as an empty string so the done-button check can call equals on it before any date is
	 * chosen.
	 */
	private String mdate="";
	
	private Dialog mDialog;// 时间选择器 
	private ShareInfo sendInfo=new ShareInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acheve_add);
		init_views();
		
		
		
	}
	
	
	private void init_views(){
		ly_back=(RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		btn_done=(Button) findViewById(R.id.done_btn);
		btn_done.setOnClickListener(this);
		
		share_date=(TextView) findViewById(R.id.share_date);
		share_date.setOnClickListener(this);
		
		title_input=(EditText) findViewById(R.id.share_title);
		msg_iput=(EditText) findViewById(R.id.share_msg_input);
		
		//得到传来的值
		Intent intent = getIntent();
		// Any extras count as edit mode; mdate is preloaded too, so an existing date passes
		// validation without reopening the picker.
		if(intent.getExtras()!=null){//修改
			sendInfo=(ShareInfo) getIntent().getSerializableExtra("share_key");
			title=sendInfo.getTitle();
			share_msg=sendInfo.getInputMsg();
			
			title_input.setText(title);
			mdate=sendInfo.getSharedate();
			share_date.setText(sendInfo.getSharedate());
			msg_iput.setText(share_msg);
		
		}
		
		
	}
	
	
	public void startTask(){
		sendInfo.setToken(mSpUtil.getToken());
		sendInfo.setTitle(title);
		// Writes the same mdate value that confirm already stored on sendInfo, so the sent date
		// matches what validation checked.
		sendInfo.setSharedate(mdate);
		sendInfo.setInputMsg(share_msg);

		// Without a network only a toast appears, and no progress dialog is opened.
		if(NetWorkUtils.isNetworkAvailable(this)){
			showProgressDialog(getString(R.string.loadingstr), false);
			UpdateShareTasks mTask=new UpdateShareTasks(this);
			mTask.execute(sendInfo);
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	
	/**
	 * 显示日期选择对话框
	 */
	public  void showTimePickerDialog() {  
		    Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            
            //得到对话框界面
    		View diaView=View.inflate(mContext,R.layout.time_picker_dialog, null);
    		mDialog=new Dialog(mContext,R.style.dialog_default);
    		mDialog.setContentView(diaView);
    		//选择器
    		final String[] picked = {""};
    		DatePicker datePicker=(DatePicker) diaView.findViewById(R.id.birday_picker);
    		// Caps the picker at the current moment, so future days cannot be chosen.
    		datePicker.setMaxDate(calendar.getTimeInMillis());
    		datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

				@Override
				public void onDateChanged(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					StringBuffer sb = new StringBuffer(); 
					// The zero-based month gets plus one and zero padding: month index 0 and day 7
					// yield "-01-07".
					sb.append(String.format("%d-%02d-%02d",  
	                        year,  
	                        monthOfYear + 1,  
	                        dayOfMonth)); 
					picked[0]=sb.toString();
				}
			});
			
                           
			//确认按钮
			 LinearLayout mconfirm=(LinearLayout) diaView.findViewById(R.id.confirm_btn);
			 mconfirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// If the picker was never changed, confirming stores the current date.
					if("".equals(picked[0])){
						picked[0]=TimeUtil.getNowDate();
					}
					// mdate, the sendInfo copy and the label are updated together, so validation
					// and sending see the same date.
					mdate=picked[0];
					sendInfo.setSharedate(mdate);
					share_date.setText(mdate);
					mDialog.dismiss();
					
					
				}
			});

			 mDialog.show();
	}

	@Override
	public void onClick(View v) {
		// The guard runs before the switch, so it throttles every button, including back.
		if(NetWorkUtils.isFastDoubleClick()){//防止重复点击
			return ;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.done_btn:
			
			title=title_input.getText().toString().trim();
			share_msg=msg_iput.getText().toString().trim();
			
			
			// Checks run in order and stop at the first failure: empty title, title over 20
			// characters, no date, empty message, message under 50 characters. A 21-character
			// title, for example, marks the title field with an error and sends nothing.
			if(title.equals("")){
				ShowToast.showShort(this, R.string.share_title_input);
			}else if(title.length()>20){
				title_input.setError(getString(R.string.title_length_alert));
			}else if(mdate.equals("")){
				ShowToast.showShort(this, R.string.choose_date);
			}else if(share_msg.equals("")){
				ShowToast.showShort(this, R.string.share_content_input);
			}else if(share_msg.trim().length()<50){
				msg_iput.setError(getString(R.string.experience_length_alert));
			}else{
				startTask();
			}
			
			break;
		case R.id.share_date:
			showTimePickerDialog();
			break;

		default:
			break;
		}
		
	}


	/**
	 * Closes the progress dialog opened by startTask, shows success and finishes the screen.
	 */
	public void callBack(){
		dismissProgressDialog();
		ShowToast.showShort(this, R.string.add_success);
		finish();
	}
	
	/**
	 * Keeps the screen and its input so the user can retry; the result text is shown as given.
	 */
	public void callFailback(String result){
		dismissProgressDialog();
		ShowToast.showShort(this, result);
	}
	
}
