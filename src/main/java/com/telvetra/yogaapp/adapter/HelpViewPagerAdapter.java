/*
 * Pages through a list of drawable resource ids, one ImageView per page, created in
 * instantiateItem and removed in destroyItem. The page view itself serves as the page key, so
 * isViewFromObject compares identity.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvetra.hwx.teacher.R;

import java.util.List;

/**
 * 使用帮助的引导页，每页一张图片
 */
public class HelpViewPagerAdapter extends PagerAdapter {

	private Context context;
	private List<Integer> imagelist;

	public HelpViewPagerAdapter(Context context, List<Integer> imagelist) {
		this.context = context;
		this.imagelist = imagelist;
	}

	@Override
	public int getCount() {
		return imagelist.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with attachToRoot false so the container's layout params apply, then added
		// explicitly below.
		ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.help_item, container, false);
		image.setImageResource(imagelist.get(position));
		container.addView(image);
		// Returned as the page key; destroyItem and isViewFromObject rely on it being the view
		// itself.
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
