/*
 * Splash screen that fades in, starts push registration and decides where to go next. With network
 * and both a saved username and password, a SkipTask is started with them. Otherwise the login
 * screen opens after 2 s, or the menu screen opens after 2 s if offline. Push bind results arrive
 * through onBind while the activity is registered in the receiver's bindListeners. On success they
 * are saved in "BaiduInfor" preferences.
 */
package com.telvetra.yogaapp.ui.menu;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.baidu.android.pushservice.PushManager;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.services.MyPushMessageReceiver;
import com.telvetra.yogaapp.services.MyPushMessageReceiver.onBindListener;
import com.telvetra.yogaapp.tasks.SkipTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.LoginActivity;
import com.telvetra.yogaapp.utils.BaiduUtils;
import com.telvetra.yogaapp.utils.PushSharedPreferences;
import com.telvetra.yogaapp.utils.ShowToast;

public class SkipActivity extends BaseActivity implements onBindListener{
	private PushSharedPreferences userinforPreferences;
	private PushSharedPreferences BaiDuUserPreferences ;
	/**
	 * Saved values are read by position: values[0] is the username and values[1] the password.
	 */
	private final String[] keys = {"username", "password"};
	/**
	 * This order decides which saved value is the user id and which is the channel id.
	 */
	private final String[] baidu_id = {"user_id", "channel_id"};
	private RelativeLayout skipLayout;

	/**
	 * 用于启动界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skip);
		// 以apikey的方式登录，一般放在主Activity的onCreate中
		PushManager.startWork(getApplicationContext(),
				0, "YOUR_BAIDU_PUSH_API_KEY");
		// The activity registers here for bind callbacks, and onDestroy removes it so the shared
		// list stops holding a finished activity.
		MyPushMessageReceiver.bindListeners.add(this);
		init_view();
		startAnimation();
		initial();
	}
	private void init_view(){
		skipLayout = (RelativeLayout) findViewById(R.id.skip_layout);
	}
	private void startAnimation(){
		// The layout goes from fully transparent to opaque over 3500 ms, and fill-after keeps it
		// opaque once the animation ends.
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setFillAfter(true);
		animation.setDuration(3500);
		skipLayout.startAnimation(animation);
	}
	
	/**
	 * 用于网络判断  和 自动登录判断
	 */
	private void initial() {
		if (NetWorkUtils.isNetworkAvailable(this)) {
			//先判断是否有自动登录信息
			atuoLogin();
		} else {
			ShowToast.showShort(this, R.string.net_break);
			//跳转到MenuActivity
			startMenuAcitivity();
		}
	}
	private void atuoLogin(){
		
		userinforPreferences = new PushSharedPreferences(this, "userinfor");
		String[] values = userinforPreferences.getStringValuesByKeys(keys);
		// Auto login needs both values non-empty. A saved username without a password goes to the
		// login screen.
		if (!TextUtils.isEmpty(values[0]) && !TextUtils.isEmpty(values[1])) {
			//用保存的账号自动登录
			SkipTask skip = new SkipTask(this);
			skip.execute(values[0], values[1]);
		}else {
			startLoginAcitivity();
		}
	}

	
	public void startLoginAcitivity() {
		// 设置2s后跳转
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// 执行
				startActivity(LoginActivity.class);
				// Finishing takes the splash off the back stack, so Back from the next screen does
				// not return here.
				finish();
			}
		}, 2000);
	}
	public void startMenuAcitivity() {
		// 设置2s后跳转
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// 跳转
				startActivity(MenuActivity.class);
				finish();
			}
		}, 2000);
	}
	
	@Override
	public void onBind(String userId, String channel_id, int errorCode) {
		BaiDuUserPreferences = new PushSharedPreferences(this, "BaiduInfor");
		// Only errorCode 0 stores the user id and channel id and marks push as bound. Any other
		// code saves nothing.
		if (errorCode == 0) {
			BaiDuUserPreferences.saveStringValuesToSharedPreferences(baidu_id,
					new String[]{userId, channel_id});
			BaiduUtils.setBind(this,true);
		}
	}
	@Override
	protected void onDestroy() {
		MyPushMessageReceiver.bindListeners.remove(this);
		super.onDestroy();
	}

}
