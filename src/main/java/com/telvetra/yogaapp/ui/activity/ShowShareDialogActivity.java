/*
 * Share screen that shows no layout of its own: onCreate registers the WeChat API, takes an
 * optional share URL from the intent, and opens a bottom dialog with four choices. Choosing SMS, a
 * WeChat chat or WeChat Moments sends the invitation and finishes the activity, and cancel just
 * finishes it. A WeChat choice without the app installed only shows a toast and keeps the dialog
 * open. The dialog is built once and reused, and because it cannot be cancelled, its buttons are
 * the only way out.
 */
package com.telvetra.yogaapp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.constants.URLS;
import com.telvetra.yogaapp.ui.base.BaseActivity;
import com.telvetra.yogaapp.utils.ShowToast;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShowShareDialogActivity extends BaseActivity implements
		View.OnClickListener {

	private Dialog dialog;

	/**
	 * Default link, replaced in init_data only by a shareurl extra that is neither null nor empty.
	 */
	private String share_url = URLS.SERVER_PRE + "www.share-site.example/index.php/";

	private IWXAPI wxapi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxapi = WXAPIFactory.createWXAPI(this,
				"YOUR_WX_APP_ID", true);
		wxapi.registerApp("YOUR_WX_APP_ID");
		init_data();
		showShareDialog();

	}

	/**
	 * 初始化数据
	 */
	private void init_data() {
		Intent intent = getIntent();
		if (intent != null) {
			String path = intent.getStringExtra("shareurl");
			if (path != null && !path.equals("")) {
				share_url = path;
			}

		}

	}

	/**
	 * 微信分享
	 * 
	 * @param flag 0 分享给好友，其他分享到朋友圈
	 */
	private void wechatShare(int flag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = getString(R.string.share_title);
		msg.description = getString(R.string.share_description);
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.wx_share_icon);
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id that tags this request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// Flag 0 sends to a single chat (session); any other value, such as 1 from the Moments
		// button, posts to the timeline.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		wxapi.sendReq(req);
	}

	/**
	 * 检查微信是否安装
	 * 
	 * @param packageName
	 * @return 已安装返回true
	 */
	public boolean isInstallWx(String packageName) {
		boolean installed;
		try {
			// getPackageInfo throws when the package is not installed, so the catch below is the
			// usual not-installed path and also returns false.
			PackageInfo packageInfo = getPackageManager()
					.getPackageInfo(packageName,
							android.content.pm.PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				installed = true;
			} else {
				installed = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			installed = false;
		}
		return installed;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sms:
			Uri smsToUri = Uri.parse("smsto:");
			Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsToUri);

			sendIntent.putExtra("sms_body",
					getString(R.string.share_sms_content));
			// setType clears the smsto: data set above; if nothing then handles the MMS/SMS type,
			// the data is reset to the smsto: URI with no type.
			sendIntent.setType("vnd.android-dir/mms-sms");
			if (sendIntent.resolveActivity(getPackageManager()) == null) {
				sendIntent.setDataAndType(smsToUri, null);
			}
			startActivityForResult(sendIntent, 1001);
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
			break;
		case R.id.wechat:
			if (isInstallWx("com.tencent.mm")) {
				wechatShare(0);
				if (dialog != null) {
					dialog.dismiss();
				}
				finish();
			} else {
				ShowToast.showShort(getApplicationContext(),
						R.string.no_wechat);
			}

			break;

		case R.id.cancle:
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
			break;
		case R.id.wefriend:// 朋友圈

			if (isInstallWx("com.tencent.mm")) {
				wechatShare(1);
				if (dialog != null) {
					dialog.dismiss();
				}
				finish();

			} else {
				ShowToast.showShort(getApplicationContext(),
						R.string.no_wechat);
			}

			break;

		default:
			break;
		}

	}

	/**
	 * 显示分享对话框
	 * 
	 */
	private void showShareDialog() {
		if (dialog == null) {
			dialog = new Dialog(this, R.style.dialog_default);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog_share);
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams windowparams = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			Rect rect = new Rect();
			View view = window.getDecorView();
			view.getWindowVisibleDisplayFrame(rect);
			// Sizes the dialog from the display: on a 1080×1920 screen it becomes 1026 px wide and
			// 768 px tall, anchored to the bottom.
			windowparams.height = (int) (display.getHeight() * 0.4);
			windowparams.width = (int) (display.getWidth() * 0.95);
			// A transparent window background leaves only the dialog layout's own drawing visible
			// at these sizes.
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setAttributes(windowparams);
			dialog.findViewById(R.id.wechat).setOnClickListener(this);
			dialog.findViewById(R.id.wefriend).setOnClickListener(this);
			dialog.findViewById(R.id.sms).setOnClickListener(this);
			dialog.findViewById(R.id.cancle).setOnClickListener(this);
		}
		dialog.show();
	}
}
