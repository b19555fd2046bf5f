package com.telvetra.hwx.teacher;

public final class R {
	public static final class string {
		public static final int user_logged_with_org_disable = 2131362347;
		public static final int hello_world = 2131362352;
        public static final int no_sdcard = 2131362369;
        
        //拍照 录像
     	public static final int take_photo = 2131362386;
     	public static final int take_vedio = 2131362387;
     	public static final int look = 2131362389;
       //错误提示
       	public static final int login_str = 2131362392;
    	public static final int login_username_empty = 2131362393;
    	public static final int login_password_empty = 2131362394;
    	public static final int submitting = 2131362391;
     	
    	
    	//注册模块提示
        public static final int register_repassword_empty = 2131362401;
        public static final int reg_onestep_picknameinput = 2131362404;
        public static final int no_pic = 2131362487;
        
        public static final int realname_empty_alert = 2131362407;
  public static final int id_number_empty_alert = 2131362428;
  public static final int introduce_empty_alert = 2131362413;
  public static final int introduce_length_alert = 2131362420;
  
  public static final int title_activity_libtest = 2131362354;
  public static final int net_break = 2131362355;
  public static final int net_error_tip = 2131362356;
  public static final int loadingstr = 2131362357;
  public static final int time_out = 2131362358;
  public static final int input_pattern_error = 2131362359;
  public static final int service_protocal_tip = 2131362360;
  public static final int save_success = 2131362361;
  
  public static final int subject_empty = 2131362378;
  
//服务器数据提示
  public static final int headicon_upload_success = 2131362408;
  public static final int user_logged_with_deleted = 2131362349;
public static final int upload_success  = 2131362427;

  public static final int user_logged_with_failed = 2131362350;
  
  public static final int identity_other = 2131362415;
public static final int identity_renzheng= 2131362432;

  public static final int identity_student = 2131362414;
  
  public static final int sex_female = 2131362417;
  public static final int sex_male = 2131362416;
  public static final int update_password_success  = 2131362418;
 public static final int get_videoinfo_exception = 2131362490;
 public static final int not_get_address = 2131362539;
 public static final int not_choose_city = 2131362540;
 public static final int get_addressinfo_exception = 2131362437;
 public static final int getinfo_exception = 2131362425;
 public static final int get_bankinfo_exception = 2131362536;
 public static final int unbinding_done = 2131362547;
 
 public static final int loading = 2131362489;
 public static final int get_orderinfo_exception = 2131362508;
 public static final int get_classorderinfo_exception = 2131362529;
 public static final int get_contact_exception = 2131362482;
 public static final int get_checkcode = 2131362395;
 public static final int vedio = 2131362459;
 public static final int offline_class = 2131362461;
 public static final int student = 2131362573;
 public static final int teacher = 2131362579;
 
  public static final int login_chk = 2131362098;

  public static final int login_progress_signing_in = 2131362082;

  public static final int login_title = 2131361801;

  public static final int login_title_2 = 2131361802;

  public static final int login_title_copyright = 2131362099;

  public static final int login_user_name = 2131362100;

  public static final int messageAuthenticationActivity_message_addedYouAsFriend = 2131361818;

  public static final int messageAuthenticationActivity_message_allowed = 2131361816;

  public static final int messageAuthenticationActivity_message_group_verification = 2131361819;

  public static final int messageAuthenticationActivity_message_refuseYourFriendRequests = 2131361813;

  public static final int messageAuthenticationActivity_message_refused = 2131361815;

  public static final int messageAuthenticationActivity_message_verification = 2131361817;

  public static final int messageAuthenticationActivity_message_waitingForOtherAuthentication = 2131361814;

  public static final int messageAuthenticationActivity_message_youBecomeFriend = 2131361812;

 
	
	  public static final int setting_notification_account = 2131362104;

  public static final int setting_notification_confs_msg = 2131362106;

  public static final int setting_notification_personal_information = 2131362103;

  public static final int setting_notification_session_msg = 2131362105;

  public static final int setting_notification_voice = 2131362102;
  public static final int setting_quit_application = 2131362107;

  public static final int setting_title = 2131362101;

  public static final int signup_openclass = 2131362510;
  public static final int minimum_guarantee_openclass = 2131362511;

  public static final int specificItem_voice_cannelOperator = 2131362115;

  public static final int specificItem_voice_deleteOperator = 2131362116;

  

  public static final int specificItem_voice_returnBack = 2131362114;

  public static final int specificItem_voice_selectAll = 2131362117;

  public static final int specificItem_voice_title = 2131362108;

  public static final int specificItem_voice_watchDetail = 2131362109;
  
	

	  public static final int str_loading = 2131362377;

  public static final int str_more = 2131362375;

  public static final int str_nomore = 2131362376;

 

  public static final int stu_refounding = 2131362585;
  public static final int pre_check = 2131362513;
  public static final int pre_submitcheck = 2131362512;
  public static final int suspending_enroll = 2131362516;
  public static final int ongoing = 2131362518;
  
  public static final int teach_teacher = 2131362570;
 public static final int yueke_text = 2131362590;
 public static final int invite_teacher = 2131362571;
 public static final int wx_tiyan_text = 2131362568;
 public static final int help_text = 2131362567;
 public static final int teacher_profile = 2131362569;
  public static final int student_to = 2131362560;
 
  public static final int student_to_price_input = 2131362558;
 public static final int teacher_to = 2131362559;
 public static final int teacher_to_price_input = 2131362557;
 public static final int identity_teacher = 2131362556;
 public static final int tab_home_stu_count = 2131362574;
 
 public static final int input_withdraw_money = 2131362552;
  public static final int title_activity_test_quick_conf = 2131362351;

public static final int idnumber_empty_alert = 2131362537;
 public static final int input_remark = 2131362460;
 public static final int set_subject_alert = 2131362443;
 public static final int not_get_phonenumber = 2131362548;
  public static final int input_bankcard_number = 2131362542;
 public static final int settting_success = 2131362546;
 public static final int idconfirm_alert_text = 2131362584;
 public static final int set_subject_text = 2131362582;
 public static final int pre_teacher_confirm = 2131362588;
   public static final int pre_stu_confirm = 2131362587;
   public static final int  teachage_input = 2131362411;
  public static final int  prompt_email       =     2131362079;
  
  public static final int  phone_empty = 2131362397;
 public static final int  videolabel_input = 2131362498;
  public static final int  password_length_alert = 2131362400;
  public static final int  password_dupe_alert = 2131362535;
  public static final int  oldpassword_input    =  2131362533;
  public static final int  newpassword_input    =  2131362534;

  public static final int  video_choosed    =  2131362494;
  public static final int  video_choose_exception    =  2131362495;
  public static final int  title_empty_alert    =  2131362496;
  public static final int  record_time_short_alert    =  2131362483;
  public static final int select_file_title_entry = 2131362011;
  public static final int  password_different  = 2131362402;
  public static final int select_file_title_send = 2131362012;
  public static final int select_file_title_cancel = 2131362014;
  public static final int select_file_title_return = 2131362010;
  public static final int select_file_title = 2131362013;
  public static final int teacher_changeprice = 2131362578;
  public static final int open_failed = 2131362486;
  public static final int share_success = 2131362504;
  public static final int locate_failed = 2131362433;
  public static final int reach_top = 2131362454;
  public static final int text_input_empty_alert = 2131362481;
  public static final int no_wechat = 2131362503;
  public static final int share_refused = 2131362506;
  public static final int student_msg = 2131362576;

public static final int price_empty_alert = 2131362527;
public static final int online = 2131362458;
public static final int share_description = 2131362562;
public static final int share_title = 2131362561;
public static final int negotiate = 2131362457;
public static final int  update_classtime = 2131362449;
public static final int saved =  2131362455;
public static final int share_content_input =  2131362464;
public static final int share_title_input  =  2131362466;
public static final int picture  =  2131362484;
public static final int voice  =  2131362485;
public static final int vedio_price_input  =  2131362441;
public static final int vedio_tag_alert_text  =  2131362575;
public static final int pre_stu_comment  =  2131362586;
public static final int student_counts  =  2131362583;
public static final int video_upload_success  =  2131362499;
public static final int input_comment_hint  =  2131362577;
public static final int no_video  =  2131362492;
public static final int  no_external_storage = 2131362488;
public static final int  negotiate_price_input = 2131362439;
public static final int  online_price_input = 2131362440;
public static final int  money_unit = 2131362438;
public static final int  reg_onestep_realnameinput = 2131362403;
public static final int  reg_onestep_professionalinput = 2131362406;
public static final int  reg_onestep_schoolinput = 2131362405;


		 public static final int vo_attendee_mixed_device_mix_video = 2131362340;

		 public static final int vo_conference_conversation_creation = 2131362341;

		 public static final int vo_conference_crowd_conversation_creation = 2131362342;

		 public static final int vo_conference_department_conversation_creation = 2131362343;

		 public static final int vo_vmessage_face = 2131362344;


        public static final int util_crash_handler_toast_abnormal = 2131362156;

        public static final int util_date_yesterday = 2131362157;

        public static final int util_file_toast_error = 2131362158;

        public static final int util_message_toast_error = 2131362159;

        public static final int util_progress_waiting = 2131362160;

        public static final int warning_downloading_doc = 2131361886;

        public static final int warning_no_attendee_selected = 2131361885;

        public static final int warning_under_sync = 2131361884;


        public static final int requesting_enter_conference = 2131361866;

 
		 public static final int notification_watiing_process = 2131361859;


        public static final int ip_host_setting = 2131362087;

        public static final int ip_setting_address = 2131362094;

        public static final int ip_setting_address_dot = 2131361800;

        public static final int ip_setting_button_cancel = 2131362097;

        public static final int ip_setting_button_save = 2131362096;

        public static final int ip_setting_port = 2131362095;

     

   

        public static final int succeed_save_host_config = 2131362093;

        public static final int tab_contact_name = 2131362310;

        public static final int tab_conference_name = 2131362313;

        public static final int tab_conversation_name = 2131362314;

        public static final int tab_group_name = 2131362312;

        public static final int tab_org_name = 2131362311;

        public static final int tab_selectfile_finish = 2131362316;

        public static final int tab_selectfile_name = 2131362315;

        public static final int title_bar_item_about = 2131362320;

        public static final int title_bar_item_detail = 2131362317;

        public static final int title_bar_item_help = 2131362319;

        public static final int title_bar_item_setting = 2131362318;

        public static final int friendManagementActivity_titlebar_left_text = 2131361828;
        public static final int friendManagementActivity_titlebar_left_text1 = 2131361830;
        public static final int friendManagementActivity_titlebar_left_text2 = 2131361831;
        public static final int friendManagementActivity_titlebar_right_text = 2131361827;
        public static final int friendManagementActivity_titlebar_right_text1 = 2131361829;
        public static final int friendManagementActivity_toast_text_applySentFail = 2131361834;
        public static final int friendManagementActivity_toast_text_applySentSuccess = 2131361832;
        public static final int friendManagementActivity_toast_text_reduseAddAsFriend = 2131361833;
        public static final int friend_apply_add_waiting_verify = 2131362346;
        public static final int friend_apply_add_you_friend = 2131362286;
        public static final int friend_has_added = 2131362285;
        public static final int friend_relation = 2131362287;
        public static final int friend_was_reject_apply = 2131362288;
        public static final int getcityinfo_exception = 2131362545;
        public static final int getclassinfo_exception = 2131362509;
        public static final int goto_login = 2131362368;
        public static final int group_create_cancel = 2131362072;
        public static final int group_create_confirm = 2131362073;
        public static final int group_create_group_name = 2131362069;
        public static final int group_create_group_qualification = 2131362071;
        public static final int group_create_group_size = 2131362070;
        public static final int group_create_title = 2131362068;
        public static final int group_invitation_title = 2131362077;
        public static final int group_upload_hint_text = 2131362078;
        public static final int in_meeting_mute_button = 2131362130;
        public static final int in_meeting_mute_cancel_button = 2131362131;
        public static final int in_meeting_mute_hit_content = 2131362129;
        public static final int in_meeting_quit_cancel_button = 2131362128;
        public static final int in_meeting_quit_notification = 2131362126;
        public static final int in_meeting_quit_quit_button = 2131362127;
        public static final int in_meeting_quit_rem = 2131362134;
        public static final int in_meeting_quit_text = 2131362132;
        public static final int in_meeting_quit_text_for_new = 2131362133;
        public static final int in_meeting_setting_reverse = 2131362139;
        public static final int in_meeting_setting_video_qulity = 2131362135;
        public static final int in_meeting_setting_video_qulity_high = 2131362136;
        public static final int in_meeting_setting_video_qulity_low = 2131362138;
        public static final int in_meeting_setting_video_qulity_middle = 2131362137;
        public static final int input_original_paypassword = 2131362544;
        public static final int left_classhour_text = 2131362450;
        public static final int locating = 2131362434;
        public static final int login_error_init_user_id = 2131362090;
        public static final int network_exception = 2131362367;
        public static final int no_network = 2131362365;
        public static final int number_reach_top = 2131362493;
        public static final int ongoing_order = 2131362517;
        public static final int online_class = 2131362462;
        public static final int pre_credit = 2131362520;
        public static final int pre_credit_order = 2131362519;
        public static final int prompt_password = 2131362080;
        public static final int pull_listview_head_loading = 2131362372;
        public static final int pull_listview_head_pull = 2131362370;
        public static final int pull_listview_head_release = 2131362371;
        public static final int pull_listview_head_updated = 2131362373;
        public static final int pull_listview_head_updated_no = 2131362374;
        public static final int quit_promption = 2131362304;
        public static final int receive_face_notification = 2131362309;
        public static final int receive_file_notification = 2131362308;
        public static final int receive_image_notification = 2131362306;
        public static final int receive_voice_notification = 2131362307;
        public static final int requesting_delete_conference = 2131361865;
        public static final int search_content_text_crowd = 2131362292;
        public static final int search_content_text_member = 2131362293;
        public static final int search_crowd_rules_tips = 2131362295;
        public static final int search_result_toast_error = 2131362301;
        public static final int search_result_toast_no_crowd_entry = 2131362300;
        public static final int search_result_toast_no_member_entry = 2131362299;
        public static final int search_rules_tips = 2131362294;
        public static final int search_search_button = 2131362297;
        public static final int search_text_required = 2131362296;
        public static final int search_title_crowd = 2131362290;
        public static final int search_title_member = 2131362289;
        public static final int search_title_result = 2131362298;
        public static final int search_title_return_button = 2131362291;
        public static final int share_cancel = 2131362505;
        public static final int share_exception = 2131362507;
        public static final int share_sms_content = 2131362563;
        public static final int specificItem_voiceDetail_Title = 2131362110;
        public static final int specificItem_voiceDetail_clearHistories = 2131362113;
        public static final int specificItem_voiceDetail_phoneHistories = 2131362112;
        public static final int specificItem_voiceDetail_return = 2131362111;
        public static final int status_bar_notification = 2131362328;
        public static final int status_bar_title = 2131362326;
        public static final int status_searching = 2131362327;
        public static final int submit_success = 2131362363;
        public static final int textOff = 2131361796;
        public static final int textOn = 2131361795;
        public static final int title_length_alert = 2131362463;
        public static final int user_logged_with_other_device = 2131362305;
        public static final int wanshan_info_text = 2131362581;
        public static final int xlistview_footer_hint_normal = 2131362384;
        public static final int xlistview_footer_hint_ready = 2131362385;
        public static final int xlistview_header_hint_loading = 2131362382;
        public static final int xlistview_header_hint_normal = 2131362380;
        public static final int xlistview_header_hint_ready = 2131362381;
        public static final int xlistview_header_last_time = 2131362383;

    }

    public static final class style {
    	public static final int Progress_Default = 2131427391;
		public static final int anim_popup_dir = 2131427392;
		
		public static final int main_tab_bottom = 2131427360;
        
        public static final int textBBStyle17 = 2131427364;

        public static final int textBBStyle20 = 2131427367;

        public static final int textBStyle13 = 2131427361;

        public static final int textBStyle15 = 2131427362;

        public static final int textBStyle17 = 2131427363;

        public static final int textBStyle20 = 2131427365;

        public static final int textBStyle23 = 2131427366;

        public static final int textBlueBoldStyle17 = 2131427379;

        public static final int textBlueStyle17 = 2131427378;

        public static final int textGREENStyle20 = 2131427377;

        public static final int textGStyle12 = 2131427358;

        public static final int textGStyle15 = 2131427359;

        public static final int textGStyle17 = 2131427368;

        public static final int textGStyle20 = 2131427369;

        public static final int textGStyle25 = 2131427370;

        public static final int textPinkStyle15 = 2131427387;

        public static final int textPinkStyle17 = 2131427388;

        public static final int textPinkStyle20 = 2131427386;

        public static final int textPinkStyle_20 = 2131427389;

        public static final int textRedStyle15 = 2131427380;

        public static final int textRedStyle17 = 2131427381;

        public static final int textRedStyle20 = 2131427382;

        public static final int textWBStyle17 = 2131427373;

        public static final int textWBStyle50 = 2131427376;

        public static final int textWStyle15 = 2131427371;

        public static final int textWStyle17 = 2131427372;

        public static final int textWStyle20 = 2131427374;

        public static final int textWStyle35 = 2131427375;

        public static final int textYStyle15 = 2131427384;

        public static final int textYStyle17 = 2131427383;

        public static final int textYStyle20 = 2131427385;

        public static final int APPActivitSwitchAnimation = 2131427340;
        public static final int AppBaseTheme = 2131427399;
        public static final int AppTheme = 2131427328;
        public static final int AppTheme_Splash = 2131427329;
        public static final int Common_ListView_Style = 2131427352;
        public static final int Common_Normal_Divider_Style = 2131427351;
        public static final int Common_Normal_TextView_Style = 2131427349;
        public static final int Common_activity_title_Divider_Style = 2131427350;
        public static final int Common_delete_button_red_imageView = 2131427345;
        public static final int Common_dialog_button_style = 2131427348;
        public static final int Common_title_height_imageView = 2131427344;
        public static final int Common_user_icon_notify_style = 2131427347;
        public static final int Common_user_icon_style = 2131427346;
        public static final int Conference_surface_text_style = 2131427353;
        public static final int ContactUserActionDialog = 2131427335;
        public static final int ContactUserDetailVoiceCallDialog = 2131427337;
        public static final int DialogStyle = 2131427393;
        public static final int DialogStyle1 = 2131427333;
        public static final int GraySquareCheckbox = 2131427341;
        public static final int GridPasswordView = 2131427395;
        public static final int GridPasswordView_Divider = 2131427398;
        public static final int GridPasswordView_EditText = 2131427397;
        public static final int GridPasswordView_TextView = 2131427396;
        public static final int InMeetingCameraSettingAnim = 2131427338;
        public static final int InMeetingQuitDialog = 2131427332;
        public static final int IpSettingDialog = 2131427331;
        public static final int LoginFormContainer = 2131427354;
        public static final int MessageVoiceDialog = 2131427336;
        public static final int MyAnimation = 2131427330;
        public static final int RightRadioStyle = 2131427342;
        public static final int ThemeActivity = 2131427356;
        public static final int TitleBarPopupWindowAnim = 2131427339;
        public static final int chat_date_style = 2131427357;
        public static final int customDialog = 2131427334;
        public static final int dialog_default = 2131427394;
        public static final int dialog_progress = 2131427390;
        public static final int leftRadioStyle = 2131427343;
        public static final int tabTheme = 2131427355;

    }

    public static final class styleable {
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        public static final int LinkClickTextView_textColorLinkClick = 0;
        public static final int SubsamplingScaleImageView_assetName = 1;
        public static final int SubsamplingScaleImageView_panEnabled = 2;
        public static final int SubsamplingScaleImageView_src = 0;
        public static final int SubsamplingScaleImageView_zoomEnabled = 3;
        public static final int Switch_q_switchMinWidth = 6;
        public static final int Switch_q_switchPadding = 7;
        public static final int Switch_q_switchTextAppearance = 5;
        public static final int Switch_q_textOff = 3;
        public static final int Switch_q_textOn = 2;
        public static final int Switch_q_thumb = 0;
        public static final int Switch_q_thumbTextPadding = 4;
        public static final int Switch_q_track = 1;
        public static final int TextAppearanceSwitch_q_fontFamily = 4;
        public static final int TextAppearanceSwitch_q_textAllCaps = 8;
        public static final int TextAppearanceSwitch_q_textColor = 0;
        public static final int TextAppearanceSwitch_q_textColorHighlight = 5;
        public static final int TextAppearanceSwitch_q_textColorHint = 6;
        public static final int TextAppearanceSwitch_q_textColorLink = 7;
        public static final int TextAppearanceSwitch_q_textSize = 1;
        public static final int TextAppearanceSwitch_q_textStyle = 2;
        public static final int TextAppearanceSwitch_q_typeface = 3;
        public static final int gridPasswordView_gridColor = 3;
        public static final int gridPasswordView_lineColor = 2;
        public static final int gridPasswordView_lineWidth = 4;
        public static final int gridPasswordView_passwordLength = 5;
        public static final int gridPasswordView_passwordTransformation = 6;
        public static final int gridPasswordView_passwordType = 7;
        public static final int gridPasswordView_textColor = 0;
        public static final int gridPasswordView_textSize = 1;
        public static final int[] HorizontalListView = {16842976, 16843049, 16843685, 2130771987};
        public static final int[] LinkClickTextView = {2130772001};
        public static final int[] SubsamplingScaleImageView = {2130771988, 2130771989, 2130771990, 2130771991};
        public static final int[] Switch = {2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
                2130771975, 2130771976};
        public static final int[] TextAppearanceSwitch = {2130771978, 2130771979, 2130771980, 2130771981, 2130771982,
                2130771983, 2130771984, 2130771985, 2130771986};
        public static final int[] gridPasswordView = {2130772002, 2130772003, 2130772004, 2130772005, 2130772006,
                2130772007, 2130772008, 2130772009};
    }

}
