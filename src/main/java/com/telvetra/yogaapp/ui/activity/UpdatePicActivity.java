/*
 * Manages the user's picture grid, capped at ten pictures. GetMediaListTasks fetches the list and
 * showList receives it, appending a sentinel "add_button" entry that acts as the add tile. The add
 * tile offers the camera (request 17) or the gallery (request 24); onActivityResult writes the
 * image into Constants.IMAGE_CACHE_PATH under a time-based name and upLoadPic posts it, reloading
 * the list on success. Tapping a real picture offers viewing it in CameraActivity or deleting it;
 * a delete sends the item's dataId through the same list task, and del_callback redraws the grid
 * and recounts.
 */
package com.telvetra.yogaapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.PictureAdapter;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetMediaListTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.Base64;
import com.telvetra.yogaapp.utils.ImageUtils;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.CustomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Content:图片管理
 */
public class UpdatePicActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout ly_back;
	private GridView pic_view;
	private TextView pic_count;
	private CustomDialog cDialog;
	/**
	 * Replaced on each showList call; the last element is always the add sentinel.
	 */
	private List<MediaInfo> listData=new ArrayList<MediaInfo>();
	private PictureAdapter picAdapter;
	/**
	 * Number of real pictures (adapter count minus the add tile), compared against the limit of
	 * 10.
	 */
	private int picCount=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_picture_manager);
		// Views must be bound before loading, because showList writes to pic_view and pic_count.
		init_views();
		LoadingData("");
	}

	private void init_views() {
		ly_back=(RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);

		pic_count=(TextView) findViewById(R.id.pic_count_tv);
		pic_view=(GridView) findViewById(R.id.my_pic_gridview);
	}
	//加载数据
	private void LoadingData(String dataId){
		// The task gets the type "图片", the dataId and the token; an empty dataId is a plain load.
		// Without a network only a toast is shown and the grid keeps its old contents.
		if(NetWorkUtils.isNetworkAvailable(this)){//网络链接正常
			GetMediaListTasks mTask=new GetMediaListTasks(UpdatePicActivity.this);
			mTask.execute(new String[]{"图片",dataId,mSpUtil.getToken()});
		}else{
			ShowToast.showShort(UpdatePicActivity.this, R.string.net_break);
		}
	}
	/**
	 * @Content:任务结束回调方法
	 */
	public void showList(List<MediaInfo> mlistData){
		// listData holds the very list object the task passed in, and the sentinel is appended to
		// that object.
		listData=mlistData;
		MediaInfo addInfo=new MediaInfo();
		addInfo.setFileUrl("add_button");
		listData.add(addInfo);

		picAdapter=new PictureAdapter(UpdatePicActivity.this, listData);
		pic_view.setAdapter(picAdapter);

		// One is subtracted for the add tile, so three pictures plus the tile show "(3/10)".
		picCount=picAdapter.getCount()-1;
		pic_count.setText("("+picCount+"/10)");

		pic_view.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final MediaInfo mInfo=listData.get(position);
				// The sentinel is recognised only by its file URL string.
				if(mInfo.getFileUrl().equals("add_button")){//添加图片
					// At ten or more pictures the add tile only shows a toast.
					if(picCount>=10){
						ShowToast.showLong(getApplicationContext(), R.string.number_reach_top);
					}else{
						cDialog=new CustomDialog(UpdatePicActivity.this);
						cDialog.showTakePhotoDialog(new OnClickListener() { //拍照 调用相机系统自带界面
							@Override
							public void onClick(View v) {//直接进入相机界面
								Intent cam_intent = new Intent();
								// If the stock camera package is installed, the intent is pinned
								// to it; otherwise any app that handles ACTION_IMAGE_CAPTURE may
								// answer.
								Intent intent_camera = getPackageManager().getLaunchIntentForPackage("com.android.camera");    
								if(null != intent_camera){    
						          	cam_intent.setPackage("com.android.camera");
								}
								cam_intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
								cam_intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.cameraOutput(UpdatePicActivity.this));
								// Lets the camera app write to the output Uri it was given.
								cam_intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
								startActivityForResult(cam_intent,17);

								cDialog.dismiss();
							}
						}, new OnClickListener() { //相册
							@Override
							public void onClick(View v) {
								Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);    
								getAlbum.setType("image/*");    
								// Request code 24 is matched in onActivityResult, where the picked
								// image arrives as data.getData().
								startActivityForResult(getAlbum,24);

								cDialog.dismiss();
							}
						},getResources().getString(R.string.take_photo), getResources().getString(R.string.choose_photo));
					}
				}else{
					//选择删除还是查看
					cDialog=new CustomDialog(UpdatePicActivity.this);
					cDialog.showTakePhotoDialog(new OnClickListener() {
						@Override 
						public void onClick(View v) {//查看大图
							Intent showintent=new Intent(UpdatePicActivity.this,CameraActivity.class);
							Bundle bundle=new Bundle();
							// The viewer receives the picture's URL under the key "camera".
							bundle.putString("camera", mInfo.getFileUrl());//图片地址
							showintent.putExtras(bundle);
							startActivity(showintent);
							cDialog.dismiss();
						}
					}, new OnClickListener() {

						@Override
						public void onClick(View v) {//删除图片
							LoadingData(mInfo.getDataId());//带上dataId请求删除并刷新列表
							// The item is removed locally at once, without waiting for the server;
							// the grid is redrawn only when del_callback runs.
							listData.remove(mInfo);

							cDialog.dismiss();
						}
					}, getResources().getString(R.string.look), getResources().getString(R.string.delete));
				}
			}
		});
	}
	//获取删除任务回调结果
	public void del_callback(){
		ShowToast.showShort(this, R.string.delete_success);
		picAdapter.notifyDataSetChanged();

		// Recounts after the local removal, so the label drops by one.
		picCount=picAdapter.getCount()-1;
		pic_count.setText("("+picCount+"/10)");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back://返回
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	@SuppressLint("SdCardPath")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String now_time=TimeUtil.getNowDate()+TimeUtil.getNowTime();
		now_time+=".jpg";
		// Dashes and colons from the date and time strings are stripped so they don't appear in
		// the file name.
		now_time=now_time.replaceAll("-", "");
		now_time=now_time.replaceAll(":", "");
		// -1 is Activity.RESULT_OK. The camera branch does not need data, because the photo was
		// written to the EXTRA_OUTPUT location.
		if(requestCode==17&&resultCode==-1){//拍照
			if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				ShowToast.showShort(this, R.string.no_sdcard);
			}else{
				// The camera wrote the full photo to ImageUtils.cameraFile (EXTRA_OUTPUT).
				Bitmap bitmap = ImageUtils.compressImageFromFile(ImageUtils.cameraFile(this).getPath());
				FileOutputStream fout = null;

				File file_path=new File(Constants.IMAGE_CACHE_PATH);
				if(!file_path.exists()){
					file_path.mkdirs();  
				}
				String filename =file_path.getPath()+"/"+now_time;//根据时间命名
				try {
					fout = new FileOutputStream(filename);
					// PNG is lossless, so the quality argument 100 has no effect here.
					bitmap.compress(CompressFormat.PNG, 100, fout);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}finally{
					try {
						// If opening the stream failed, fout is still null and nothing is closed;
						// upLoadPic then finds no file and posts without "uploadfile".
						if(fout!=null){
							fout.flush();
							fout.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Runs after the stream is closed, so the file is complete when it is read.
				upLoadPic(filename);
			}
		}else if(requestCode==24&&resultCode==-1&&data!=null){//相册
			try {
				Uri originalUri = data.getData(); 
				Bitmap bm = null;
				BitmapFactory.Options options=new BitmapFactory.Options();  
				// Decodes at half width and half height, for example 4000x3000 to 2000x1500, a
				// quarter of the pixels.
				options.inSampleSize = 2;
				ContentResolver resolver = getContentResolver();    
				bm = BitmapFactory.decodeStream(resolver.openInputStream(originalUri),null,options);     
				// An undecodable image ends here with no upload and no message.
				if(bm==null){
					return;
				}
				FileOutputStream fout = null;

				File file_path=new File(Constants.IMAGE_CACHE_PATH);
				if(!file_path.exists()){
					file_path.mkdirs();  
				}
				String filename =file_path.getPath()+"/"+now_time;//根据时间命名
				try {
					fout = new FileOutputStream(filename);
					bm.compress(CompressFormat.JPEG, 100, fout);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}finally{
					try {
						if(fout!=null){
							fout.flush();
							fout.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				upLoadPic(filename);
				// Recycled only after upLoadPic returns; the upload reads the saved file, not this
				// bitmap.
				bm.recycle();
			} catch (IOException e) {
			}
		}
	} 

	public void upLoadPic(String msgPath){
		try {
			// The metadata is appended to this URL as a path segment, not sent as a form field.
			String serverPath = URLS.SERVER_PRE+"www.app-server.example/index.php/"+"app/register/add_video_pic_speak/";
			MediaInfo info=new MediaInfo();
			// The metadata carries the type "图片" and the token, with empty category, title and
			// tags.
			info.setFileType("图片");
			info.setToken(mSpUtil.getToken());
			info.setFenlei("");
			info.setTitle("");
			info.setTags("");
			Gson gson = new Gson();
			String infoJson=gson.toJson(info);
			infoJson=Base64.getBase64(infoJson);
			//Base64结果中的"/"是URL保留字符，替换为"-"后拼接到URL中
			infoJson=infoJson.replaceAll("/","-");
			serverPath=serverPath+infoJson;
			serverPath=Utils.checkURL(serverPath);//校验URL
			RequestParams params=new RequestParams();
			File file=new File(msgPath);
			// The file is attached only if it exists and is non-empty; otherwise the POST goes out
			// without it.
			if(file.exists() && file.length() > 0){
				params.put("uploadfile", file);
			}
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(serverPath, params, new AsyncHttpResponseHandler() {
				// Failures are ignored, with no message to the user.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					JSONObject resultAllata;
					// Only status 200 is parsed; any other success code is silently dropped.
					if(statusCode==200){
						String strBody=new String(responseBody);
						try {
							resultAllata = new JSONObject(strBody.toString());
							// errcode 0 reloads the list with an empty dataId; any other value
							// shows the server's errdesc. A missing key throws JSONException,
							// which is only printed.
							if(resultAllata.getInt("errcode")==0){//成功
								ShowToast.showShort(UpdatePicActivity.this, R.string.upload_success);
								LoadingData("");
							}else{
								ShowToast.showShort(UpdatePicActivity.this, resultAllata.getString("errdesc"));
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
}//end class
