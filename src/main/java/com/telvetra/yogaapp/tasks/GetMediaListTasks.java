/*
 * Lists or deletes the current user's media records for an UpdatePicActivity in the background.
 * params holds the file type, a record id and the token, in that order. A non-empty record id
 * selects the delete endpoint and sets askType to 2; otherwise the list endpoint is used and
 * askType is 1. doInBackground checks the server's "errcode" and parses "data" only for a list
 * request. onPostExecute reads askType to choose between del_callback and showList, and shows any
 * other result as a short toast.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.UpdatePicActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 媒体列表查询与删除 params0 文件类型 params1 记录id(非空时删除) params2 token
 * 
 */
public class GetMediaListTasks extends AsyncTask<String, String, String> {
	private UpdatePicActivity getActivity;// 媒体列表
	/**
	 * Stays empty after a successful delete, because "data" is parsed only when askType is 1.
	 */
	private List<MediaInfo> listData = new ArrayList<MediaInfo>();
	/**
	 * Set in doInBackground and read in onPostExecute; it keeps 0 only if an exception comes
	 * before the branch, and then the flag is never "S".
	 */
	private int askType = 0;// 1 查询 2 删除

	public GetMediaListTasks(UpdatePicActivity mActivity) {
		this.getActivity = mActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Ends as "S", the server's errdesc text, a fixed message for an empty body, or a fixed
		// message set in the catch.
		String resultFlag = "";
		try {
			String requeUrl = "";
			// 媒体信息
			MediaInfo regiInfo = new MediaInfo();
			// 加入token
			regiInfo.setToken(params[2]);
			// 加入文件类型
			regiInfo.setFileType(params[0]);
			// params[1] must be non-null and present: an empty string means list and any other
			// value is the id to delete, e.g. "" lists all media and "42" deletes record 42.
			if (!params[1].equals("")) {// 删除媒体信息
				requeUrl = URLS.SERVER_PRE + "www.yoga-server.example/index.php/"
						+ "app/register/del_video_pic_speak/";
				// The file type and token set above go with the delete request too.
				regiInfo.setDataId(params[1]);
				askType = 2;
			} else {// 查询全部媒体
				requeUrl = URLS.SERVER_PRE + "www.yoga-server.example/index.php/"
						+ "app/register/get_video_pic_speakList/";
				askType = 1;
			}

			// 组装请求Url
			requeUrl = ResponseUtils.getResponseStr(requeUrl, regiInfo);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requeUrl);

			if (!result.toString().equals("")) {
				JSONObject jsonObject = new JSONObject(result.toString());
				// Both "errcode" and "errdesc" must be present, even on success, or the catch
				// replaces the result with its fixed message.
				int error_code = jsonObject.getInt("errcode");
				String error_msg = jsonObject.getString("errdesc");
				if (error_code == 0) {
					// A delete reply needs no "data" array; only a list reply is parsed.
					if (askType != 2) {
						JSONArray mJsonArray = jsonObject.getJSONArray("data");
						for (int k = 0; k < mJsonArray.length(); k++) {
							JSONObject curObject = (JSONObject) mJsonArray.opt(k);
							// 解析数据
							MediaInfo info = new MediaInfo();
							info.setDataId(curObject.getString("id"));
							info.setUserId(curObject.getString("userid"));
							info.setCreateTime(curObject.getString("createtime"));
							info.setFileUrl(curObject.getString("fileurl"));
							info.setFileType(curObject.getString("filetype"));
							listData.add(info);
						}
					}
					resultFlag = "S";
				} else {// 服务器交互出错，服务器返回错误信息
					// The server's own text goes to the toast as it is.
					resultFlag = error_msg;
				}
			} else {
				resultFlag = "\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\u4e86,\u8bf7\u7a0d\u540e\u518d\u8bd5\u54e6";
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			try {
				// Unlike the location tasks, an exception here gives a non-empty message, so the
				// toast shows text.
				resultFlag = "\u6570\u636e\u89e3\u6790\u5931\u8d25";
			} catch (Exception e) {
			}
		}
		return resultFlag;

	}

	@Override
	protected void onPostExecute(String result) {
		if (result.equals("S")) {
			// askType tells the two successes apart, since both return "S".
			if (askType == 2) {
				getActivity.del_callback();
			} else {
				getActivity.showList(listData);
			}
		} else {
			// Every non-"S" result, including the server's errdesc, is shown as a toast rather
			// than sent to an activity failure callback.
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
