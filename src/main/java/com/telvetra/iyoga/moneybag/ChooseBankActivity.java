/*
 * Loads the list of banks with GetBankListTsk and the stored token, then shows it. Tapping a row
 * passes that BankListInfo as the "bankInfo" extra to CardNumberInputActivity. The row listener is
 * attached only in showBankList, so rows respond only after a list has arrived.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.money.task.GetBankListTsk;
import com.telvetra.yogaapp.adapter.BankListAdapter;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.data.getinfo.BankListInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行列表
 * 	
 * */
public class ChooseBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private RelativeLayout btn_back;
	
	private ListView card_list;//银行卡列表
	private BankListAdapter bankAdapter;
	/**
	 * Starts empty and is replaced by the list passed to showBankList; onItemClick indexes this
	 * same list.
	 */
	private List<BankListInfo> banklistData = new ArrayList<BankListInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choose_bank);
		init_views();
		
		init_data();//初始化数据
	}
	
	private void init_views(){
		MangerMoneyBagApplication.getInstance().addActivity(this);
		btn_back = (RelativeLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		
		card_list = (ListView) findViewById(R.id.card_list);
	}
	
	private void init_data(){
		// Without network only a toast is shown and the list stays empty; this screen does not
		// retry.
		if(NetWorkUtils.isNetworkAvailable(this)){
			GetBankListTsk getTsk = new GetBankListTsk(this);
			getTsk.execute(mSpUtil.getToken());
		}else{
			ShowToast.showShort(this, R.string.net_break);
		}
	}
	
	/**
	 * Result handler for the bank-list task. It builds a new adapter each call, replacing any list
	 * shown earlier.
	 */
	public void showBankList(List<BankListInfo> banklist){
		banklistData = banklist;
		bankAdapter = new BankListAdapter(this, banklistData);
		card_list.setAdapter(bankAdapter);
		card_list.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position matches banklistData because the adapter was built from that same list.
		bundle.putSerializable("bankInfo", banklistData.get(position));
		intent.putExtras(bundle);
		intent.setClass(this, CardNumberInputActivity.class);
		startActivity(intent);
	}
}
