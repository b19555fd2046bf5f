/*
 * Shows one of four tab activities inside this ActivityGroup, chosen by the static tabmark (1 to
 * 4). onCreate wires the four radio buttons, takes the starting tab from the "tabmark" extra or
 * keeps the last value, shows that tab, and then calls upBaiduId. showTab starts each tab through
 * the local activity manager under the tab's simple class name, and dispatchKeyEvent uses the same
 * id to find the tab that gets the back key. Because tabmark is static, every instance in the
 * process shares it.
 */
package com.telvetra.yogaapp.ui.menu;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.message.tasks.UpLoginBaiduIdTask;
import com.telvetra.yogaapp.utils.PushSharedPreferences;
import com.telvetra.yogaapp.utils.SharePreferenceUtil;

/**
 * 主菜单：底部四个标签（首页、课表、消息、我的），每个标签是一个Activity，嵌在本界面中显示
 */
public class MenuActivity extends ActivityGroup implements View.OnClickListener {
	/** 当前标签：1首页 2课表 3消息 4我的；再次打开菜单时停在上次的标签 */
	public static int tabmark = 1;
	/** 各标签的界面，顺序同 tabmark */
	private static final Class<?>[] TAB_CLASSES = { TabHomeActivity.class,
			TabScheduleActivity.class, TabMessageActivity.class, TabSettingActivity.class };
	/**
	 * Index 0 is read as the user id and index 1 as the channel id in upBaiduId, so this order
	 * must match how they are used there.
	 */
	private final String[] baidu_id = {"user_id", "channel_id"};
	private FrameLayout container;
	private RadioButton[] tabButtons;
	private SharePreferenceUtil mSpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		ExitApplication.getInstance().addActivity(this);
		// Opens the login file; upBaiduId takes the token from it and treats "" as not logged in.
		mSpUtil = new SharePreferenceUtil(this, Constants.UserToken);
		container = (FrameLayout) findViewById(R.id.container);
		tabButtons = new RadioButton[] { (RadioButton) findViewById(R.id.btnhome),
				(RadioButton) findViewById(R.id.btnschedule),
				(RadioButton) findViewById(R.id.btnmessge),
				(RadioButton) findViewById(R.id.btnsetting) };
		for (RadioButton button : tabButtons) {
			button.setOnClickListener(this);
		}
		// 从首页跳来时指定要打开的标签
		String mark = getIntent().getStringExtra("tabmark");
		// equals on the literal handles a null extra, so a missing or unknown value leaves tabmark
		// unchanged; a fresh process starts on tab 1.
		if ("schedule".equals(mark)) {
			tabmark = 2;
		} else if ("message".equals(mark)) {
			tabmark = 3;
		}
		// Must run before any back key arrives, because dispatchKeyEvent looks up the activity
		// that showTab started for tabmark.
		showTab(tabmark);
		upBaiduId();
	}

	/** 显示第 mark 个标签的界面 */
	private void showTab(int mark) {
		// Set first so the back key goes to this tab; mark must be 1 to 4, since 0 or 5 would
		// index outside TAB_CLASSES.
		tabmark = mark;
		for (int i = 0; i < tabButtons.length; i++) {
			// Example: mark 3 checks and colours only index 2, the message button, and clears the
			// other three.
			tabButtons[i].setChecked(i == mark - 1);
			tabButtons[i].setTextColor(getResources().getColor(
					i == mark - 1 ? R.color.text_tab_selected : R.color.text_tab_unselected));
		}
		Class<?> tabClass = TAB_CLASSES[mark - 1];
		// The id is the simple class name, for example "TabScheduleActivity", which is the key
		// dispatchKeyEvent later passes to getActivity.
		View tabView = getLocalActivityManager()
				.startActivity(tabClass.getSimpleName(), new Intent(this, tabClass))
				.getDecorView();
		// Removing the previous tab's view first leaves only the new tab's decor view in the
		// container; a view can have just one parent.
		container.removeAllViews();
		container.addView(tabView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnhome:
			showTab(1);
			break;
		case R.id.btnschedule:
			showTab(2);
			break;
		case R.id.btnmessge:
			showTab(3);
			break;
		case R.id.btnsetting:
			showTab(4);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 返回键交给当前标签处理（各标签按两次返回键退出）
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The group never passes back to super, so the result is whatever the current tab
			// returns.
			return getLocalActivityManager().getActivity(TAB_CLASSES[tabmark - 1].getSimpleName())
					.dispatchKeyEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 登录后把百度推送的userId和channelId传给服务器，本次运行只传一次
	 */
	private void upBaiduId() {
		// Returns early once showUpBaiduBack has set the flag during this run, or when no token is
		// stored.
		if (Constants.Is_Up_bind || mSpUtil.getToken().equals("")) {
			return;
		}
		String[] ids = new PushSharedPreferences(this, "BaiduInfor").getStringValuesByKeys(baidu_id);
		// Only the user id is checked for being empty; the channel id is sent as read, which may
		// be "".
		if (!ids[0].equals("") && NetWorkUtils.isNetworkAvailable(this)) {
			BaiduIdInfo info = new BaiduIdInfo();
			info.token = mSpUtil.getToken();
			info.user_id = ids[0];
			info.channel_id = ids[1];
			new UpLoginBaiduIdTask(this).execute(info);
		}
	}

	/** 百度推送id已更新到服务器 */
	public void showUpBaiduBack() {
		// The flag lives in a static field, so it lasts for the process and every later upBaiduId
		// call returns early.
		Constants.Is_Up_bind = true;
	}

	/** 更新百度推送id的请求 */
	private static class BaiduIdInfo {
		String token;
		String user_id;
		String channel_id;
	}
}
