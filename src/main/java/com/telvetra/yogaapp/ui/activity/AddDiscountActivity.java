/*
 * Lets the user fill in a new discount bag or edit an existing one, then submit it. init_data
 * either loads a DiscountBagInfo passed as the "discountBag" extra into the three fields or sets
 * defaults on it, and in both cases attaches the stored token. On the done button, onClick
 * validates the fields and, only when every check passes, copies them into that object and hands
 * it to UpdateDiscountTasks. TextFilter watches the zhekou field and maintains zhekouFlag, which
 * the done check reads.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.DiscountBagInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.UpdateDiscountTasks;
import com.telvetra.yogaapp.utils.ShowToast;

public class AddDiscountActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout ly_back;
	private Button btn_done;
	private EditText show_keshi,show_zhekou,show_shuoming;
	
	/**
	 * Starts as an empty object so the no-extras path has something to set defaults on; it is
	 * replaced by the deserialized extra when one is passed.
	 */
	private DiscountBagInfo discountinfo = new DiscountBagInfo();
	
	private String keshi,zhekou,shuoming;
	/**
	 * Written only by TextFilter.afterTextChanged, so it stays false until the watcher first runs
	 * on the zhekou field.
	 */
	private boolean zhekouFlag = false;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount_add);
		
		init_views();
		init_data();
	}
    
	private void init_views(){
		ly_back = (RelativeLayout)findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		btn_done = (Button)findViewById(R.id.done_btn);
		btn_done.setOnClickListener(this);
		
		show_keshi =(EditText)findViewById(R.id.in_keshi);
		show_keshi.setOnClickListener(this);
		
		show_zhekou = (EditText)findViewById(R.id.in_zhekou);
		show_zhekou.setOnClickListener(this);
		show_zhekou.addTextChangedListener(new TextFilter());
		
		show_shuoming = (EditText)findViewById(R.id.in_shuoming);
		show_shuoming.setOnClickListener(this);
	}
	
	private void init_data(){
		
		Intent intent = getIntent();
		// Any extras at all mean edit mode. Because the watcher was attached in init_views, the
		// setText calls below also run TextFilter, which sets zhekouFlag from the loaded value.
		if(intent.getExtras()!=null){
			discountinfo = (DiscountBagInfo) intent.getSerializableExtra("discountBag");
			show_keshi.setText(discountinfo.getKeshi());
			show_zhekou.setText(discountinfo.getDiscount());
			show_shuoming.setText(discountinfo.getIntroduce());
		}else{
			// A new bag starts with blank keshi and introduce and a discount of "10".
			discountinfo.setKeshi("");
			discountinfo.setDiscount("10");
			discountinfo.setIntroduce("");
		}
		
		// This runs in both branches, so the object that is later submitted always carries the
		// current token.
		discountinfo.setToken(mSpUtil.getToken());
	}
	
	private void LoadingData(){
		
		// Without a network nothing is sent, and the screen stays open so the user can try again.
		if(NetWorkUtils.isNetworkAvailable(this)){
			UpdateDiscountTasks mTask = new UpdateDiscountTasks(this);
			mTask.execute(discountinfo);
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
		
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.done_btn:
			keshi =show_keshi.getText().toString();
			zhekou =show_zhekou.getText().toString();
			shuoming =show_shuoming.getText().toString();
			
			// The checks run in order and stop at the first failure, which is shown as an error on
			// its own field: keshi must be non-empty and non-zero, zhekou and shuoming must be
			// non-empty, zhekouFlag must be set, and zhekou must lie in (0, 10]. For example,
			// "0.0" passes the flag check (length 3, no leading dot) but fails the range check.
			if(keshi.equals("")){
				show_keshi.setError(getString(R.string.classhour_length_empty_alert));
			}else if(Integer.valueOf(keshi) == 0){
				show_keshi.setError(getString(R.string.classhour_length_zero_alert));
			}else if(zhekou.equals("")){
				show_zhekou.setError(getString(R.string.add_discount_alert));
			}else if(shuoming.equals("")){
				show_shuoming.setError(getString(R.string.add_introduce_alert));
			}else if(!zhekouFlag){
				show_zhekou.setError(getString(R.string.discount_illegal_alert));
			}else if(Float.valueOf(zhekou)<=0 || Float.valueOf(zhekou)>10){
				show_zhekou.setError(getString(R.string.discount_length_alert));
			}else{
				discountinfo.setKeshi(keshi);
				discountinfo.setDiscount(zhekou);
				discountinfo.setIntroduce(shuoming);
				LoadingData();
			}
			break;
		default:
			break;
		} 
	}
	
	/**
	 * Success exit: shows a toast and closes the screen.
	 */
	public void showCallBack(){
		ShowToast.showShort(AddDiscountActivity.this, R.string.discountbag_set_success);
		finish();
	}
	
	class TextFilter implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Only non-blank text is checked. textFilter rejects text that starts with "." and
			// sets an error, but it leaves zhekouFlag unchanged.
			if(s != null && !"".equals(s.toString().trim())){
			String input = s.toString();
			if(!textFilter(input)){
				show_zhekou.setError(getString(R.string.discount_illegal));  
			}
			}
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			int len = text.length();

			// Text with a dot is accepted only at length 2–3 and not starting with ".", so "9.5"
			// and "5." pass while "10.5" and "." fail. Text without a dot passes at up to two
			// characters, so "99" passes here and is rejected later by the range check in onClick.
			// Empty text sets the flag true, but onClick's empty check runs before the flag is
			// read.
			if(text.contains(".")){
				if(len > 3 || len == 1){
					show_zhekou.setError(getString(R.string.discount_keep_one_digit));
					zhekouFlag = false;
				}else{
					if(text.startsWith(".")){
						zhekouFlag = false;
					}else{
						zhekouFlag = true;
					}
				}
			}else{
				if(len > 2){
					show_zhekou.setError(getString(R.string.discount_cannot_over_ten));
					zhekouFlag = false;
				}else{
					zhekouFlag = true;
				}
			}
		}
		
	}
	
	/**
	 * Returns true only for non-blank text that does not start with ".".
	 */
	private boolean textFilter(String text){
		boolean isLegal = false;
		
		if(text != null && !"".equals(text.trim())){
			if(text.startsWith(".")){
				isLegal = false;
			}else{
				isLegal = true;
			}
		}
		
		return isLegal;
	}
	
}
