/*
 * Shows the signed-in user's profile and lets them edit it. Loadingdata runs on every onResume,
 * and the fields are then filled from a UserMsgData passed to showcallBack. Simple fields are
 * edited in place: a click stores the server key in key and the target TextView code in MsgStyle,
 * then opens an input, date, sex or identity dialog. On confirm, the dialog writes allMsg, calls
 * showTextView, and sends the key/value through startUpdateTasks. Longer fields open their own
 * activities. A new head picture from the camera or gallery is saved to disk and posted by
 * upLoadPic, which reloads the profile when the upload succeeds.
 */
package com.telvetra.yogaapp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.Constants;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;
import com.telvetra.yogaapp.data.getinfo.UserMsgData;
import com.telvetra.yogaapp.data.sendinfo.CustomerTYInfo;
import com.telvetra.yogaapp.http.NetWorkUtils;
import com.telvetra.yogaapp.message.tasks.DownLoadImage;
import com.telvetra.yogaapp.tasks.GetUserAllMsgTask;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.ui.login.AddressBookActivity;
import com.telvetra.yogaapp.ui.login.ExperienceBookActivity;
import com.telvetra.yogaapp.ui.login.GetShareListActivity;
import com.telvetra.yogaapp.ui.login.GetUserDigreeActivity;
import com.telvetra.yogaapp.ui.login.TeachAreaActivity;
import com.telvetra.yogaapp.ui.login.TeachCharisterActivity;
import com.telvetra.yogaapp.ui.login.tasks.RegisterGeneralInfoTasks;
import com.telvetra.yogaapp.utils.Base64;
import com.telvetra.yogaapp.utils.ImageUtils;
import com.telvetra.yogaapp.utils.InfoUtil;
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

/**
 * 我的主页
 */
public class CustomerInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * TextViews that show each profile value; showcallBack fills them and showTextView overwrites
	 * one after a local edit.
	 */
	private TextView user_name, teach_age, nickname, xueli_txt, sex,
	school, professional, whome,identity, company, teach_location,
	teach_quyu, user_exprience, user_introduce, user_tedian,user_share;

	private EditText inputMsg;

	private RelativeLayout ly_exprience, ly_name, ly_nickname, ly_teach_age,
	ly_xueli, ly_teach_quyu, ly_birthday, ly_sex, ly_school,
	ly_professional, btn_back, ly_loction, ly_introduce, ly_tedian,ly_share,
	ly_company, ly_identity;
	private CustomDialog cDialog;

	private Dialog  mDialog;
	/**
	 * Hold the last value entered for each edited field, as set by showTextView; nothing else in
	 * this class reads them.
	 */
	private String str_name, str_nickname, str_birthday, str_sex, str_school, str_zhuanye,
	str_company, str_shenfen, str_teach_age;

	private String key = "";// 修改名字 style 为 1 nickname 为 2 生日为 3 性别为 4 教龄为 5 公司为 6 学校为// 7 // 专业 为 8 身份为 10
	private int MsgStyle;// 代表修改的是哪个字段
	/**
	 * Shared between the dialogs and the upload call; each confirm handler resets it to "" so the
	 * date picker can tell whether the user moved it.
	 */
	private String allMsg="";

	/**
	 * Starts as an empty object so the field is never null before the first showcallBack.
	 */
	private UserMsgData showuserinfo=new UserMsgData();
	/**
	 * Replaced in init_views by the locally stored user info; showcallBack updates its head
	 * picture and saves it back.
	 */
	private CustomerInfo customerInfo=new CustomerInfo();
	private TextView birthday;
	private CircularImage head_icon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_info);
		// Views and listeners are bound once here, while data loading waits for onResume.
		init_views();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from any editor activity opened in onClick refreshes
		// the whole screen.
		Loadingdata();
	}

	private void init_views() {
		customerInfo=InfoUtil.getUserInfo(this);
		btn_back = (RelativeLayout) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		ly_name = (RelativeLayout) findViewById(R.id.ly_name);
		user_name = (TextView) findViewById(R.id.user_name);
		ly_name.setOnClickListener(this);

		ly_nickname = (RelativeLayout) findViewById(R.id.ly_nickname);
		nickname = (TextView) findViewById(R.id.nickname);
		ly_nickname.setOnClickListener(this);

		ly_birthday = (RelativeLayout) findViewById(R.id.ly_birthday);
		birthday = (TextView) findViewById(R.id.birthday);
		ly_birthday.setOnClickListener(this);

		ly_sex = (RelativeLayout) findViewById(R.id.ly_sex);
		sex = (TextView) findViewById(R.id.sex);
		ly_sex.setOnClickListener(this);

		ly_xueli = (RelativeLayout) findViewById(R.id.ly_xueli);
		xueli_txt = (TextView) findViewById(R.id.xueli_txt);
		ly_xueli.setOnClickListener(this);

		ly_school = (RelativeLayout) findViewById(R.id.ly_school);
		school = (TextView) findViewById(R.id.school);
		ly_school.setOnClickListener(this);

		ly_professional = (RelativeLayout) findViewById(R.id.ly_professional);
		professional = (TextView) findViewById(R.id.professional);
		ly_professional.setOnClickListener(this);

		ly_teach_age = (RelativeLayout) findViewById(R.id.ly_teach_age);
		teach_age = (TextView) findViewById(R.id.teach_age);
		ly_teach_age.setOnClickListener(this);

		ly_identity = (RelativeLayout) findViewById(R.id.ly_identity);
		identity = (TextView) findViewById(R.id.identity);
		ly_identity.setOnClickListener(this);

		ly_company = (RelativeLayout) findViewById(R.id.ly_company);
		company = (TextView) findViewById(R.id.company);
		ly_company.setOnClickListener(this);

		ly_loction = (RelativeLayout) findViewById(R.id.ly_loction);
		teach_location = (TextView) findViewById(R.id.teach_location);
		ly_loction.setOnClickListener(this);

		ly_teach_quyu = (RelativeLayout) findViewById(R.id.ly_quyu);
		teach_quyu = (TextView) findViewById(R.id.teach_quyu);
		ly_teach_quyu.setOnClickListener(this);

		ly_introduce = (RelativeLayout) findViewById(R.id.ly_introduce);
		user_introduce = (TextView) findViewById(R.id.user_introduce);
		ly_introduce.setOnClickListener(this);

		ly_exprience = (RelativeLayout) findViewById(R.id.ly_exprience);
		user_exprience = (TextView) findViewById(R.id.user_exprience);
		ly_exprience.setOnClickListener(this);

		ly_tedian = (RelativeLayout) findViewById(R.id.ly_tedian);
		user_tedian = (TextView) findViewById(R.id.user_tedian);
		ly_tedian.setOnClickListener(this);
		
		ly_share = (RelativeLayout) findViewById(R.id.ly_share);
		user_share = (TextView) findViewById(R.id.user_share);
		ly_share.setOnClickListener(this);

		whome=(TextView)findViewById(R.id.whome);
		head_icon=(CircularImage)findViewById(R.id.customer_head_icon);
		head_icon.setOnClickListener(this);
	}

	/**
	 * 开启加载
	 */
	private void Loadingdata() {
		// Without a network, only a toast is shown and the screen keeps its current text.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			GetUserAllMsgTask getTask = new GetUserAllMsgTask(this);
			getTask.execute(mSpUtil.getToken());
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	/**
	 * 请求数据回调
	 */
	public void showcallBack(UserMsgData alluserinfo) {
		showuserinfo=alluserinfo;
		user_name.setText(showuserinfo.getName());
		nickname.setText(showuserinfo.getNickName());
		// The head picture is saved locally and downloaded into head_icon only when the server
		// sends a non-empty value.
		if(showuserinfo.getHeadIcon()!=null&&!showuserinfo.getHeadIcon().equals("")){
			customerInfo.setHeadpic(showuserinfo.getHeadIcon());
			InfoUtil.saveUserInfo(this, customerInfo);
			new DownLoadImage(head_icon).execute(customerInfo.getHeadpic());
		}
		String bir = showuserinfo.getBirthday();
		// The placeholder "0000-00-00" means the birthday is unset, so the view keeps its previous
		// text.
		if (!bir.equals("0000-00-00")) {
			birthday.setText(bir);
		}

		// The literal text "null" is treated as no sex chosen.
		if (!showuserinfo.getSex().equals("null")) {
			sex.setText(showuserinfo.getSex());
		}
		xueli_txt.setText(showuserinfo.getDegree());
		school.setText(showuserinfo.getSchool());
		professional.setText(showuserinfo.getProfessional());

		// A teaching age of "0" is left blank instead of shown.
		if (!showuserinfo.getJiaoling().equals("0")) {
			teach_age.setText(showuserinfo.getJiaoling());
		}

		identity.setText(showuserinfo.getShenFen());
		company.setText(showuserinfo.getCompany());

		teach_location.setText(showuserinfo.getAddress());

		// The last character of the class area is dropped before display, e.g. "A,B," shows as
		// "A,B"; an empty value clears the view.
		if(!showuserinfo.getClassArea().equals("")){
			teach_quyu.setText(showuserinfo.getClassArea().substring(0, showuserinfo.getClassArea().length()-1));
		}else{
			teach_quyu.setText("");
		}

		user_introduce.setText(showuserinfo.getIntroduce());
		user_exprience.setText(showuserinfo.getExperience());
		user_tedian.setText(showuserinfo.getTedian());
		user_share.setText(showuserinfo.getShare());
	}

	@Override
	public void onClick(View v) {
		// One Intent is created per click and is given a target class only by the branches that
		// open another activity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.ly_name:
			showInputDialog(getString(R.string.reg_onestep_realnameinput),
					user_name.getText().toString());
			key = "name";// 修改名字
			MsgStyle = 1;
			break;
			/* 头像*/
		case R.id.customer_head_icon:
			cDialog=new CustomDialog(this);
			cDialog.showTakePhotoDialog(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent_carema = new Intent();
					//调拍照Activity
					Intent intent_default = getPackageManager().getLaunchIntentForPackage("com.android.camera");
					if(intent_default != null){
						intent_carema.setPackage("com.android.camera");
					}
					intent_carema.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes the full-size photo to this output location, and
					// onActivityResult reads it back from ImageUtils.cameraFile.
					intent_carema.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.cameraOutput(CustomerInfoActivity.this));
					intent_carema.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					// Request code 17 selects the camera branch in onActivityResult.
					startActivityForResult(intent_carema, 17);
					cDialog.dismiss();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//调图库Activity
					Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
					getAlbum.setType("image/*");
					// Request code 24 selects the gallery branch in onActivityResult, which reads
					// the picked image through data.getData().
					startActivityForResult(getAlbum, 24);
					cDialog.dismiss();
				}
			}, getResources().getString(
					R.string.take_photo), getResources().getString(
							R.string.choose_photo));
			break;
		case R.id.ly_nickname:
			showInputDialog(getString(R.string.reg_onestep_picknameinput),
					nickname.getText().toString());
			key = "username"; // 修改昵称
			MsgStyle = 2;
			break;
		case R.id.ly_birthday:
			showTimePickerDialog();
			key = "dob";
			MsgStyle = 3;
			break;
		case R.id.ly_sex:
			key = "sex";
			MsgStyle = 4;
			// key and MsgStyle are set before the dialog opens, because the button handlers read
			// them.
			cDialog=new CustomDialog(this);
			cDialog.showSexDialog(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					allMsg=getString(R.string.sex_male);
					showTextView(getString(R.string.sex_male));
					// The chosen label is shown at once and sent to the server; the shown text
					// does not wait for the server's reply.
					startUpdateTasks(key,allMsg);
					allMsg="";
					cDialog.dismiss();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					allMsg=getString(R.string.sex_female);
					showTextView(getString(R.string.sex_female));
					startUpdateTasks(key,allMsg);
					cDialog.dismiss();
					allMsg="";
				}
			});
			break;
		case R.id.ly_xueli:
			intent.setClass(this, GetUserDigreeActivity.class);
			startActivity(intent);
			break;
		case R.id.ly_school:
			showInputDialog(getString(R.string.reg_onestep_schoolinput), school
					.getText().toString());
			key = "school";
			MsgStyle = 7;
			break;
		case R.id.ly_professional:
			showInputDialog(getString(R.string.reg_onestep_professionalinput),
					professional.getText().toString());
			key = "professional";
			MsgStyle = 8;
			break;
		case R.id.ly_teach_age:
			showInputDialog(getString(R.string.teachage_input), teach_age.getText()
					.toString());
			// inputMsg exists only after showInputDialog has built the dialog, so number-only
			// input and the 3-digit cap (up to 999) must be applied after that call.
			inputMsg.setInputType(InputType.TYPE_CLASS_NUMBER);
			inputMsg.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					3) });
			key = "jiaoling";
			MsgStyle = 5;
			break;
		case R.id.ly_identity:
			// For identity, MsgStyle is set here but key is set inside each option handler, just
			// before the update is sent.
			MsgStyle = 10;
			cDialog=new CustomDialog(this);
			cDialog.showUserIdSelectDialog(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					key="shenfen";
					allMsg=getString(R.string.identity_teacher);
					showTextView(allMsg);
					startUpdateTasks(key, allMsg);
					cDialog.dismiss();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					key="shenfen";
					allMsg=getString(R.string.identity_student);
					showTextView(allMsg);
					startUpdateTasks(key, allMsg);
					cDialog.dismiss();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					key="shenfen";
					allMsg=getString(R.string.identity_other);
					showTextView(allMsg);
					startUpdateTasks(key, allMsg);
					cDialog.dismiss();
				}
			});
			break;
		case R.id.ly_company:
			showInputDialog(getString(R.string.company_input), company.getText().toString());
			key = "company";
			MsgStyle = 6;
			break;
		case R.id.ly_loction:
			intent.setClass(this, AddressBookActivity.class);
			startActivity(intent);
			break;
		case R.id.ly_quyu:// 教学区域
			intent.setClass(this, TeachAreaActivity.class);
			startActivity(intent);
			break;
		case R.id.ly_introduce:// 自我介绍
			intent.setClass(this, MyIntroduceActivity.class);
			startActivity(intent);
			break;
		case R.id.ly_exprience:// 教学经历
			intent.setClass(this, ExperienceBookActivity.class);
			startActivity(intent);
			break;
		case R.id.ly_tedian:// 教学特点
			intent.setClass(this, TeachCharisterActivity.class);
			startActivity(intent);
			break;
		case R.id.ly_share:
			intent.setClass(this, GetShareListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 开启关键字更新表
	 * 
	 * @param mkey
	 * @param value
	 */
	public void startUpdateTasks(String mkey, String value) {
		// Sends one key/value pair through RegisterGeneralInfoTasks; offline, it only shows a
		// toast and sends nothing.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			RegisterGeneralInfoTasks mTask = new RegisterGeneralInfoTasks(this);
			mTask.execute(mkey, value);
		} else {
			ShowToast.showShort(this, R.string.net_break);
		}
	}

	public void showInputDialog(String title, String content) {
		// Every call builds a new dialog and replaces mDialog and inputMsg, which the confirm
		// handler and the teaching-age branch then use.
		View diaView = View.inflate(mContext, R.layout.input_dialog, null);// 获取自定义布局
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);
		TextView mtitle = (TextView) diaView.findViewById(R.id.input_title);
		mtitle.setText(title);
		inputMsg = (EditText) diaView.findViewById(R.id.input);
		inputMsg.setText(content);
		// Places the cursor after the existing text, so the user edits from its end.
		inputMsg.setSelection(content.length());
		LinearLayout mconfirm = (LinearLayout) diaView.findViewById(R.id.btn_ok);
		mconfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is sent exactly as typed, with no trimming; empty input is sent as an
				// empty value.
				allMsg = inputMsg.getText().toString();
				showTextView(allMsg);
				startUpdateTasks(key,allMsg);
				// Presumably closes the soft keyboard before the dialog is dismissed;
				// changeSoftInput is defined outside this file.
				changeSoftInput();
				allMsg="";
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	public void showTimePickerDialog() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		View diaView = View.inflate(mContext, R.layout.time_picker_dialog, null);// 获取自定义布局
		mDialog = new Dialog(mContext, R.style.dialog_default);
		mDialog.setContentView(diaView);
		DatePicker datePicker = (DatePicker) diaView
				.findViewById(R.id.birday_picker);
		// A birthday cannot be after today: the picker is capped at the current time and starts on
		// today's date.
		datePicker.setMaxDate(calendar.getTimeInMillis());
		datePicker.init(year, monthOfYear, dayOfMonth,
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, so one is added, and month and day are
						// zero-padded: month index 8 becomes "09", and day 5 becomes "05".
						int monOfYear = monthOfYear + 1;
						String mMonth = monOfYear + "";
						if (monOfYear < 10) {
							mMonth = "0" + mMonth;
						}
						String mday = dayOfMonth + "";
						if (dayOfMonth < 10) {
							mday = "0" + dayOfMonth;

						}
						// Only records the chosen date; nothing is sent until the confirm button
						// is pressed.
						allMsg = year + "-" + mMonth + "-" + mday;
					}
				});

		LinearLayout mconfirm = (LinearLayout) diaView.findViewById(R.id.confirm_btn);
		mconfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty allMsg means the picker was never moved, and since it started on today,
				// today's date from TimeUtil is used.
				if (allMsg.equals("")) {
					allMsg = TimeUtil.getNowDate();
				}
				showTextView(allMsg);
				startUpdateTasks(key,allMsg);
				allMsg="";
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	public void showTextView(String inputMessage) {
		// MsgStyle picks which TextView shows the new value, e.g. 7 updates school. The code 9 and
		// any other unlisted value change nothing.
		switch (MsgStyle) {
		case 1:
			str_name = inputMessage;
			user_name.setText(str_name);
			break;
		case 2:
			str_nickname = inputMessage;
			nickname.setText(str_nickname);
			break;

		case 3:
			str_birthday = inputMessage;
			birthday.setText(str_birthday);
			break;
		case 4:
			str_sex = inputMessage;
			sex.setText(str_sex);
			break;
		case 5:
			str_teach_age = inputMessage;
			teach_age.setText(str_teach_age);
			break;
		case 6:
			str_company = inputMessage;
			company.setText(str_company);
			break;
		case 7:
			str_school = inputMessage;
			school.setText(str_school);
			break;
		case 8:
			str_zhuanye = inputMessage;
			professional.setText(str_zhuanye);
			break;
		case 10:
			str_shenfen = inputMessage;
			identity.setText(str_shenfen);
			break;
		default:
			break;
		}
	}
	@SuppressLint("SdCardPath")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The file name comes from the current date and time with every '-' and ':' removed, so
		// each saved picture gets a time-based name.
		String name = TimeUtil.getNowDate() + TimeUtil.getNowTime() + ".jpg";
		name=name.replaceAll("-", "").replaceAll(":", "");
		// The camera result is used only when the user confirmed the capture and external storage
		// is mounted.
		if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				ShowToast.showShort(CustomerInfoActivity.this, R.string.no_sdcard);
			} else {
				// The camera wrote the full photo to ImageUtils.cameraFile (EXTRA_OUTPUT); it is
				// written again as PNG even though the name ends in ".jpg".
				Bitmap bitmap = ImageUtils.compressImageFromFile(ImageUtils.cameraFile(this).getPath());
				FileOutputStream fout = null;
				// The folder is created on first use; both branches save into it before uploading.
				File file = new File(Constants.HEADICON_DOWNLOAD_PATH);
				if (!file.exists()) {
					file.mkdirs();
				}
				String filename = file.getPath() + "/" + name;
				try {
					fout = new FileOutputStream(filename);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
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
				upLoadPic(filename);
			}
		}
		else if (requestCode ==24 && null!=data ) {
			try {
				Uri originalUri = data.getData();
				BitmapFactory.Options op = new BitmapFactory.Options();
				// Decoding at inSampleSize 4 and then zooming to half size shrinks each side about
				// eightfold, e.g. 4000x3000 becomes 1000x750 and then 500x375.
				op.inSampleSize = 4;
				ContentResolver resolver = getContentResolver();
				Bitmap originalBitmap = BitmapFactory.decodeStream(resolver.openInputStream(originalUri), null, op);
				if (originalBitmap == null) {
					// If the picked stream cannot be decoded, the branch stops without saving or
					// uploading anything.
					return;
				}
				Bitmap smallbitmap = ImageUtils.zoomBitmap(originalBitmap, originalBitmap.getWidth()/2, originalBitmap.getHeight()/2);
				FileOutputStream fout = null;
				File file = new File(Constants.HEADICON_DOWNLOAD_PATH);
				if (!file.exists()) {
					file.mkdirs();
				}
				String filename = file.getPath() + "/" + name;

				try {
					fout = new FileOutputStream(filename);
					// Unlike the camera branch, the gallery image is saved as JPEG at quality 100.
					smallbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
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
				upLoadPic(filename);
				// The bitmap can be recycled once it is on disk, because upLoadPic reads the saved
				// file, not the bitmap.
				originalBitmap.recycle();
			} catch (IOException e) {

			}
		}

	}

	/**
	 * 上传图片
	 */
	public void upLoadPic(String msgPath) {
		try {
			// The final URL is this base plus a path segment built from the user's id and token.
			String requestURL =URLS.SERVER_PRE +"www.tutor-site.example/index.php/"+ "app/register/uploadheadpic/";
			CustomerTYInfo info = new CustomerTYInfo();
			info.setUserId(mSpUtil.getUserId());
			info.setToken(mSpUtil.getToken());
			Gson gson = new Gson();
			String str = gson.toJson(info);
			// The id/token JSON is Base64-encoded, and each '/' is changed to '-' so the encoded
			// text cannot split the URL path.
			str = Base64.getBase64(str);
			str = str.replace("/", "-");
			requestURL=Utils.checkURL(requestURL+str);
			RequestParams params = new RequestParams();
			File file = new File(msgPath);
			// The file is attached as "uploadfile" only if it exists and is non-empty; otherwise
			// the post is sent with no file part.
			if (file.exists() && file.length() > 0) {
				params.put("uploadfile", file);
			}
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(requestURL, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int sCode, Header[] arg1, byte[] arg2) {
					// Only HTTP 200 responses are read; the JSON errcode then decides between
					// success and showing errdesc.
					if (sCode == 200) {
						String strBody =new String(arg2);
						try {
							JSONObject resultAllata = new JSONObject(strBody.toString());
							int code = resultAllata.getInt("errcode");
							// errcode 0 means the upload was accepted; the profile is reloaded so
							// showcallBack can fetch and show the new head picture.
							if (code == 0) {
								ShowToast.showShort(CustomerInfoActivity.this,R.string.upload_success);
								Loadingdata();
							} else {
								String errorResult = resultAllata.getString("errdesc");
								ShowToast.showShort(CustomerInfoActivity.this, errorResult);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} 
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
