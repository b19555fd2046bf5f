/*
 * Fetches the booking details for a lesson on a background thread: ResponseUtils turns the first
 * execute argument into the request URL, HttpUtils_2 fetches the body, and the JSON is copied into
 * a StartYuekePojo with its list of WeekInfo entries. No errcode is read here, so any non-empty
 * body that holds every expected key counts as success. onPostExecute hands the pojo to the
 * activity on "S" and otherwise shows the flag as a short toast.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.StartYuekePojo;
import com.telvetra.yogaapp.data.sendinfo.WeekInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.StartYuekeActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
   约课 

 */
public class StartYuekeTasks extends AsyncTask<Object, String, String>{
	private StartYuekeActivity getActivity; 
    /**
     * Filled by doInBackground and read by onPostExecute, which AsyncTask runs on the UI thread
     * after doInBackground returns.
     */
    private StartYuekePojo yuekePojo=new StartYuekePojo();

    /**
     * Filled in the weekInfo loop and attached to yuekePojo; a task instance executes only once,
     * so it never carries entries from an earlier run.
     */
    private List<WeekInfo> weeklist=new ArrayList<WeekInfo>();
	public StartYuekeTasks(StartYuekeActivity getActivity) {
		super();
		this.getActivity = getActivity;

		
	}
   //.在doInBackground方法前被调用，主要用来进行UI界面的初始化操作
@Override
protected void onPreExecute() {
	super.onPreExecute();	
}	
	/* 处理较为耗时的方法,在方法内进行比较费时的耗时操作,
	* 在执行这个方法时，AsyncTask类将会运行在一个后台线程中
	 */
@Override
	protected String doInBackground(Object... params) {
    
	String resultFlag;
	try {
		//拼接请求的地址
		String requestUrl=URLS.SERVER_PRE+"www.lessonsite.example/index.php/"+"app/t_orders/start_teacherAndStudent_Yueke/";
		//请求的响应地址返回结果
		requestUrl=ResponseUtils.getResponseStr(requestUrl,params[0]);
		
		HttpUtils_2 httputils=new HttpUtils_2();
		httputils.getHttpClient();
		String result=	httputils.doGet(requestUrl);
		
		// The keys orderid, student_id, teacher_id, classhour and classhour_shengyu must all be
		// present; getString throws on a missing key, and the catch reports the parse failure
		// message.
		if(!result.toString().equals("")){
		JSONObject resultAllata=	new JSONObject(result.toString());
		//这里只提取用户的接受服务器返回过来的数据
		yuekePojo.setOrderId(resultAllata.getString("orderid"));
		yuekePojo.setStudentId(resultAllata.getString("student_id"));
		yuekePojo.setTeacherId(resultAllata.getString("teacher_id"));
		yuekePojo.setClasshour(resultAllata.getString("classhour"));
		yuekePojo.setShengyu(resultAllata.getString("classhour_shengyu"));

		JSONArray mJsonArray=resultAllata.getJSONArray("weekInfo");
		for(int k=0;k<mJsonArray.length();k++){
			// The cast expects every array element to be an object; any other entry throws
			// ClassCastException, which is reported as a parse failure.
			JSONObject jsonObject= (JSONObject) mJsonArray.opt(k);
			WeekInfo week=new WeekInfo();
			week.setDate(jsonObject.getString("date"));
			week.setContent(jsonObject.getString("content"));
			// weekNum is read with getInt, so a numeric string such as "3" is accepted, but a
			// non-numeric value throws.
			week.setWeeknum(jsonObject.getInt("weekNum"));

			weeklist.add(week);
		}
		yuekePojo.setWeekList(weeklist);
	    resultFlag="S";
	 }else{
		
		resultFlag="服务器连接失败了,请稍后再试哦";
	 }
	  	} catch (Exception e) {
		e.printStackTrace();
		resultFlag="数据解析失败";
	}
	return resultFlag;
	   
	    }

@Override
	protected void onCancelled() {	
		super.onCancelled();
	}
//.在doInBackground方法执行完毕后被执行
@Override
	protected void onPostExecute(String result) {
  if(result.equals("S")){
	  
	  getActivity.showYuekeInfo(yuekePojo);
	   
	   }else{
		   
		ShowToast.showShort(getActivity, result);    
       }
     
	super.onPostExecute(result);
	}
//.在publishProgress方法执行后被调用，UI线程可以调用这个方法实时地更新组件的内容
@Override
	protected void onProgressUpdate(String... values) {

	super.onProgressUpdate(values);
	}
}
