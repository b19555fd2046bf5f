/*
 * Collects the details of a video to upload and posts the video file to the server. The file's
 * path comes from the "filePath" extra of the launching intent. The user types a title, picks a
 * fenlei from the spinner and adds tags, which are kept in listData, shown in the grid through
 * TedianAdapter and removed by tapping them. The upload button joins the tags with commas and
 * checks the title and the addBtn_Clicked gate. upLoadPic then encodes the details into the
 * request URL and sends the file as multipart form data. The tag button, the upload button and the
 * response callbacks all read and write addBtn_Clicked, which decides whether a send may start.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.Base64;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传视频时输入视频的详细信息
 * 
 */
public class UpdateVideoDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Tags in the order they were added, duplicates included; TedianAdapter reads it directly and
	 * the upload joins it with commas.
	 */
	private List<String> listData = new ArrayList<String>();
	private EditText tag_input, title_input;
	private GridView tags_gridview;
	private Spinner fenlei_spinner;
	private RelativeLayout ly_back, ly_fenlei;
	private Button btn_update;
	private Button btn_ok;
	private TedianAdapter mAdapter;
	private String title;
	private String fl[] = { "自我介绍", "讲课短片", "才艺展示", "其他" };
	/**
	 * Starts as the first entry of fl, so a category is sent even if the spinner callback has not
	 * run yet.
	 */
	private String fenlei = "自我介绍"; // 默认为自我介绍
	private String tags;
	/**
	 * Set to 1 once a tag has been added or after a failed send, and to 0 when a send starts; the
	 * upload button only proceeds while it is 1.
	 */
	private int addBtn_Clicked = 0;
	/**
	 * Stays null when the intent carries no extras.
	 */
	private String filePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_video_detail);
		init_views();
	}

	private void init_views() {
		fenlei_spinner = (Spinner) findViewById(R.id.fenlei_spinner);
		fenlei_spinner.setAdapter(new ArrayAdapter<String>(
				UpdateVideoDetailActivity.this,
				android.R.layout.simple_spinner_dropdown_item, this.fl));
		// 绑定 Spinner 监听器
		fenlei_spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						fenlei = parent.getItemAtPosition(position).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						// Falls back to the first category when the selection is cleared.
						fenlei = parent.getItemAtPosition(0).toString();
					}
				});
		tag_input = (EditText) findViewById(R.id.video_tags);
		btn_ok = (Button) findViewById(R.id.btn_input_ok);
		btn_ok.setOnClickListener(this);
		tags_gridview = (GridView) findViewById(R.id.tags_gridview);
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		ly_fenlei = (RelativeLayout) findViewById(R.id.video_select_fenlei);
		ly_fenlei.setOnClickListener(this);
		btn_update = (Button) findViewById(R.id.video_update_btn);
		btn_update.setOnClickListener(this);
		title_input = (EditText) findViewById(R.id.video_title);
		Intent intent = getIntent();
		// Only the presence of extras is checked, not whether "filePath" is among them.
		if (intent.getExtras() != null) {
			filePath = intent.getStringExtra("filePath");
			ShowToast.showShort(UpdateVideoDetailActivity.this,
					R.string.video_choosed);
		} else {
			ShowToast.showShort(UpdateVideoDetailActivity.this,
					R.string.video_choose_exception);
		}

		tags_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// remove(Object) drops the first equal string, so for ["a","b","a"] a tap on index
				// 2 removes index 0; both are equal, so the list still reads ["b","a"].
				String delInfo = listData.get(position);
				listData.remove(delInfo);
				// mAdapter is already set here, because the grid only shows items after addTedian
				// has created an adapter.
				mAdapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.video_update_btn:
			// An empty list joins to an empty string.
			tags = TextUtils.join(",", listData);
			title = title_input.getText().toString();
			if (TextUtils.isEmpty(title)) {
				ShowToast.showShort(UpdateVideoDetailActivity.this,
						R.string.title_empty_alert);
				break;
			}
			// Also blocks a second upload while one is pending, because the flag is cleared
			// after each send and set again when the send fails.
			if (addBtn_Clicked == 0) {
				ShowToast.showLong(UpdateVideoDetailActivity.this,
						R.string.add_videolabel_alert);
				break;
			}
			// The request starts before the dialog is shown, and the callbacks dismiss it;
			// clearing the gate right after stops a second tap until a failure sets it back to 1.
			upLoadPic(title, tags, fenlei, filePath);
			showProgressDialog(getString(R.string.loadingstr), true);
			addBtn_Clicked = 0;
			break;
		case R.id.btn_input_ok:
			String tag = tag_input.getText().toString().trim();
			if (!TextUtils.isEmpty(tag)) {
				addTedian(tag);
				// The button is disabled after the first tag and nothing in this class enables it
				// again, so only one tag can be entered per screen.
				btn_ok.setAlpha(0.5f);
				btn_ok.setEnabled(false);
				addBtn_Clicked = 1;
			} else {
				tag_input.setError(getString(R.string.videolabel_input));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Appends the tag and sets a fresh adapter, so the grid redraws from listData; the input is
	 * then cleared for the next entry.
	 */
	public void addTedian(String addMsg) {
		listData.add(addMsg);
		mAdapter = new TedianAdapter();
		tags_gridview.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		tag_input.setText("");
	}

	/**
	 * 上传视频图片
	 * 
	 * @param msgPath 待上传文件的路径
	 */
	public void upLoadPic(String title, String tags, String fenlei,
			String msgPath) {
		try {
			String requestUrl = URLS.SERVER_PRE + "www.media-upload.example/index.php/"
					+ "app/register/add_video_pic_speak/";
			MediaInfo info = new MediaInfo();
			info.setTitle(title);
			info.setTags(tags);
			info.setFenlei(fenlei);
			// The file type is fixed for every upload made here.
			info.setFileType("视频");
			info.setToken(mSpUtil.getToken());
			Gson gson = new Gson();
			String str = gson.toJson(info);
			// Base64 output can contain '/', which is replaced with '-' so the encoded details
			// stay a single URL path segment.
			str = Base64.getBase64(str);
			str = str.replace("/", "-");
			requestUrl = Utils.checkURL(requestUrl + str);
			RequestParams params = new RequestParams();
			File file = new File(msgPath);
			// The file is attached only if it exists and is non-empty; otherwise the request goes
			// out with no file part.
			if (file.exists() && file.length() > 0) {
				params.put("uploadfile", file);
			}
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(requestUrl, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					addBtn_Clicked = 1;
					dismissProgressDialog();
				}

				@Override
				public void onSuccess(int responseCode, Header[] arg1,
						byte[] responseBody) {
					// Only status 200 is parsed; errcode 0 means accepted and closes the screen,
					// any other code shows errdesc and reopens the gate.
					if (responseCode == 200) {
						String strBody = new String(responseBody);
						try {
							JSONObject resultAllata = new JSONObject(
									strBody.toString());

							if (resultAllata.getInt("errcode") == 0) {
								ShowToast
										.showShort(
												UpdateVideoDetailActivity.this,
												R.string.video_upload_success);
								dismissProgressDialog();
								finish();
							} else {
								ShowToast.showShort(
										UpdateVideoDetailActivity.this,
										resultAllata.getString("errdesc"));
								addBtn_Clicked = 1;
								dismissProgressDialog();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps listData without a copy, so every change to the list needs a notify or a new adapter
	 * before the grid shows it.
	 */
	class TedianAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public String getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			String info = getItem(position);
			// Inflates a row only when no recycled view is given and caches its TextView in a
			// ViewHolder tag for reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(
						UpdateVideoDetailActivity.this).inflate(
						R.layout.tedian_item, null);
				holder = new ViewHolder();
				holder.tedian = (TextView) convertView
						.findViewById(R.id.tedian_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tedian.setText(info);
			return convertView;
		}

		private class ViewHolder {
			TextView tedian;
		}
	}
}
