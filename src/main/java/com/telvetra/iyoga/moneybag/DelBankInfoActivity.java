/*
 * Shows one bound bank card and unbinds it after the user enters the pay password. The card comes
 * from the "BankInfo" extra. Its id and the token go into a UserPayPassWord at start, and the name
 * and number are shown. The delete button opens a PwdInputDialog whose onOK adds the password and
 * starts DelUserBankInfoTsk. The task then calls updateCallBack, which passes this activity to the
 * application's exit(), or callFailBack, which shows the message.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.money.task.DelUserBankInfoTsk;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.data.getinfo.BankInfo;
import com.telvetra.yogaapp.data.sendinfo.UserPayPassWord;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.widget.PwdInputDialog;

/**
 * 解绑银行卡信息
 * 	
 * */
public class DelBankInfoActivity extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout ly_back;
	
	private ImageView bank_icon;//图标
	private TextView cardname_text;//银行卡名称
	private TextView cardnumber_text;//银行卡号
	private Button del_bind;//删除绑定
	private PwdInputDialog pwdDialog;
	
	private BankInfo bankInfo;
	/**
	 * Request body for the unbind call. Card id and token are set in init_data, the password only
	 * when the dialog confirms.
	 */
	private UserPayPassWord sendInfo = new UserPayPassWord();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.del_bank);
		init_view();
		init_data();
	}
	private void init_view(){
		MangerMoneyBagApplication.getInstance().addActivity(this);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		bank_icon = (ImageView) findViewById(R.id.bank_icon);
		cardname_text = (TextView) findViewById(R.id.cardname_text);
		cardnumber_text = (TextView) findViewById(R.id.cardnumber_text);
		del_bind = (Button) findViewById(R.id.del_bank_info);
		del_bind.setOnClickListener(this);
	}
	
	private void init_data(){
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			bankInfo = (BankInfo) intent.getSerializableExtra("BankInfo");
			// The id sent is the bound card's own id from BankInfo, stored through setBankId.
			sendInfo.setBankId(bankInfo.getId());
			sendInfo.setToken(mSpUtil.getToken());
			
			cardname_text.setText(bankInfo.getBankName());
			cardnumber_text.setText(bankInfo.getBankNo());
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.del_bank_info:
			// A new dialog and listener are made on every tap of delete.
			pwdDialog = new PwdInputDialog(this, R.style.dialog_default, R.layout.pwd_dialog);
			pwdDialog.setListener(new PwdInputDialog.InputDialogListener() {
				
				@Override
				public void onOK(String password) {
					// The password from the dialog is sent as entered; no length check is made
					// here.
					sendInfo.setPassWord(password);
					delBankTask();
					changeSoftInput();
				}
			});
			pwdDialog.show();
			break;

		}
	}
	
	/**解绑银行卡*/
	private void delBankTask(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			DelUserBankInfoTsk delTsk = new DelUserBankInfoTsk(this);
			delTsk.execute(sendInfo);
		}else{
			// Without network the dialog has already closed its input and only this toast appears.
			ShowToast.showShort(this, getString(R.string.net_break));
		}
	}
	
	/**回调运行*/
	public void updateCallBack(){
		ShowToast.showShort(DelBankInfoActivity.this, R.string.unbinding_done);
		MangerMoneyBagApplication.getInstance().exit(DelBankInfoActivity.this);
	}
	
	public void callFailBack(String result){
		ShowToast.showShort(DelBankInfoActivity.this, result);
	}
	
}
