/*
 * Joins a conference from values in the launching intent, opens a teacher or student conference
 * screen, and exits the conference when that screen returns. onCreate parses the extras, registers
 * a conference group, and posts a join request to QeHandler. The handler starts the sync service
 * and sends the request, then turns the reply into either the conference screen or an error toast.
 * currentEntered is set when the screen starts and cleared on exit, and it blocks a second join.
 */
package com.galvefen.vc.activity.conference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.V2.jni.ConfigRequest;
import com.V2.jni.util.V2Log;
import com.galvefen.bo.QuickConfObject;
import com.galvefen.request.V2ConferenceRequest;
import com.galvefen.request.V2ImRequest;
import com.galvefen.request.jni.JNIResponse;
import com.galvefen.request.jni.RequestEnterConfResponse;
import com.galvefen.request.util.ConferencMessageSyncService;
import com.galvefen.request.util.HandlerWrap;
import com.galvefen.util.QuickEnterUtil;
import com.galvefen.vc.application.GlobalHolder;
import com.galvefen.vo.Conference;
import com.galvefen.vo.ConferenceGroup;
import com.galvefen.vo.Group;
import com.galvefen.vo.User;
import com.v2tech.R;

public class QuickEnterActivity  extends Activity{
	 
    /**
     * Request code for the conference screen; onActivityResult also expects the child to return
     * this same value as its result code before it runs the exit path.
     */
    public static final int CONFERENCE_ENTER_CODE = 100;    
	
	private static final int REQUEST_ENTER_CONF_RESPONSE = 3;
	private static final int REQUEST_QUICKENTER_CONF = 4;
	private static final String TAG = "quick enter conf";
	 
    /**
     * Non-null from the moment the conference screen is started until it returns; while it is set,
     * quickEnter and requestJoinConf only log and do not join.
     */
    private Conference currentEntered;
    
	private V2ConferenceRequest mConferenceService;
	private Context mContext;  
	
	private QeHandler mHandler = new QeHandler();	
	private ConfigRequest mConfigRequest = new ConfigRequest();

	private Object mLock  = new Object();
	private boolean isTeacher  = false;
	private String quickEnterNick = "";
	/**
	 * Read from the extras in onCreate, where a missing key gives 0, and passed on to the
	 * conference screen under both mode and oneormore.
	 */
	private int oneormore = 1;//单人模式
	

	@Override
    protected void onCreate(Bundle savedInstanceState) { 
		QuickEnterUtil.getInstance(getApplicationContext()).initlib();
		new V2ImRequest();
		mContext = this;		 
		mConferenceService = new V2ConferenceRequest();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_enter_sample);
        // The extras must hold every qe key: a missing qeport, qeuserid or qeconf makes the parse
        // calls below throw NumberFormatException.
        Bundle bundle = getIntent().getExtras();
        String qeip   = bundle.getString("qeip");
        String qeport = bundle.getString("qeport");
        String qenick = bundle.getString("qenick");
        String qeconf = bundle.getString("qeconf");
        String userid = bundle.getString("qeuserid");
        int role      = bundle.getInt("role");
        // Only role 1 selects the teacher screen; every other value, including a missing role read
        // as 0, opens the student screen.
        if(role == 1){
			isTeacher = true;
		}
        oneormore = bundle.getInt("oneormore");
        quickEnterNick = bundle.getString("qenick");
        mConfigRequest.setServerAddress(qeip, Integer.parseInt(qeport));
        QuickConfObject qobj = new QuickConfObject(2,qenick,Integer.parseInt(userid),Long.parseLong(qeconf),role,oneormore);
        quickEnter(qobj);
    }
	/**
	 * 进入教室的通用方法入口
	 * 备注，如果已经在教室中则只记录日志，不再进入
	 * @param quckconf
	 */
    public void quickEnter(QuickConfObject quckconf){
		Toast.makeText(this.mContext, "您现在正在进入教室...", Toast.LENGTH_SHORT).show();
		User owner = new User(1L);
		// The group is registered with an empty name and owner id 1 before the join check, so this
		// happens even when already in a meeting.
		ConferenceGroup conf = new ConferenceGroup(quckconf.getnGroupID(), "", owner, null, null);
		
		GlobalHolder.getInstance().addGroupToList(Group.GroupType.CONFERENCE.intValue(), conf);
    	if(currentEntered != null){
    		V2Log.e("Already in meeting "+currentEntered.getId());
    	}else{      	  
    		requestJoinConf(quckconf);  
    	}
	}
    
    /**
	 * 发送会议SERVER Join请求
	 * 
	 * @param quckconf
	 */
	private void requestJoinConf(QuickConfObject quckconf) {
		if (currentEntered != null) {
			V2Log.e("Already in meeting " + currentEntered.getId());
		} else {
			synchronized (mLock) {
				// Posting instead of calling directly defers the request until the handler runs on
				// the main looper, after onCreate has returned.
				Message.obtain(mHandler, REQUEST_QUICKENTER_CONF,quckconf).sendToTarget();
			}
		}
	}
	
	/**
	 * 启动会议Activity
	 * 
	 * @param cs
	 */
	private void startConferenceActivity(Conference cs) {
		GlobalHolder.getInstance().setMeetingState(true, cs.getId());
		Intent enterConference;
    	if(isTeacher == true){
    		enterConference = new Intent(mContext, TeacherConferenceLibActivity.class);
    	}else{
    		enterConference = new Intent(mContext, StudentConferenceLibActivity.class);
    	}
    	enterConference.putExtra("mode", oneormore);//在教室中传递模式的值
		enterConference.putExtra("conf", cs);
		enterConference.putExtra("isTeacher", isTeacher);
		enterConference.putExtra("quickEnterNick", quickEnterNick);
		enterConference.putExtra("oneormore", oneormore);
		enterConference.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		currentEntered = cs;
		this.startActivityForResult(enterConference, CONFERENCE_ENTER_CODE);

	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    	// The exit request and service stop run only for result code 100; any other result skips
    	// them, yet finish below still closes this activity.
    	if(resultCode == CONFERENCE_ENTER_CODE){
    		if(currentEntered == null){
    			return;
    		}
	      	V2Log.d(TAG, "The Conf was exit ! current enter conf is : " + currentEntered.getName());
	      	mConferenceService.requestExitConference(currentEntered, null); 
	    	currentEntered = null;
	    	mContext.stopService(new Intent(mContext,ConferencMessageSyncService.class));
    	}
    	finish();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
	class QeHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_ENTER_CONF_RESPONSE:
				JNIResponse response = (JNIResponse) msg.obj;
				 
				if (response.getResult() == JNIResponse.Result.SUCCESS) {
					// On success the same object is the enter-conference reply subclass, from
					// which the joined Conference is taken.
					RequestEnterConfResponse recr = (RequestEnterConfResponse) msg.obj;
					Conference c = recr.getConf();
					startConferenceActivity(c);
				}				//进入教室失败
				else {
					V2Log.d(TAG, "Request enter conf response , code is : "+response.getResult().name());
					// Picks the toast text: no-resource and not-exist results get their own
					// strings, while timeout and every other failure share the timeout message.
					int error_request_enter_conference_time_out = R.string.error_request_enter_conference_time_out;
					if (response.getResult() == JNIResponse.Result.ERR_CONF_LOCKDOG_NORESOURCE) {
						error_request_enter_conference_time_out = R.string.error_request_enter_conference_no_resource;
					} else if (response.getResult() == JNIResponse.Result.ERR_CONF_NO_EXIST) {
						error_request_enter_conference_time_out = R.string.error_request_enter_conference_not_exist;
					} else if (response.getResult() == JNIResponse.Result.TIME_OUT) {
						error_request_enter_conference_time_out = R.string.error_request_enter_conference_time_out;
					} else{
						error_request_enter_conference_time_out = R.string.error_request_enter_conference_time_out;
					} 
					Toast.makeText(mContext, error_request_enter_conference_time_out, Toast.LENGTH_SHORT).show();
					// Stops the sync service that the request step started, since no conference
					// screen will follow.
					mContext.stopService(new Intent(mContext, ConferencMessageSyncService.class));
				}
				break;
			case REQUEST_QUICKENTER_CONF:
				// The sync service starts before the request is sent; it is stopped again on a
				// failed reply or when the conference screen exits.
				mContext.startService(new Intent(mContext,ConferencMessageSyncService.class));
				QuickConfObject qo = (QuickConfObject) msg.obj;
				// HandlerWrap routes the server's reply back to this handler as message 3, where
				// msg.obj is the JNIResponse.
				mConferenceService.requestQuickEnterConference(qo.getUeType(), qo.getNickName(), qo.getnUserID(), qo.getnGroupID(), qo.getUserRole(), new HandlerWrap(mHandler, REQUEST_ENTER_CONF_RESPONSE,null));
				break;
			default:
				break;
			}
		}
		
	}

}
