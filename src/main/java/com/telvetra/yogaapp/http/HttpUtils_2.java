/*
 * Runs a blocking GET with a 10 s connect timeout and a 20 s read timeout. getHttpClient must be
 * called before each doGet, because doGet shuts the client down and clears the field in its
 * finally block, whatever the outcome.
 */
package com.telvetra.yogaapp.http;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 与服务器的GET请求
 */
public class HttpUtils_2 {
	/** 连接超时（毫秒） */
	private static final int CONNECTION_TIMEOUT = 10000;
	/** 读取超时（毫秒） */
	private static final int SO_TIMEOUT = 20000;

	/**
	 * doGet requires this field to be set; it is null before getHttpClient is called and again
	 * after every doGet.
	 */
	private HttpClient httpClient;

	/** 创建带超时设置的HttpClient */
	public HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		// Each call builds a new client and replaces the field, so only the most recent client is
		// used by doGet.
		httpClient = new DefaultHttpClient(params);
		return httpClient;
	}

	/**
	 * GET请求（先调用getHttpClient），请求完成后关闭连接
	 * @return 返回的内容，连接失败或状态码不是200时为""
	 */
	public String doGet(String url) {
		try {
			HttpResponse response = httpClient.execute(new HttpGet(url));
			// Any status other than 200, including other 2xx codes, falls through to the
			// empty-string return, as does any exception.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
		return "";
	}
}
