/*
 * Builds and shows modal dialogs from layout resources: each show method inflates a layout, wraps
 * it in a Dialog with a style, fills in text, connects the caller's listeners to clickable views
 * and shows it. No click handled here closes a dialog, so callers close it through dismiss or
 * dismissProgressDialog. mDialog always points at the latest dialog, and loadProgressDialog also
 * records its dialog in mProgressDialog. Because of this, dismissProgressDialog can still close
 * the loading dialog after another dialog has replaced mDialog.
 */
package com.telvetra.yogaapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;

/**
 * 自定义对话框
 */
public class CustomDialog {
    /**
     * Used to inflate every layout and to build every Dialog, so it must be able to host a window,
     * which in Android usually means an Activity.
     */
    private Context mContext;
    /**
     * Holds only the most recently shown dialog; each show method replaces it, so an earlier
     * dialog still on screen, other than the progress dialog, can no longer be dismissed through
     * this object.
     */
    private Dialog mDialog;
    /**
     * The dialog shown by loadProgressDialog.
     */
    private Dialog mProgressDialog;
    /**
     * Image inside the latest progress dialog, kept so dismissProgressDialog can remove its frame
     * animation.
     */
    private ImageView progress_bar;

    /**
     * 构造方法
     * 
     * @param context
     */
    public CustomDialog(Context context) {
        this.mContext = context;
    }

    /**
     * 弹出带确认和取消按钮的对话框
     * 
     * @param resMsg
     *            提示信息
     * @param positiveListener
     *            确定按钮对应的监听器
     * @param negativeListener
     *            取消按钮对应的监听器
     */
    public void showYesOrNoDialog(String resMsg, String title, View.OnClickListener positiveListener,
            View.OnClickListener negativeListener) {
        View diaView = View.inflate(mContext, R.layout.widget_dialog, null);
        // Each call builds a new Dialog; the previous one is not dismissed here.
        mDialog = new Dialog(mContext, R.style.dialog_default);
        mDialog.setContentView(diaView);

        // 本对话框中的两个控件：提示信息和按钮
        TextView mTextViewMsg = (TextView) diaView.findViewById(R.id.dialog_msg);
        mTextViewMsg.setText(resMsg);
        // The title view is looked up through a different R class than the other views; the id
        // must still exist in widget_dialog or findViewById returns null.
        TextView tText=(TextView) diaView.findViewById(com.v2tech.R.id.title);
        tText.setText(title);
        // 设置按钮的事件监听
        Button mConfirmButton = (Button) diaView.findViewById(R.id.btn_confirm);
        // The listener is attached unchanged; a null listener leaves the button with no action.
        mConfirmButton.setOnClickListener(positiveListener);

        Button mCancelButton = (Button) diaView.findViewById(R.id.btn_cancel);
        mCancelButton.setOnClickListener(negativeListener);

        // The dialog stays open after either button is clicked until the caller calls dismiss.
        mDialog.show();
    }

    /**
     * 弹出带两个不同按钮的对话框
     * 
     * @param takephotoListener
     *            第一个选项对应的监听器
     * @param selectListener
     *            第二个选项对应的监听器
     * @param option_one
     *            第一个选项的文字
     * @param option_two
     *            第二个选项的文字
     */
    public void showTakePhotoDialog(View.OnClickListener takephotoListener,
            View.OnClickListener selectListener, String option_one, String option_two) {
        // Both option texts are set on views found in diaView, so it does not matter that this
        // happens before setContentView.
        View diaView = View.inflate(mContext, R.layout.take_photo_dialog, null);
        TextView option_one_tv = (TextView) diaView.findViewById(R.id.option_one);
        option_one_tv.setText(option_one);
        TextView option_two_tv = (TextView) diaView.findViewById(R.id.option_two);
        option_two_tv.setText(option_two);
        mDialog = new Dialog(mContext, R.style.dialog_default);
        mDialog.setContentView(diaView);

        // The whole row is the click target, not only its text.
        LinearLayout takephoto = (LinearLayout) diaView.findViewById(R.id.take_pic);
        takephoto.setOnClickListener(takephotoListener);

        LinearLayout selectphoto = (LinearLayout) diaView.findViewById(R.id.select_from_phone);
        selectphoto.setOnClickListener(selectListener);

        mDialog.show();
    }
    
    /**
     * 选择性别
     * 
     * @param menListerner
     *            男性选项对应的监听器
     * @param womenListerner
     *            女性选项对应的监听器
     */
    public void showSexDialog(View.OnClickListener menListerner,
                                          View.OnClickListener womenListerner) {
    	// Same pattern as showChangeDialog, with one listener for each option row.
    	View diaView = View.inflate(mContext, R.layout.select_sex_dialog, null);    	
        mDialog = new Dialog(mContext, R.style.dialog_default);
        mDialog.setContentView(diaView);

        LinearLayout men = (LinearLayout) diaView.findViewById(R.id.select_boy);
        men.setOnClickListener(menListerner);

        LinearLayout women = (LinearLayout) diaView.findViewById(R.id.select_girl);
        women.setOnClickListener(womenListerner);

        mDialog.show();
    }
    
    /**
     * 修改
     * 
     * @param changeListerner
     *            修改选项对应的监听器
     * @param deleteListerner
     *            删除选项对应的监听器
     */
    public void showChangeDialog(View.OnClickListener changeListerner,
                                          View.OnClickListener deleteListerner) {
    	View diaView = View.inflate(mContext, R.layout.change_dialog, null);    	
        mDialog = new Dialog(mContext, R.style.dialog_default);
        mDialog.setContentView(diaView);

        LinearLayout change = (LinearLayout) diaView.findViewById(R.id.change_ly);
        change.setOnClickListener(changeListerner);

        LinearLayout delete = (LinearLayout) diaView.findViewById(R.id.delete_ly);
        delete.setOnClickListener(deleteListerner);

        mDialog.show();
    }
    
    /**
     * 删除
     * 
     * @param deleteListerner
     *            删除选项对应的监听器
     */
    public void showDeleteDialog(View.OnClickListener deleteListerner) {

    	// Only one clickable row exists here, so the user can close this dialog only through the
    	// dialog's own cancel behaviour or the caller's dismiss.
    	View diaView = View.inflate(mContext, R.layout.delete_dialog, null);    	
        mDialog = new Dialog(mContext, R.style.dialog_default);
        mDialog.setContentView(diaView);

        LinearLayout delete = (LinearLayout) diaView.findViewById(R.id.delete_ly);
        delete.setOnClickListener(deleteListerner);

        mDialog.show();
    }
    
    /**
     * 输入用户身份
     * 
     * @param teacherListerner
     *            教师选项对应的监听器
     * @param studentListerner
     *            学生选项对应的监听器
     * @param otherListerner
     *            其他选项对应的监听器
     */
    public void showUserIdSelectDialog(View.OnClickListener teacherListerner,
                                          View.OnClickListener studentListerner,
                                         View.OnClickListener otherListerner) {
    	// Three option rows, each wired to its own listener in the order teacher, student, other.
    	View diaView = View.inflate(mContext, R.layout.select_userid_dialog, null);    	
        mDialog = new Dialog(mContext, R.style.dialog_default);
        mDialog.setContentView(diaView);

        LinearLayout teacher = (LinearLayout) diaView.findViewById(R.id.select_teacher);
        teacher.setOnClickListener(teacherListerner);

        LinearLayout student = (LinearLayout) diaView.findViewById(R.id.select_student);
        student.setOnClickListener(studentListerner);

        LinearLayout other = (LinearLayout) diaView.findViewById(R.id.select_other);
        other.setOnClickListener(otherListerner);

        mDialog.show();
       
    }
    
  
    
    /**
     * 输入框
     * @param title
     * @param input
     * @param confirmListener
     */
    public void showInputDialog(String title, final EditText input, final View.OnClickListener confirmListener){
    	View diaView = View.inflate(mContext, R.layout.input_dialog, null);
    	mDialog = new Dialog(mContext, R.style.dialog_default);
        mDialog.setContentView(diaView);
        TextView mtitle = (TextView ) diaView.findViewById(R.id.input_title);
        mtitle.setText(title);        
        // What was typed is copied into the passed-in EditText before confirmListener runs, so
        // the caller reads it there.
        final EditText mInput = (EditText) diaView.findViewById(R.id.input);
        // The confirm row is wrapped rather than given confirmListener directly, so that the copy
        // into input can happen first.
        LinearLayout mconfirm = (LinearLayout) diaView.findViewById(R.id.btn_ok);
        mconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText(mInput.getText());
                // The caller's listener gets the confirm row as v, not either EditText.
                confirmListener.onClick(v);
            }
        });
        mDialog.show();
    }

    /**
     * 等待加载数据提示框
     * 
     * @param text
     */
    public void loadProgressDialog(String text) {
        View diaView = View.inflate(mContext, R.layout.loading_data, null);
        // Uses the dialog_progress style instead of dialog_default.
        mDialog = new Dialog(mContext, R.style.dialog_progress);
        // Kept separately so that later show calls, which overwrite mDialog, do not lose this
        // dialog.
        mProgressDialog = mDialog;
        mDialog.setContentView(diaView);
        progress_bar = (ImageView) diaView.findViewById(R.id.progressImg);
        // The cast succeeds only if R.drawable.loading_data is a frame animation.
        AnimationDrawable frameAnim =
                (AnimationDrawable) diaView.getResources().getDrawable(R.drawable.loading_data);
        progress_bar.setBackgroundDrawable(frameAnim);
        // The animation is started before show, so it is already running when the dialog appears.
        frameAnim.start();

        TextView textView = (TextView) diaView.findViewById(R.id.progressMsg);
        textView.setText(text);

        // Not cancelable, so the back key does not close it; only dismissProgressDialog or dismiss
        // (while it is still the latest dialog) does.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Closes whichever dialog was shown last; mDialog starts null, so a show method must run
     * first.
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 关闭对话框
     */
    public void dismissProgressDialog() {
        // Dismisses the dialog shown by loadProgressDialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The null check covers the case where loadProgressDialog never ran; removing the
        // background detaches the frame animation from the image.
        if (progress_bar != null) {
            progress_bar.setBackgroundDrawable(null);
        }

    }
}
