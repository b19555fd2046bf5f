/*
 * Downloads a list of class videos, each with its teacher's id, name and picture, and hands it to
 * TabHomeActivity through showRecomdData. Each array entry becomes one RecommendTeacherInfo, and
 * the teacher fields come from a nested "userinfo" value. The "data" array is read only when
 * errcode is 0. Any failure is shown as a short toast instead.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.RecommendTeacherInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.ui.menu.TabHomeActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendTeacherTask extends AsyncTask<String, String, String>{
	
	private List<RecommendTeacherInfo> listData = new ArrayList<RecommendTeacherInfo>();
	private TabHomeActivity getActivity;
	
	public RecommendTeacherTask(TabHomeActivity getActivity){
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// params is never read, so the request depends only on the fixed URL after Utils.checkURL.
		String resultFlag = "";

		try {
			String requestUrl = URLS.SERVER_PRE + "www.app-server.example/"
					+ "index.php/" + "classvideo/list_classvideo/";

			requestUrl = Utils.checkURL(requestUrl);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);

			if (!result.toString().equals("")) {

				JSONObject resultAllata = new JSONObject(result.toString());

				int errcode = resultAllata.getInt("errcode");
				// errdesc is read before errcode is tested, so it must be present even in a
				// successful reply.
				String errdesc = resultAllata.getString("errdesc");

				if (errcode == 0) {
					// Any nonzero errcode skips parsing entirely and returns the server's errdesc
					// as the status.
					JSONArray mJsonArray = resultAllata.getJSONArray("data");
					for (int k = 0; k < mJsonArray.length(); k++) {

						JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
						
						RecommendTeacherInfo info = new RecommendTeacherInfo();
						
						info.setId(jsonObject.getString("id"));
						info.setContent(jsonObject.getString("content"));
						info.setTitle(jsonObject.getString("title"));
						info.setFileurl(jsonObject.getString("fileurl"));
						info.setClassid(jsonObject.getString("class_id"));
						info.setCreatetime(jsonObject.getString("createtime"));
						
						// The nested user value is parsed again from its text form, so it may
						// arrive as an object or as a JSON-encoded string. A missing key inside it
						// throws and drops the whole list.
						JSONObject userObject = new JSONObject(jsonObject.getString("userinfo"));
						info.setTeacherId(userObject.getString("id"));
						info.setTeacherName(userObject.getString("name"));
						info.setTeacherPic(userObject.getString("headpic"));

						listData.add(info);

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

	protected void onPostExecute(String result) {

		if (result.equals("S")) {
			
			getActivity.showRecomdData(listData);
			
		} else {

			// Failures, including the server's errdesc, appear only as this short toast.
			ShowToast.showShort(getActivity, result);

		}
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onCancelled() {
		super.onCancelled();
	}

	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

}
