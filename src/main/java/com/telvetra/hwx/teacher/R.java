package com.telvetra.hwx.teacher;

public final class R {
    public static final class anim {
        //    渐明动画
        public static final int alpha_from_0_to_1 = 0x7f040000;
        //    渐灭动画
        public static final int alpha_from_1_to_0 = 0x7f040001;
        //    下入动画
        public static final int down_in = 0x7f040002;
        //    下出动画
        public static final int down_out = 0x7f040003;
        public static final int left_in = 0x7f040004;
        public static final int left_out = 0x7f040005;
        public static final int login_container_down_in = 0x7f040006;
        public static final int nonam_scale_0_100 = 0x7f040007;
        public static final int nonam_scale_100_0 = 0x7f040008;
        public static final int nonam_scale_center_0_100 = 0x7f040009;
        public static final int nonam_scale_center_100_0 = 0x7f04000a;
        public static final int nonam_scale_null = 0x7f04000b;
        public static final int nonam_scale_y_0_100 = 0x7f04000c;
        public static final int nonam_scale_y_100_0 = 0x7f04000d;
        public static final int normal_scale_x_0_100 = 0x7f04000e;
        public static final int normal_scale_x_100_0 = 0x7f04000f;
        //    右入动画
        public static final int right_in = 0x7f040010;
        public static final int right_out = 0x7f040011;
        //    左右切换进入动画
        public static final int slide_in_from_left = 0x7f040012;
        public static final int slide_in_from_right = 0x7f040013;
        //    左右切换退出动画
        public static final int slide_out_to_left = 0x7f040014;
        public static final int slide_out_to_right = 0x7f040015;
        public static final int translation_down_to_up_related_self = 0x7f040016;
        public static final int translation_up_to_down_related_self = 0x7f040017;
    }


    public static final class array {
        public static final int fileEndingAPK = 0x7f060004;
        public static final int fileEndingAudio = 0x7f060001;
        public static final int fileEndingExcel = 0x7f060008;
        public static final int fileEndingImage = 0x7f060000;
        public static final int fileEndingPPT = 0x7f060009;
        public static final int fileEndingPackage = 0x7f060003;
        public static final int fileEndingPdf = 0x7f06000a;
        public static final int fileEndingText = 0x7f060006;
        public static final int fileEndingVideo = 0x7f060002;
        public static final int fileEndingVis = 0x7f06000b;
        public static final int fileEndingWebText = 0x7f060005;
        public static final int fileEndingWord = 0x7f060007;
        public static final int crowd_rules = 0x7f06000c;
        public static final int yueke_time = 0x7f06000d;
    }

    public static final class attr {
        public static final int assetName = 0x7f010015;
        public static final int dividerWidth = 0x7f010013;
        public static final int gridColor = 0x7f010025;
        public static final int lineColor = 0x7f010024;
        public static final int lineWidth = 0x7f010026;
        public static final int panEnabled = 0x7f010016;
        public static final int passwordLength = 0x7f010027;
        public static final int passwordTransformation = 0x7f010028;
        public static final int passwordType = 0x7f010029;
        public static final int q_booleanValue = 0x7f01001b;
        public static final int q_colorValue = 0x7f010018;
        public static final int q_curVisibility = 0x7f010020;
        public static final int q_dimensionValue = 0x7f01001c;
        public static final int q_floatValue = 0x7f010019;
        public static final int q_fontFamily = 0x7f01000e;
        public static final int q_imageValue = 0x7f01001f;
        public static final int q_integerValue = 0x7f01001a;
        public static final int q_referenceValue = 0x7f01001e;
        public static final int q_stringValue = 0x7f01001d;
        public static final int q_switchMinWidth = 0x7f010007;
        public static final int q_switchPadding = 0x7f010008;
        public static final int q_switchStyle = 0x7f010000;
        public static final int q_switchTextAppearance = 0x7f010006;
        public static final int q_textAllCaps = 0x7f010012;
        public static final int q_textColor = 0x7f01000a;
        public static final int q_textColorHighlight = 0x7f01000f;
        public static final int q_textColorHint = 0x7f010010;
        public static final int q_textColorLink = 0x7f010011;
        public static final int q_textOff = 0x7f010004;
        public static final int q_textOn = 0x7f010003;
        public static final int q_textSize = 0x7f01000b;
        public static final int q_textStyle = 0x7f01000c;
        public static final int q_thumb = 0x7f010001;
        public static final int q_thumbTextPadding = 0x7f010005;
        public static final int q_track = 0x7f010002;
        public static final int q_typeface = 0x7f01000d;
        public static final int src = 0x7f010014;
        public static final int textAppearance = 0x7f010009;
        public static final int textColor = 0x7f010022;
        public static final int textColorLinkClick = 0x7f010021;
        public static final int textSize = 0x7f010023;
        public static final int zoomEnabled = 0x7f010017;
    }

    public static final class color {
        public static final int activiy_contact_detail_item_color = 0x7f080031;
        public static final int activiy_contact_detail_item_content_color = 0x7f080032;
        public static final int activiy_contact_detail_title_color = 0x7f08002f;
        public static final int activiy_contact_item_color = 0x7f080033;
        public static final int activiy_contact_item_content_color = 0x7f080034;
        //    群创建编辑框标题字体颜色
        public static final int activiy_group_create_edit_title = 0x7f080037;
        public static final int attendee_select_bg = 0x7f080049;
        public static final int bg_color = 0x7f08005c;
        public static final int black = 0x7f08005e;
        public static final int blue = 0x7f080060;
        public static final int button_text_color_blue = 0x7f080029;
        public static final int common_activity_backgroud = 0x7f080000;
        public static final int common_activity_title_divider_color_gray = 0x7f080009;
        public static final int common_activity_title_text_color = 0x7f080001;
        public static final int common_activity_title_text_color_blue = 0x7f080002;
        public static final int common_color_light_blue = 0x7f080036;
        public static final int common_color_transparent = 0x7f080035;
        public static final int common_confirm_button_color = 0x7f080026;
        public static final int common_divider_color_gray = 0x7f080008;
        public static final int common_gray_color_c0 = 0x7f080042;
        public static final int common_gray_color_c2 = 0x7f080041;
        public static final int common_gray_color_cd = 0x7f080043;
        public static final int common_item_text_color = 0x7f080003;
        public static final int common_item_text_color_black = 0x7f080006;
        public static final int common_item_text_color_blue = 0x7f080004;
        public static final int common_item_text_color_gray = 0x7f080005;
        public static final int common_item_text_color_red = 0x7f080007;
        public static final int common_line_color = 0x7f08002b;
        public static final int common_menu_text_color_gray_123 = 0x7f080024;
        public static final int common_return_button_color = 0x7f080025;
        public static final int common_white_color = 0x7f080044;
        public static final int conf_create_button_color = 0x7f08002d;
        //    未选中创建会议按钮颜色
        public static final int conf_create_button_unclick_color = 0x7f08002e;
        public static final int conf_create_contacts_user_view_item_color = 0x7f08003e;
        //    会议创建联系人离线情况色
        public static final int conf_create_contacts_user_view_item_color_offline = 0x7f08003f;
        public static final int conference_acquired_host_text_color = 0x7f080051;
        public static final int conference_host_requesting_text_color = 0x7f080050;
        public static final int conference_message_list_view_item_text1_color = 0x7f080023;
        public static final int conference_msg_content_color = 0x7f08003c;
        public static final int confs_common_bg = 0x7f080021;
        public static final int confs_group_list_bg = 0x7f080020;
        public static final int confs_group_widget_separation_line = 0x7f080022;
        public static final int confs_panel_bg = 0x7f08001e;
        public static final int confs_search_bar_bg = 0x7f08001f;
        public static final int confs_title_bg = 0x7f08001d;
        public static final int contact_detail_button_font_color = 0x7f08002c;
        public static final int contacts_group_item_color = 0x7f080030;
        public static final int contacts_user_detail_item_bg = 0x7f08001a;
        public static final int contacts_user_detail_text_color = 0x7f08001b;
        public static final int contacts_user_group_bg = 0x7f080019;
        public static final int contacts_user_view_bg = 0x7f080018;
        public static final int contacts_user_view_item_color = 0x7f080038;
        public static final int contacts_user_view_item_color_offline = 0x7f080039;
        public static final int contacts_user_view_under_line = 0x7f080017;
        //    聊天页面选择文件窗口文字颜色
        public static final int conversation_selectfile_adapter_word = 0x7f08004e;
        public static final int conversation_view_name_color = 0x7f08003a;
        public static final int conversation_view_text_color = 0x7f08003b;
        public static final int dark_grey = 0x7f080062;
        public static final int darkgrey = 0x7f080065;
        public static final int divider_bg_color = 0x7f08006f;
//    下载提示的进度条
        public static final int file_download_prgress_color = 0x7f08004f;
        public static final int fragment_conversation_connected_gray_text_color = 0x7f08004b;
        public static final int fragment_conversation_connected_pressed_text_color = 0x7f08004c;
        public static final int fragment_conversation_disable_text_color = 0x7f08004d;
        //    会话页面标题颜色
        public static final int fragment_conversation_title_text_color = 0x7f08004a;

        //    登录界面的登录框颜色
        public static final int login_activity_login_box_text_color = 0x7f080048;

        public static final int general_black_color = 0x7f080059;
        public static final int general_dark_gray_color = 0x7f08005b;
        public static final int general_light_gray_color = 0x7f08005a;
        public static final int general_white_color = 0x7f080054;
        public static final int green = 0x7f080064;
        public static final int grey = 0x7f080061;
        public static final int in_meeting_camera_setting_progress_bar = 0x7f08002a;
        public static final int in_meeting_doc_list_activited_doc_bg = 0x7f080012;
        public static final int in_meeting_doc_list_separation = 0x7f080011;
        public static final int in_meeting_group_list_bg = 0x7f08000b;
        public static final int in_meeting_quit_window_inner_bg = 0x7f08000e;
        public static final int in_meeting_quit_window_separation = 0x7f08000f;
        public static final int in_meeting_quit_window_title_bg = 0x7f080010;
        public static final int in_meeting_setting_bg = 0x7f08000d;
        public static final int in_meeting_title_bar_bg = 0x7f08000a;
        public static final int in_meeting_widget_separation_line = 0x7f08000c;

        public static final int invitation_attendee_layout_item_color = 0x7f08003d;
        public static final int layout_bg_color = 0x7f080052;
        public static final int lightest_blue_color = 0x7f080055;

        public static final int lightest_pink_color = 0x7f080056;

        public static final int lightgrey = 0x7f080067;
        public static final int lightransparent = 0x7f080069;

        public static final int logo_background = 0x7f080013;
        public static final int message_panel_bg = 0x7f08001c;

        public static final int mypage_text_color_grey = 0x7f080070;

        public static final int navpage = 0x7f08006b;
        public static final int order_text_color_blue = 0x7f080071;

        public static final int red = 0x7f080063;
        public static final int semitransparent = 0x7f080068;

        public static final int setting_inner_bg = 0x7f080015;
        public static final int setting_outer_bg = 0x7f080014;
        public static final int setting_separation = 0x7f080016;

        public static final int step_bg_color = 0x7f08006d;
        public static final int text_tab_selected = 0x7f080027;

        public static final int text_tab_unselected = 0x7f080028;
        public static final int title_bg_black = 0x7f080057;
        public static final int title_bg_red = 0x7f080058;
        public static final int title_bg_color = 0x7f080053;
//    通用标题栏标题字体颜色
        public static final int title_color = 0x7f080040;
        public static final int toasterro = 0x7f080066;
        public static final int touxiang_bg_color = 0x7f08006e;
        public static final int trans_black = 0x7f08005f;
        public static final int transparent = 0x7f08006a;
        public static final int video_attendee_chair_man_name_color = 0x7f080045;
//    视频会议参会人名字颜色
        public static final int video_attendee_name_color = 0x7f080046;
//    视频会议参会人名字离线颜色
        public static final int video_attendee_name_color_offline = 0x7f080047;
        public static final int view_textgrey = 0x7f08006c;
        public static final int white = 0x7f08005d;
    }

    public static final class dimen {
        public static final int about_text_size = 0x7f090054;
        public static final int about_version_layout_margin_top = 0x7f090057;
        public static final int about_version_text_padding_left = 0x7f090056;
        public static final int about_version_text_size = 0x7f090055;
        public static final int activity_contact_audio_button_text_size = 0x7f090050;
        public static final int activity_contact_iconDescription_text = 0x7f0900a1;
        public static final int activity_contact_message_title_max_width = 0x7f09004f;
        public static final int activity_horizontal_margin = 0x7f090014;
        public static final int activity_vertical_margin = 0x7f090015;
        public static final int button_gap_horizontal = 0x7f09001b;
        public static final int button_padding_horizontal = 0x7f090016;
        public static final int button_padding_vertical = 0x7f090017;
        public static final int common_activity_titile_padding = 0x7f09000e;
        public static final int common_buttom_nagivation_text_size = 0x7f090013;
        public static final int common_contact_layout_buttom = 0x7f090093;
        public static final int common_contact_layout_top = 0x7f090092;
        public static final int common_conversation_layout_margin_top = 0x7f0900a6;
        public static final int common_delete_icon_height = 0x7f090024;
        public static final int common_delete_icon_padding = 0x7f090025;
        public static final int common_delete_icon_width = 0x7f090023;
        public static final int common_dialog_text_size = 0x7f09000d;
        public static final int common_item_checkbox_icon_height_size = 0x7f090022;
        public static final int common_item_checkbox_icon_width_size = 0x7f090021;
        public static final int common_item_text_size = 0x7f09000b;
        public static final int common_item_text_size_small = 0x7f09000c;
        public static final int common_item_triangle_icon_size = 0x7f090020;
        public static final int common_margin_horizontal = 0x7f090018;
        public static final int common_margin_verticial = 0x7f090019;
        public static final int common_margin_verticial_small = 0x7f09001a;
        //    文字和图片的距离
        public static final int common_menu_item_drawable_text_distance = 0x7f090009;
        public static final int common_menu_item_padding_left = 0x7f090006;
        public static final int common_menu_item_padding_right = 0x7f090007;
        public static final int common_menu_item_padding_top_and_bottom = 0x7f090008;
        public static final int common_menu_text_font_size = 0x7f090005;
        public static final int common_radio_button_margin_buttom = 0x7f090010;
        public static final int common_radio_button_margin_left = 0x7f090011;
        public static final int common_radio_button_margin_right = 0x7f090012;
        public static final int common_radio_button_margin_top = 0x7f09000f;
        public static final int common_title_text_size = 0x7f09000a;
        public static final int common_user_head_icon_notify_size = 0x7f09001f;
        public static final int common_user_head_icon_size = 0x7f09001e;
        public static final int conf_create_contacts_use_layout_name_margin_left = 0x7f090052;
        public static final int conf_create_contacts_use_layout_name_margin_right = 0x7f090053;
        public static final int conf_create_contacts_user_signature_max_width = 0x7f09004c;
        public static final int conf_create_contacts_user_text_max_width = 0x7f09004b;
        public static final int conference_activity_popup_height = 0x7f09009c;
        public static final int conference_activity_popup_width = 0x7f09009b;
        public static final int conference_activity_request_host_list_height = 0x7f09009f;
        public static final int conference_activity_request_host_list_width = 0x7f09009e;
        public static final int conference_activity_title_bar_button_padding = 0x7f09009d;
        public static final int conference_message_list_view_item_text1_font_size = 0x7f090003;
        public static final int conference_message_list_view_item_text2_font_size = 0x7f090004;
        public static final int contact_detail_2_item_margin_horizontal = 0x7f09004d;
        public static final int contact_detail_2_item_margin_left = 0x7f09001c;
        public static final int contact_detail_2_item_margin_right = 0x7f09001d;
        public static final int contact_detail_2_item_margin_vertical = 0x7f09004e;
        public static final int contact_detail_item_margin_left = 0x7f090042;
        public static final int contact_detail_item_margin_right = 0x7f090043;
        public static final int contacts_group_view_arrow_padding_left = 0x7f090039;
        public static final int contacts_group_view_group_name_margin_right = 0x7f09003a;
        public static final int contacts_group_view_margin_or_padding_big = 0x7f090037;
        public static final int contacts_group_view_margin_or_padding_big_20 = 0x7f090038;
        public static final int contacts_group_view_margin_or_padding_normal = 0x7f090036;
        public static final int contacts_group_view_margin_or_padding_small = 0x7f090035;
        public static final int contacts_group_view_online_statist_margin_right = 0x7f09003b;
        public static final int contacts_group_view_statist_max_width = 0x7f09003d;
        public static final int contacts_group_view_text_max_width = 0x7f09003c;
        public static final int contacts_user_view_contact_user_name_margin_left = 0x7f090033;
        public static final int contacts_user_view_contact_user_sign_margin_left = 0x7f090034;
        public static final int contacts_user_view_contact_user_signature_margin_left = 0x7f090032;
        public static final int contacts_user_view_text_max_width = 0x7f090031;
        public static final int conversation_view_margin = 0x7f09002c;
        public static final int conversation_view_name_text_size = 0x7f09002f;
        public static final int conversation_view_notification_margin = 0x7f09002d;
        public static final int conversation_view_notification_size = 0x7f09002e;
        public static final int conversation_view_text_max_width = 0x7f090030;
        public static final int conversation_view_title_margin = 0x7f0900a7;
        public static final int crowd_file_activity_file_name_max_width = 0x7f090097;
        public static final int crowd_file_fail_icon = 0x7f090026;
        public static final int crowd_invitation_box_left_margin = 0x7f09008e;
        public static final int crowd_invitation_box_right_margin = 0x7f09008f;
        public static final int crowd_invitation_button_padding_horizontal = 0x7f090091;
        public static final int crowd_invitation_button_padding_vertical = 0x7f090090;
        public static final int crowd_summary_max_width = 0x7f090096;
        public static final int date_time_max_width = 0x7f090028;
        public static final int detail_detail_2_button_padding_vertical = 0x7f090047;
        public static final int detail_detail_2_item_margin_bottom = 0x7f090045;
        public static final int detail_detail_2_item_margin_top = 0x7f090044;
        public static final int detail_detail_2_name_max_width = 0x7f090046;
        public static final int detail_detail_item_margin_bottom = 0x7f090040;
        public static final int detail_detail_item_margin_top = 0x7f09003f;
        public static final int detail_detail_name_max_width = 0x7f09003e;
        public static final int detail_detail_signature_margin_left = 0x7f090041;
        public static final int discussion_board_detail_common_width = 0x7f0900a0;
        public static final int fragment_conversation_call_button_padding_vertical = 0x7f09005e;

        public static final int fragment_conversation_call_user_icon_size = 0x7f09005d;
        public static final int fragment_conversation_connected_button_text_size = 0x7f090071;
        public static final int fragment_conversation_connected_button_text_size_1 = 0x7f090072;
        public static final int fragment_conversation_connected_gray_button_margin_hor = 0x7f09006f;
        public static final int fragment_conversation_connected_gray_button_margin_screen = 0x7f090070;
        public static final int fragment_conversation_connected_gray_button_padding_vertical = 0x7f09006e;
        public static final int fragment_conversation_connected_local_surface_margin_bottom = 0x7f090078;
        public static final int fragment_conversation_connected_local_surface_margin_right = 0x7f090079;
        public static final int fragment_conversation_connected_local_video_layout_height = 0x7f0900a2;
        public static final int fragment_conversation_connected_local_video_layout_width = 0x7f090076;
        public static final int fragment_conversation_connected_time_title_margin_top = 0x7f09006c;
        public static final int fragment_conversation_connected_time_title_text_size = 0x7f09006b;
        public static final int fragment_conversation_connected_title_text_margin_left = 0x7f090074;
        public static final int fragment_conversation_connected_title_text_margin_top = 0x7f090073;
        public static final int fragment_conversation_connected_title_text_text_size = 0x7f090075;
        public static final int fragment_conversation_connected_video_layout_height = 0x7f090077;

        public static final int fragment_conversation_connected_voice_gray_button_padding_vertical = 0x7f09006d;
        public static final int fragment_conversation_incoming_call_button_container_margin = 0x7f090065;
//    接听拒绝按钮边距
        public static final int fragment_conversation_incoming_call_button_margin = 0x7f090061;
        public static final int fragment_conversation_incoming_call_button_margin_bottom = 0x7f090063;
        public static final int fragment_conversation_incoming_call_button_margin_hor = 0x7f090062;
        public static final int fragment_conversation_incoming_call_name_size = 0x7f090060;
        public static final int fragment_conversation_incoming_call_title_margin_top = 0x7f090064;
        public static final int fragment_conversation_incoming_call_title_text_size = 0x7f09005f;
        public static final int fragment_conversation_incoming_video_call_button_container_margin = 0x7f0900a8;
        public static final int fragment_conversation_waiting_button_text_size = 0x7f090067;
        public static final int fragment_conversation_waiting_host_invitation_button_margin_left = 0x7f090069;
        public static final int fragment_conversation_waiting_host_invitation_button_margin_right = 0x7f09006a;
        public static final int fragment_conversation_waiting_invitation_button_margin_bottom = 0x7f090066;
        public static final int fragment_conversation_waiting_invitation_voice_avatar_margin_top = 0x7f090068;

        public static final int in_meeting_feature_menu_button_padding_horizontal = 0x7f090059;
        public static final int in_meeting_feature_menu_button_padding_vertical = 0x7f090058;
        public static final int in_meeting_local_video_layout_height = 0x7f09005b;
        public static final int in_meeting_local_video_layout_width = 0x7f09005a;
        public static final int in_meeting_tools_bar_margin_right = 0x7f09005c;
        public static final int login_box_padding = 0x7f09002a;
        public static final int login_box_text_size = 0x7f090029;
        public static final int messageBodyView_chat_name_max_width = 0x7f090088;

        public static final int messageBodyView_common_margin_left_or_right = 0x7f09008a;
        public static final int messageBodyView_triangle_margin_top = 0x7f09008b;
        public static final int message_body_failed_size = 0x7f090087;
        public static final int message_body_file_item_file_name_max_length = 0x7f09007c;
        public static final int message_body_file_item_file_name_text_margin_left = 0x7f09007b;
        public static final int message_body_file_item_file_name_text_size = 0x7f09007a;
        public static final int message_body_file_item_file_size_margin_top = 0x7f09007e;

        public static final int message_body_file_item_file_size_text_size = 0x7f09007d;
        public static final int message_body_file_item_progress_action_button_margin_left = 0x7f090085;

        public static final int message_body_file_item_progress_layout_margin_bottom = 0x7f090084;
        public static final int message_body_file_item_progress_layout_margin_left = 0x7f090081;

        public static final int message_body_file_item_progress_layout_margin_right = 0x7f090082;
        public static final int message_body_file_item_progress_layout_margin_top = 0x7f090083;
        public static final int message_body_file_item_state_margin_left = 0x7f090080;
        public static final int message_body_file_item_state_text_size = 0x7f09007f;
        public static final int message_body_file_width = 0x7f090086;
        public static final int message_body_view_item_bubble_space = 0x7f090089;
        public static final int message_selected_pop_up_window = 0x7f0900a5;
        public static final int message_voice_dialog_height = 0x7f09008d;
        public static final int message_voice_dialog_width = 0x7f09008c;
        public static final int search_activity_left_margin = 0x7f090098;
        public static final int search_activity_top_margin_20 = 0x7f090099;
        public static final int search_activity_top_margin_5 = 0x7f09009a;
        public static final int select_file_adapter_size = 0x7f0900a3;
        public static final int select_file_entry_interval = 0x7f0900a4;
        public static final int specific_voice_message_margin_left = 0x7f090095;
        public static final int specific_voice_message_margin_right = 0x7f090094;
        public static final int text_margin_left = 0x7f090027;
        public static final int title_bar_triangle_margin_buttom = 0x7f09002b;
        public static final int video_attendee_device_text_max_width = 0x7f090049;
        public static final int video_attendee_device_text_size = 0x7f090048;
        public static final int video_doc_bottom_button_padding = 0x7f09004a;
        public static final int video_msg_chatting_send_button_font_size = 0x7f090051;
        public static final int ws_voiceDetail_adapater_margin_middle = 0x7f090001;
        public static final int ws_voiceDetail_adapater_margin_small = 0x7f090000;
        public static final int ws_voiceDetail_adapter_text_size_middle = 0x7f090002;
    }

    public static final class drawable {
        public static final int add_dizhi = 0x7f020000;
        public static final int add_jinli = 0x7f020001;
        public static final int add_kstc = 0x7f020002;
        public static final int add_pic_media = 0x7f020003;
        public static final int add_yiduiyi = 0x7f020004;
        public static final int alert_bg = 0x7f020005;
        //        app图标
        public static final int app_icon = 0x7f020006;
    }

}
