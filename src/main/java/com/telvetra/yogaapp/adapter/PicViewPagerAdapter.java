/*
 * Pages through class photos in a `ViewPager`, loading each page's small picture with
 * `LoadImageUtils`. Tapping a page opens `CameraActivity` and passes the photo's original-picture
 * URL in the extras under the key "camera". With no photos there is still one blank page, and
 * tapping it only shows a toast. Pages are added and removed through the `View`-based
 * `instantiateItem`/`destroyItem` overloads, which cast the container to `ViewPager`.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.ClssPhotos;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.ui.activity.CameraActivity;
import com.telvetra.yogaapp.utils.ShowToast;

import java.util.List;

/**
 * 图片浏览的viewpager，没有图片时显示一页空白
 */
public class PicViewPagerAdapter extends PagerAdapter {
	
	private List<ClssPhotos> piclist;
	private Context context;

	public PicViewPagerAdapter( Context context,List<ClssPhotos> piclist) {
		this.piclist = piclist;
		this.context=context;
	}

	@Override
	public int getCount() {
		// A null or empty list still reports one page so the blank page can show; for example, 0
		// photos gives 1 page and 3 photos give 3.
		return piclist==null|| piclist.size()==0?1:piclist.size();
	}
	
	@Override
	public Object instantiateItem(View view, int position) {
		// Copied into a final local so the click listener can use the page index.
		final int pos =position;		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewitem = inflater.inflate(R.layout.picviewpaper_item, null);
		ImageView bgimage = (ImageView) viewitem.findViewById(R.id.picimage);
		bgimage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checked again at tap time because this may be the blank page, which has no photo
				// at `pos`.
				if(piclist==null||piclist.size()==0){
					ShowToast.showShort(context, "暂无图片资源");
				}else{
					ClssPhotos info=piclist.get(pos);
					// A photo without an original-picture URL shows the toast instead of starting
					// the activity.
					if(info.getOrginPic()==null||"".equals(info.getOrginPic())){
						ShowToast.showShort(context, "暂无图片资源");
					}else{
						Intent intent=new Intent(context, CameraActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("camera", info.getOrginPic());
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}
			}
		});
		// The blank page loads no image, so it keeps whatever the layout shows.
		if(piclist!=null&&piclist.size()!=0){
			ClssPhotos info=piclist.get(pos);
			LoadImageUtils.getInstance(context).show(bgimage, info.getSmallPic());
		}
		((ViewPager)view).addView(viewitem);
		return viewitem;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by `instantiateItem` is the page view itself, so an identity
		// check is enough.
		return view == object;		
	}


	
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View)object);		
	}



}
