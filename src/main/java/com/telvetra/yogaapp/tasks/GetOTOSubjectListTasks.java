/*
 * Lists or deletes the subject records shown in a GetOtoSubjectActivity, off the UI thread.
 * params[0] is a subject record id and params[1] the token. A non-empty id selects the delete
 * endpoint with askType 2; an empty id selects the list endpoint with askType 1. doInBackground
 * sends a GET, checks "errcode" and parses "data" into OTOListInfo entries only for a list
 * request. onPostExecute then calls del_callback or showSubjectList, or shows the error text as a
 * toast.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.OTOListInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.GetOtoSubjectActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * o2o老师科目列表查询与删除 params0 科目记录id(非空时删除) params1 token
 * 
 */
public class GetOTOSubjectListTasks extends AsyncTask<String, String, String> {
	private GetOtoSubjectActivity getActivity;// o2o老师科目列表
	/**
	 * Filled only by a list request and shown only when the flag is "S"; after a delete it stays
	 * empty.
	 */
	private List<OTOListInfo> listData = new ArrayList<OTOListInfo>();
	/**
	 * Written on the background thread before the request and read afterwards in onPostExecute, so
	 * it always matches the request that was sent.
	 */
	private int askType = 0;// 1 查询 2 删除

	public GetOTOSubjectListTasks(GetOtoSubjectActivity mActivity) {
		this.getActivity = mActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Returns "S", the server's errdesc, a fixed message for an empty body, or the fixed
		// message from the catch.
		String resultFlag = "";
		try {
			String requeUrl = "";
			// 科目信息
			OTOListInfo regiInfo = new OTOListInfo();
			// 加入token
			regiInfo.setToken(params[1]);
			// An empty string means list; any other value is the id to delete, e.g. "" fetches all
			// subjects and "7" deletes record 7.
			if (!params[0].equals("")) {// 删除科目
				requeUrl = URLS.SERVER_PRE + "www.yoga-server.example/index.php/"
						+ "app/register/del_t_subject/";
				// For a delete the same field that holds each row's id on parsing carries the id
				// to remove.
				regiInfo.setChangeId(params[0]);
				askType = 2;
			} else {// 查询
				requeUrl = URLS.SERVER_PRE + "www.yoga-server.example/index.php/"
						+ "app/register/get_t_subjectList/";
				askType = 1;
			}

			// 组装请求Url
			requeUrl = ResponseUtils.getResponseStr(requeUrl, regiInfo);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			String result = httputils.doGet(requeUrl);

			if (!result.toString().equals("")) {
				JSONObject jsonObject = new JSONObject(result.toString());
				// Each reply must carry "errcode" and "errdesc"; if one is missing, the
				// JSONException goes to the catch and its fixed message.
				int error_code = jsonObject.getInt("errcode");
				String error_msg = jsonObject.getString("errdesc");
				if (error_code == 0) {
					// A successful delete skips parsing, so a reply without "data" still counts as
					// success.
					if (askType != 2) {
						JSONArray mJsonArray = jsonObject.getJSONArray("data");

						for (int k = 0; k < mJsonArray.length(); k++) {
							JSONObject curObject = (JSONObject) mJsonArray.opt(k);
							// 解析数据
							OTOListInfo info = new OTOListInfo();
							info.setChangeId(curObject.getString("id"));
							info.setSubjectInfo(curObject.getString("subjectInfo_name"));
							// tm_1 to tm_5 must all be present in every row, or the whole reply is
							// treated as a parse failure.
							info.setTm1(curObject.getString("tm_1"));
							info.setTm2(curObject.getString("tm_2"));
							info.setTm3(curObject.getString("tm_3"));
							info.setTm4(curObject.getString("tm_4"));
							info.setTm5(curObject.getString("tm_5"));
							listData.add(info);
						}
					}
					resultFlag = "S";
				} else {// 服务器交互出错，服务器返回错误信息
					// The server's description is passed on unchanged and shown as a toast.
					resultFlag = error_msg;
				}
			} else {
				resultFlag = "\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\u4e86,\u8bf7\u7a0d\u540e\u518d\u8bd5\u54e6";
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			try {
				// Always produces a non-empty message, so a failure still reaches the toast.
				resultFlag = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
			} catch (Exception e) {
			}
		}
		return resultFlag;

	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			// Both success paths return "S", so askType chooses the callback.
			if (askType == 2) {
				getActivity.del_callback();
			} else {
				getActivity.showSubjectList(listData);
			}
		} else {
			ShowToast.showShort(getActivity, result);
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
