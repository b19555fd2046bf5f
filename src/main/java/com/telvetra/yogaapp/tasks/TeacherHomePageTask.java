/*
 * Loads a teacher's profile page on a background thread: the token and teacher id from the first
 * two execute arguments go into a CustomerTYInfo, ResponseUtils builds the GET URL from it, and
 * HttpUtils_2 fetches the reply. With errcode 0 the data object is copied into a TeacherHomeInfo
 * and into five lists held in fields: experience, shares, one-to-one subjects with their teaching
 * methods, classes and comments. onPostExecute then passes all six to the activity's showData on
 * "S", or passes the failure text to callFaileBack.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.HomeOTOList;
import com.telvetra.yogaapp.data.getinfo.MyClassSettingInfo;
import com.telvetra.yogaapp.data.getinfo.TeachWayInfo;
import com.telvetra.yogaapp.data.getinfo.TeacherCreditInfo;
import com.telvetra.yogaapp.data.getinfo.TeacherHomeInfo;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.data.sendinfo.ExperienceInfo;
import com.telvetra.yogaapp.data.sendinfo.ShareInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.TeacherHomePageActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
   加载老师详情页的任务类
 
 */
public class TeacherHomePageTask extends AsyncTask<String, String, String>{
	private TeacherHomePageActivity getActivity;
	 /**
	  * homeInfo and the five lists below are written only in doInBackground and read only in
	  * onPostExecute, which AsyncTask runs on the UI thread after doInBackground returns; a task
	  * executes only once, so the lists always start empty.
	  */
	 private TeacherHomeInfo homeInfo=new TeacherHomeInfo();
	 private List<ExperienceInfo> experiencelist=new ArrayList<ExperienceInfo>();
	 private List<ShareInfo> sharelist=new ArrayList<ShareInfo>();
	 private List<HomeOTOList> otolist=new ArrayList<HomeOTOList>();
	 private List<MyClassSettingInfo> classlist=new ArrayList<MyClassSettingInfo>();
	 private List<TeacherCreditInfo> creditlist=new ArrayList<TeacherCreditInfo>();
	
/**
 * 构造方法
 * @param getActivity
 */
public TeacherHomePageTask(TeacherHomePageActivity getActivity) {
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
	protected String doInBackground(String... params) {
    
	String resultFlag;
	try {
		//拼接请求的地址
		String requestUrl=URLS.SERVER_PRE+"www.lessonsite.example/index.php/"+"app/register/teacherHomePage/";
		CustomerTYInfo regiInfo=new CustomerTYInfo();
		regiInfo.setToken(params[0]);
		// params must hold the token at index 0 and the teacher id at index 1; a shorter array
		// throws and is reported as the parse failure message.
		regiInfo.setId(params[1]);
		//请求的响应地址返回结果
		requestUrl=ResponseUtils.getResponseStr(requestUrl, regiInfo);
		
		HttpUtils_2 httputils=new HttpUtils_2();
		httputils.getHttpClient();
		String result=	httputils.doGet(requestUrl);
		
		if(!result.toString().equals("")){
		JSONObject resultAllata=	new JSONObject(result.toString());
			
	    int errcode=	resultAllata.getInt("errcode");
	    String errdesc=resultAllata.getString("errdesc");
	    //如果errcode为0,说明从服务器得到了用户的信息
	    if(errcode==0){
	    	// getString returns the text of data whether it arrives as a nested object or as a
	    	// string holding JSON, and that text is parsed again here.
	    	JSONObject resultJson=new JSONObject(resultAllata.getString("data"));
	    	homeInfo.setName(resultJson.getString("name"));
	    	homeInfo.setEmail(resultJson.getString("email"));
	    	homeInfo.setJiaoling(resultJson.getString("jiaoling"));
	    	homeInfo.setIntroduce(resultJson.getString("introduce"));
	    	homeInfo.setTedian(resultJson.getString("tedian"));
	    	homeInfo.setRenzheng(resultJson.getString("total_authentication"));
	    	homeInfo.setCreditCount(resultJson.getString("total_comment"));
	    	homeInfo.setGoodCredit(resultJson.getString("total_goodcomment"));
	    	// The key is read exactly as studeng_count, and a reply without that key fails the
	    	// whole load as a parse failure.
	    	homeInfo.setStuCount(resultJson.getString("studeng_count"));
	    	homeInfo.setClassHour(resultJson.getString("total_classhour"));
	    	homeInfo.setHeadIcon(resultJson.getString("avatar"));
	    	
	    	JSONArray mediaJsonArray=resultJson.getJSONArray("mediaIntroduce");
	    	// Each pass overwrites the same two fields, so homeInfo keeps only the last entry's
	    	// URLs, and an empty array leaves them unset; with entries A then B, media and
	    	// mediaPic end up as B's fileurl and picture_fileurl.
	    	for(int h=0;h<mediaJsonArray.length();h++){
	    		JSONObject mediajsonObject= (JSONObject) mediaJsonArray.opt(h);
	    		homeInfo.setMedia(mediajsonObject.getString("fileurl"));
	    		homeInfo.setMediaPic(mediajsonObject.getString("picture_fileurl"));
	    	}
	    	JSONArray eJsonArray=resultJson.getJSONArray("experience");
	    	for(int k=0;k<eJsonArray.length();k++){
	    		JSONObject ejsonObject= (JSONObject) eJsonArray.opt(k);
	    		ExperienceInfo info=new ExperienceInfo(); 
	    		info.setId(ejsonObject.getString("id"));
	    		info.setStartdate(ejsonObject.getString("startdate"));
	    		info.setEnddate(ejsonObject.getString("enddate"));
	    		info.setInputMsg(ejsonObject.getString("shuoming"));
	    		experiencelist.add(info);
	    	}
	    	JSONArray shareJsonArray=resultJson.getJSONArray("share");
	    	for(int i=0;i<shareJsonArray.length();i++){
	    		JSONObject sjsonObject= (JSONObject) shareJsonArray.opt(i);
	    		ShareInfo info=new ShareInfo(); 
	    		info.setId(sjsonObject.getString("id"));
	    		info.setTitle(sjsonObject.getString("title"));
	    		info.setSharedate(sjsonObject.getString("date"));
	    		info.setInputMsg(sjsonObject.getString("shuoming"));
	    		sharelist.add(info);
	    	}
	    	// Every array key from here down must exist. getJSONArray throws on a missing or
	    	// non-array value, and doInBackground then returns the parse failure flag even though
	    	// earlier lists are already partly filled, so onPostExecute never passes them on.
	    	JSONArray otoJsonArray=resultJson.getJSONArray("oneToOne");
	    	for(int j=0;j<otoJsonArray.length();j++){
	    		JSONObject otojsonObject= (JSONObject) otoJsonArray.opt(j);
	    		HomeOTOList info=new HomeOTOList();
	    		info.setDataId(otojsonObject.getString("id"));
	    		info.setSubjectName(otojsonObject.getString("name"));
	    		info.setMinPrice(otojsonObject.getString("min_price"));
	    		info.setMaxPrice(otojsonObject.getString("max_price"));
	    		info.setMemo(otojsonObject.getString("beizhu"));
	    		JSONArray teachwayArray=otojsonObject.getJSONArray("teachMethods");
	    		// A new list for each subject, so every HomeOTOList holds only its own teaching
	    		// methods.
	    		List<TeachWayInfo> way_list=new ArrayList<TeachWayInfo>();
	    		for(int t=0;t<teachwayArray.length();t++){
	    			JSONObject twjsonObject= (JSONObject) teachwayArray.opt(t);
	    			TeachWayInfo teachway=new TeachWayInfo();
	    			teachway.setTm_Id(twjsonObject.getString("tm_id"));
	    			teachway.setTname(twjsonObject.getString("name"));
	    			teachway.setPrice(twjsonObject.getString("price"));
	    			teachway.setFname(twjsonObject.getString("fieldname"));
	    			way_list.add(teachway);
	    		}
	    		info.setWay_list(way_list);
	    		otolist.add(info);
	    	}
	    	JSONArray classJsonArray=resultJson.getJSONArray("classList");
	    	for(int m=0;m<classJsonArray.length();m++){
	    		JSONObject classjsonObject= (JSONObject) classJsonArray.opt(m);
	    		MyClassSettingInfo info=new MyClassSettingInfo(); 
	    		info.setTitle(classjsonObject.getString("title"));
	    		info.setClassPrice(classjsonObject.getString("now_price"));
	    		// class_method is read with getInt, which also accepts a numeric string such as
	    		// "2".
	    		info.setClassMethod(classjsonObject.getInt("class_method"));
	    		info.setPlan(classjsonObject.getString("plan_title"));
	    		// Every class entry needs a nested address_info object; only its address value is
	    		// kept.
	    		JSONObject addressJson=classjsonObject.getJSONObject("address_info");
	    		info.setAddress(addressJson.getString("address"));
	    		classlist.add(info);
	    	}
	    	JSONArray creditJsonArray=resultJson.getJSONArray("commentList");
	    	for(int n=0;n<creditJsonArray.length();n++){
	    		JSONObject creditjsonObject= (JSONObject) creditJsonArray.opt(n);
	    		TeacherCreditInfo info=new TeacherCreditInfo();
	    		info.setDataId(creditjsonObject.getString("id"));
	    		info.setCreateTime(creditjsonObject.getString("createtime"));
	    		info.setSubName(creditjsonObject.getString("subject_or_order_name"));
	    		info.setMethod(creditjsonObject.getString("teacher_method"));
	    		// The key total_comment is read here once for each comment, separately from the
	    		// teacher-level total_comment that feeds setCreditCount above.
	    		info.setCredit(creditjsonObject.getString("total_comment"));
	    		info.setContent(creditjsonObject.getString("content"));
	    		info.setFileUrl(creditjsonObject.getString("fileurl"));
	    		info.setHeadpic(creditjsonObject.getString("headpic"));
	    		info.setCreditInfo1(creditjsonObject.getString("comment_info_1"));
	    		info.setCreditInfo2(creditjsonObject.getString("comment_info_2"));
	    		info.setCreditInfo3(creditjsonObject.getString("comment_info_3"));
	    		creditlist.add(info);
	    	}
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
	// Only "S" passes the data to showData; the server's errdesc, the connection text and the
	// parse text all go to callFaileBack.
	if(result.equals("S")){
	  getActivity.showData(homeInfo,experiencelist,sharelist,otolist,classlist,creditlist);
	   }else{
		getActivity.callFaileBack(result);     
       }
     
	super.onPostExecute(result);
	}
//.在publishProgress方法执行后被调用，UI线程可以调用这个方法实时地更新组件的内容
@Override
	protected void onProgressUpdate(String... values) {

	super.onProgressUpdate(values);
	}
}
