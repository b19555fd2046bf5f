/*
 * Item holder for adapters. get either inflates layoutId into a new holder that stores itself as
 * the view's tag, or returns the holder tagged on a recycled convertView; getView caches each id's
 * lookup in a SparseArray. The setters return this so calls can be chained, and the adapter
 * returns getConvertView.
 */
package com.telvetra.yogaapp.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvetra.yogaapp.http.LoadImageUtils;

/**
 * 通用的列表项ViewHolder：缓存项里查找过的控件，随convertView一起复用
 */
public class ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private final Context mContext;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		mContext = context;
		// attachToRoot is false, so the parent's layout params apply but the list adds the view
		// itself.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// This tag is the only way get finds the holder again; a convertView without it gives
		// null.
		mConvertView.setTag(this);
	}

	/**
	 * 取得ViewHolder：没有可复用的项时新建一个
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		// layoutId is not checked on reuse, so the recycled view keeps the layout it was first
		// inflated with.
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 按id取控件，第一次查找后缓存
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The unchecked cast means a type that does not match the view throws ClassCastException
		// where the caller assigns the result.
		return (T) view;
	}

	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	/**
	 * 按地址（网络地址或本地文件路径）加载图片
	 */
	public ViewHolder setImageByUrl(int viewId, String url) {
		ImageView view = getView(viewId);
		// Passes the view and the url to the LoadImageUtils instance for this holder's context.
		LoadImageUtils.getInstance(mContext).show(view, url);
		return this;
	}
}
