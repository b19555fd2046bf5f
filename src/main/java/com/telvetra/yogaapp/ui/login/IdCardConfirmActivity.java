/*
 * Lets the user submit an identity document for verification: a name, a number, the document type
 * and a photo. init_views fills the form from the ConfirmInfo passed as "confirmInfo", and the
 * radio buttons set confirmType. The picture button offers the camera (request 17) or the gallery
 * (request 24); onActivityResult writes the chosen image into Constants.IMAGE_CACHE_PATH and
 * records that path in Upfilename. Submitting needs a non-empty name and number and a recorded
 * path; upLoadPic then posts the photo with the form data encoded in the URL, while a 100-second
 * timer clears the progress dialog if no reply settles it first.
 */
package com.telvetra.yogaapp.ui.login;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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

/**
 * 身份认证
 */
public class IdCardConfirmActivity extends BaseActivity implements OnClickListener {
    private TextView confirm, show_title;
    private RelativeLayout ly_back;
    private ImageView updata_pic;
    private EditText user_name, user_number;
    /**
     * Replaced by the intent's ConfirmInfo in init_views; its id is sent as the authentication id
     * in upLoadPic.
     */
    private ConfirmInfo getInfo = new ConfirmInfo();
    private String customername, number;
    private RadioButton id_card, passport;
    private IdCardInfo IdInfo;

    /**
     * Path of the saved copy of the chosen photo; an empty string means none has been chosen, and
     * submitting is refused until onActivityResult sets it.
     */
    private String Upfilename = "";
    /**
     * Sent as the file type; stays at the ID card value unless the passport button is tapped or
     * the passed info names the passport type.
     */
    private String confirmType = "身份证";
    private CustomDialog cDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userid_confirm);
        init_views();
    }

    private void init_views() {
        ly_back = (RelativeLayout) findViewById(R.id.btn_back);
        ly_back.setOnClickListener(this);
        updata_pic = (ImageView) findViewById(R.id.updata_pic);
        updata_pic.setOnClickListener(this);
        confirm = (TextView) findViewById(R.id.confirm_updata);
        confirm.setOnClickListener(this);
        user_name = (EditText) findViewById(R.id.user_name);// 姓名
        user_number = (EditText) findViewById(R.id.user_number);// 证件号码
        show_title = (TextView) findViewById(R.id.ID_confirm_title);
        id_card = (RadioButton) findViewById(R.id.Idcard);// 身份证
        id_card.setOnClickListener(this);
        passport = (RadioButton) findViewById(R.id.passport);// 护照
        passport.setOnClickListener(this);
        Intent intent = getIntent();
        // Without extras the fields stay empty and only a toast is shown; getInfo then keeps its
        // default empty instance.
        if (intent.getExtras() != null) {
            getInfo = (ConfirmInfo) intent.getSerializableExtra("confirmInfo");
            customername = getInfo.getUsername();
            number = getInfo.getNumber();
            show_title.setText(getInfo.getName());
            user_name.setText(getInfo.getUsername());
            user_number.setText(getInfo.getNumber());
            // Only the two exact type strings move the radio buttons; any other value leaves the
            // default check state and confirmType.
            if (getInfo.getFiletype() != null && !getInfo.getFiletype().equals("")) {
                if (getInfo.getFiletype().equals("身份证")) {
                    id_card.setChecked(true);
                    passport.setChecked(false);
                    confirmType = "身份证";
                }
                if (getInfo.getFiletype().equals("护照")) {
                    id_card.setChecked(false);
                    passport.setChecked(true);
                    confirmType = "护照";
                }
            }
            // An empty file URL means there is no earlier photo, so nothing is loaded into the
            // preview.
            if (!getInfo.getFileurl().equals("")) {
                LoadImageUtils.getInstance(this).show(updata_pic, getInfo.getFileurl());
            }
        } else {
            ShowToast.showShort(this, R.string.getinfo_exception);
        }
    }

    @Override
    public void onClick(View v) {
        // When isFastDoubleClick reports true the whole tap is ignored, the back button included.
        if (!NetWorkUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.updata_pic:// 选择证件照片
                    cDialog = new CustomDialog(IdCardConfirmActivity.this);
                    cDialog.showTakePhotoDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent cam_intent = new Intent();
                            // If a launch intent exists for com.android.camera, the capture is
                            // pinned to that package; otherwise the system picks a camera app.
                            Intent intent_camera = getPackageManager().getLaunchIntentForPackage("com.android.camera");
                            if (intent_camera != null) {
                                cam_intent.setPackage("com.android.camera");
                            }
                            cam_intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With EXTRA_OUTPUT the camera writes the full image to the URI from
                            // ImageUtils.cameraOutput instead of returning a thumbnail; the
                            // write-permission flag lets the other app write there.
                            cam_intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.cameraOutput(IdCardConfirmActivity.this));
                            cam_intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivityForResult(cam_intent, 17);
                            cDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                            getAlbum.setType("image/*");
                            startActivityForResult(getAlbum, 24);
                            cDialog.dismiss();
                        }
                    }, getResources().getString(R.string.take_photo), getResources()
                            .getString(R.string.choose_photo));
                    break;
                case R.id.confirm_updata:// 确认提交
                    // Read at submit time, so edits made after the form was prefilled are what
                    // upLoadPic sends.
                    customername = user_name.getText().toString().trim();
                    number = user_number.getText().toString().trim();
                    if (checkInput()) {
                        if (!Upfilename.equals("")) {
                            upLoadPic(Upfilename);
                            // upLoadPic only starts an asynchronous post, so the dialog is shown
                            // before any callback runs; the callbacks or the timer dismiss it
                            // later.
                            showProgressDialog(getString(R.string.submitting), false);
                        } else {
                            ShowToast.showShort(this, R.string.choose_pic_alert);
                        }
                    }
                    break;
                case R.id.Idcard:
                    // 身份证
                    confirmType = "身份证";
                    break;
                case R.id.passport:
                    // 护照
                    confirmType = "护照";
                    break;

                default:
                    break;
            }
        }
    }

    @SuppressLint("SdCardPath")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = null;
        File file;
        // Built from the current date and time with every '-' and ':' removed, so picks made at
        // different times get different file names in the cache directory.
        String name = new StringBuilder(String.valueOf(TimeUtil.getNowDate()))
                .append(TimeUtil.getNowTime()).append(".jpg").toString()
                .replaceAll("-", "")
                .replaceAll(":", "");

        /* 拍照返回图片 */
        if (requestCode == 17 && resultCode == RESULT_OK) {
            String sdStatus = Environment.getExternalStorageState();
            // Without mounted external storage the camera result is dropped and Upfilename keeps
            // its previous value.
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                ShowToast.showShort(IdCardConfirmActivity.this,
                        R.string.no_sdcard);
                return;
            } else {/* 拍照图片 */
                // The camera wrote the full photo to ImageUtils.cameraFile (EXTRA_OUTPUT).
                bm = ImageUtils.compressImageFromFile(ImageUtils.cameraFile(this).getPath());
                FileOutputStream fout = null;
                // Creates the cache directory on first use; mkdirs also makes any missing parent
                // directories.
                file = new File(Constants.IMAGE_CACHE_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String filename = file.getPath() + "/" + name;
                try {
                    fout = new FileOutputStream(filename);
                    // If the file cannot be opened, the exception is only printed and the preview
                    // and Upfilename below are still set.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fout);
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
                updata_pic.setImageBitmap(bm);
                Upfilename = filename;
            }
        } else if (requestCode == 24 && resultCode == RESULT_OK && data != null) {
            /* 相册返回图片 */
            try {
                //得到图片的Uri。
                Uri originalUri = data.getData();
                BitmapFactory.Options op = new BitmapFactory.Options();
                //inSampleSize就是解析出来的Bitmap会比原尺寸小你设定的值 数值越大 图片越小占用内存越小
                op.inSampleSize = 4;//注意：这是类型是int
                ContentResolver resolver = getContentResolver();
                bm = BitmapFactory.decodeStream(resolver.openInputStream(originalUri), null, op);
                // A stream that does not decode to an image ends the method with Upfilename
                // unchanged.
                if (bm == null) {
                    return;
                }
                FileOutputStream fout = null;
                file = new File(Constants.IMAGE_CACHE_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String filename = file.getPath() + "/" + name;
                try {
                    fout = new FileOutputStream(filename);
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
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
                // The preview is decoded again from the saved file, so recycling bm afterwards
                // does not affect what the ImageView shows.
                updata_pic.setImageBitmap(ImageUtils
                        .compressImageFromFile(filename));
                Upfilename = filename;
                // bm is recycled only after it has been written to disk and is no longer needed.
                bm.recycle();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 上传超时计时器
     */
    private CountDownTimer timer = new CountDownTimer(100000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Reached only if no callback cancelled the timer first, for example when a success
            // reply is not code 200 or its body is not JSON.
            dismissProgressDialog();
            ShowToast.showShort(IdCardConfirmActivity.this, R.string.time_out);
        }
    };

    /**
     * 上传图片资源
     */
    public void upLoadPic(String msgPath) {
        // Started before the request is built, so the countdown covers building and sending the
        // post as well as waiting for a reply.
        timer.start();
        try {
            String requestUrl = URLS.SERVER_PRE
                    + "www.teacher-app.example/index.php/" + "app/register/add_t_authentication/";
            IdInfo = new IdCardInfo();
            // The payload carries the id from the passed ConfirmInfo, the chosen type, the trimmed
            // number and name, and the stored token.
            IdInfo.setAuthenId(getInfo.getId());
            IdInfo.setFiletype(confirmType);
            IdInfo.setNumber(number);
            IdInfo.setUsername(customername);
            IdInfo.setToken(mSpUtil.getToken());
            Gson gson = new Gson();
            String json = gson.toJson(IdInfo);
            // The JSON is Base64-encoded and every '/' becomes '-', so the payload adds no path
            // separators when appended to the URL as its last segment.
            json = Base64.getBase64(json).replaceAll("/", "-");
            requestUrl += json;
            requestUrl = Utils.checkURL(requestUrl);
            RequestParams params = new RequestParams();
            File file = new File(msgPath);
            // A missing or empty file leaves out the "uploadfile" part, and the post goes out with
            // only the data in the URL.
            if (file.exists() && file.length() > 0) {
                params.put("uploadfile", file);
            }
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(requestUrl, params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Each reply path that settles the request shows a toast, dismisses the dialog
                    // and cancels the timer, so no timeout toast follows later.
                    ShowToast.showShort(IdCardConfirmActivity.this, R.string.net_break);
                    dismissProgressDialog();
                    if (timer != null) {
                        timer.cancel();
                    }
                }

                @Override
                public void onSuccess(int code, Header[] headers, byte[] body) {
                    if (code == 200) {
                        String strBody = new String(body);
                        try {
                            JSONObject resultAllata = new JSONObject(strBody
                                    .toString());
                            // errcode 0 means the server accepted the submission and the activity
                            // finishes; any other code shows the server's errdesc and keeps the
                            // form open for another try.
                            if (resultAllata.getInt("errcode") == 0) {

                                ShowToast.showShort(IdCardConfirmActivity.this, R.string.upload_success);
                                dismissProgressDialog();
                                if (timer != null) {
                                    timer.cancel();
                                }
                                IdCardConfirmActivity.this.finish();
                            } else {
                                ShowToast.showShort(IdCardConfirmActivity.this, resultAllata.getString("errdesc"));
                                dismissProgressDialog();
                                if (timer != null) {
                                    timer.cancel();
                                }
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

    /**
     * 检验用户输入
     */
    private boolean checkInput() {
        // Checks the name before the number and stops at the first empty one, so at most one field
        // shows an error per attempt.
        if (TextUtils.isEmpty(customername)) {
            user_name.setError(getString(R.string.realname_empty_alert));
            return false;
        }
        if (TextUtils.isEmpty(number)) {
            user_number.setError(getString(R.string.id_number_empty_alert));
            return false;
        }
        return true;
    }
}
