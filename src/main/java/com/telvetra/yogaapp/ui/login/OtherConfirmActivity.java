/*
 * Lets the user submit one image for an authentication item described by the ConfirmInfo extra.
 * The image comes from the camera or the gallery and is saved under Constants.IMAGE_CACHE_PATH
 * using the file name held in name. Either path sets filePath. The upload button then posts that
 * file to the server, with a Base64-encoded IdCardInfo appended to the URL. A reply with errcode 0
 * closes the screen, and any other reply shows errdesc.
 */
package com.telvetra.yogaapp.ui.login;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.ConfirmInfo;
import com.telvetra.yogaapp.data.sendinfo.IdCardInfo;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.http.NetWorkUtils;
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

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherConfirmActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout ly_back;
	private ImageView updata_pic;
	private TextView confirm_up;
	/**
	 * Empty until a photo has been taken or picked. The upload click checks it to decide between
	 * uploading and prompting for a picture.
	 */
	private String filePath = "";
	private CustomDialog cDialog;

	/**
	 * Starts as an empty ConfirmInfo and is replaced by the "confirmInfo" extra when present. Its
	 * id is later sent as the authentication id.
	 */
	private ConfirmInfo getInfo = new ConfirmInfo();
	private IdCardInfo IdInfo;
	private TextView show_title, show_introduce;
	// 以当前日期时间作为图片文件名
	String name = (TimeUtil.getNowDate() + TimeUtil.getNowTime() + ".jpg")
			.replaceAll("-", "").replaceAll(":", "");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_confirm);
		init_views();
	}

	private void init_views() {
		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);
		updata_pic = (ImageView) findViewById(R.id.other_pic);
		updata_pic.setOnClickListener(this);
		confirm_up = (TextView) findViewById(R.id.update_now);
		confirm_up.setOnClickListener(this);

		show_title = (TextView) findViewById(R.id.confirm_title);
		show_introduce = (TextView) findViewById(R.id.confirm_introduce);
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			getInfo = (ConfirmInfo) intent.getSerializableExtra("confirmInfo");
			// 显示标题
			show_title.setText(getInfo.getName());
			// Only ids "2", "3" and "4" show the item's getShuoming text. For any other id,
			// show_introduce keeps whatever the layout provides.
			if (getInfo.getId().equals("2")) {
				show_introduce.setText(getInfo.getShuoming());
			} else if (getInfo.getId().equals("3")) {
				show_introduce.setText(getInfo.getShuoming());
			} else if (getInfo.getId().equals("4")) {
				show_introduce.setText(getInfo.getShuoming());
			}
			// A non-empty file URL means an image already exists for this item, so it is loaded
			// into the picture view as a preview.
			if (!getInfo.getFileurl().equals("")) {
				LoadImageUtils.getInstance(this).show(updata_pic,getInfo.getFileurl());
			}
		} else {
			ShowToast.showShort(this, R.string.getinfo_exception);
		}
	}

	@Override
	public void onClick(View v) {
		if (NetWorkUtils.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.update_now:
			if (!filePath.equals("")) {
				upLoadPic(filePath);
				// The post runs asynchronously, so the progress dialog is up before any response
				// callback can dismiss it.
				showProgressDialog(getString(R.string.submitting), false);
			} else {
				ShowToast.showShort(this, R.string.choose_pic_alert);
			}
			break;
		case R.id.other_pic:
			// 选择拍照或从相册中选择图片
			cDialog = new CustomDialog(this);
			cDialog.showTakePhotoDialog(
					/************************** 从相机中获取照片 *******************************************/
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent cam_intent = new Intent();
							Intent intent_camera = getPackageManager()
									.getLaunchIntentForPackage(
											"com.android.camera");// 获取内置相机启动入口

							// The capture intent is pinned to the built-in camera only when that
							// package can be launched. Otherwise any app handling
							// ACTION_IMAGE_CAPTURE may answer.
							if (intent_camera != null) {
								cam_intent.setPackage("com.android.camera");
							}
							String photoDir = Constants.IMAGE_CACHE_PATH;
							File dir = new File(photoDir);
							if (!dir.exists()) {
								dir.mkdirs();
							}
							File file = new File(dir.getPath() + "/" + name);
							Uri imageFileUri = Uri.fromFile(file);// 获取文件的Uri
							cam_intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
							// EXTRA_OUTPUT makes the camera write the full image to this file,
							// which is why onActivityResult reads the file at the same path rather
							// than the returned intent.
							cam_intent.putExtra(MediaStore.EXTRA_OUTPUT,
									imageFileUri);
							// Request codes 17 and 24 are matched in onActivityResult to tell the
							// camera result from the gallery result.
							startActivityForResult(cam_intent, 17);
							cDialog.dismiss();
						}
					},
					/**************************************** 相册中选择照片 ****************************************/
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
							getAlbum.setType("image/*");
							startActivityForResult(getAlbum, 24);
							cDialog.dismiss();
						}
					},
					getResources().getString(R.string.take_photo),
					getResources().getString(R.string.choose_photo)		);
			break;
		}
	}

	@Override
	@SuppressLint("SdCardPath")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result, or any other request code, leaves filePath and the preview
		// unchanged.
		super.onActivityResult(requestCode, resultCode, data);
		/** 相机启动 */
		if (requestCode == 17 && resultCode == RESULT_OK) {
			File dir = new File(Constants.IMAGE_CACHE_PATH);
			String path = dir.getPath() + "/" + name;
			// The preview shows a compressed bitmap, while filePath points at the uncompressed
			// file, and that file is the one uploaded.
			Bitmap head = ImageUtils.compressImageFromFile(path);// 对图片进行压缩操作
			updata_pic.setImageBitmap(head);
			filePath = path;

			/***********************************从相册中选择图片 **********************************/
		} else if (requestCode == 24 && resultCode == RESULT_OK && data != null) {
			try {
				Uri originalUri = data.getData();
				BitmapFactory.Options op = new BitmapFactory.Options();
				// 获取缩略图显示到屏幕上,inSampleSize的作用就是可以把原始图片按照inSampleSize的倍数压缩，这样得到的bitmap就小了。
				op.inSampleSize = 2;
				ContentResolver resolver = getContentResolver();
				Bitmap newbmp = BitmapFactory.decodeStream(
						resolver.openInputStream(originalUri), null, op);
				// If the stream cannot be decoded, the method returns without writing a file, so
				// the earlier filePath is kept.
				if (newbmp == null) {
					return;
				}
				FileOutputStream out = null;
				File dir = new File(Constants.IMAGE_CACHE_PATH);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				String path = dir.getPath() + "/" + name;
				try {
					out = new FileOutputStream(path);
					// The decoded picture is re-encoded as JPEG at quality 100 into the cache
					// file, so the upload works from a local file path whatever the gallery's
					// source URI is.
					newbmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (out != null) {
						try {
							out.flush();
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				Bitmap head = ImageUtils.compressImageFromFile(path);// 对图片进行压缩操作
				updata_pic.setImageBitmap(head);
				filePath = path;
				// The decoded bitmap is released once the file is written and the preview is built
				// from the file.
				newbmp.recycle();
			} catch (IOException e) {
			}
		}

	}

	// 上传图片到服务器
	public void upLoadPic(String msgPath) {
		try {
			String requestUrl = URLS.SERVER_PRE + "www.app-server.example/index.php/"
					+ "app/register/add_t_authentication/";
			IdInfo = new IdCardInfo();
			IdInfo.setAuthenId(getInfo.getId());
			IdInfo.setFiletype("");
			IdInfo.setNumber("");
			IdInfo.setUsername("");
			IdInfo.setToken(mSpUtil.getToken());

			Gson gson = new Gson();
			String json = gson.toJson(IdInfo);
			json = Base64.getBase64(json);
			// Any "/" in the encoded text becomes "-", so the appended value adds no extra path
			// separators to the URL.
			json = json.replace("/", "-");
			// 检查URL中是否有非法字符
			requestUrl += json;
			requestUrl = Utils.checkURL(requestUrl);
			RequestParams params = new RequestParams();
			File file = new File(msgPath);
			// The file is attached as "uploadfile" only if it exists and is non-empty. Otherwise
			// the request is still posted, without a file.
			if (file.exists() && file.length() > 0) {
				params.put("uploadfile", file);
			}
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(requestUrl, params, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					ShowToast.showShort(OtherConfirmActivity.this,
							R.string.net_break);
					dismissProgressDialog();
				}

				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					// The body is parsed only for status 200. errcode 0 means success and closes
					// the screen, and any other code shows the server's errdesc text.
					if (statusCode == 200) {
						String strBody = new String(responseBody);
						try {
							JSONObject resultAllata = new JSONObject(strBody
									.toString());
							if (resultAllata.getInt("errcode") == 0) {
								ShowToast.showShort(OtherConfirmActivity.this,
										R.string.upload_success);
								dismissProgressDialog();
								finish();
							} else {
								ShowToast.showShort(OtherConfirmActivity.this,
										resultAllata.getString("errdesc"));
								dismissProgressDialog();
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
}
