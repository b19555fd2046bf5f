/*
 * Collects the remaining bank card details — holder name, ID number, city and phone — for a card
 * that arrives in the launching intent, and submits them. The card object comes from the intent
 * extra "userBankInfo". Token, bank type and country id are stamped on it at start-up. Province
 * and city are filled in from BankCityListActivity's result. The typed fields are copied in only
 * after checkInput passes. UpdateBankInfoTsk sends the object and calls back updateCallBack or
 * callFailBack. On success the screen opens either the withdrawal screen or password setup,
 * depending on Constants.Is_Set_PayPwd.
 */
package com.telvetra.iyoga.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.money.task.UpdateBankInfoTsk;
import com.telvetra.yogaapp.application.MangerMoneyBagApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.data.sendinfo.UserBankMsg;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 首次输入银行卡信息
 * 
 */

public class BankCardInfoActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout ly_back;
    private RelativeLayout rl_city;
    private ImageView bank_icon;
    private TextView cardname_text;
    private TextView cardnumber_text;
    private TextView city_name;

    private EditText name_input;
    private EditText idnumber_input;
    private EditText phone_input;
    private Button btn_bind;

    /**
     * Trimmed copies of the inputs, refreshed on each bind click; cityname is set only by a
     * successful city pick.
     */
    private String card_name = "";
    private String userCID = "";
    private String mobile = "";
    private String cityname = "";

    /**
     * Card being completed; it is sent as the task's request data.
     */
    private UserBankMsg userBankInfo;
    /**
     * Holds the latest result from the city picker; only its ids and names are copied into
     * userBankInfo.
     */
    private UserBankMsg userBankMsg = new UserBankMsg();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcard_info);
        // Views must exist before init_data writes the card name, number and logo into them.
        init_views();
        init_data();
    }

    private void init_views() {
        MangerMoneyBagApplication.getInstance().addActivity(this);
        ly_back = (RelativeLayout) findViewById(R.id.btn_back);
        ly_back.setOnClickListener(this);
        rl_city = (RelativeLayout) findViewById(R.id.rl_city);
        rl_city.setOnClickListener(this);
        bank_icon = (ImageView) findViewById(R.id.bank_icon);
        cardname_text = (TextView) findViewById(R.id.cardname_text);
        cardnumber_text = (TextView) findViewById(R.id.cardnumber_text);
        city_name = (TextView) findViewById(R.id.city_name);

        name_input = (EditText) findViewById(R.id.name_input);
        idnumber_input = (EditText) findViewById(R.id.idnumber_input);
        phone_input = (EditText) findViewById(R.id.phone_input);
        btn_bind = (Button) findViewById(R.id.btn_bind);
        btn_bind.setOnClickListener(this);
    }

    private void init_data() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            userBankInfo = (UserBankMsg) intent
                    .getSerializableExtra("userBankInfo");
            userBankInfo.setToken(mSpUtil.getToken());
            // Fixed values required by the request; "2" and "1" are set on every card that arrives
            // through the intent.
            userBankInfo.setBankType("2");
            userBankInfo.setCountryId("1");
            cardname_text.setText(userBankInfo.getBankName());
            cardnumber_text.setText(userBankInfo.getBankNo());
            // The logo is loaded only when its URL string is non-empty.
            if (!userBankInfo.getBanklogo().equals("")) {
                LoadImageUtils.getInstance(this).show(bank_icon,
                        userBankInfo.getBanklogo());
            }
        } else {
            ShowToast.showShort(this, R.string.get_bankinfo_exception);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_city:
                Intent intent = new Intent();
                intent.setClass(this, BankCityListActivity.class);
                // Request code 0 is the only one this screen uses, so onActivityResult does not
                // check it.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_bind:
                // Inputs are trimmed, so whitespace-only fields count as empty in checkInput.
                card_name = name_input.getText().toString().trim();
                userCID = idnumber_input.getText().toString().trim();
                mobile = phone_input.getText().toString().trim();
                if (checkInput()) {
                    userBankInfo.setCardName(card_name);
                    userBankInfo.setCId_NO(userCID);
                    userBankInfo.setMobile(mobile);
                    updateMyBankinfo();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the picker gives no data or a non-OK code, which shows the "city not
        // chosen" toast and leaves earlier choices unchanged.
        if (data != null && resultCode == RESULT_OK) {
            userBankMsg = (UserBankMsg) data
                    .getSerializableExtra("userBankMsg");
            // Both ids must be non-null and non-empty. For example, province "A" and city "B"
            // display as "A,B", and cityname becomes non-empty so checkInput passes.
            if (userBankMsg.getPrivinceId() != null
                    && !userBankMsg.getPrivinceId().equals("")
                    && userBankMsg.getCityId() != null
                    && !userBankMsg.getCityId().equals("")) {
                userBankInfo.setPrivinceId(userBankMsg.getPrivinceId());
                userBankInfo.setCityId(userBankMsg.getCityId());
                cityname = userBankMsg.getProvince_name() + ","
                        + userBankMsg.getCity_name();
                city_name.setText(cityname);
            } else {
                city_name.setText("");
            }
        } else {
            ShowToast.showShort(this, R.string.not_choose_city);
        }
    }

    /**
     * 补充银行卡信息
     */
    private void updateMyBankinfo() {
        if (NetWorkUtils.isNetworkAvailable(this)) {
            // The dialog stays up until updateCallBack or callFailBack dismisses it.
            showProgressDialog(getString(R.string.loadingstr), false);
            UpdateBankInfoTsk updateTsk = new UpdateBankInfoTsk(this);
            // userBankInfo arrives in the task as params[0].
            updateTsk.execute(userBankInfo);
        } else {
            ShowToast.showShort(this, R.string.net_break);
        }
    }

    /**
     * 绑定信息检查
     * 
     * @return 输入是否完整
     */
    private boolean checkInput() {
        // Fields are checked in screen order, and only the first missing one is flagged. A missing
        // city shows a toast, because it has no EditText to mark.
        if (TextUtils.isEmpty(card_name)) {
            name_input.setError(getString(R.string.realname_empty_alert));
        } else if (TextUtils.isEmpty(userCID)) {
            idnumber_input.setError(getString(R.string.idnumber_empty_alert));
        } else if (TextUtils.isEmpty(cityname)) {
            ShowToast.showShort(this, R.string.choose_bank_city);
        } else if (TextUtils.isEmpty(mobile)) {
            phone_input.setError(getString(R.string.phone_empty));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 补充信息成功回调
     */
    public void updateCallBack() {
        dismissProgressDialog();
        ShowToast.showShort(this, R.string.binding_success);
        // Static flag read at callback time. The destination gets inType "notCheck". This screen
        // is not finished, so it stays on the back stack.
        if (Constants.Is_Set_PayPwd) {
            Intent intent = new Intent();
            intent.putExtra("inType", "notCheck");
            intent.setClass(this, WithdrawToCardActivity.class);
            startActivity(intent);
        } else {// 去设置支付密码
            Intent intent = new Intent();
            intent.setClass(this, SetPayPasswordActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 补充信息失败回调
     * 
     * @param result
     */
    public void callFailBack(String result) {
        // result is the server's errdesc, a connection message, or an empty string after an
        // exception in the task.
        dismissProgressDialog();
        ShowToast.showShort(this, result);
    }

}
