/*
 * Loads an order's detail for PrePayOrderDetailActivity, using the same endpoint and parameters as
 * OrderDetailTasks but a narrower parse. On errcode 0 it copies the base order fields and the
 * nested teacher, student and address objects into orderInfo. The appeal, refund and comment
 * statuses and the yukeInfo schedule array are neither read nor set. The result "S" sends
 * orderInfo to showOrderdetail on the UI thread, and any other string goes to callFaileBack.
 */
package com.telvetra.yogaapp.order.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.OrderDetailInfo;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.order.PrePayOrderDetailActivity;

import org.json.JSONObject;

/**
 * 预约课订单详情
 */
public class PrePayOrderDetailTask extends AsyncTask<String, String, String> {

	private PrePayOrderDetailActivity getActivity;

	/**
	 * Written only in doInBackground and read in onPostExecute after it returns; on a parse
	 * failure it may be partly filled but is not passed on.
	 */
	private OrderDetailInfo orderInfo = new OrderDetailInfo();

	public PrePayOrderDetailTask(PrePayOrderDetailActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected String doInBackground(String... arg0) {

		String url = URLS.SERVER_PRE
				+ "www.lessons.example/index.php/app/t_orders/info_teacherOne2oneOrder/";

		String resultStr = "";
		String resultFlag = "";
		String errDesc = "";
		int errCode = 0;
		try {
			// 封装请求参数
			CustomerTYInfo regiInfo = new CustomerTYInfo();
			// arg0[0] is the order id and arg0[1] the token; swapping them sends the token as the
			// id.
			regiInfo.setToken(arg0[1]);
			regiInfo.setId(arg0[0]);

			url = ResponseUtils.getResponseStr(url, regiInfo);

			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();

			resultStr = httputils.doGet(url);

			// 解析返回结果
			if (!resultStr.toString().equals("")) {
				// Because the schedule array and status fields are not read, a reply that lacks
				// them still loads here, even though OrderDetailTasks would fail on it.
				JSONObject resultAllata = new JSONObject(resultStr.toString());
				errCode = resultAllata.getInt("errcode");
				errDesc = resultAllata.getString("errdesc");

				if (errCode == 0) {

					JSONObject userAllata = new JSONObject(
							resultAllata.getString("data"));
					orderInfo.setOrderId(userAllata.getString("order_id"));// 订单ID
					orderInfo.setClassHour(userAllata.getString("classhour"));// 课时
					orderInfo.setShengyu(userAllata
							.getString("classhour_shengyu"));// 剩余课时
					orderInfo.setPrice(userAllata.getString("price"));// 单价
					orderInfo.setTotalPrice(userAllata.getString("totalprice"));
					orderInfo.setMoney(userAllata.getString("yingfu_money"));
					orderInfo.setOrderNo(userAllata.getString("orderNO"));
					orderInfo.setCreatTime(userAllata.getString("createtime"));
					orderInfo.setLiuyan(userAllata.getString("liuyan"));
					orderInfo.setShangkeRen(userAllata
							.getString("shangkeren"));// 上课人
					orderInfo.setOrderState(userAllata.getInt("zhuangtai"));
					orderInfo.setSubjectName(userAllata
							.getString("one2one_name"));// 课程名称
					orderInfo.setTeachWay(userAllata
							.getString("teacher_method"));

					// 老师信息
					JSONObject teacherAllata = new JSONObject(
							userAllata.getString("teacherInof"));
					orderInfo.setTeacherId(teacherAllata.getString("id"));
					orderInfo.setTeacherName(teacherAllata.getString("name"));
					orderInfo.setTeacherMobile(teacherAllata
							.getString("mobile"));
					orderInfo.setTeacherHead(teacherAllata
							.getString("headpic"));

					// 学生信息
					JSONObject studentAllata = new JSONObject(
							userAllata.getString("studentInof"));
					orderInfo.setStudentId(studentAllata.getString("id"));
					orderInfo.setStudentName(studentAllata.getString("name"));
					orderInfo.setStuHead(studentAllata.getString("headpic"));
					orderInfo.setStuMobile(studentAllata.getString("mobile"));

					// 上课地址和坐标解析
					JSONObject addressJson = new JSONObject(
							userAllata.getString("teacher_address"));
					orderInfo.setAddress(addressJson.getString("address"));
					// x goes into the latitude field and y into the longitude field, the same
					// mapping as in OrderDetailTasks.
					orderInfo.setLat(addressJson.getString("x"));
					orderInfo.setLng(addressJson.getString("y"));

					// 订单信息获取成功
					resultFlag = "S";

				} else {
					// A non-zero errcode returns the server's errdesc unchanged as the message
					// that callFaileBack receives.
					resultFlag = errDesc;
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
		// result is never null, since every path in doInBackground assigns a string before
		// returning.
		if (result.equals("S")) {
			getActivity.showOrderdetail(orderInfo);
		} else {
			getActivity.callFaileBack(result);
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
