/*
 * Keeps one shared list of open activities so that logout can finish all of them, and app exit can
 * finish them and then end the process. Activities join the list through addActivity, and both
 * exit paths go through finishAll.
 */
package com.telvetra.yogaapp.application;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用界面管理：退出登录时关闭界面，退出应用时关闭界面并结束进程
 */
public class ExitApplication {
	private List<Activity> activityList = new LinkedList<Activity>();
	private static ExitApplication instance;

	private ExitApplication() {
	}

	public static ExitApplication getInstance() {
		// The instance is created on the first call, and later calls return the same object, so
		// every caller shares one list.
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	/** 登记界面 */
	public void addActivity(Activity activity) {
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			// Activities already finishing are dropped before the new one is added, so closed
			// screens do not pile up in the list.
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	/** 关闭所有登记过的界面（退出登录） */
	public void exitActivity(Activity activity) {
		finishAll();
	}

	/** 退出应用：关闭界面并结束进程 */
	public void exit(Context context) {
		finishAll();
		// This runs after finishAll, so each registered activity has finish called before the
		// process ends.
		Process.killProcess(Process.myPid());
	}

	private void finishAll() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Clearing the list lets the same instance collect a fresh set of activities after logout.
		activityList.clear();
	}
}
