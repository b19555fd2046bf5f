/*
 * Loads, on a background thread, the banks a card can be bound to, passing the token as the first
 * parameter. Each element of the response's data array becomes a BankListInfo with id, name and
 * logo. On errcode 0, the flag "S" makes onPostExecute hand the list to ChooseBankActivity;
 * otherwise the server's message or a failure text is shown as a toast.
 */
package com.telvetra.iyoga.money.task;

import android.os.AsyncTask;

import com.telvetra.iyoga.moneybag.ChooseBankActivity;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.BankListInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取可绑定的银行列表
 */
public class GetBankListTsk extends AsyncTask<String, String, String> {

	private ChooseBankActivity getActivity;
	/**
	 * Filled in doInBackground and read in onPostExecute, which AsyncTask runs after
	 * doInBackground has returned.
	 */
	private List<BankListInfo> bankList = new ArrayList<BankListInfo>();

	public GetBankListTsk(ChooseBankActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String requestUrl = URLS.SERVER_PRE
					+ "www.app-server.example/index.php/"
					+ URLS.Get_Bank_List;
			// params[0] 为 token
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					// Here the list is the whole data field, unlike CheckUserHasBank, where the
					// cards sit under data's bankinfo.
					JSONArray mJsonArray = resultAllata.getJSONArray("data");
					for (int i = 0; i < mJsonArray.length(); i++) {
						// An element that is not a JSON object fails this cast and ends in the
						// parse-failure message below.
						JSONObject jsonObject = (JSONObject) mJsonArray.opt(i);
						BankListInfo bank = new BankListInfo();
						bank.setBankId(jsonObject.getString("adbank_id"));
						bank.setBankName(jsonObject.getString("bank_name"));
						bank.setBanklogo(jsonObject.getString("bank_logo"));
						bankList.add(bank);
					}
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		// On failure, the list may hold banks parsed before an exception; it is shown only when
		// the flag is "S".
		if (result.equals("S")) {
			getActivity.showBankList(bankList);
		} else {
			ShowToast.showShort(getActivity, result);
		}
		super.onPostExecute(result);
	}

}
