/*
 * Keeps one shared list of the activities opened during the order and class-booking flow. Calling
 * exit finishes them in the order they were added and then empties the list.
 */
package com.telvetra.yogaapp.application;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * 订单及约课流程的界面管理，流程结束时一起关闭
 */
public class MangeOrderApplication {
	private List<Activity> activityList = new LinkedList<Activity>();
	private static MangeOrderApplication instance;

	private MangeOrderApplication() {
	}

	public static MangeOrderApplication getInstance() {
		if (instance == null) {
			instance = new MangeOrderApplication();
		}
		return instance;
	}

	/** 登记界面 */
	public void addActivity(Activity activity) {
		// Activities are added as given, so an activity added twice gets finish called twice on
		// exit.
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
