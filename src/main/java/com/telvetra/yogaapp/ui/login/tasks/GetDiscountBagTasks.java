/*
 * Fetches the discount package list or deletes one package in the background, then reports to
 * GetDiscountActivity on the UI thread. doInBackground chooses the call from the id parameter,
 * parses the errcode/errdesc reply and fills listData for a list. It returns "S" or an error text,
 * which onPostExecute combines with askType to call del_callback, showList or a toast.
 */
package com.telvetra.yogaapp.ui.login.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.DiscountBagInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.GetDiscountActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDiscountBagTasks extends AsyncTask<String, String, String> {
	private GetDiscountActivity getActivity;
	private List<DiscountBagInfo> listData = new ArrayList<DiscountBagInfo>();
	/**
	 * 1 means list and 2 means delete; set in doInBackground and read in onPostExecute.
	 */
	private int askType = 0;
	
	
	public GetDiscountBagTasks(GetDiscountActivity getActivity) {
		super();
		this.getActivity = getActivity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		String resultFlag = null;
		try {
			String requestUrl = null;
			DiscountBagInfo regiInfo = new DiscountBagInfo();
			regiInfo.setToken(params[1]);
			
			// params[0] is the id and params[1] the token: {"", t} lists, while {"12", t} deletes
			// id 12.
			if (!params[0].equals("")) {
				requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/del_breaks/";
				regiInfo.setId(params[0]);
				askType = 2;
			}else {
				requestUrl = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/list_breaks/";
				askType = 1;
			}
			
			requestUrl = ResponseUtils.getResponseStr(requestUrl, regiInfo);
			HttpUtils_2 httputils = new HttpUtils_2();
        	httputils.getHttpClient();
        	String result = httputils.doGet(requestUrl);
			// An empty body counts as a connection failure; a non-JSON body or a missing errcode
			// or errdesc throws into the parse-failure message.
			if (!result.toString().equals("")) {
    			JSONObject resultAllata = new JSONObject(result.toString());
    			int errcode = resultAllata.getInt("errcode");
    			String errdesc = resultAllata.getString("errdesc");
    			if (errcode == 0) {
    				if (askType != 2) {
    					JSONArray mJsonArray = resultAllata.getJSONArray("data");
    					for (int k = 0; k < mJsonArray.length(); k++) {
    						JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
							
							DiscountBagInfo info = new DiscountBagInfo();
							// getString throws on a missing field, so one incomplete entry fails
							// the whole list.
							info.setId(jsonObject.getString("id"));
							info.setKeshi(jsonObject.getString("keshi"));
							info.setDiscount(jsonObject.getString("zhekou"));
							info.setIntroduce(jsonObject.getString("introduce"));
							
							listData.add(info);
						}
					}
					resultFlag = "S";
				}else {
					resultFlag = errdesc;
				}
			}else {
				resultFlag = "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				resultFlag = "数据解析失败";
			} catch (Exception e1) {
			}
		}
		return resultFlag;
	}
	
	@Override
	protected void onPostExecute(String result) {
		
		// Any text other than "S" is a server or local error, shown as a toast.
		if (result.equals("S")) {
			if (askType == 2) {
				getActivity.del_callback();
			}else {
				getActivity.showList(listData);
			}
		}else {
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
