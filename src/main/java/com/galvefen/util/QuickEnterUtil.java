package com.galvefen.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.galvefen.vc.activity.conference.QuickEnterActivity;

/**
 * 快速进入教室
 */
public class QuickEnterUtil {
	/** The classroom engine's native library (libv2engine.so). */
	private static final String ENGINE_LIBRARY = "v2engine";

	private static QuickEnterUtil instance;
	private static boolean libLoaded;

	public static synchronized QuickEnterUtil getInstance(Context context) {
		if (instance == null) {
			instance = new QuickEnterUtil();
		}
		return instance;
	}

	/** Loads the classroom engine once, before its first use. */
	public void initlib() {
		synchronized (QuickEnterUtil.class) {
			if (!libLoaded) {
				try {
					System.loadLibrary(ENGINE_LIBRARY);
				} catch (UnsatisfiedLinkError e) {
					loadCopy(e);
				}
				libLoaded = true;
			}
		}
	}

	/**
	 * A library is bound to the first class loader that loads it. Where one process runs the app
	 * under several class loaders (a test host), a later one loads its own copy of the library.
	 */
	private static void loadCopy(UnsatisfiedLinkError cause) {
		String name = System.mapLibraryName(ENGINE_LIBRARY);
		for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
			File lib = new File(dir, name);
			if (lib.isFile()) {
				try {
					File copy = File.createTempFile(ENGINE_LIBRARY, name);
					copy.deleteOnExit();
					Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
					System.load(copy.getAbsolutePath());
					return;
				} catch (IOException e) {
					break;
				}
			}
		}
		throw cause;
	}

	/**
	 * 进入教室的Intent（QuickEnterActivity读取这些参数）
	 * @param ip 教室服务器地址
	 * @param port 教室服务器端口
	 * @param userName 显示的昵称
	 * @param userId 用户id
	 * @param roomId 教室（会议）id
	 * @param roler 1为老师
	 * @param meetingType 教室模式（单人/多人）
	 */
	public static Intent getQuickEnterIntent(Context context, String ip, String port,
			String userName, String userId, String roomId, int roler, int meetingType) {
		Intent intent = new Intent(context, QuickEnterActivity.class);
		intent.putExtra("qeip", ip);
		intent.putExtra("qeport", port);
		intent.putExtra("qenick", userName);
		intent.putExtra("qeuserid", userId);
		intent.putExtra("qeconf", roomId);
		intent.putExtra("role", roler);
		intent.putExtra("oneormore", meetingType);
		return intent;
	}
}
