/*
 * Video detail screen that shows a thumbnail, category and date for a MediaInfo passed in the
 * launching intent, prepares an in-app VideoView for it, and can hand the same file URL to an
 * external player. Setup runs in onResume rather than onCreate, so every return to the screen
 * looks the views up again and reloads the intent data. getVedioData feeds showVedioData, which
 * calls playMedia to load the URI without starting it; playback begins only when the play button
 * is touched.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.MediaInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

/**
 * 展示视频的详细信息
 */
public class PlayVedioDetailActivity extends BaseActivity implements
		View.OnTouchListener, View.OnClickListener {

	private VideoView mVideo; // 视频播放器
	private ImageView video_show;// 视频缩略图
	private ImageButton play; // 播放按钮
	/**
	 * Starts as an empty object and is replaced by the intent's serialized extra, which can be
	 * null if the key is absent; showVedioData checks for that.
	 */
	private MediaInfo mediaInfo = new MediaInfo();// 多媒体信息
	private TextView video_type;// 视频类型
	private TextView video_date;// 视频提交日期
	private RelativeLayout ly_back;
	private Button alter_btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playvedio_detail);
	}

	@Override
	protected void onResume() {
		super.onResume();
		init_views();
		getVedioData();
	}

	/**
	 * 初始化控件
	 */
	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnTouchListener(this);
		alter_btn = (Button) findViewById(R.id.alter_btn);
		alter_btn.setOnClickListener(this);
		mVideo = (VideoView) findViewById(R.id.videodetail_play);
		video_show = (ImageView) findViewById(R.id.video_show);
		play = (ImageButton) findViewById(R.id.detail_play);
		play.setOnTouchListener(this);
		video_type = (TextView) findViewById(R.id.video_type);
		video_date = (TextView) findViewById(R.id.video_date);
	}

	/**
	 * 接收传递过来的video信息
	 */
	private void getVedioData() {

		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			mediaInfo = (MediaInfo) intent.getSerializableExtra("MediaInfo");
			showVedioData();
		} else {
			ShowToast.showShort(this, R.string.get_videoinfo_exception);
		}
	}

	/**
	 * 展示视频信息
	 * 
	 */
	private void showVedioData() {
		if (mediaInfo != null) {
			// An empty picture URL skips thumbnail loading and leaves the ImageView as laid out.
			if (!mediaInfo.getPic_url().equals("")) {
				// 加载图片
				LoadImageUtils.getInstance(this).show(video_show,
						mediaInfo.getPic_url());// 加载视频缩略图
			}
			video_type.setText(mediaInfo.getFenlei());
			video_date.setText(mediaInfo.getCreateTime());
			playMedia();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.detail_play: // 播放按钮
			// Any touch event on the play button, not only a completed tap, starts playback and
			// hides both the thumbnail and the button.
			mVideo.start();
			video_show.setVisibility(View.GONE);
			play.setVisibility(View.GONE);
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 播放多媒体文件
	 */
	public void playMedia() {
		// An empty file URL shows a toast instead and leaves the VideoView without a source.
		if (!mediaInfo.getFileUrl().equals("")) {
			Uri uri = Uri.parse(mediaInfo.getFileUrl());
			mVideo.setMediaController(new MediaController(this));
			mVideo.setVideoURI(uri);// 暂停，等待点击时才播放视频
			mVideo.setKeepScreenOn(true);// 如果屏幕超时，不自动休眠
			mVideo.requestFocus();// 获取焦点
		} else {

			ShowToast.showShort(PlayVedioDetailActivity.this,
					R.string.cannot_playvideo);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.alter_btn:
			if (mediaInfo != null) {
				// Hands the same file URL to any installed app that handles the VIEW action for
				// video/mp4, outside the built-in player.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri_url = Uri.parse(mediaInfo.getFileUrl());
				intent.setDataAndType(uri_url, "video/mp4");
				startActivity(intent);
			} else {
				ShowToast.showShort(PlayVedioDetailActivity.this,
						R.string.cannot_playvideo);
			}

			break;

		default:
			break;
		}

	}

}
