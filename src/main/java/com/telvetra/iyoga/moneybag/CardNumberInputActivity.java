/*
 * Collects a bank card number for a bank picked on the previous screen and passes both on to the
 * card-details screen. Setup copies the chosen bank's id, name and logo from the "bankInfo" extra
 * into one UserBankMsg. Back and next respond to touch rather than click. When next is released,
 * the trimmed number is checked, stored in the same UserBankMsg and sent as the "userBankInfo"
 * extra to BankCardInfoActivity.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.data.getinfo.BankListInfo;
import com.telvetra.yogaapp.data.sendinfo.UserBankMsg;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 银行卡号输入
 * */
public class CardNumberInputActivity extends BaseActivity implements View.OnTouchListener {

	private RelativeLayout ly_back;
	private EditText cardnumber_input;//银行卡号输入
	private Button btn_nextstep;//下一步
	
	private String bankNo = "";
	private BankListInfo bankinfo;//所选银行信息
	/**
	 * Filled in two stages: bank fields in init_data, card number on each valid tap of next. It is
	 * the object handed to the next screen.
	 */
	private UserBankMsg userMsg = new UserBankMsg();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.bankcard_numinput);
		init_views();
		
		init_data();//初始化数据
	}

	private void init_views(){
		// Adds this screen to the application's activity list, the same one other screens in this
		// flow pass to exit().
		MangerMoneyBagApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		
		cardnumber_input = (EditText) findViewById(R.id.cardnumber_input);
		btn_nextstep = (Button) findViewById(R.id.btn_nextstep);
		btn_nextstep.setOnTouchListener(this);
	}
	
	/**
	 * 获取所选银行信息
	 * */
	private void init_data(){
		
		Intent intent = getIntent();
		// The hint and bank fields are set only when the screen was started with extras, as
		// ChooseBankActivity does. Without extras the hint stays as in the layout and userMsg has
		// no bank data.
		if(intent.getExtras() != null){
			bankinfo = (BankListInfo) intent.getSerializableExtra("bankInfo");
			
			cardnumber_input.setHint("请填写" + bankinfo.getBankName() + "卡号");
			
			userMsg.setBankId(bankinfo.getBankId());
			userMsg.setBankName(bankinfo.getBankName());
			userMsg.setBanklogo(bankinfo.getBanklogo());
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Touch events other than the release are consumed and ignored; navigation runs on the
		// release, so the button acts once per tap.
		if(event.getAction() != MotionEvent.ACTION_UP){
			return true;
		}else{
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_nextstep:
				// Surrounding spaces are dropped before checking, so "  6222  " becomes "6222".
				bankNo = cardnumber_input.getText().toString().trim();
				if(bankNo.equals("")){
					ShowToast.showShort(this, R.string.input_bankcard_number);
					break;
				}
				// Any non-empty number shorter than 5 characters is refused with a toast, e.g.
				// "6222" (4 characters); "62220" passes.
				if(bankNo.length() < 5){
					ShowToast.showShort(this, R.string.card_number_length_alert);
					break;
				}
				userMsg.setBankNo(bankNo);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("userBankInfo", userMsg);
				intent.putExtras(bundle);
				intent.setClass(CardNumberInputActivity.this, BankCardInfoActivity.class);
				startActivity(intent);
				break;

			}
		}
		// Returning false leaves the release event to the view as well.
		return false;
	}

}
