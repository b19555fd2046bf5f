/*
 * Cancels a booking on the server from a background thread and reports the outcome to the booking
 * detail screen. doInBackground builds a GET URL from the caller's request object, parses the JSON
 * reply and reduces it to one string: "S" on success, or else the server's errdesc or a local
 * failure message. onPostExecute then runs on the UI thread and either shows the cancel toast and
 * calls confirmBack, or toasts that string.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.YuekeDetailActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/**
 * 取消预约
 * 
 */
public class CancelYuekeTask extends AsyncTask<Object, String, String> {
	private YuekeDetailActivity getActivity;

	public CancelYuekeTask(YuekeDetailActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		String resultFlag = "";
		try {
			String getString = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "app/t_orders/channel_yueke/";
			// params[0] is the request object passed to execute(). Calling execute() with no
			// argument throws here, and the catch turns that into the parse-failure message.
			getString = ResponseUtils.getResponseStr(getString, params[0]);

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
			e.printStackTrace();
			resultFlag = "数据解析失败";
		}

		return resultFlag;

	}

	/**
	 * A cancelled task runs this instead of onPostExecute, so the activity gets neither a toast
	 * nor confirmBack.
	 */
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
		if (result.equals("S")) {
			ShowToast.showShort(getActivity, R.string.cancel_class_alert);
			getActivity.confirmBack();
		} else {
			ShowToast.showShort(getActivity, result);
		}

		super.onPostExecute(result);
	}
}
