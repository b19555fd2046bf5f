/*
 * Shows the user's videos in a pull-to-refresh list, reloaded through GetVideoListTasks on every
 * onResume and on each pull-down, with showList installing the result. Tapping an item opens
 * PlayVedioDetailActivity with that MediaInfo. A long press offers deletion, which sends the
 * item's dataId through the same task. The add area offers recording (request 17) or picking a
 * video (request 24); onActivityResult resolves a file path and hands it to
 * UpdateVideoDetailActivity under "filePath" instead of uploading here.
 */
package com.telvetra.yogaapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.adapter.UserVideoAdapter;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.tasks.GetVideoListTasks;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.widget.CustomDialog;
import com.telvetra.yogaapp.widget.PullDownView;
import com.telvetra.yogaapp.widget.PullDownView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Content:视频管理
 */
public class UpdateVideoActivity extends BaseActivity implements IXListViewListener{
	/**
	 * Replaced by showList; the long-press handler indexes it with position-1.
	 */
	private List<MediaInfo> listData=new ArrayList<MediaInfo>();
	private RelativeLayout ly_back;
	private LinearLayout add_video;
	private PullDownView video_list;
	private UserVideoAdapter mAdapter;
	private CustomDialog cDialog;
	private CustomDialog del_dialog;
	/**
	 * The most recently tapped item, passed to the player.
	 */
	private MediaInfo mi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_video_list);
		init_views();
		// Listeners are attached once here; the adapter and refresh listener arrive later in
		// showList.
		setVedioListListener();
	}

	@Override
	protected void onResume() {//当每次界面启动时加载数据
		super.onResume();
		// Because loading happens in onResume, returning from the player or the upload screen
		// reloads the list.
		LoadingData("");//加载数据
	}

	private void init_views() {
		video_list=(PullDownView) findViewById(R.id.video_listview);

		ly_back=(RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		add_video=(LinearLayout) findViewById(R.id.add_video);
		add_video.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				cDialog=new CustomDialog(UpdateVideoActivity.this);
				cDialog.showTakePhotoDialog(new OnClickListener() { //拍摄 调用相机系统自带界面
					@Override
					public void onClick(View v) {//直接进入相机界面
						Intent cam_intent = new Intent();
						Intent intent_camera = getPackageManager().getLaunchIntentForPackage("com.android.camera");    
						if(null != intent_camera){    
				          	cam_intent.setPackage("com.android.camera");
						}
						// No EXTRA_OUTPUT is set, so the recorded video's Uri comes back in
						// data.getData(); that is why request 17 requires non-null data.
						cam_intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);  
						startActivityForResult(cam_intent,17);

						cDialog.dismiss();
					}
				}, new OnClickListener() { //相册
					@Override
					public void onClick(View v) {
						Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);    
						getAlbum.setType("video/*");    
						startActivityForResult(getAlbum,24);

						cDialog.dismiss();
					}
				},getResources().getString(R.string.take_vedio), getResources().getString(R.string.choose_photo));
				// Returning false leaves the touch event unconsumed, so the view's own handling
				// still receives it.
				return false;
			}
		});
	}
	private void setVedioListListener() {
		video_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read through the adapter, while the long-press handler indexes
				// listData with position-1.
				mi=(MediaInfo) parent.getItemAtPosition(position);

				Intent intent=new Intent();
				intent.setClass(UpdateVideoActivity.this, PlayVedioDetailActivity.class);
				intent.putExtra("MediaInfo", mi);
				startActivity(intent);
			}
		});
		video_list.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Subtracts one so that list position 1 maps to listData index 0, which assumes
				// exactly one row before the data.
				final MediaInfo mInfo=listData.get(position-1);
				del_dialog=new CustomDialog(UpdateVideoActivity.this);
				del_dialog.showDeleteDialog(new OnClickListener() {
					@Override
					public void onClick(View v) {
						LoadingData(mInfo.getDataId());//带上dataId请求删除并刷新列表
						// Removed locally at once; the list redraws only when del_callback runs.
						listData.remove(mInfo);

						del_dialog.dismiss();
					}
				});

				// Returning true consumes the long press, so the item click does not also fire.
				return true;
			}
		});
	} 
	//加载数据
	private void LoadingData(String dataId){
		if(NetWorkUtils.isNetworkAvailable(this)){//网络链接正常
			GetVideoListTasks mTask=new GetVideoListTasks(UpdateVideoActivity.this);
			// Arguments are the type "视频", the dataId and the token; an empty dataId is a plain
			// load.
			mTask.execute(new String[]{"视频",dataId,mSpUtil.getToken()});
		}else{
			ShowToast.showShort(UpdateVideoActivity.this, R.string.net_break);
		}
	}
	//获取请求基本信息回调接口
	public void showList(List<MediaInfo> mlistData){
		listData=mlistData;

		mAdapter=new UserVideoAdapter(UpdateVideoActivity.this,listData);
		video_list.setAdapter(mAdapter);
		// The refresh listener is registered only after the first load arrives, so pull-down does
		// nothing before then.
		video_list.setXListViewListener(UpdateVideoActivity.this);
	}

	@SuppressLint("SdCardPath") @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Uri originalUri=null;
		if(requestCode==17&&resultCode==-1&&data!=null){//视频
			if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				ShowToast.showShort(UpdateVideoActivity.this, R.string.no_sdcard);
				return;
			}
			originalUri = data.getData(); 
		}else if(requestCode==24&&data!=null){//相册
			originalUri = data.getData();
		}
		if(originalUri!=null){
			// Images.Media.DATA is the same "_data" column shared by all MediaStore media, so it
			// works for video Uris too.
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor actualimagecursor = getContentResolver().query(originalUri,proj,null,null,null);
			String video_path=null;
			if (actualimagecursor != null) { 
				int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor.moveToFirst();
				video_path = actualimagecursor.getString(actual_image_column_index);
			}else{
				video_path=originalUri.toString();
				// With no cursor, the path is cut from the URI string starting at "/storage"; if
				// the URI has no such part, the URI string is kept as it is.
				int storage_index=video_path.indexOf("/storage");
				if(storage_index>=0){
					video_path=video_path.substring(storage_index);
				}
			}

			Intent intent=new Intent();
			// The path is handed to UpdateVideoDetailActivity, which does the upload; nothing is
			// sent from here.
			intent.putExtra("filePath", video_path);
			intent.setClass(this, UpdateVideoDetailActivity.class);
			startActivity(intent);
		}
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		LoadingData("");
		// The refresh time is stamped when the request starts, not when data arrives.
		video_list.setRefreshTime(TimeUtil.getNowDate()+" "+TimeUtil.getNowTime());
	}
	//获取删除任务回调结果
	public void del_callback(){
		ShowToast.showShort(this, R.string.delete_success);
		// Only redraws after the earlier local removal; unlike the picture screen, no count is
		// kept.
		mAdapter.notifyDataSetChanged();
	}
}//end class
