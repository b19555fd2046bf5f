/*
 * Binds one attendee's video device config to a surface observer and a labelled layout: the
 * constructor registers the observer on the device's surface holder, setView fills in the label,
 * and clear releases the view, the observer and the device.
 */
package com.galvefen.vc.activity.conference;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvefen.vo.Attendee;
import com.galvefen.vo.AttendeeMixedDevice;
import com.galvefen.vo.UserDeviceConfig;
import com.v2tech.R;

public class SurfaceViewConfig {
	private Context mContext;
	private RelativeLayout rl;
	public Attendee at;
	public UserDeviceConfig udc;
	public SurfaceHolderObserver observer;
	public int showIndex;
	
	public SurfaceViewConfig(Context ct, Attendee att,UserDeviceConfig udc,SurfaceHolderObserver observer){
		this.mContext=ct;
		this.at=att;
		this.udc = udc;
		this.observer = observer;
		this.udc.getSVHolder().getHolder().addCallback(observer);
	}

	/**
	 * @return the rl
	 */
	public RelativeLayout getView() {
		return rl;
	}

	/**
	 * @param rl the rl to set
	 */
	public void setView(RelativeLayout rl) {
		this.rl = rl;
		// The layout's second child must be a TextView; attendee types other than 1 and 2 leave
		// its text unchanged.
		TextView tv = (TextView)this.rl.getChildAt(1);
		// type 2: mixed video device, type 1: user
		if(at.getType()  == 2){
			AttendeeMixedDevice mix = (AttendeeMixedDevice) at;
			tv.setText(mContext.getResources().getString(R.string.vo_attendee_mixed_device_mix_video)+mix.getMixSize());
		}else if(at.getType()  == 1){
			tv.setText(at.getAttName());
		}
	}
	
	public void clear(){
		// clear needs setView to have run first, since it dereferences rl, and a second call fails
		// because the observer is already null.
		this.rl.removeAllViews();
		this.rl.setVisibility(View.GONE);
		this.rl = null;
		this.observer.close();
		this.observer = null;
		udc.doClose();
	}
	
}
