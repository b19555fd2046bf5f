/*
 * Wallet screen showing balance, income totals and a detail list, and the entry point to
 * withdrawal. Data is reloaded through MoneyBagTask on every onResume, and showMoneyInfo fills the
 * fields when it returns. The withdraw button runs CheckUserHasBank, whose result goes to
 * showBankInfo. showBankInfo chooses the next screen: ChooseBankActivity when no card is bound,
 * SetPayPasswordActivity when no pay password is set, otherwise WithdrawToCardActivity with the
 * balance and first card.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.money.task.CheckUserHasBank;
import com.telvetra.iyoga.money.task.MoneyBagTask;
import com.telvetra.yogaapp.adapter.MoneyBagAdapter;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.getinfo.BankInfo;
import com.telvetra.yogaapp.data.getinfo.MoneyBagInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.MyListView;

import java.util.List;

/**
 * 我的钱包
 * 	
 * */
public class MoneyBagActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout ly_back;
	
	private TextView yue_account;//账户余额
	private TextView up_time;//更新时间
	private TextView not_pay_money;//未出账
	private TextView total_money;//累计收入
	private TextView seven_day_money;//7日收入
	private TextView month_money;//月收入
	private Button tixian_btn;//提现
	
	/**
	 * Replaced by each showMoneyInfo call; the default instance is only a placeholder until the
	 * first load.
	 */
	private MoneyBagInfo moneybag = new MoneyBagInfo();//用户钱包字段
	private MyListView detail_view;//详细
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_money_bag);
		
		init_views();
	}
	private void init_views(){
		
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		
		yue_account = (TextView) findViewById(R.id.bag_yue_big);
		up_time = (TextView) findViewById(R.id.bag_update_time);
		not_pay_money = (TextView) findViewById(R.id.not_pay_money);
		total_money = (TextView) findViewById(R.id.total_money);
		seven_day_money = (TextView) findViewById(R.id.seven_day_money);
		month_money = (TextView) findViewById(R.id.month_money);
		tixian_btn = (Button) findViewById(R.id.tixian_btn);
		tixian_btn.setOnClickListener(this);
		detail_view = (MyListView) findViewById(R.id.money_detail_view);
	}
	
	@Override
	protected void onResume() {//每次都会执行刷新数据操作
		
		// Loading in onResume, not onCreate, refreshes the figures each time the user returns from
		// withdrawal or card binding.
		LoadingData();
		super.onResume();
	}
	
	private void LoadingData(){
		
		if(NetWorkUtils.isNetworkAvailable(this)){
			MoneyBagTask getMoneyinfo = new MoneyBagTask(this);
			getMoneyinfo.execute(mSpUtil.getToken());
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	/**显示金额字段*/
	public void showMoneyInfo(MoneyBagInfo getbag){
		moneybag = getbag;
		// The shared flag is set to true when the server reports 1, and is never set back to false
		// in this screen.
		if(moneybag.getCheckSetPwd() == 1){
			Constants.Is_Set_PayPwd = true;
		}
		
		// The time shown is the device's current time when the data arrives, not a time from the
		// server.
		up_time.setText("更新时间:" + "今天 " + TimeUtil.getNowTime());
		// The amounts come from MoneyBagInfo getters and are shown as given, with no formatting
		// here.
		not_pay_money.setText(moneybag.getNotPay());
		total_money.setText(moneybag.getTotalMoney());
		seven_day_money.setText(moneybag.getSevenDayMoney());
		month_money.setText(moneybag.getMonthMoney());
		yue_account.setText(moneybag.getAccount());
		
		detail_view.setAdapter(new MoneyBagAdapter(this, moneybag.getMoneyDetail()));
		detail_view.setSelection(detail_view.getTop());
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tixian_btn://提现 	判断是否有绑定银行卡
			CheckUserBankInfo();
			break;

		}
	}
	/**
	 * 查看用户是否绑定银行卡
	 * */
	private void CheckUserBankInfo(){
		if(NetWorkUtils.isNetworkAvailable(this)){
			CheckUserHasBank checkTsk = new CheckUserHasBank(this);
			checkTsk.execute(mSpUtil.getToken());
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	/*
	 * 有绑定银行卡运行的回调
	 * */
	public void showBankInfo(MoneyBagInfo baginfo,List<BankInfo> bankinfolist){
		
		// An empty list, meaning no bound card, sends the user to pick a bank first.
		if(bankinfolist.size() > 0){
			Intent intent = new Intent();
			
			if(baginfo.getCheckSetPwd() == 0){//判断是否有设置支付密码,0为未设置支付密码  1为已经设置了支付密码
				intent.setClass(MoneyBagActivity.this, SetPayPasswordActivity.class);
				startActivity(intent);
			}else{
				Bundle bundle = new Bundle();
				bundle.putString("inType", "HasCheck");
				bundle.putString("AccountMoney", baginfo.getAccount());
				// Only the first bound card is passed on, even when more are listed.
				bundle.putSerializable("BankInfo", bankinfolist.get(0));
				intent.putExtras(bundle);
				intent.setClass(MoneyBagActivity.this, WithdrawToCardActivity.class);
				startActivity(intent);
			}
		}else{//没有绑定银行卡
			Intent intent = new Intent(MoneyBagActivity.this, ChooseBankActivity.class);
			startActivity(intent);
		}
	}

}
