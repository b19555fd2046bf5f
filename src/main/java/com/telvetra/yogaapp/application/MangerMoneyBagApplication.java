/*
 * Keeps one shared list of the activities in the wallet flow (bank card, payment password,
 * withdrawal). The single holder is created on the first getInstance call, and exit finishes each
 * entry and then empties the list.
 */
package com.telvetra.yogaapp.application;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * 钱包流程（银行卡、支付密码、提现）的界面管理，流程结束时一起关闭
 */
public class MangerMoneyBagApplication {
	private List<Activity> activityList = new LinkedList<Activity>();
	private static MangerMoneyBagApplication instance;

	private MangerMoneyBagApplication() {
	}

	public static MangerMoneyBagApplication getInstance() {
		if (instance == null) {
			instance = new MangerMoneyBagApplication();
		}
		return instance;
	}

	/** 登记界面 */
	public void addActivity(Activity activity) {
		// Duplicates are kept, so an activity added twice has finish called twice.
		activityList.add(activity);
	}

	/** 关闭所有登记过的界面 */
	public void exit(Context context) {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
