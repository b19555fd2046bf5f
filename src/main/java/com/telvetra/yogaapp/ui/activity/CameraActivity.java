/*
 * Shows one image full screen. The "camera" extra is converted to a string and passed to
 * LoadImageUtils, which shows it in a zoomable TouchImageView. With no extras, the screen shows an
 * error toast and finishes. The back button closes the screen, ignoring rapid repeat taps.
 */
package com.telvetra.yogaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.telvetra.hwx.teacher.R;
import com.telvetra.iyoga.wiget.touchimage.TouchImageView;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;

public class CameraActivity extends BaseActivity implements View.OnClickListener{
    
	private RelativeLayout btn_back;
	private TouchImageView camera;
	
	private Object imgUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camerashow);
		init();
	}
	
	private void init(){
		btn_back = (RelativeLayout)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		camera = (TouchImageView)findViewById(R.id.camera);
		
		Intent intent = getIntent();
		// Any extras are taken to hold the "camera" value, and its toString() is used as the image
		// location.
		if(intent.getExtras() != null){
			imgUrl = intent.getExtras().get("camera");
			LoadImageUtils.getInstance(this).show(camera, imgUrl.toString());
		}else{
			ShowToast.showShort(this, R.string.open_failed);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks that NetWorkUtils reports as a fast double click are dropped.
		if(!NetWorkUtils.isFastDoubleClick()){
		    switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			default:
				break;
			}
		}	
	}
	
}
