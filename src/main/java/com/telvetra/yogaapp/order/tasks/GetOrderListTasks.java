/*
 * Fetches the logged-in user's one-to-one orders and hands them to the OrderforOTO host. The token
 * comes from the "userLogin" preferences opened in the constructor with the host's getActivity()
 * context, and doInBackground appends it to the order-list URL. It then maps each element of the
 * reply's "data" array to an OrderForotoInfo. The task's parameters are not used. onPostExecute
 * gives the list to getallList when the flag is "S", and otherwise toasts the returned message.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.OrderForotoInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.OrderforOTO;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取一对一订单的task
 * 
 */
public class GetOrderListTasks extends AsyncTask<String, String, String> {

	private OrderforOTO getActivity;

	private List<OrderForotoInfo> listData = new ArrayList<OrderForotoInfo>();

	private SharePreferenceUtil oSpUtil;

	public GetOrderListTasks(OrderforOTO getActivity) {
		super();
		this.getActivity = getActivity;
		oSpUtil = new SharePreferenceUtil(getActivity.getActivity(), "userLogin");

	}

	@Override
	protected String doInBackground(String... arg0) {
		String resultFlag;
		try {
			// 创建访问连接
			String requestUrl = URLS.SERVER_PRE + "www.teach-platform.example/index.php/" + "app/t_orders/list_one2oneOrder/";

			// Builds the URL from the stored token alone, so the request always covers the current
			// login.
			requestUrl = ResponseUtils.getTokenResponse(requestUrl, oSpUtil.getToken());
			
			// 开始网络请求
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String result = httputils.doGet(requestUrl);
			if (!result.toString().equals("")) {
				// 创建JSON对象并赋值
				JSONArray mJsonArray = (new JSONObject(result.toString())).getJSONArray("data");

				// Each element must carry all fifteen keys read below; a single missing key throws
				// and turns the whole result into the parse-failure message.
				for (int k = 0; k < mJsonArray.length(); k++) {
					JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
					OrderForotoInfo info = new OrderForotoInfo();
					// 赋值
					info.setStudentId(jsonObject.getString("student_id"));
					
					info.setOrderId(jsonObject.getString("order_id"));

					info.setClassHour(jsonObject.getString("classhour"));

					info.setShengyu(jsonObject.getString("classhour_shengyu"));

					info.setPrice(jsonObject.getString("price"));

					info.setTotalPrice(jsonObject.getString("totalprice"));

					info.setStudentName(jsonObject.getString("student_name"));

					info.setStuHead(jsonObject.getString("student_headpic"));

					info.setSubjectName(jsonObject.getString("one2one_name"));

					info.setTeachWay(jsonObject.getString("teachingmethod_name"));

					// The five status fields are read with getInt, so each must be numeric; the
					// other fields are kept as strings even when they hold prices or hours.
					info.setOrderState(jsonObject.getInt("zhuangtai"));

					info.setShsuStatus(jsonObject.getInt("appeal_status"));

					info.setTuikStatus(jsonObject.getInt("tuikuan_status"));

					info.setStuCredit(jsonObject.getInt("student_comment_status"));
					
					info.setTeacherCredit(jsonObject.getInt("teacher_comment_status"));

					listData.add(info);
				}
				resultFlag = "S";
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
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(String result) {

		// The list goes to the host only on "S"; on failure no list is delivered, not even an
		// empty one.
		if (result.equals("S")) {
			getActivity.getallList(listData);
		} else {
			ShowToast.showShort(getActivity.getActivity(), result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
