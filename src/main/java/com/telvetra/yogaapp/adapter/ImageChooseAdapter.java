/*
 * Shows the image files of one directory in a grid and lets the user toggle a selection by tapping
 * a cell. A selected cell gets a darkening filter and the selected-check icon. Selections are kept
 * as full "directory/name" paths in one static list that every instance shares, so they survive
 * when the adapter is rebuilt for another directory. `convert` first resets each recycled cell to
 * its unselected look, then reapplies the selected look if the cell's path is in the list.
 */
package com.telvetra.yogaapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.widget.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ImageChooseAdapter extends CommonAdapter<String>
{

	/**
	 * Static and shared by every instance; entries are full paths, so the same file name in two
	 * directories counts as two different selections.
	 */
	public static List<String> mSelectedImage = new LinkedList<String>();
	private String mDirPath;

	public ImageChooseAdapter(Context context, List<String> mDatas,
			int itemLayoutId, String dirPath)
	{
		super(context, mDatas, itemLayoutId);
		this.mDirPath = dirPath;
	}

	@Override
	public void convert(ViewHolder helper, final String item)
	{
		// 设置默认的图片
		helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		helper.setImageResource(R.id.id_item_select,
				R.drawable.picture_unselected);
		helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);

		final ImageView mImageView = helper.getView(R.id.id_item_image);
		final ImageView mSelect = helper.getView(R.id.id_item_select);

		// Clears any darkening left on a recycled cell; it is put back below only when this item
		// is selected.
		mImageView.setColorFilter(null);
		// 设置ImageView的点击事件
		mImageView.setOnClickListener(new View.OnClickListener()
		{
			// 选择，则将图片变暗，反之则反之
			@Override
			public void onClick(View v)
			{

				// 已经选择过该图片
				if (mSelectedImage.contains(mDirPath + "/" + item))
				{
					// The path is rebuilt from the same two parts as when it was added, so
					// `equals` matches the stored entry.
					mSelectedImage.remove(mDirPath + "/" + item);
					mSelect.setImageResource(R.drawable.picture_unselected);
					mImageView.setColorFilter(null);
				} else
				// 未选择该图片
				{
					mSelectedImage.add(mDirPath + "/" + item);
					mSelect.setImageResource(R.drawable.pictures_selected);
					mImageView.setColorFilter(Color.parseColor("#77000000"));
				}
			}
		});
		/**
		 * 已经选择过的图片，显示出选择过的效果
		 */
		if (mSelectedImage.contains(mDirPath + "/" + item))
		{
			mSelect.setImageResource(R.drawable.pictures_selected);
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}

	}
	
	/**
	 * Returns the shared static list itself, so changes the caller makes show up in every adapter.
	 */
	public List<String> getSelectedItem(){
		return mSelectedImage;
		
	}

}
