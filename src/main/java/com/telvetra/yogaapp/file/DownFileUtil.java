/*
 * Writes streams to files under the external storage root. The constructor captures that root
 * once, with a trailing slash, so relative paths and file names are appended to it directly.
 */
package com.telvetra.yogaapp.file;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SD卡上的文件操作，路径都相对于SD卡根目录
 */
public class DownFileUtil {
	private String SDPATH;

	public DownFileUtil() {
		SDPATH = Environment.getExternalStorageDirectory() + "/";
	}

	/** 文件是否已存在 */
	public boolean isFileExist(String fileName) {
		return new File(SDPATH + fileName).exists();
	}

	/**
	 * 将输入流写到SD卡上的文件
	 * @param path 目录，以"/"结尾
	 * @return 写好的文件，失败时为null
	 */
	public File writeToSDFromInput(String path, String fileName, InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			// The result of mkdirs is ignored. If the directory cannot be made, createNewFile or
			// opening the stream throws IOException and the method returns null.
			new File(SDPATH + path).mkdirs();
			file = new File(SDPATH + path + fileName);
			file.createNewFile();
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];
			int len;
			// Copies in 4 KB chunks until read returns -1. The input stream is never closed here,
			// so the caller must close it.
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
		} catch (IOException e) {
			e.printStackTrace();
			file = null;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
