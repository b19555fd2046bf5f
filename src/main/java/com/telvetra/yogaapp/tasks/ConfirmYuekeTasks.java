/*
 * Confirms a booked lesson on the server and notifies whichever screen started the task. It is
 * built from either YuekeDetailActivity or TableForOto, and in both cases the login token comes
 * from the "userLogin" preferences and is sent with the booking id. onPostExecute checks which
 * reference is set and calls its confirmBack on "S", or toasts the failure text.
 */
package com.telvetra.yogaapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.YuekeDetailActivity;
import com.telvetra.yogaapp.ui.menu.TableForOto;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 确认约课
 * 
 */
public class ConfirmYuekeTasks extends AsyncTask<String, String, String> {
	private TableForOto tabActivity;
	private YuekeDetailActivity yuekeActivity;
	private SharePreferenceUtil mSpUtil;

	/**
	 * The context must be a YuekeDetailActivity; otherwise the cast throws ClassCastException
	 * after the preferences have already been opened.
	 */
	public ConfirmYuekeTasks(Context confirmactivity) {
		mSpUtil = new SharePreferenceUtil(confirmactivity,
				"userLogin");// 获取数据
		yuekeActivity = (YuekeDetailActivity) confirmactivity;
	}

	public ConfirmYuekeTasks(TableForOto confirmactivity) {
		mSpUtil = new SharePreferenceUtil(confirmactivity.getActivity(),
				"userLogin");// 获取数据
		// Each constructor sets exactly one of tabActivity and yuekeActivity, and onPostExecute
		// uses that to pick its target.
		tabActivity = confirmactivity;
	}

	@Override
	protected String doInBackground(String... params) {
		String resultFlag = "";
		try {
			String getString = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "app/t_orders/ok_yueke/";
			CustomerTYInfo confirmInfo = new CustomerTYInfo();
			// params[0] is the booking id. Together with the stored token it forms the request
			// object that getResponseStr turns into the URL.
			confirmInfo.setId(params[0]);
			confirmInfo.setToken(mSpUtil.getToken());
			getString = ResponseUtils.getResponseStr(getString, confirmInfo);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(getString);
			if (!result.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(result.toString());
				int errcode = resultAllata.getInt("errcode");
				String errdesc = resultAllata.getString("errdesc");
				if (errcode == 0) {
					resultFlag = "S";
				} else {
					resultFlag = errdesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			// resultFlag is not set here, so an exception yields the value held at that point,
			// normally the initial empty string, which onPostExecute then toasts.
			e.printStackTrace();
		}

		return resultFlag;

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String result) {
		if (tabActivity != null) {
			if (result.equals("S")) {
				tabActivity.confirmBack();
			} else {
				ShowToast.showShort(tabActivity.getActivity(), result);

			}
		}
		if (yuekeActivity != null) {
			if (result.equals("S")) {
				yuekeActivity.confirmBack();
			} else {
				ShowToast.showShort(yuekeActivity, result);
			}
		}

		super.onPostExecute(result);
	}
}
