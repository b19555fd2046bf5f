/*
 * Loads the teaching-area choices for TeachAreaActivity in the background. doInBackground requests
 * get_classAaddress with the caller's parameter object and checks the server's errcode. It fills
 * one TeachAreaInfo with country, province and city ids and names. It then collects the district
 * and subway entries found under the "Info" object inside "data" into two lists. On "S",
 * onPostExecute passes all three results to showListData; otherwise it toasts the returned text,
 * which may be the server's own errdesc.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.AreaInfo;
import com.telvetra.yogaapp.data.getinfo.SubwayInfo;
import com.telvetra.yogaapp.data.sendinfo.TeachAreaInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.TeachAreaActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTeachAreaTasks extends AsyncTask<Object, String, String> {
	private TeachAreaActivity getActivity;
	/**
	 * These three fields are written in doInBackground and read in onPostExecute, and they are the
	 * task's only output besides the result string.
	 */
	private TeachAreaInfo areaInfopojo = new TeachAreaInfo();
	private List<AreaInfo> arealist = new ArrayList<AreaInfo>();
	private List<SubwayInfo> subwaylist = new ArrayList<SubwayInfo>();
	
	public GetTeachAreaTasks(TeachAreaActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			String urlString=URLS.SERVER_PRE+"www.lesson-host.example/index.php/"+"app/register/get_classAaddress/";			
			// params[0] is handed unchanged to ResponseUtils.getResponseStr, whose result becomes
			// the URL that is fetched.
			urlString=ResponseUtils.getResponseStr(urlString,params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String resultData = httputils.doGet(urlString);
			if(!resultData.toString().equals(""))
			{
				JSONObject resultAllata = new JSONObject(resultData.toString());
				int errcode = resultAllata.getInt("errcode");
				// This is read before errcode is tested, so a response without "errdesc" fails as
				// a parse error even when errcode is 0.
				String errdesc=resultAllata.getString("errdesc");
				
				if(errcode==0)
				{
					// getString returns the value as text, which is parsed again here. This
					// accepts "data" either as a nested object or as a JSON-encoded string; "Info"
					// below is handled the same way.
					JSONObject alldataAllata = new JSONObject(resultAllata.getString("data"));
					areaInfopojo.setCountryId(alldataAllata.getString("country_id"));
					areaInfopojo.setCountry(alldataAllata.getString("country"));
					areaInfopojo.setProvinceId(alldataAllata.getString("province_id"));
					areaInfopojo.setProvince(alldataAllata.getString("province"));
					areaInfopojo.setCityId(alldataAllata.getString("city_id"));
					areaInfopojo.setCity(alldataAllata.getString("city"));

					
					JSONObject dataAllata = new JSONObject(alldataAllata.getString("Info"));
					JSONArray areaJsonArray = dataAllata.getJSONArray("areaInfo");
					for (int k = 0; k <areaJsonArray .length(); k++) 
					{
						JSONObject areajsonObject = (JSONObject) areaJsonArray.opt(k);
						AreaInfo areainfo = new AreaInfo();
						areainfo.setAreaId(areajsonObject.getString("id"));
						areainfo.setAreaName(areajsonObject.getString("name"));
						areainfo.setSign(areajsonObject.getString("sign"));
						arealist.add(areainfo);					
					}
					
					// Both arrays must be present. An empty array adds nothing but still succeeds,
					// while a missing one throws, and the partly filled lists are never shown.
					JSONArray subwayJsonArray = dataAllata.getJSONArray("subwayInfo");
					for (int i = 0; i <subwayJsonArray .length(); i++) 
					{
						JSONObject subwayjsonObject = (JSONObject) subwayJsonArray.opt(i);
						SubwayInfo subwayinfo = new SubwayInfo();
						subwayinfo.setSubwayId(subwayjsonObject.getString("id"));
						subwayinfo.setSubwayName(subwayjsonObject.getString("name"));
						subwayinfo.setSign(subwayjsonObject.getString("sign"));
						subwaylist.add(subwayinfo);
					}
					return "S";
				}
				else
				{
					// A non-zero errcode passes the server's description through as the toast
					// text.
					return  errdesc;
				}	
			}
			else
			{
				return "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "数据解析失败";
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S"))
		{
			getActivity.showListData(areaInfopojo, arealist, subwaylist);
		}
		else
		{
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
