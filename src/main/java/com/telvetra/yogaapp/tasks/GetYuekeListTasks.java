/*
 * Loads the bookings for one status and token in the background, turns each entry of the "data"
 * array into a YuekeInfo tagged with that status, and returns the list to TableForOto. The status
 * is parsed once into rStatus. It is used to build the request and to decide which extra fields to
 * read, and it is passed back with the list. On failure the activity receives the status text
 * through callFaileBack instead.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.YuekeInfo;
import com.telvetra.yogaapp.data.sendinfo.YuekeVo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.menu.TableForOto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetYuekeListTasks extends AsyncTask<String, String, String> {

	private List<YuekeInfo> 		listData 				= 	
		new ArrayList<YuekeInfo>();

	private TableForOto getActivity;

	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground has returned.
	 */
	private int rStatus;

	public GetYuekeListTasks(TableForOto showLiveTableActivity) {
		this.getActivity 				= 	showLiveTableActivity;
	}

	@Override
	protected String doInBackground(String... arg0) {

		String resultFlag 	= 	"";

		try {
			String 			requestUrl 		= 	URLS.SERVER_PRE 	+	"www.app-server.example/" +
			"index.php/" + "app/t_orders/List_teacherAndStudent_Yueke/";

			// arg0[0] must hold a decimal status and arg0[1] the token. A non-numeric status
			// throws NumberFormatException, which the catch block turns into its fixed message
			// before any request is sent.
			rStatus = Integer.parseInt(arg0[0]);
			YuekeVo regiInfo = new YuekeVo();
			regiInfo.setStatus(rStatus);
			regiInfo.setToken(arg0[1]);

			requestUrl = ResponseUtils.getResponseStr(requestUrl, regiInfo);

			HttpUtils_2 			httputils 	= 	new HttpUtils_2();
			httputils.getHttpClient();
			String 						result 		= 	httputils.doGet(requestUrl);

			if(!result.toString().equals("")) {

				JSONObject 				resultAllata 	= 	new JSONObject(result.toString());

				JSONArray 				mJsonArray 		= 	resultAllata.getJSONArray("data");
				for (int k = 0; k < mJsonArray.length(); k++) {

					JSONObject 			jsonObject 	= 	(JSONObject) mJsonArray.opt(k);
					YuekeInfo 	info 		= 	new YuekeInfo();

					// Each item records the status it was requested with, taken from rStatus
					// rather than from the response.
					info.setStatus(rStatus);
					info.setO2OId(jsonObject.getString("one2one_id"));
					info.setOrderId(jsonObject.getString("order_id"));
					info.setYueKeId(jsonObject.getString("yueke_id"));
					info.setYueKeNo(jsonObject.getString("yuekeNO"));
					info.setStudentId(jsonObject.getString("student_id"));
					info.setSubjectDate(jsonObject.getString("subject_date"));
					info.setSubjecttime(jsonObject.getString("subject_time"));
					info.setYuyueKeshi(jsonObject.getString("subject_spantime"));
					info.setIs_cofirm(jsonObject.getString("is_teacher_confirm"));
					info.setStudentName(jsonObject.getString("student_name"));
					info.setStuHead(jsonObject.getString("student_headpic"));
					info.setStudentMobile(jsonObject.getString("student_mobile"));
					info.setShengyu(jsonObject.getString("classhour_shengyu"));
					info.setSubjectName(jsonObject.getString("one2one_name"));
					info.setTeachWay(jsonObject.getString("teachingmethods"));
					info.setMemo(jsonObject.getString("memo"));

					// The two comment-status integers are read only for status 4. For example,
					// execute("4", token) fills them, while execute("1", token) leaves them unset.
					// getInt throws if either value is missing or not numeric, and that fails the
					// whole list.
					if(rStatus == 4) {
						info.setIsStuCredit(jsonObject.getInt("student_comment_status"));
						info.setIsTeacherCredit(jsonObject.getInt("teacher_comment_status"));
					}

					listData.add(info);

				}

				resultFlag	=	"S";

			}else {
				resultFlag	=	"服务器连接失败了,请稍后再试哦";
			}

		} catch (Exception e) {
			e.printStackTrace();
			resultFlag	=	"数据解析失败";
		}
		return resultFlag;
	}

	protected void onPostExecute(String result) {
		if(result.equals("S")) {
			// rStatus is handed back with the list so the activity can tell which status this
			// result belongs to.
			getActivity.showYuekeList(rStatus, listData);
		}else {
			getActivity.callFaileBack(result);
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
