/*
 * Fetches the user's wallet state from the server on a background thread, passing the token as the
 * first parameter: balance, whether a payment password was set, and the bound bank cards.
 * doInBackground returns a flag, "S" on success and otherwise a message to show. onPostExecute
 * hands the filled MoneyBagInfo and card list to whichever of the two activities built the task,
 * or shows the message to it as a toast.
 */
package com.telvetra.iyoga.money.task;

import android.content.Context;
import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.MoneyBagActivity;
import com.telvetra.iyoga.moneybag.WithdrawToCardActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.BankInfo;
import com.telvetra.yogaapp.data.getinfo.MoneyBagInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检查用户是否绑定银行卡：取回余额、是否设置过支付密码和已绑定的银行卡
 */
public class CheckUserHasBank extends AsyncTask<String, String, String> {

	private MoneyBagActivity moneyBagActivity;
	private WithdrawToCardActivity withdrawActivity;
	private MoneyBagInfo moneybag = new MoneyBagInfo();
	private List<BankInfo> bankList = new ArrayList<BankInfo>();

	/**
	 * Only a MoneyBagActivity or a WithdrawToCardActivity receives the result; any other context
	 * leaves both fields null, and onPostExecute then does nothing.
	 */
	public CheckUserHasBank(Context getActivity) {
		if (getActivity instanceof MoneyBagActivity) {
			moneyBagActivity = (MoneyBagActivity) getActivity;
		}
		if (getActivity instanceof WithdrawToCardActivity) {
			withdrawActivity = (WithdrawToCardActivity) getActivity;
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE
					+ "www.app-server.example/index.php/"
					+ URLS.Check_User_Bank;
			// params[0] 为 token
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			// An empty body is taken to mean the server could not be reached.
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					JSONObject resultJson = new JSONObject(resultAllata.getString("data"));
					moneybag.setAccount(resultJson.getString("yue"));
					moneybag.setCheckSetPwd(resultJson.getInt("isset_zhifutixianpass"));
					// 没有绑定银行卡时为空数组
					JSONArray mJsonArray = resultJson.getJSONArray("bankinfo");
					for (int i = 0; i < mJsonArray.length(); i++) {
						JSONObject jsonObject = (JSONObject) mJsonArray.opt(i);
						BankInfo bank = new BankInfo();
						bank.setId(jsonObject.getString("id"));
						bank.setUserId(jsonObject.getString("userid"));
						bank.setCardName(jsonObject.getString("cardname"));
						bank.setBankId(jsonObject.getString("adbank_id"));
						bank.setBankName(jsonObject.getString("bank_name"));
						bank.setBankNo(jsonObject.getString("bankNO"));
						bankList.add(bank);
					}
					// "S" is the one marker onPostExecute compares with; any other string is shown
					// as is.
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Every exception, such as a failed request, a missing key or an array element that is
			// not an object, ends up as this same message.
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		// Each field that is set gets the result, so the two checks are independent rather than
		// exclusive.
		if (moneyBagActivity != null) {
			if (result.equals("S")) {
				moneyBagActivity.showBankInfo(moneybag, bankList);
			} else {
				ShowToast.showShort(moneyBagActivity, result);
			}
		}
		if (withdrawActivity != null) {
			if (result.equals("S")) {
				withdrawActivity.showBankInfo(moneybag, bankList);
			} else {
				ShowToast.showShort(withdrawActivity, result);
			}
		}
		super.onPostExecute(result);
	}

}
