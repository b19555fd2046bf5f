/*
 * Holds shared values for the whole app: string tags for text, voice and picture messages, int
 * codes for UI messages and screen requests, mutable statics for voice recording state, login and
 * refresh flags and the cached customer data, and storage folder paths. The mutable fields are
 * plain public statics, so they act as state shared across the process.
 */
package com.telvetra.yogaapp.constants;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.telvetra.yogaapp.data.getinfo.CustomerData;

public class Constants {
    public final static String SEND_MSG = "text";// send text
    public final static String SEND_SOUND = "voice";// send voice
    public final static String SEND_IMG = "picture";// send picture
    /**
     * These codes and the request codes below are all distinct values, so a check on the value
     * alone tells them apart.
     */
    public final static int CLOSE_INPUT = 0x0001;
    public final static int CLOSE_MORE_OPERATE = 0x0002;
    public final static int UPDATA_MSG = 0x0003;
    public final static int CLOSE_MSG_HINT = 0x0004;
    public final static int PERSONAL_MSG_HINT = 0x0005;
    public final static int MULTI_MSG_HINT = 0x0006;
    public final static int UNREAD_MULTI_MSG_HINT = 0x0007;

    public final static int GET_CAMERA = 0x0011;// 拍照获取上传的图片
    public final static int SHOW_CAMERA = 0x0012;// 拍照后发送图片
    public final static int SHOW_CAMERA_RESULT = 0x0013;// 发送拍摄图片返回

    public final static int GET_PICTURE = 0x0018;
    public final static int SHOW_SELECT_PICTURE = 0x0016;// 选择相册，跳到发送界面
    public final static int SHOW_SELECT_PICTURE_RESULT = 0x0017;// 跳到发送界面返回的结果

    public final static int SHOW_ALL_PICTURE = 0x0064;// 跳到单张图片看大图
    public final static int SHOW_PICTURE_RESULT = 0x0065;// 返回

    public final static int GET_XUELI = 0x0100;// 跳到学历界面

    /**
     * 声音的最大时间
     */
    public static int MAX_TIME = 60;
    /**
     * 声音的最短时间
     */
    public static int MIX_TIME = 1;
    /**
     * 录音未开始
     */
    public static int RECORD_NO = 0;
    /**
     * 录音中
     */
    public static int RECORD_ING = 1;
    /**
     * 录音完毕
     */
    public static int RECODE_ED = 2;
    /**
     * 当前录音状态
     */
    public static int RECODE_STATE = 0;
    /**
     * 录音时长
     */
    public static float recodeTime = 0.0f;
    /**
     * Null until some other code assigns it, so readers have to handle the null case.
     */
    public static  CustomerData customerInfo = null;
    public static boolean Is_Up_bind = false;// 是否修改百度用户ID
    public static boolean Is_UserInfo_Need_Update = true; //个人信息时候需要更新数据
    public static final String UserToken = "userLogin";
    public static boolean Is_Set_PayPwd = false;
    public static boolean Is_Need_Refresh_Order = false;
    public static boolean Is_Need_Refresh_YueKe = false;
    /**
     * Starts true, meaning not logged in, until code elsewhere sets it to false.
     */
    public static boolean Is_User_Not_Login = true;

    // 课程详情传递的key
    public static final String ClassDetailInfo = "classdetail_key";

    // 体验课传递的key
    public static final String experienceInfo = "experience_key";

    // 分享课程传递的key
    public static final String shareInfo = "share_key";

    //微信相关
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_PACKAGE_NAME = "com.tencent.mm";

    /**
     * Each path joins the external storage folder, through its string form, with a fixed
     * subfolder; the value is computed once when the class loads, and the trailing slash lets file
     * names be appended directly.
     */
    @SuppressLint("SdCardPath")
    public static final String CHAT_DOWNLOAD_PATH = Environment
            .getExternalStorageDirectory() + "/iYogaTeacher/fromMSG/"; // 聊天中下载路径
    public static final String HEADICON_DOWNLOAD_PATH = Environment
            .getExternalStorageDirectory() + "/iYogaTeacher/cache/"; // 头像中下载路径
    public static final String IMAGE_CACHE_PATH = Environment
            .getExternalStorageDirectory() + "/iYogaTeacher/image/"; // 图片缓存路径
}
