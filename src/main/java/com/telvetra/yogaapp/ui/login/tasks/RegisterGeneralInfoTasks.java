/*
 * Sends one key/value change of the signed-in user's profile to the server and mirrors it in the
 * locally stored CustomerInfo. The constructor loads that info through InfoUtil and reads the
 * token from the "userLogin" preferences. doInBackground remembers key and value and returns "S"
 * or an error text. onPostExecute then updates name or nickname and saves the info only on
 * success.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.MyIntroduceActivity;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.InfoUtil;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

public class RegisterGeneralInfoTasks extends AsyncTask<String, String, String> {
	private BaseActivity baseActivity;
	private CustomerInfo customerInfo;
	private SharePreferenceUtil mSpUtil;
	private String key = "";
	private String value = "";
	
	public RegisterGeneralInfoTasks(BaseActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
		// A missing stored profile is replaced by an empty one and saved at once, so later reads
		// find one.
		customerInfo = InfoUtil.getUserInfo(this.baseActivity);
		if (customerInfo == null) {
			customerInfo = new CustomerInfo();
			InfoUtil.saveUserInfo(baseActivity, customerInfo);
		}
		mSpUtil = new SharePreferenceUtil(baseActivity, "userLogin");
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "F";
		try {
			String requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/regist_user2/";
			CustomerTYInfo regiInfo = new CustomerTYInfo();
			// Kept in fields because onPostExecute needs them to update the local copy.
			key = params[0];
			value = params[1];
			regiInfo.setKey(params[0]);
			regiInfo.setValue(params[1]);
			regiInfo.setToken(mSpUtil.getToken());

			requestUrl = ResponseUtils.getResponseStr(requestUrl, regiInfo);
			HttpUtils_2 httputils = new HttpUtils_2();
        	httputils.getHttpClient();
        	String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
    			JSONObject resultAllata = new JSONObject(result.toString());
    			int errcode = resultAllata.getInt("errcode");
    			String errdesc = resultAllata.getString("errdesc");
    			if (errcode == 0) {
					resultFlag = "S";
				}else {
					resultFlag = errdesc;
				}
			}else {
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
		// The local fields change even on failure but are persisted only when result is "S"; for
		// example, key "username" with value "abc" sets the nickname to "abc".
		if (key != null && value != null) {
			if (!key.equals("") && key.equals("name")) {
				if (!value.equals("")) {
					customerInfo.setName(value);
				}
			}
			if (!key.equals("") && key.equals("username")) {
				if (!value.equals("")) {
					customerInfo.setNickname(value);
				}
			}
		}
		// For "introduce", the caller must be a MyIntroduceActivity, or the cast throws.
		if (!key.equals("") && key.equals("introduce")) {
			MyIntroduceActivity ma = (MyIntroduceActivity)baseActivity;
			if (result.equals("S")) {
				ma.callback();
				InfoUtil.saveUserInfo(baseActivity, customerInfo);
			}else {
				// Only the introduce path shows server errors; other keys fail without a message.
				ShowToast.showShort(ma, result);
			}
		}else {
			if (result.equals("S")) {
				InfoUtil.saveUserInfo(baseActivity, customerInfo);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}
}
