/*
 * Fetches URLs over HttpURLConnection in two ways: download reads the whole response as UTF-8
 * text, and downFile streams it into a file through DownFileUtil. Both store the parsed URL in the
 * url field, and each call overwrites it, so concurrent calls on one instance write the same
 * field. getInputStreamFromUrl is the opening step that downFile relies on. Errors are printed,
 * not thrown.
 */
package com.telvetra.yogaapp.http;

import com.telvetra.yogaapp.file.DownFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownLoad {
	
	private URL url = null;
	
	/**
	 * @param urlStr	下载地址
	 * @return	返回的String
	 */
	public String download(String urlStr)
	{   
		StringBuffer sb = new StringBuffer();   
	    String line = null;   
	    BufferedReader buffer = null;   
	    try {   
	        url = new URL(urlStr);   
	        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();   
	        // readLine strips line terminators and nothing adds them back, so a body of "a\nb"
	        // comes back as "ab".
	        buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream(),"UTF-8"));   
	       //接受   
	        while((line = buffer.readLine())!=null) {         
	            sb.append(line);   
	        }     
	    } catch (Exception e) {    
	        e.printStackTrace();    
	    } finally {   
	        try {   				
	            buffer.close();   
	        } catch (Exception e) {   
	        	e.printStackTrace();   
	        }   
	    }   
	    return sb.toString(); //转换得到的数据
	    
	}
	/*
	 * 返回值:0代表成功，1代表文件已存在，-1代表失败
	 */
	public  int downFile(String urlStr,String path,String fileName) {
		int result = -1;
		InputStream inputStream = null;

		try {

			DownFileUtil fileUtils = new DownFileUtil();
			// path and fileName are joined with no separator, so path must end with its own
			// separator. An existing file returns 1 without any network access.
			if (fileUtils.isFileExist(path + fileName)) {
				return 1;
			} else {
				inputStream = getInputStreamFromUrl(urlStr);
				File resultFile = fileUtils.writeToSDFromInput(path, fileName,
						inputStream);

				// A null file from writeToSDFromInput leaves result at -1.
				if (resultFile == null) {
				} else {
					result = 0;
				}
				
			}

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}

		finally {
			// Runs on every exit, including the early return of 1. getInputStreamFromUrl leaves
			// closing to its caller, so the stream opened above is closed here.
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	/**
	 * 得到输入流
	 * @param urlStr
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public  InputStream getInputStreamFromUrl(String urlStr)
	throws MalformedURLException, IOException 
	{
		url = new URL(urlStr);
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		InputStream inputStream = urlConn.getInputStream();
		return inputStream;
	}

}
