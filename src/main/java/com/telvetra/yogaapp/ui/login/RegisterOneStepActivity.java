/*
 * Collects a user's profile during the first registration step and pushes each field to the server
 * as soon as it is confirmed. Each row click records a server key and a display code, then opens a
 * text, sex, or date dialog, or starts another activity. When a dialog is confirmed, the shared
 * value goes to showTextView for display and to startUpdateTasks for upload, and the shared value
 * is then cleared. Photos from the camera or the gallery are saved as files under
 * Constants.HEADICON_DOWNLOAD_PATH and posted by upLoadPic. The degree screen returns its text
 * through onActivityResult.
 */
package com.telvetra.yogaapp.ui.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.application.ExitApplication;
import com.telvetra.yogaapp.application.MangeRegisterApplication;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.tasks.RegisterGeneralInfoTasks;
import com.telvetra.yogaapp.utils.Base64;
import com.telvetra.yogaapp.utils.ImageUtils;
import com.telvetra.yogaapp.utils.ShowToast;
import com.telvetra.yogaapp.utils.TimeUtil;
import com.telvetra.yogaapp.utils.Utils;
import com.telvetra.yogaapp.widget.CircularImage;
import com.telvetra.yogaapp.widget.CustomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterOneStepActivity extends BaseActivity implements
		OnClickListener {

	private RelativeLayout ly_back, ly_realname, ly_nickname, ly_sex, ly_xueli,
			ly_birthday, ly_school, ly_zhuanye;
	private Button next_btn;
	private EditText inputMsg;
	/**
	 * Value shared by all dialogs between entry and confirm; each confirm handler resets it to "",
	 * and the date dialog relies on that empty value to detect that no date was picked.
	 */
	private String allMsg = "";
	private CircularImage head_icon;
	private TextView show_realname, show_nickname, show_sex, show_birthday,
			show_school, show_xueli, show_zhuanye;

	private CustomDialog cDialog;
	/**
	 * Server field name sent with the value; onClick sets it when a row is clicked, before the
	 * user can confirm the dialog, so the callbacks read the current row's key.
	 */
	private String key = ""; // 用于区分点击的是哪一个Item
	private Dialog mDialog;
	/**
	 * Set only through showTextView; realname is the one field the next button requires.
	 */
	private String realname, nickname, sex, birthday, school, zhuanye;
	/**
	 * Codes 1 to 6 pick which cached field and TextView showTextView updates; they run parallel to
	 * key, for example 4 goes with "dob".
	 */
	private int MsgStyle; // 用于区分输入框里的数据是哪项需要修改的内容

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_one_step);
		init_Views();
	}

	private void init_Views() {
		// Registers this screen with both application-level activity lists, so code that walks
		// those lists can reach it.
		ExitApplication.getInstance().addActivity(this);
		MangeRegisterApplication.getInstance().addActivity(this);

		ly_back = (RelativeLayout) findViewById(R.id.btn_back);
		ly_back.setOnClickListener(this);

		ly_realname = (RelativeLayout) findViewById(R.id.ly_realname);
		ly_realname.setOnClickListener(this);

		ly_nickname = (RelativeLayout) findViewById(R.id.ly_nickname);
		ly_nickname.setOnClickListener(this);

		ly_sex = (RelativeLayout) findViewById(R.id.ly_sex);
		ly_sex.setOnClickListener(this);

		ly_birthday = (RelativeLayout) findViewById(R.id.ly_birthday);
		ly_birthday.setOnClickListener(this);

		ly_school = (RelativeLayout) findViewById(R.id.ly_school);
		ly_school.setOnClickListener(this);

		head_icon = (CircularImage) findViewById(R.id.head_icon);
		head_icon.setImageResource(R.drawable.head_icon);
		head_icon.setOnClickListener(this);

		show_realname = (TextView) findViewById(R.id.real_name);
		show_nickname = (TextView) findViewById(R.id.nick_name);
		show_sex = (TextView) findViewById(R.id.user_sex);
		show_birthday = (TextView) findViewById(R.id.user_birthday);
		show_school = (TextView) findViewById(R.id.user_school);

		ly_xueli = (RelativeLayout) findViewById(R.id.ly_xueli);
		show_xueli = (TextView) findViewById(R.id.user_xueli);
		ly_xueli.setOnClickListener(this);

		ly_zhuanye = (RelativeLayout) findViewById(R.id.ly_zhuanye);
		show_zhuanye = (TextView) findViewById(R.id.user_zhuanye);
		ly_zhuanye.setOnClickListener(this);

		next_btn = (Button) findViewById(R.id.one_next_btn);
		next_btn.setOnClickListener(this);
	}

	/**
	 * 显示输入提示的dialog （昵称、真实姓名、学校、专业）
	 * 
	 * @param title
	 *            对话框的标题
	 * @param content
	 *            对话框的内容
	 */
	public void showInputDialog(String title, String content) {
		// A new Dialog is built on every call and stored in mDialog, so the confirm listener
		// always dismisses the dialog it belongs to.
		View diaView = View.inflate(mContext, R.layout.input_dialog, null);
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);

		TextView mtitle = (TextView) diaView.findViewById(R.id.input_title);
		mtitle.setText(title);

		inputMsg = (EditText) diaView.findViewById(R.id.input);
		inputMsg.setText(content);
		// Places the cursor after the prefilled text, which comes from the row's current TextView.
		inputMsg.setSelection(content.length());

		LinearLayout mconfirm = (LinearLayout) diaView.findViewById(R.id.btn_ok);
		mconfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				allMsg = inputMsg.getText().toString();
				showTextView(allMsg);
				// Called before upload and dismiss, so soft-input handling runs while the dialog
				// is still showing.
				changeSoftInput();
				startUpdateTasks(key, allMsg);
				allMsg = "";
				mDialog.dismiss();
			}
		});

		mDialog.show();
	}

	/**
	 * 显示日期选择器 的 dialog
	 */
	public void showTimePickerDialog() {
		// One Calendar supplies both the initial date shown and the upper limit, so future dates
		// cannot be chosen.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		View diaView = View.inflate(mContext, R.layout.time_picker_dialog, null);
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);

		DatePicker datePicker = (DatePicker) diaView
				.findViewById(R.id.birday_picker);
		datePicker.setMaxDate(calendar.getTimeInMillis());
		datePicker.init(year, monthOfYear, dayOfMonth,
				new OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						StringBuffer sb = new StringBuffer();
						// DatePicker months are zero-based, hence the plus one; monthOfYear 2 and
						// dayOfMonth 7 become "...-03-07" with zero padding.
						sb.append(String.format("%d-%02d-%02d", year,
								monthOfYear + 1, dayOfMonth));
						allMsg = sb.toString();
					}
				});

		LinearLayout mconfirm = (LinearLayout) diaView.findViewById(R.id.confirm_btn);
		mconfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 防止用户不点击直接确定
				if (allMsg.equals("")) {
					// If the date never changed, allMsg is still "" from the previous reset, so
					// today's date from TimeUtil is sent instead.
					allMsg = TimeUtil.getNowDate();
				}
				showTextView(allMsg);
				startUpdateTasks(key, allMsg);
				allMsg = "";
				mDialog.dismiss();
			}
		});

		mDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Clicks go through only when NetWorkUtils.isFastDoubleClick returns false; the Intent is
		// built up front for the degree and next cases.
		if (!NetWorkUtils.isFastDoubleClick()) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.ly_realname:
				showInputDialog(getString(R.string.reg_onestep_realnameinput),
						show_realname.getText().toString());
				key = "name";
				MsgStyle = 1;
				break;
			case R.id.ly_nickname:
				showInputDialog(getString(R.string.reg_onestep_picknameinput),
						show_nickname.getText().toString());
				key = "username";
				MsgStyle = 2;
				break;
			case R.id.ly_sex:
				key = "sex";
				MsgStyle = 3;
				cDialog = new CustomDialog(this);
				// The first listener handles the male choice and the second the female choice;
				// each sends the localized string resource text as the value.
				cDialog.showSexDialog(new OnClickListener() {

					@Override
					public void onClick(View v) {
						allMsg = getString(R.string.sex_male);
						showTextView(allMsg);
						startUpdateTasks(key, allMsg);
						allMsg = "";
						cDialog.dismiss();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						allMsg = getString(R.string.sex_female);
						showTextView(allMsg);
						startUpdateTasks(key, allMsg);
						allMsg = "";
						cDialog.dismiss();
					}
				});
				break;
			case R.id.ly_birthday:
				key = "dob";
				MsgStyle = 4;
				showTimePickerDialog();
				break;
			case R.id.ly_school:
				showInputDialog(getString(R.string.reg_onestep_schoolinput),
						show_school.getText().toString());
				key = "school";
				MsgStyle = 5;
				break;
			case R.id.head_icon:
				cDialog = new CustomDialog(this);
				cDialog.showTakePhotoDialog(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 拍照
						Intent cam_intent = new Intent();
						// 检测应用是否存在
						Intent intent_camera = getPackageManager()
								.getLaunchIntentForPackage(
										"com.android.camera");
						// The stock camera package is pinned only when it can be launched;
						// otherwise the capture intent stays implicit and the system picks a
						// handler.
						if (intent_camera != null) {
							cam_intent.setPackage("com.android.camera");
						}
						cam_intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
						// The full-size photo goes to the Uri from ImageUtils.cameraOutput, and
						// onActivityResult reads it back through ImageUtils.cameraFile; the write
						// grant lets the camera app write to that Uri.
						cam_intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.cameraOutput(RegisterOneStepActivity.this));
						cam_intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						// Request code 17 equals 0x00000011, the value onActivityResult checks for
						// the camera branch.
						startActivityForResult(cam_intent, 17); // 编码
						
						cDialog.dismiss();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 从相册选择图片
						Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
						getAlbum.setType("image/*");
						// Request code 24 equals 0x00000018, the value the gallery branch checks.
						startActivityForResult(getAlbum, 24);
						cDialog.dismiss();
					}
				}, getResources().getString(R.string.take_photo),
						getResources().getString(R.string.choose_photo));
				break;
			case R.id.ly_xueli:
				intent.setClass(this, GetUserDigreeActivity.class);
				// 256 is sent both as an extra and as the request code; the result is matched on
				// 256 and read from the "xueli" extra.
				intent.putExtra("requestCode", 256);
				startActivityForResult(intent, 256);
				break;
			case R.id.ly_zhuanye:
				showInputDialog(getString(R.string.reg_onestep_professionalinput),
						show_zhuanye.getText().toString());
				key = "professional";
				MsgStyle = 6;
				break;
			case R.id.one_next_btn:
				// TextUtils.isEmpty covers both null (never confirmed) and an empty confirmed
				// name; the error is shown on the TextView and navigation does not happen.
				if (TextUtils.isEmpty(realname)) {
					show_realname.setError(getString(R.string.realname_empty_alert));
				} else {
					intent.setClass(this, RegisterTwoStepActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 提交信息到服务器
	 * 
	 * @param mkey
	 *            String 需要提交的key
	 * @param value
	 *            String 需要提交的value值
	 */
	public void startUpdateTasks(String mkey, String value) {
		// With no network, the value stays displayed locally but is not sent, and only a toast
		// reports it.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			RegisterGeneralInfoTasks mTask = new RegisterGeneralInfoTasks(this);
			// The task receives the key and value as its two execute arguments, in that order.
			mTask.execute(mkey, value);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	@Override
	@SuppressLint("SdCardPath")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Builds a file name from the current date and time with dashes and colons removed, so it
		// has no separator characters; it is computed for every result, but only the photo
		// branches use it.
		String name = TimeUtil.getNowDate() + TimeUtil.getNowTime() + ".jpg";
		name = name.replaceAll("-", "").replaceAll(":", "");

		// 如果是调用照相机拍照
		if (requestCode == 0x00000011 && resultCode == RESULT_OK) {
			// The photo is read from and saved to storage paths, so the branch stops with a toast
			// when external storage is not mounted.
			String sdState = Environment.getExternalStorageState();
			if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
				ShowToast.showShort(this, R.string.no_sdcard);
				return;
			}
			// The camera wrote the full photo to ImageUtils.cameraFile (EXTRA_OUTPUT).
			Bitmap bitmap = ImageUtils.compressImageFromFile(ImageUtils.cameraFile(this).getPath()); // 获得拍摄bitmap对象

			FileOutputStream fout = null;
			// Creates the head-icon directory on first use; both photo branches write into it
			// under the timestamp name.
			File file = new File(Constants.HEADICON_DOWNLOAD_PATH);
			if (!file.exists()) {
				file.mkdirs();
			}
			String filename = file.getPath() + "/" + name;
			try {
				fout = new FileOutputStream(filename);
				// If the stream could not be opened, the exception is only logged, yet the icon is
				// still set and upLoadPic is still called; upLoadPic then attaches no file if the
				// path is missing or empty.
				bitmap.compress(CompressFormat.PNG, 100, fout);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fout != null) {
					try {
						fout.flush();
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			head_icon.setImageBitmap(bitmap);
			upLoadPic(filename);
		}
		// 如果是调用相册选择图片
		else if (requestCode == 0x00000018 && resultCode == RESULT_OK
				&& null != data) {
			try {
				Uri originalUri = data.getData(); // 获得图片Uri
				Options op = new Options();
				// Decodes at half width and height; zoomBitmap is then passed half of those sizes,
				// so a 4000x3000 image is decoded at 2000x1500 and targeted at 1000x750.
				op.inSampleSize = 2;
				ContentResolver resolver = getContentResolver();
				Bitmap bitmap = BitmapFactory.decodeStream(
						resolver.openInputStream(originalUri), null, op);
				// A null decode means the stream was not a readable image, so nothing is displayed
				// or uploaded.
				if (bitmap == null) {
					return;
				}
				Bitmap smallbitmap = ImageUtils.zoomBitmap(bitmap,
						bitmap.getWidth() / 2, bitmap.getHeight() / 2);
				// The full decode is recycled once the smaller copy exists, and only smallbitmap
				// is used afterward.
				bitmap.recycle();

				FileOutputStream fout = null;
				File file = new File(Constants.HEADICON_DOWNLOAD_PATH);
				if (!file.exists()) {
					file.mkdirs();
				}
				String filename = file.getPath() + "/" + name;
				try {
					fout = new FileOutputStream(filename);
					smallbitmap.compress(CompressFormat.PNG, 100, fout);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (fout != null) {
						try {
							fout.flush();
							fout.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				head_icon.setImageBitmap(smallbitmap);
				upLoadPic(filename);
			} catch (IOException e) {
			}
		}

		// 从选择学历界面返回学历的结果码
		if (requestCode == 256 && resultCode == RESULT_OK && null != data) {
			show_xueli.setText(data.getStringExtra("xueli"));
		}
	}

	/**
	 * 上传图片
	 * 
	 * @param msgPath
	 *            待上传 的文件 路径
	 */
	public void upLoadPic(String msgPath) {
		try {
			String requestUrl = URLS.SERVER_PRE + "www.server.example/index.php/"
					+ "app/register/uploadheadpic/";

			CustomerTYInfo info = new CustomerTYInfo();
			// Identity for the upload travels in the URL: the user id and token are serialized to
			// JSON, Base64-encoded, and appended as the last path segment.
			info.setUserId(mSpUtil.getUserId());
			info.setToken(mSpUtil.getToken());
			Gson gson = new Gson();
			String str = gson.toJson(info);
			str = Base64.getBase64(str);
			// Replacing "/" keeps the encoded text from adding path separators to the URL.
			str = str.replaceAll("/", "-");

			requestUrl += str;
			requestUrl = Utils.checkURL(requestUrl);
			RequestParams params = new RequestParams();
			File file = new File(msgPath);
			// The file part is added only if the file exists and is non-empty; otherwise the POST
			// is sent with no file.
			if (file.exists() && file.length() > 0) {
				params.put("uploadfile", file);
			}
			AsyncHttpClient client = new AsyncHttpClient();
			// 提交数据
			client.post(requestUrl, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int responseCode, Header[] headers,
						byte[] responseBody) {
					// Only HTTP 200 is parsed: errcode 0 shows the success toast, and any other
					// code shows the server's errdesc text.
					if (responseCode == 200) {
						String strBody = new String(responseBody);
						JSONObject resultAllata;
						try {
							resultAllata = new JSONObject(strBody.toString());
							if (resultAllata.getInt("errcode") == 0) {
								ShowToast.showShort(RegisterOneStepActivity.this,
										R.string.headicon_upload_success);
							} else {
								ShowToast.showShort(RegisterOneStepActivity.this,
										resultAllata.getString("errdesc"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				// Failures produce no feedback; the icon already shown stays in place.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {

				}
			});
		} catch (Exception e) {
			// Exceptions thrown while building the request are only logged, so the upload silently
			// does not happen.
			e.printStackTrace();
		}

	}

	/**
	 * 在TextView上显示修改的内容
	 * 
	 * @param inputMessage
	 *            输入框 的内容
	 */
	public void showTextView(String inputMessage) {
		// An unknown code, including 0 before any row has been clicked, changes nothing.
		switch (MsgStyle) {
		case 1:
			realname = inputMessage;
			show_realname.setText(realname);
			break;
		case 2:
			nickname = inputMessage;
			show_nickname.setText(nickname);
			break;
		case 3:
			sex = inputMessage;
			show_sex.setText(sex);
			break;
		case 4:
			birthday = inputMessage;
			show_birthday.setText(birthday);
			break;
		case 5:
			school = inputMessage;
			show_school.setText(school);
			break;
		case 6:
			zhuanye = inputMessage;
			show_zhuanye.setText(zhuanye);
			break;
		default:
			break;
		}
	}
}
