/*
 * Logs a user in on a background thread from a mobile number and password given as the first two
 * execute arguments, sending them with user type "1" to the teacher login endpoint through
 * ResponseUtils and HttpUtils_2. On errcode 0 it writes the returned token and id into the
 * "userLogin" preferences, publishes a filled CustomerData through the static
 * Constants.customerInfo and returns "S". onPostExecute, on the UI thread, opens the menu on "S";
 * otherwise it shows the returned text as a toast and opens the login screen.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.CustomerData;
import com.telvetra.yogaapp.data.sendinfo.UserInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.menu.SkipActivity;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;

import org.json.JSONObject;

public class SkipTask extends AsyncTask<String, String, String>{
	private SkipActivity loginactivity;
	/**
	 * Filled only on a successful login; the same instance is assigned to Constants.customerInfo,
	 * so later changes to it are seen there too.
	 */
	private CustomerData customer=new CustomerData();
	private SharePreferenceUtil mSpUtil;

	
public SkipTask(SkipActivity loginactivity) {
		super();
		this.loginactivity = loginactivity;
		mSpUtil=new SharePreferenceUtil(loginactivity,"userLogin");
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
	protected String doInBackground(String... params) {
    
	String resultFlag;
	try {
		//拼接请求的地址
		String requestUrl=URLS.SERVER_PRE+"www.lessonsite.example/index.php/"+"app/login/teacher_login/";
		UserInfo user=new UserInfo();
		user.setUserTypeId("1");
		// params needs at least two entries, mobile then password; a shorter array throws, and the
		// catch turns that into the parse failure message.
		user.setMobile(params[0]);
		user.setPassword(params[1]);
		//请求的响应地址返回结果
		requestUrl=ResponseUtils.getResponseStr(requestUrl, user);
		
		HttpUtils_2 httputils=new HttpUtils_2();
		httputils.getHttpClient();
		String result=	httputils.doGet(requestUrl);
		
		// An empty body gives the connection failure message, while any exception from the
		// request, the JSON parsing or a missing key falls to the catch below.
		if(!result.toString().equals("")){
		JSONObject resultAllata=	new JSONObject(result.toString());
			
	    int errcode=	resultAllata.getInt("errcode");
	    String errdesc=resultAllata.getString("errdesc");
	    //如果errcode为0,说明从服务器得到了用户的信息
	    if(errcode==0){
	    	//服务器的返回真正的数据是在data里面
	    JSONObject userAllata=new JSONObject(resultAllata.getString("data"));
		mSpUtil.setToken(userAllata.getString("token"));
		mSpUtil.setUserId(userAllata.getString("id"));
	    customer.setId(userAllata.getString("user_id"));
		customer.setName(userAllata.getString("name"));
		customer.setUserName(userAllata.getString("username"));
		customer.setHeadpic(userAllata.getString("headpic"));
		customer.setType(userAllata.getString("usertypeid"));
		customer.setMobile(userAllata.getString("mobile"));
		customer.setUserId(userAllata.getString("user_id"));
		customer.setToken(userAllata.getString("token"));
		Constants.customerInfo=customer;
	    	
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
	// Only the exact flag "S" counts as success; every other value is a message for the user,
	// either the server's errdesc or one of the two fixed texts.
	if(result.equals("S")){
	   loginactivity.startMenuAcitivity();
	   }else{
		   
	 loginactivity.showToast(result);
     loginactivity.startLoginAcitivity();
       }
     
	super.onPostExecute(result);
	}
//.在publishProgress方法执行后被调用，UI线程可以调用这个方法实时地更新组件的内容
@Override
	protected void onProgressUpdate(String... values) {

	super.onProgressUpdate(values);
	}
}
