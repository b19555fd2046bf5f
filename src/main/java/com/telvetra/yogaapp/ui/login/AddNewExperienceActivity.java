/*
 * Lets the user enter or edit one experience entry (a start date, an end date and a text) and
 * sends it through UpdataExperienceTasks. init_views binds the views and, when the launching
 * intent carries extras, preloads the fields from an ExperienceInfo. Tapping a date field records
 * which one in dateStyle and opens a shared date dialog; its confirm button routes the chosen day
 * back through showTextView. The done button trims the text and runs checkInput, and only then
 * calls startTask. callback and callFailback close the progress dialog that startTask opened.
 */
package com.telvetra.yogaapp.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.sendinfo.ExperienceInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.UpdataExperienceTasks;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.utils.Utils;

import java.util.Calendar;

/**
 * 添加修改瑜伽经验
 */
public class AddNewExperienceActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout ly_back;
	private Button btn_done;
	private TextView start_date;
	private TextView end_date;
	/**
	 * Empty until a date is confirmed or an edit preloads it; checkInput treats empty as not
	 * chosen.
	 */
	private String startdate="";
	private String enddate="";
	private String inputMsg="";
	private EditText input;
	
	private Dialog mDialog;
	private String mdate;
	
	/**
	 * Set by onClick just before the dialog opens; showTextView reads it to pick the field that
	 * receives the confirmed date and ignores any other value.
	 */
	private int dateStyle;//1开始时间，2结束时间
	/**
	 * A fresh object for a new entry; in edit mode it is replaced by the passed object, so fields
	 * not set in startTask keep their received values.
	 */
	private ExperienceInfo sendInfo=new ExperienceInfo();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_new_add);
		init_views();
	}
	
	
	private void init_views(){
		ly_back=(RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		btn_done=(Button) findViewById(R.id.done_btn);
		btn_done.setOnClickListener(this);
		
		start_date=(TextView) findViewById(R.id.start_date);
		start_date.setOnClickListener(this);
		
		end_date=(TextView) findViewById(R.id.end_date);
		end_date.setOnClickListener(this);
		
		input=(EditText) findViewById(R.id.exprerience_input);
		
		
		//得到传来的值
		Intent intent = getIntent();
		// Any extras count as edit mode; the fields are read from the object under experience_key
		// and shown in the views.
		if(intent.getExtras()!=null){//修改
			sendInfo=(ExperienceInfo) getIntent().getSerializableExtra("experience_key");
			startdate=sendInfo.getStartdate();
			enddate=sendInfo.getEnddate();
			inputMsg=sendInfo.getInputMsg();
			
			start_date.setText(startdate);
			end_date.setText(enddate);
			input.setText(inputMsg);
			
		}
		
		
	}

	/**
	 * 显示日期选择对话框
	 */
	public  void showTimePickerDialog() {  
		    Calendar calendar = Calendar.getInstance();
		    mdate=null;
			int year = calendar.get(Calendar.YEAR);
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            
            //得到对话框界面
    		View diaView=View.inflate(mContext,R.layout.time_picker_dialog, null);
    		mDialog=new Dialog(mContext,R.style.dialog_default);
    		mDialog.setContentView(diaView);
    		//选择器
    		DatePicker datePicker=(DatePicker) diaView.findViewById(R.id.birday_picker);
    		// Caps the picker at the current moment, so no future day can be chosen.
    		datePicker.setMaxDate(calendar.getTimeInMillis());
    		datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

				@Override
				public void onDateChanged(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					StringBuffer sb = new StringBuffer(); 
					// The picker's month is zero-based, hence the plus one; %02d pads, so month
					// index 0 and day 7 give "-01-07".
					sb.append(String.format("%d-%02d-%02d",  
	                        year,  
	                        monthOfYear + 1,  
	                        dayOfMonth)); 
					// mdate is shared by both date fields and cleared each time the dialog opens.
					// Confirming without touching the picker uses the current date.
					mdate=sb.toString();
				}
			});
			
                           
			//确认按钮
			 LinearLayout mconfirm=(LinearLayout) diaView.findViewById(R.id.confirm_btn);
			 mconfirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// mdate is null only if the picker was never changed since the dialog
					// opened. In that case the current date is used.
					if(mdate==null){
						mdate=TimeUtil.getNowDate();
					}
					// dateStyle, set before this dialog opened, decides whether startdate or
					// enddate receives the value.
					showTextView(mdate);//设置相应显示
					mDialog.dismiss();
					
				}
			});

			 mDialog.show();
	}  
	
	
	

	public void startTask(){
		// The token comes from BaseActivity's mSpUtil; the three fields are copied from the
		// activity, so values edited here replace any preloaded ones.
		sendInfo.setToken(mSpUtil.getToken());
		sendInfo.setStartdate(startdate);
		sendInfo.setEnddate(enddate);
		sendInfo.setInputMsg(inputMsg);

		// Without a network only a toast is shown and no task starts, so no progress dialog is
		// left open.
		if(NetWorkUtils.isNetworkAvailable(this)){
			showProgressDialog(getString(R.string.loadingstr), false);
			UpdataExperienceTasks mTask=new UpdataExperienceTasks(this);
			mTask.execute(sendInfo);
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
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
			// The text is trimmed before validation, so input made only of blanks counts as empty.
			inputMsg=input.getText().toString().trim();
			if(checkInput()){
				startTask();
			}

			break;
		case R.id.start_date:
			dateStyle=1;
			showTimePickerDialog();
			break;
		case R.id.end_date:
			dateStyle=2;
			showTimePickerDialog();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 检查输入的是否合法
	 * @return 输入合法时返回true
	 */
	private boolean checkInput() {
		if(TextUtils.isEmpty(startdate)){
			ShowToast.showShort(this, R.string.choose_start_time);
			return false;
		}else if(TextUtils.isEmpty(enddate)){
			ShowToast.showShort(this, R.string.choose_end_time);
			return false;
		}else if(Utils.compare_date(startdate, enddate)==1){
			ShowToast.showShort(this, R.string.experience_time_alert);
			return false;
		}else{
			if(TextUtils.isEmpty(inputMsg)){
				input.setError(getString(R.string.experience_content_empty_alert));
				return false;
			}else if(inputMsg.trim().length()<50){
				input.setError(getString(R.string.experience_length_alert));
				return false;
			}else{
				return true;
			}
		}
	}


	/**
	 * 设置相应的日期显示
	 * @param inputMessage
	 */
	public void showTextView(String inputMessage){
		switch (dateStyle) {
		case 1://开始时间
			startdate=inputMessage;
			start_date.setText(startdate);
			break;
		case 2://结束时间
			enddate=inputMessage;
			end_date.setText(enddate);
			break;
		default:
			
			break;
		}
	}
	
	
	/**
	 * 返回成功
	 */
	public void callback(){
		// Closes the progress dialog opened by startTask, confirms with a toast and finishes the
		// screen.
		dismissProgressDialog();
		ShowToast.showShort(this, R.string.add_success);
		finish();
	}
	
	
	/**
	 *失败
	 */
	public void callFailback(String result){
		// Leaves the screen open with its input so the user can retry; result is shown as given.
		dismissProgressDialog();
		ShowToast.showShort(this, result);
	}

}
