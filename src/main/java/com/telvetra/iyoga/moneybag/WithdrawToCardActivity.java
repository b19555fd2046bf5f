/*
 * Lets the user withdraw wallet balance to a bank card. The balance and card either come in the
 * launching intent or are fetched by a background check, and showBankInfo is the public entry that
 * fills them from a wallet record and a card list. Both paths end in setView. The request object
 * sendInfo is built in steps: setView adds the bank name, number and token, checkMoney adds the
 * amount, and the password dialog adds the password before the withdraw task runs. The outcome
 * comes back through payCallBack on success or CallFailBack on failure.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.money.task.CheckUserHasBank;
import com.telvetra.iyoga.money.task.WithdrawToCardTask;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.data.getinfo.BankInfo;
import com.telvetra.yogaapp.data.getinfo.MoneyBagInfo;
import com.telvetra.yogaapp.data.sendinfo.WithdrawalInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.PwdInputDialog;

import java.util.List;

/**
 * 提现到银行卡
 *
 */
public class WithdrawToCardActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{
	private RelativeLayout ly_back,rl_choose_card;
	private TextView card_name;
	private EditText money_input;
	private Button btn_confirm;
	
	private WithdrawalInfo sendInfo = new WithdrawalInfo();
	
	private BankInfo bankInfo;
	
	private PwdInputDialog pwdDialog;
	
	/**
	 * Balance as text. checkMoney compares it literally against "0" and otherwise parses it as a
	 * float.
	 */
	private String AccountMoney = "";
	private String userMoney = "";
	/**
	 * Launch mode read from the intent. "HasCheck" means the card and balance are already in the
	 * extras.
	 */
	private String inType = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widthdraw_to_bankcard);
		
		init_views();
		init_data();
	}

	private void init_views() {
		MangerMoneyBagApplication.getInstance().addActivity(this);
		
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		
		rl_choose_card = (RelativeLayout) findViewById(R.id.rl_choose_card);
		rl_choose_card.setOnTouchListener(this);
		
		card_name = (TextView) findViewById(R.id.card_name);
		
		money_input = (EditText) findViewById(R.id.money_input);
		
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
	}
	
	private void init_data(){
		Intent intent = getIntent();
		// Without extras neither branch runs, so no card or balance is loaded.
		if(intent.getExtras() != null){
			inType = intent.getStringExtra("inType");
			if(inType.equals("HasCheck")){
				bankInfo = (BankInfo) intent.getSerializableExtra("BankInfo");
				AccountMoney = intent.getStringExtra("AccountMoney");
				
				setView();
			}else{
				CheckUserBankInfo();
			}
		}
	}
	
	private void CheckUserBankInfo() {
		if (NetWorkUtils.isNetworkAvailable(WithdrawToCardActivity.this)) {
			CheckUserHasBank checkTsk = new CheckUserHasBank(
					WithdrawToCardActivity.this);
			// The check runs with the stored login token. With no network only a toast is shown
			// and nothing is loaded.
			checkTsk.execute(mSpUtil.getToken());
		} else {
			ShowToast.showShort(WithdrawToCardActivity.this,
					R.string.net_break);
		}
	}
	
	/**
	 * Only the first card is used, so the list must hold at least one entry.
	 */
	public void showBankInfo(MoneyBagInfo baginfo,List<BankInfo> bankinfolist){
		AccountMoney = baginfo.getAccount();
		
		bankInfo = bankinfolist.get(0);
		
		setView();
	}
	
	private void setView(){
		String bankNo = bankInfo.getBankNo();
		// Only the last four digits are shown, so "6222000011112222" becomes "2222". Numbers of
		// four or fewer digits are shown whole, and the full number still goes into sendInfo.
		if(bankNo.length()>4){
			bankNo = bankNo.substring(bankNo.length()-4, bankNo.length());
		}
		card_name.setText(bankInfo.getBankName()+" 尾号"+bankNo);
		
		sendInfo.setBankName(bankInfo.getBankName());
		sendInfo.setBankNo(bankInfo.getBankNo());
		sendInfo.setToken(mSpUtil.getToken());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// the action runs on every event except ACTION_UP
		if (event.getAction() == MotionEvent.ACTION_UP){
			return true;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			// Back leaves through the application's exit(this) instead of finish(), which is the
			// same call the result screen's wallet button uses.
			MangerMoneyBagApplication.getInstance().exit(this);
			break;
		case R.id.rl_choose_card:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The current card is passed on to the card screen.
			bundle.putSerializable("BankInfo", bankInfo);
			intent.putExtras(bundle);
			intent.setClass(WithdrawToCardActivity.this, DelBankInfoActivity.class);
			startActivity(intent);
			break;
		}		
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			userMoney = money_input.getText().toString().trim();
			
			// checkMoney must pass first because it stores the amount in sendInfo. The dialog then
			// collects the password.
			if(checkMoney()){
				pwdDialog  = new PwdInputDialog(this,R.style.dialog_default,R.layout.pwd_dialog);
				pwdDialog.setListener(new PwdInputDialog.InputDialogListener() {
					
					@Override
					public void onOK(String password) {
						sendInfo.setPassWord(password);
						// The button is disabled before the request so a second tap cannot submit
						// again. It is re-enabled on the offline path in withdrawTsk or in
						// CallFailBack.
						btn_confirm.setEnabled(false);
						withdrawTsk();
						changeSoftInput();
					}
				});
				pwdDialog.show();
			}
			break;

		default:
			break;
		}
	}
	
	private void withdrawTsk(){
		if(NetWorkUtils.isNetworkAvailable(WithdrawToCardActivity.this)){
			 showProgressDialog(getString(R.string.loadingstr),false);
			 
			 WithdrawToCardTask upTsk = new WithdrawToCardTask(WithdrawToCardActivity.this);
			 upTsk.execute(sendInfo);
		 }else{
			 ShowToast.showShort(WithdrawToCardActivity.this, getString(R.string.net_break));
			 // Re-enabled here because the dialog disabled it and no task will run to call back.
			 btn_confirm.setEnabled(true);
		 }
	}
	
	private boolean checkMoney(){
		boolean check = false;
		
		if(TextUtils.isEmpty(userMoney)){
			money_input.setError(getString(R.string.input_withdraw_money));
		}else{
			// The comparison is on text, so only exactly "0" gives the zero-balance toast. "0.00"
			// goes on to the numeric check.
			if(!AccountMoney.equals("0")){
				float paymoney;
				try {
					paymoney = Float.parseFloat(userMoney);
				} catch (NumberFormatException e) {
					money_input.setError(getString(R.string.input_withdraw_money));
					return false;
				}
				float account_money = Float.parseFloat(AccountMoney);
				// Equal amounts pass: balance "100.50" and input "100.5" give 100.5 <= 100.5. The
				// typed string is what gets sent, not the parsed float.
				if(paymoney <= account_money){
					sendInfo.setMoney(userMoney);
					
					return true;
				}else{
					money_input.setError(getString(R.string.balance_not_enough));
				}
			}else{
				ShowToast.showShort(WithdrawToCardActivity.this,R.string.balance_zero);
			}
		}
		
		// check is never set to true, so every path that reaches here has failed validation.
		return check;
	}

	public void payCallBack(){
		dismissProgressDialog();
		
		Intent intent = new Intent();
		intent.setClass(this, WithdrawResultActivity.class);
		startActivity(intent);
		// finish() removes the form, so going back from the result screen does not return to it.
		finish();
	}
	
	public void CallFailBack(String result){
		// Shows the failure text and re-enables confirm so the user can try again.
		dismissProgressDialog();
		
		ShowToast.showShort(WithdrawToCardActivity.this, result);
		btn_confirm.setEnabled(true);
	}
	
}
