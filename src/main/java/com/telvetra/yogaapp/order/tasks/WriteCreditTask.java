/*
 * Submits a comment built by WriteCreditActivity and reports the outcome back to it. The single
 * parameter object is turned into a GET URL for the comment endpoint. errcode 0 yields "S", which
 * onPostExecute maps to showCallBack. Any other code, an empty reply or an exception yields a
 * message that is passed to failedCallback.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.WriteCreditActivity;

import org.json.JSONObject;

/**
 * 提交评价
 */
public class WriteCreditTask extends AsyncTask<Object, String, String> {

	private WriteCreditActivity getActivity;

	public WriteCreditTask(WriteCreditActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected String doInBackground(Object... arg0) {

		String url = URLS.SERVER_PRE
				+ "www.lessons.example/index.php/app/t_comment/add_comment/";

		String resultStr = "";
		String resultFlag = "";
		String errDesc = "";
		int errCode = 0;
		try {
			// Only arg0[0] is read; any further arguments to execute are ignored.
			url = ResponseUtils.getResponseStr(url, arg0[0]);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			resultStr = httputils.doGet(url);

			// 解析返回结果
			if (!resultStr.toString().equals("")) {
				JSONObject resultAllata = new JSONObject(resultStr.toString());
				errCode = resultAllata.getInt("errcode");
				errDesc = resultAllata.getString("errdesc");

				if (errCode == 0) {
					resultFlag = "S";
				} else {
					resultFlag = errDesc;
				}
			} else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			// Any exception thrown while building the URL, making the request or parsing the JSON
			// ends here with the same message.
			e.printStackTrace();
			resultFlag = "数据解析失败";
		}
		return resultFlag;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			getActivity.showCallBack();
		} else {
			getActivity.failedCallback(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

}
