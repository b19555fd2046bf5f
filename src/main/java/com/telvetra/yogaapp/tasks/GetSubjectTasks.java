/*
 * Fetches a three-level subject tree from the server on a background thread and hands it to
 * AddSubjectActivity. doInBackground builds the subjectList URL from the caller's token and
 * performs a GET. It parses the "data" array into FirstSubjectInfo objects, each holding
 * SecondSubjectInfo children, and each of those holds ThirdSubjectInfo leaves. It returns the
 * marker "S" on success or a user-facing message otherwise. onPostExecute runs on the UI thread
 * and either passes the tree to showSubjectList or shows the message as a short toast.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.FirstSubjectInfo;
import com.telvetra.yogaapp.data.getinfo.SecondSubjectInfo;
import com.telvetra.yogaapp.data.getinfo.ThirdSubjectInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.login.AddSubjectActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSubjectTasks extends AsyncTask<String, String, String> {
	private AddSubjectActivity getActivity;
	
	/**
	 * Filled in doInBackground and read in onPostExecute. An AsyncTask instance runs only once, so
	 * the list is never reset between runs.
	 */
	private List<FirstSubjectInfo> firstList = new ArrayList<FirstSubjectInfo>();
	public GetSubjectTasks(AddSubjectActivity getActivity) {
		this.getActivity = getActivity;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String urlString=URLS.SERVER_PRE+"www.lesson-host.example/index.php/"+"app/register/subjectList/";			
			// params[0] is the token, and the helper's result replaces the URL that is fetched.
			urlString=ResponseUtils.getTokenResponse(urlString,params[0]);
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String resultData = httputils.doGet(urlString);
			// An empty body is treated as a connection failure. Unlike some sibling tasks, this
			// one checks no errcode field.
			if(!resultData.toString().equals(""))
			{
				JSONObject resultAllata = new JSONObject(resultData.toString());
				JSONArray firstJsonArray = resultAllata.getJSONArray("data");
				for (int k = 0; k <firstJsonArray .length(); k++) 
				{
					List<SecondSubjectInfo> secondList = new ArrayList<SecondSubjectInfo>();					
					JSONObject firstObject = (JSONObject) firstJsonArray.opt(k);
					FirstSubjectInfo firstInfo = new FirstSubjectInfo();
					
					firstInfo.setId(firstObject.getString("id"));
					firstInfo.setName(firstObject.getString("name"));
					firstInfo.setHid(firstObject.getString("hid"));
					                      
					// Both nested levels keep their children under the same "cate_ParentId" key. A
					// missing key or a non-object element throws, which ends in the parse-failure
					// message.
					JSONArray secondJsonArray = firstObject.getJSONArray("cate_ParentId");
					for (int i = 0; i <secondJsonArray .length(); i++) 
					{
						List<ThirdSubjectInfo> thirdList = new ArrayList<ThirdSubjectInfo>();
						JSONObject secondObject = (JSONObject) secondJsonArray.opt(i);
						SecondSubjectInfo secondInfo = new SecondSubjectInfo();
							
						secondInfo.setId(secondObject.getString("id"));
						secondInfo.setName(secondObject.getString("name"));
						secondInfo.setHid(secondObject.getString("hid"));
						
						JSONArray thirdJsonArray = secondObject.getJSONArray("cate_ParentId");
						for (int j = 0; j <thirdJsonArray .length(); j++) {
							
							JSONObject thirdObject = (JSONObject) thirdJsonArray.opt(j);
							
							ThirdSubjectInfo thirdInfo = new ThirdSubjectInfo();
							
							thirdInfo.setId(thirdObject.getString("id"));
							thirdInfo.setName(thirdObject.getString("name"));
							thirdInfo.setHid(thirdObject.getString("hid"));
							
							thirdList.add(thirdInfo);						
						}
						
						secondInfo.setThirdList(thirdList);
						
						secondList.add(secondInfo);					
					}
					
					firstInfo.setSecondList(secondList);
					
					firstList.add(firstInfo);				
				}
				// onPostExecute compares against the success marker "S". Every other return value
				// is text for the toast.
				return "S";
			}
			else
			{
				return "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
		// Reached only after an exception. Items already added to firstList are not shown, because
		// the result is not "S".
		return "数据解析失败";
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S"))
		{
			getActivity.showSubjectList(firstList);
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
