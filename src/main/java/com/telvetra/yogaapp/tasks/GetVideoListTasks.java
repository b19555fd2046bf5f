/*
 * Lists or deletes the user's uploaded media items for UpdateVideoActivity, choosing by whether an
 * item id was supplied. doInBackground picks the endpoint, records the choice in askType, builds
 * the query from a MediaInfo, GETs it and checks errcode. A list request also maps "data" into
 * MediaInfo entries. onPostExecute reads askType to call del_callback after a delete or showList
 * after a list, and toasts any other result.
 */
package com.telvetra.yogaapp.tasks;

import android.os.AsyncTask;

import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.http.HttpUtils_2;
import com.telvetra.yogaapp.http.ResponseUtils;
import com.telvetra.yogaapp.ui.activity.UpdateVideoActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVideoListTasks extends AsyncTask<String, String, String> {
	private UpdateVideoActivity getActivity;
	private List<MediaInfo> listData = new ArrayList<MediaInfo>();
	/**询问方式**/
	private int askType =0;
	public GetVideoListTasks(UpdateVideoActivity getActivity) {
		this.getActivity = getActivity;
	}

	
	@Override
	protected String doInBackground(String... params) {
		try {
			String urlString="";
			// params[1] is the item id. A non-empty id means delete that item (askType 2), and an
			// empty one means fetch the list (askType 1). For example, ("1", "", token) lists
			// items, while ("1", "42", token) deletes item 42.
			if(!params[1].equals(""))
			{
			  urlString=URLS.SERVER_PRE+"www.lesson-host.example/index.php/"+"app/register/del_video_pic_speak/";
			  askType =2;
			}
			else
			{
			  urlString=URLS.SERVER_PRE+"www.lesson-host.example/index.php/"+"app/register/get_video_pic_speakList/";
			  askType =1;
			}		
			MediaInfo regiInfo = new MediaInfo();
			// params[2] is the token and params[0] the file type, and both go into either request.
			// The id is added only for a delete.
			regiInfo.setToken(params[2]);
			regiInfo.setFileType(params[0]);
			if(!params[1].equals(""))
			{
				regiInfo.setDataId(params[1]);
			}
			urlString=ResponseUtils.getResponseStr(urlString,regiInfo);
			
			HttpUtils_2 httputils = new HttpUtils_2();
			httputils.getHttpClient();
			String resultData = httputils.doGet(urlString);
			if(!resultData.toString().equals(""))
			{
				JSONObject resultAllata = new JSONObject(resultData.toString());
				int errcode = resultAllata.getInt("errcode");
				// This is read before errcode is tested, so a missing "errdesc" fails the request
				// as a parse error.
				String errdesc=resultAllata.getString("errdesc");
				
				if(errcode==0)
				{
					// A successful delete returns at once without reading "data".
					if(askType==2)
					{
						return  "S";
					}
					else
					{
						JSONArray mJsonArray = resultAllata.getJSONArray("data");
						for (int k = 0; k <mJsonArray .length(); k++) {
							JSONObject jsonObject = (JSONObject) mJsonArray.opt(k);
							MediaInfo info = new MediaInfo();
							info.setDataId(jsonObject.getString("id"));
							info.setUserId(jsonObject.getString("userid"));
							info.setCreateTime(jsonObject.getString("createtime"));
							info.setTitle(jsonObject.getString("title"));
							info.setFenlei(jsonObject.getString("fenlei"));
							info.setTags(jsonObject.getString("tags"));
							info.setFileUrl(jsonObject.getString("fileurl"));
							info.setFileType(jsonObject.getString("filetype"));
							info.setPic_url(jsonObject.getString("picture_fileurl"));
							listData.add(info);
						}
						return "S";
				    }
				}
				else
				{
					return  errdesc;
				}	
			}
			else
			{
				return "服务器连接失败了,请稍后再试哦";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so onPostExecute toasts this text whichever request was
		// made.
		return "数据解析失败";
	}

	@Override
	protected void onPostExecute(String result) {
		if(result.equals("S"))
		{
			// askType was set in doInBackground before the request, so it still tells which
			// request this "S" belongs to.
			if(askType==2)
			  getActivity.del_callback();
			else		
			  getActivity.showList(listData);
		}
		else
		{
			ShowToast.showShort(getActivity, result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
	}
}
