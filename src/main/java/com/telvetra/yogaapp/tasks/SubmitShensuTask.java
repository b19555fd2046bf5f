/*
 * Submits an appeal on a background thread: ResponseUtils turns the first execute argument into a
 * GET URL, which is sent with HttpUtils_2. An errcode of 0 in the JSON reply maps to "S";
 * otherwise the flag is the server's errdesc or a fixed connection or parse failure text.
 * onPostExecute first cancels the progress dialog passed in by the caller, then calls the
 * activity's callBack on success or shows the text as a short toast.
 */
package com.telvetra.yogaapp.tasks;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.ShensuActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import org.json.JSONObject;

/** 
   提交申诉的任务类

 */
public class SubmitShensuTask extends AsyncTask<Object, String, String>{
	private ShensuActivity myShensuActivity;
	/**
	 * Supplied by the caller and cancelled in onPostExecute whatever the result.
	 */
	private ProgressDialog dialog;
	public SubmitShensuTask(ShensuActivity myShensuActivity,ProgressDialog dialog) {
		super();
		this.myShensuActivity = myShensuActivity;
		this.dialog=dialog;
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
	   String requestUrl=URLS.SERVER_PRE+"www.lessonsite.example/index.php/"+"app/t_orders/appeal_write/";
			//请求的响应地址返回结果
			requestUrl=ResponseUtils.getResponseStr(requestUrl, params[0]);
			
			HttpUtils_2 httputils=new HttpUtils_2();
			httputils.getHttpClient();
			String result=	httputils.doGet(requestUrl);
			
			if(!result.toString().equals("")){
			JSONObject resultAllata=	new JSONObject(result.toString());
				
		    int errcode=	resultAllata.getInt("errcode");
		    // errdesc is read before errcode is checked, so a reply without errdesc is a parse
		    // failure even when errcode is 0.
		    String errdesc=resultAllata.getString("errdesc");
		    if(errcode==0){ 	
		    	resultFlag="S";
		    }else{
			
		    	resultFlag=errdesc;
			}
		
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
		// Cancelling before the branch closes the dialog on success and on every failure message
		// alike.
		dialog.cancel();
	 if(result.equals("S")){
		 myShensuActivity.callBack();
		   }else{
		   
		ShowToast.showShort(myShensuActivity, result);  
	       }   
		super.onPostExecute(result);
		}
	//.在publishProgress方法执行后被调用，UI线程可以调用这个方法实时地更新组件的内容
	@Override
		protected void onProgressUpdate(String... values) {

		super.onProgressUpdate(values);
		}
}
