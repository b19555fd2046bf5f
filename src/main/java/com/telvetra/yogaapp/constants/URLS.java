/*
 * Collects the network addresses the app uses: a separate meeting host and port, the HTTP server
 * host with its scheme and port pieces, result and error strings for responses, and endpoint paths
 * grouped by feature. Every endpoint path is relative, has no leading slash and ends with a slash,
 * and the host value ends with a slash as well, so a path can be appended straight onto the base.
 * A few fields are non-final statics that start empty and can be set at runtime.
 */
package com.telvetra.yogaapp.constants;

import com.telvetra.yogaapp.database.SdCardPathUtil;

public class URLS {

	/**
	 * Host and port for a separate meeting connection, apart from the HTTP server fields below;
	 * this port is an int while SERVER_PORT is a String.
	 */
	public static final String MEETING_SERVER_IP = "203.0.113.1";
	public static final int PORT = 4567;

	
	
	/**
	 * Starts empty and is not final, so it can be set once the id is known.
	 */
	public static String BaiDu_USER_ID = "";
	/**
	 * Already includes the path up to index.php and a trailing slash, so the endpoint paths below
	 * append directly; the port is kept apart in SERVER_PORT.
	 */
	public final static String SERVER_IP = "api.yoga.example/index.php/";
	public final static String SERVER_PORT = "5123";
	/**
	 * The scheme prefix is not final, so it can be switched at runtime.
	 */
	public static String SERVER_PRE = "http://";
	public static String APK_CODE = "";// apk标识
	public static String APK_VERSION = "";// apk版本
	/**
	 * Success is a single-letter code, while the two failure values are ready-to-show Chinese
	 * messages for a connection failure and a parse failure.
	 */
	public final static String REQUEST_SUCCESS = "S";// 返回信息值
	public final static String REQUEST_FAILED = "服务器连接失败了,请稍后再试哦";// 返回错误信息值
	public final static String REQUEST_JSON_FAILED = "数据解析失败";// 返回错误信息值
	/**
	 * Computed once at class load from SdCardPathUtil.getSDPath() with a slash appended, so a file
	 * name can be joined on directly.
	 */
	public static final String DOWNLOAD_APK_PATH = SdCardPathUtil.getSDPath()+"/";
	
	// 注册第一步
	public final static String USER_UP_BaiDu = "app/register/update_UseridChannelid/";// 修改或绑定百度推送用户ID
	/**
	 * Registration takes two calls, regist_user and then regist_user2, and the verification code
	 * comes from send_roundstr.
	 */
	public final static String USER_REGISTER = "app/register/regist_user/";// 注册
	public final static String USER_Get_CheckCode = "app/register/send_roundstr/";// 获取验证码
	public final static String REGISTER_TWO_STEP = "app/register/regist_user2/";// 注册第二步
	/**
	 * Login uses a teacher-specific path under app/login, while the registration and profile paths
	 * around it share app/register.
	 */
	public final static String USER_LOGIN = "app/login/teacher_login/";// 登录
	public final static String GETDEGREE_LIST = "app/register/get_degreelist/";// 老师学历
	public final static String Get_User_AllInfo = "app/register/get_teacherPersonalDocumnet/";// 获取老师信息
	public final static String UpLoad_HeadPic = "app/register/uploadheadpic/";// 修改教师头像
	
	// 老师主页
    public final static String Get_Home_Info = "app/t_orders/get_teacherHomePageData/";// 老师主页信息
	// 注册第二步
	public final static String Province_List = "app/register/get_provinceList/";// 获取省列表
	/**
	 * Province, city and county each have their own path; the county path lacks the get_ prefix
	 * the other two use.
	 */
	public final static String City_List = "app/register/get_cityList/";// 获取市列表
	public final static String Country_List = "app/register/countryList/";// 获取县列表

	// 教学环境
	// 体验课设置
	public final static String Get_EXPER_LIST = "app/register/get_texperienceList/";// 获取体验课设置列表
	/**
	 * One path serves both adding and changing a trial-lesson entry, and deleting uses the same
	 * name with _del appended; the address and share settings follow this pattern with
	 * regist_user32 and regist_user33.
	 */
	public final static String UPDATA_EXPER_LIST = "app/register/regist_user31/";// 修改和添加体验课设置
	public final static String DEL_EXPER_LIST = "app/register/regist_user31_del/";// 删除体验课设置
	// 授课地址设置
	public final static String Get_Address = "app/register/get_addressList/";// 获取授课地址
	public final static String Update_Address = "app/register/regist_user32/";// 增加或修改上课地址
	public final static String Delete_Address = "app/register/regist_user32_del/";// 删除上课地址
	// 上课时间设置
	public final static String Get_TeachTime = "app/register/read_setClassTime/";// 读取上课时间
	/**
	 * Class-time settings use read_ and add_ paths instead of the regist_user pattern.
	 */
	public final static String Save_TeachTime = "app/register/add_setClassTime/";// 更新上课时间
	// 课程列表
	public final static String Get_Subject_List = "app/register/subjectList/";// 获取初始化的课程列表

	// 分享推介
	public final static String Get_SHARE_LIST = "app/register/get_shareList/";// 获取分享课程列表
	public final static String UPDATA_SHARE_LIST = "app/register/regist_user33/";// 修改和添加分享课程
	public final static String DEL_SHARE_LIST = "app/register/regist_user33_del/";// 删除分享课程

	// 数据保存
	public final static String Get_Tedian = "app/register/read_teacherTedian/";// 获取老师特点
	/**
	 * Teacher traits are read and saved through matching read_ and save_ paths.
	 */
	public final static String Save_Tedian = "app/register/save_teacherTedian/";// 保存老师特点

	// 课程
	public final static String Get_Order_List = "app/t_orders/list_one2oneOrder/";// 获取订单列表
	/**
	 * This path sits under message/, unlike the rest of this group, which uses app/t_orders,
	 * app/t_class, app/register, classvideo or student.
	 */
	public final static String Send_Message_URL = "message/send_message/";// 发送消息
	public final static String Order_Detail = "app/t_orders/info_teacherOne2oneOrder/";// 获取订单信息
	public final static String Order_Change_Price = "app/t_orders/edit_one2oneOrderTotalPrice/";// 修改订单总价
	public final static String Order_Cancel = "app/t_orders/channel_teacherOne2oneOrder/";// 取消订单
	public final static String Order_Class_List = "app/t_orders/list_classOrder/";// 班级订单列表
	public final static String User_Class_List = "app/t_class/classorderlist/";// 我的班级
	/**
	 * The path points at the class video list.
	 */
	public final static String User_Get_TeacherList = "classvideo/list_classvideo/";// 获取课程视频列表
	public final static String User_Clss_Detail = "student/courses/getClassCourseDetail/";// 获取课程信息
    public final static String My_Class_Setting_List = "app/t_class/list_class/";// 我的班级
	public final static String Order_Class_Detail = "app/t_class/List_classRegStudent/";// 获取班级报名学生列表
    public final static String Send_ShenSu = "app/t_orders/appeal_write/";// 申诉
	public final static String Teacher_Come_List = "app/register/get_classAaddress/";// 获取讲课方式
	public final static String Updata_Teacher_Come_List = "app/register/save_classAaddress/";// 更新上课方式
	/**
	 * Lesson booking has separate paths to start, change, cancel, list and confirm; Save_Yueke and
	 * Confirm_Yueke are different endpoints.
	 */
	public final static String Start_Yueke = "app/t_orders/start_teacherAndStudent_Yueke/";// 老师发起约课
    public final static String Cancel_Yueke = "app/t_orders/channel_yueke/";// 取消约课
	public final static String Save_Yueke = "app/t_orders/startOk_teacherAndStudent_Yueke/";// 确认约课（修改约课）
	public final static String Get_Yueke_List = "app/t_orders/List_teacherAndStudent_Yueke/";// 约课列表
	public final static String Confirm_Yueke = "app/t_orders/ok_yueke/";// 确认约课
	// 订单评论
    public final static String Get_Credit_List = "app/t_comment/list_comment/";// 获取评论列表
	public final static String Order_Up_Credit = "app/t_comment/add_comment/";// 添加评论
	/**
	 * Booking details come from the t_orders module, not t_comment, though listed with the comment
	 * paths.
	 */
	public final static String Get_Yueke_Credit_List = "app/t_orders/yueke_detail/";// 约课详情
	// 个人认证
	public final static String GET_CONFIRM_LIST = "app/register/get_ad_authenticationList/";// 获取认证列表
    public final static String Updata_Confirm_List = "app/register/add_t_authentication/";// 添加认证信息

	// 优惠折扣
    public final static String Get_Discopunt_List = "app/register/list_breaks/";// 获取优惠列表
    public final static String Add_Discopunt_List = "app/register/add_breaks/";// 添加优惠
	/**
	 * Discounts use list_, add_ and del_ paths under app/register.
	 */
	public final static String Del_Discopunt_List = "app/register/del_breaks/";// 删除优惠

	// 收款设置
    public final static String Get_Bank_List = "usermoney/list_bank/";// 获取所有银行
    public final static String Bank_Province_List = "usermoney/list_porvince/";// 获取银行开户省份
    public final static String Bank_City_List = "usermoney/list_city/";// 获取银行开户城市
    public final static String Add_Bank_Info = "usermoney/add_bankInfo/";// 添加银行卡信息
	public final static String DEL_Bank_Info = "usermoney/delete_userbank/";// 删除银行卡信息
	public final static String Check_User_Bank = "usermoney/check_userbank/";// 检查用户银行卡

	// 一对一配置
	public final static String Get_OTO_List = "app/register/get_t_subjectList/";// 获取一对一课程列表
	public final static String Add_otoSubject = "app/register/add_t_subjectList/";// 添加一对一课程
	public final static String Del_OTO_List = "app/register/del_t_subject/";// 删除一对一课程

	// 资源上传
    public final static String Getdown_MediaInfo = "app/register/get_video_pic_speakList/";// 获取媒体资源
    /**
     * Media fetch, upload and delete share the video_pic_speak stem with get_, add_ and del_
     * prefixes.
     */
    public final static String Updown_MediaInfo = "app/register/add_video_pic_speak/";// 上传媒体资源
    public final static String Delete_MediaInfo = "app/register/del_video_pic_speak/";// 删除媒体资源

	// 修改密码
    public final static String Change_Password = "users/modify_password/";// 修改密码
    public final static String Change_PhoneNumber = "users/modify_mobile/";// 修改手机号码
    public final static String Find_Password = "users/find_password/";// 忘记密码 查找密码

	// 提现支付密码
    public final static String Check_Pay_Password = "usermoney/check_tixianzhifupass/";// 校验提现支付密码
    public final static String Get_Money_Bag = "usermoney/get_myWallet/";// 获取钱包信息
    /**
     * Creates the withdrawal payment password; Modify_Pay_Password changes an existing one and
     * Check_Pay_Password verifies it.
     */
    public final static String Add_Pay_Password = "usermoney/add_zhifutixianpass/";
    public final static String Modify_Pay_Password = "usermoney/modify_zhifutixianpass/";// 修改提现支付密码
    public final static String User_WithdrawToCard = "usermoney/user_tixian/";// 提现

    // 发送反馈信息
    public final static String Send_UserFeedback = "users/submit_suggestion/";

	// IM 即时通信
	public final static String Get_UnRead_Message = "message/get_unReadMsg/";// 获取未读消息
	public final static String Get_ChatRoom_List = "message/list_dialog/";// 获取聊天房间
    public final static String Get_Chat_Message = "message/get_messageInfo/";// 获取聊天内容
	public final static String Get_My_Friends_List = "message/list_myFriend/";// 获取好友列表
    public final static String Confirm_Msg_Status = "message/update_msgStatus/";// 更新消息状态
    public final static String Get_SystemNotice_List = "message/actionGetCollectList/";// 获取系统消息列表
}
