/*
 * Downloads the image at params[0] through ImageUtils on a background thread, then sets the
 * returned Uri on the constructor's ImageView in onPostExecute, on the UI thread.
 */
package com.telvetra.yogaapp.message.tasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.telvetra.yogaapp.utils.ImageUtils;

public class DownLoadImage extends AsyncTask<String, String, Uri>
{
	ImageView image;
	
	public DownLoadImage(ImageView image)
	{
		this.image = image;
	}
	
	@Override
	protected Uri doInBackground(String... params) {
		String url = params[0];
		return ImageUtils.downLoadImage(url);
	}

	@Override
	protected void onPostExecute(Uri result) {
		super.onPostExecute(result);
		image.setImageURI(result);
	}

}
