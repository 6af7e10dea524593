package com.cytebex.anyviewer;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int accpet_shake = 0x7f01000c;

        public static int pop_in = 0x7f01003f;

        public static int pop_out = 0x7f010040;

        public static int push_in = 0x7f010051;

        public static int push_out = 0x7f010052;
    }

    public static final class attr {
        private attr() {}

        public static int AMNavigationBarAttr = 0x7f030000;

        public static int animationDuration = 0x7f03003a;

        public static int fixSpaceView = 0x7f03021b;

        public static int isOn = 0x7f030296;

        public static int leftItemHidden = 0x7f030325;

        public static int leftSrc = 0x7f030326;

        public static int naviBackgroundColor = 0x7f0303dd;

        public static int offColor = 0x7f0303eb;

        public static int onColor = 0x7f0303ed;

        public static int rightItemEnable = 0x7f03045c;

        public static int rightItemHidden = 0x7f03045d;

        public static int rightItemTextColor = 0x7f03045e;

        public static int rightTitle = 0x7f03045f;

        public static int thumbColor = 0x7f030579;

        public static int title = 0x7f030595;

        public static int titleColor = 0x7f030598;
    }

    public static final class color {
        private color() {}

        public static int av_0C1F41 = 0x7f05001d;

        public static int av_15BD74 = 0x7f05001e;

        public static int av_28292B = 0x7f05001f;

        public static int av_3D3D3D = 0x7f050020;

        public static int av_3DDC84 = 0x7f050021;

        public static int av_444655 = 0x7f050022;

        public static int av_6B6D73 = 0x7f050023;

        public static int av_7C8EAD = 0x7f050024;

        public static int av_7D7D7D = 0x7f050025;

        public static int av_85AFF8 = 0x7f050026;

        public static int av_A2C4FF = 0x7f050027;

        public static int av_A5A5A5 = 0x7f050028;

        public static int av_ACB5C5 = 0x7f050029;

        public static int av_AFB3BD = 0x7f05002a;

        public static int av_C3CDDF = 0x7f05002b;

        public static int av_C7D1E3 = 0x7f05002c;

        public static int av_C9C9C9 = 0x7f05002d;

        public static int av_D0D0D0 = 0x7f05002e;

        public static int av_D3D3D3 = 0x7f05002f;

        public static int av_D7DADE = 0x7f050030;

        public static int av_D7DAE1 = 0x7f050031;

        public static int av_DCE6F7 = 0x7f050032;

        public static int av_E0E0E4 = 0x7f050033;

        public static int av_E6EBF1 = 0x7f050034;

        public static int av_EAECF1 = 0x7f050035;

        public static int av_EAEEF3 = 0x7f050036;

        public static int av_EDEDF2 = 0x7f050037;

        public static int av_EDF1F7 = 0x7f050038;

        public static int av_F4C6A9 = 0x7f050039;

        public static int av_F6F9FF = 0x7f05003a;

        public static int av_FEA052 = 0x7f05003b;

        public static int av_FFF4E9 = 0x7f05003c;

        public static int av_backgroundColorLevel1 = 0x7f05003d;

        public static int av_backgroundColorLevel2 = 0x7f05003e;

        public static int av_backgroundColorLevel3 = 0x7f05003f;

        public static int av_backgroundColorLevel4 = 0x7f050040;

        public static int av_blackToWhiteColor = 0x7f050041;

        public static int av_buttonBackgroundColor = 0x7f050042;

        public static int av_buttonBackgroundMainColor = 0x7f050043;

        public static int av_clear = 0x7f050044;

        public static int av_customKeyboardBorderColor = 0x7f050045;

        public static int av_emptyTextFitColor = 0x7f050046;

        public static int av_ffffff = 0x7f050047;

        public static int av_fileTransferBackground = 0x7f050048;

        public static int av_functionButtonBackground = 0x7f050049;

        public static int av_inputBorderColor = 0x7f05004a;

        public static int av_lineColor = 0x7f05004b;

        public static int av_naviBarBackground = 0x7f05004c;

        public static int av_redFitColor = 0x7f05004d;

        public static int av_textColorLevel1 = 0x7f05004e;

        public static int av_textColorLevel2 = 0x7f05004f;

        public static int av_textColorLevel3 = 0x7f050050;

        public static int av_textColorLevel4 = 0x7f050051;

        public static int av_themeColor = 0x7f050052;

        public static int av_whiteFitColor = 0x7f050053;

        public static int av_yellowFitColor = 0x7f050054;

        public static int black = 0x7f050059;

        public static int purple_200 = 0x7f050395;

        public static int purple_500 = 0x7f050396;

        public static int purple_700 = 0x7f050397;

        public static int switch_thumb_tint_color = 0x7f0503a4;

        public static int switch_track_tint_color = 0x7f0503a5;

        public static int teal_200 = 0x7f0503a6;

        public static int teal_700 = 0x7f0503a7;

        public static int white = 0x7f0503b1;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f060051;

        public static int activity_vertical_margin = 0x7f060052;

        public static int av_0_5dp = 0x7f060054;

        public static int av_100dp = 0x7f060055;

        public static int av_104dp = 0x7f060056;

        public static int av_105dp = 0x7f060057;

        public static int av_10dp = 0x7f060058;

        public static int av_110dp = 0x7f060059;

        public static int av_112dp = 0x7f06005a;

        public static int av_116dp = 0x7f06005b;

        public static int av_11sp = 0x7f06005c;

        public static int av_120dp = 0x7f06005d;

        public static int av_122dp = 0x7f06005e;

        public static int av_127dp = 0x7f06005f;

        public static int av_12dp = 0x7f060060;

        public static int av_12sp = 0x7f060061;

        public static int av_13dp = 0x7f060062;

        public static int av_13sp = 0x7f060063;

        public static int av_142dp = 0x7f060064;

        public static int av_143dp = 0x7f060065;

        public static int av_144dp = 0x7f060066;

        public static int av_14dp = 0x7f060067;

        public static int av_14sp = 0x7f060068;

        public static int av_150dp = 0x7f060069;

        public static int av_15dp = 0x7f06006a;

        public static int av_15sp = 0x7f06006b;

        public static int av_160dp = 0x7f06006c;

        public static int av_16dp = 0x7f06006d;

        public static int av_16sp = 0x7f06006e;

        public static int av_170dp = 0x7f06006f;

        public static int av_17dp = 0x7f060070;

        public static int av_17sp = 0x7f060071;

        public static int av_184dp = 0x7f060072;

        public static int av_18dp = 0x7f060073;

        public static int av_18sp = 0x7f060074;

        public static int av_19sp = 0x7f060075;

        public static int av_1dp = 0x7f060076;

        public static int av_202dp = 0x7f060078;

        public static int av_20dp = 0x7f060079;

        public static int av_20sp = 0x7f06007a;

        public static int av_22sp = 0x7f06007b;

        public static int av_24dp = 0x7f06007c;

        public static int av_24sp = 0x7f06007d;

        public static int av_25dp = 0x7f06007e;

        public static int av_25sp = 0x7f06007f;

        public static int av_26dp = 0x7f060080;

        public static int av_27dp = 0x7f060081;

        public static int av_280dp = 0x7f060082;

        public static int av_28dp = 0x7f060083;

        public static int av_2_5dp = 0x7f060077;

        public static int av_2dp = 0x7f060084;

        public static int av_304dp = 0x7f060085;

        public static int av_30dp = 0x7f060086;

        public static int av_30sp = 0x7f060087;

        public static int av_324dp = 0x7f060088;

        public static int av_32dp = 0x7f060089;

        public static int av_33dp = 0x7f06008a;

        public static int av_34dp = 0x7f06008b;

        public static int av_360dp = 0x7f06008c;

        public static int av_36dp = 0x7f06008d;

        public static int av_37dp = 0x7f06008e;

        public static int av_382dp = 0x7f06008f;

        public static int av_38dp = 0x7f060090;

        public static int av_3dp = 0x7f060091;

        public static int av_400dp = 0x7f060092;

        public static int av_40dp = 0x7f060093;

        public static int av_41dp = 0x7f060094;

        public static int av_42dp = 0x7f060095;

        public static int av_44dp = 0x7f060096;

        public static int av_45dp = 0x7f060097;

        public static int av_46dp = 0x7f060098;

        public static int av_48dp = 0x7f060099;

        public static int av_49dp = 0x7f06009a;

        public static int av_4dp = 0x7f06009b;

        public static int av_50dp = 0x7f06009c;

        public static int av_52dp = 0x7f06009d;

        public static int av_53dp = 0x7f06009e;

        public static int av_55dp = 0x7f06009f;

        public static int av_56dp = 0x7f0600a0;

        public static int av_57dp = 0x7f0600a1;

        public static int av_5dp = 0x7f0600a2;

        public static int av_60dp = 0x7f0600a3;

        public static int av_62dp = 0x7f0600a4;

        public static int av_64dp = 0x7f0600a5;

        public static int av_68dp = 0x7f0600a6;

        public static int av_6dp = 0x7f0600a7;

        public static int av_70dp = 0x7f0600a8;

        public static int av_75dp = 0x7f0600a9;

        public static int av_76dp = 0x7f0600aa;

        public static int av_7dp = 0x7f0600ab;

        public static int av_80dp = 0x7f0600ac;

        public static int av_8dp = 0x7f0600ad;

        public static int av_90dp = 0x7f0600ae;

        public static int av_96dp = 0x7f0600af;

        public static int av_9dp = 0x7f0600b0;
    }

    public static final class drawable {
        private drawable() {}

        public static int active_code_arrow = 0x7f070078;

        public static int alert_progress_loading = 0x7f070079;

        public static int arrow_down_button = 0x7f07007a;

        public static int bg_edit_selected_corner_4 = 0x7f07007d;

        public static int blue_2_corners_background = 0x7f070082;

        public static int bottom_bar_menu_item_background = 0x7f070083;

        public static int cancel_btn_background_12_corner = 0x7f070091;

        public static int change_icon_avatar_border = 0x7f070092;

        public static int conn_request_background = 0x7f0700a6;

        public static int connect_projection_screen_background = 0x7f0700a7;

        public static int connect_request_blue_button_background = 0x7f0700a8;

        public static int connect_request_item_background = 0x7f0700a9;

        public static int connect_request_tag_background = 0x7f0700aa;

        public static int connect_request_white_button_background = 0x7f0700ab;

        public static int connect_tip_alert_background = 0x7f0700ac;

        public static int control_guid_close = 0x7f0700ad;

        public static int control_item_gray_background = 0x7f0700ae;

        public static int control_menu_arrow_down = 0x7f0700af;

        public static int control_menu_arrow_right = 0x7f0700b0;

        public static int control_menu_blackscreen_off = 0x7f0700b1;

        public static int control_menu_blackscreen_on = 0x7f0700b2;

        public static int control_menu_close = 0x7f0700b3;

        public static int control_menu_desktop = 0x7f0700b4;

        public static int control_menu_diagnose_off = 0x7f0700b5;

        public static int control_menu_diagnose_on = 0x7f0700b6;

        public static int control_menu_file_transfer = 0x7f0700b7;

        public static int control_menu_gesture = 0x7f0700b8;

        public static int control_menu_item_background = 0x7f0700b9;

        public static int control_menu_keyboard = 0x7f0700ba;

        public static int control_menu_menu = 0x7f0700bb;

        public static int control_menu_mouse_off = 0x7f0700bc;

        public static int control_menu_mouse_on = 0x7f0700bd;

        public static int control_menu_power = 0x7f0700be;

        public static int control_menu_qulity = 0x7f0700bf;

        public static int control_menu_resolution = 0x7f0700c0;

        public static int control_menu_rotation = 0x7f0700c1;

        public static int control_menu_switchscreen = 0x7f0700c2;

        public static int control_menu_unlock = 0x7f0700c3;

        public static int control_menu_voice_off = 0x7f0700c4;

        public static int control_menu_voice_on = 0x7f0700c5;

        public static int control_menu_wallpaper_off = 0x7f0700c6;

        public static int control_menu_wallpaper_on = 0x7f0700c7;

        public static int control_menu_window = 0x7f0700c8;

        public static int control_tool_close = 0x7f0700c9;

        public static int control_tool_copy = 0x7f0700ca;

        public static int control_tool_desktop = 0x7f0700cb;

        public static int control_tool_item_background = 0x7f0700cc;

        public static int control_tool_keyboard = 0x7f0700cd;

        public static int control_tool_menu = 0x7f0700ce;

        public static int control_tool_paste = 0x7f0700cf;

        public static int control_tool_power = 0x7f0700d0;

        public static int control_tool_private_off = 0x7f0700d1;

        public static int control_tool_private_on = 0x7f0700d2;

        public static int control_tool_quality = 0x7f0700d3;

        public static int control_tool_resolution = 0x7f0700d4;

        public static int control_tool_virtual_off = 0x7f0700d5;

        public static int control_tool_virtual_on = 0x7f0700d6;

        public static int control_tool_wallpaper_off = 0x7f0700d7;

        public static int control_tool_wallpaper_on = 0x7f0700d8;

        public static int control_tool_window = 0x7f0700d9;

        public static int custom_edit_background = 0x7f0700e0;

        public static int custom_edit_shortcut_background = 0x7f0700e1;

        public static int custom_keyboard_clear_img = 0x7f0700e2;

        public static int delete_file_corner_background = 0x7f0700e3;

        public static int detail_info_bind_btn = 0x7f0700e9;

        public static int detail_item_bind = 0x7f0700ea;

        public static int detail_item_control = 0x7f0700eb;

        public static int detail_item_direct_contrl = 0x7f0700ec;

        public static int detail_item_file_transfer = 0x7f0700ed;

        public static int detail_item_info = 0x7f0700ee;

        public static int detail_item_lock = 0x7f0700ef;

        public static int detail_item_locked = 0x7f0700f0;

        public static int detail_item_restart = 0x7f0700f1;

        public static int detail_item_shutdown = 0x7f0700f2;

        public static int detail_item_unlock = 0x7f0700f3;

        public static int detail_item_watch = 0x7f0700f4;

        public static int detail_status_bound = 0x7f0700f5;

        public static int detail_status_online = 0x7f0700f6;

        public static int device_delete_background = 0x7f0700f7;

        public static int edit_btn_background_4_corner = 0x7f0700f8;

        public static int edit_button_border = 0x7f0700f9;

        public static int edit_button_error_border = 0x7f0700fa;

        public static int edit_button_input_border = 0x7f0700fb;

        public static int edit_clear_button = 0x7f0700fc;

        public static int edit_desktop_segment_background = 0x7f0700fd;

        public static int file_delete_button = 0x7f0700fe;

        public static int finger_wave_1 = 0x7f0700ff;

        public static int finger_wave_2 = 0x7f070100;

        public static int finger_wave_3 = 0x7f070101;

        public static int force_update_top_background = 0x7f070102;

        public static int gesture_list_item_background = 0x7f070103;

        public static int gradual_button_background = 0x7f070106;

        public static int gradual_button_blue_click = 0x7f070107;

        public static int gradual_button_blue_normal = 0x7f070108;

        public static int gradual_button_gray_background = 0x7f070109;

        public static int gradual_update_head_background = 0x7f07010a;

        public static int gray_2_corners_background = 0x7f07010b;

        public static int gray_cancel_14_corner_background = 0x7f07010c;

        public static int gray_corner_14_background = 0x7f07010d;

        public static int gray_corner_background = 0x7f07010e;

        public static int ic_back_btn = 0x7f070110;

        public static int ic_dashboard_black_24dp = 0x7f070119;

        public static int ic_home_black_24dp = 0x7f07011a;

        public static int ic_launcher_app_logo_background = 0x7f07011c;

        public static int ic_launcher_background = 0x7f07011d;

        public static int ic_launcher_foreground = 0x7f07011e;

        public static int ic_notifications_black_24dp = 0x7f070126;

        public static int ic_password_eye_state = 0x7f070127;

        public static int ic_progress_background = 0x7f070128;

        public static int ic_progress_full = 0x7f070129;

        public static int ic_progress_highlighted = 0x7f07012a;

        public static int ic_protocol_close_btn = 0x7f07012b;

        public static int ic_sheet_select = 0x7f07012d;

        public static int ic_tabbar_connect = 0x7f07012e;

        public static int ic_tabbar_connect_cn = 0x7f07012f;

        public static int ic_tabbar_device = 0x7f070130;

        public static int ic_tabbar_device_cn = 0x7f070131;

        public static int ic_tabbar_receive = 0x7f070132;

        public static int ic_tabbar_receive_cn = 0x7f070133;

        public static int ic_tabbar_setting = 0x7f070134;

        public static int ic_tabbar_setting_cn = 0x7f070135;

        public static int ic_upload_btn = 0x7f070136;

        public static int ic_white_corner_background = 0x7f070137;

        public static int ic_white_top_corner_background = 0x7f070138;

        public static int icon_apple_sign_btn = 0x7f070139;

        public static int icon_check_btn = 0x7f07013a;

        public static int icon_close_reason_check = 0x7f07013b;

        public static int icon_device_info_menu = 0x7f07013c;

        public static int icon_device_search = 0x7f07013d;

        public static int icon_device_sort = 0x7f07013e;

        public static int icon_diagnose_background = 0x7f07013f;

        public static int icon_diagnose_close = 0x7f070140;

        public static int icon_diagnose_fold = 0x7f070141;

        public static int icon_diagnose_unfold = 0x7f070142;

        public static int icon_folder_group_arrow = 0x7f070143;

        public static int icon_google_sign_btn = 0x7f070144;

        public static int icon_keyboard_win_button = 0x7f070145;

        public static int icon_launch = 0x7f070146;

        public static int icon_logo_200 = 0x7f070147;

        public static int icon_scan_qrcode = 0x7f070148;

        public static int icon_scan_qrcode_draw = 0x7f070149;

        public static int icon_search_device_background = 0x7f07014a;

        public static int icon_touch_min_mouse = 0x7f07014b;

        public static int icon_wechat_sign_btn = 0x7f07014c;

        public static int img_startpage_cn_1 = 0x7f07014d;

        public static int img_startpage_cn_2 = 0x7f07014e;

        public static int img_startpage_cn_3 = 0x7f07014f;

        public static int img_startpage_en_1 = 0x7f070150;

        public static int img_startpage_en_2 = 0x7f070151;

        public static int img_startpage_en_3 = 0x7f070152;

        public static int introduction_background = 0x7f070154;

        public static int introduction_indicator = 0x7f070155;

        public static int keybaord_grey_background = 0x7f070156;

        public static int keybaord_orange_background = 0x7f070157;

        public static int keybaord_white_background = 0x7f070158;

        public static int keybaord_yellow_background = 0x7f070159;

        public static int keyboard_1_img = 0x7f07015a;

        public static int keyboard_2_img = 0x7f07015b;

        public static int keyboard_3_img = 0x7f07015c;

        public static int keyboard_4_img = 0x7f07015d;

        public static int keyboard_funtion_background = 0x7f07015e;

        public static int keyboard_item_select_background = 0x7f07015f;

        public static int keyboard_item_white_background = 0x7f070160;

        public static int keyboard_select_background = 0x7f070161;

        public static int keyboard_system_select_background = 0x7f070162;

        public static int local_device_item_clear = 0x7f070164;

        public static int mobile_scan_sign_check = 0x7f07017b;

        public static int nav_bar_back = 0x7f0701a1;

        public static int nav_bar_home = 0x7f0701a2;

        public static int nav_bar_recents = 0x7f0701a3;

        public static int play_or_pause = 0x7f0701b2;

        public static int progress_2_corners_background = 0x7f0701b3;

        public static int progress_2_corners_indicator = 0x7f0701b4;

        public static int progress_2_corners_indicator_gray = 0x7f0701b5;

        public static int projection_check_button_img = 0x7f0701b6;

        public static int projection_edit_button_img = 0x7f0701b7;

        public static int purchase_btn_background = 0x7f0701fa;

        public static int purchase_item_background = 0x7f0701fb;

        public static int purchase_item_normal = 0x7f0701fc;

        public static int purchase_item_selected = 0x7f0701fd;

        public static int quick_opt_bottom_view_background_corner_8 = 0x7f0701ff;

        public static int rate_star = 0x7f070200;

        public static int red_point_5 = 0x7f070212;

        public static int red_point_7 = 0x7f070213;

        public static int renew_button_background = 0x7f070214;

        public static int request_tips_icon = 0x7f070215;

        public static int safe_code_background = 0x7f070216;

        public static int safe_code_clear_button = 0x7f070217;

        public static int safe_code_down_arrow = 0x7f070218;

        public static int search_bar_delete = 0x7f070219;

        public static int search_gray_background = 0x7f07021a;

        public static int segment_8_corner_background = 0x7f07021b;

        public static int segment_gray_background = 0x7f07021c;

        public static int segment_indicator_background = 0x7f07021d;

        public static int setting_notice_button = 0x7f07021e;

        public static int shortcut_bar_item_back_normal = 0x7f07021f;

        public static int shortcut_bar_item_back_selected = 0x7f070220;

        public static int shortcut_bar_item_background = 0x7f070221;

        public static int theme_color_2_corner_background = 0x7f070223;

        public static int theme_color_8_corner_background = 0x7f070224;

        public static int theme_corner_12_background = 0x7f070225;

        public static int top_tips_background = 0x7f070228;

        public static int top_tips_progress_background = 0x7f070229;

        public static int touch_mouse_circle_image = 0x7f07022a;

        public static int touch_mouse_close_btn_backgorund = 0x7f07022b;

        public static int touch_virtual_mouse_left = 0x7f07022c;

        public static int touch_virtual_mouse_left_max = 0x7f07022d;

        public static int touch_virtual_mouse_left_min = 0x7f07022e;

        public static int touch_virtual_mouse_middle = 0x7f07022f;

        public static int touch_virtual_mouse_middle_max = 0x7f070230;

        public static int touch_virtual_mouse_middle_min = 0x7f070231;

        public static int touch_virtual_mouse_move = 0x7f070232;

        public static int touch_virtual_mouse_move_max = 0x7f070233;

        public static int touch_virtual_mouse_move_min = 0x7f070234;

        public static int touch_virtual_mouse_right = 0x7f070235;

        public static int touch_virtual_mouse_right_max = 0x7f070236;

        public static int touch_virtual_mouse_right_min = 0x7f070237;

        public static int touch_virtual_mouse_scroll = 0x7f070238;

        public static int touch_virtual_mouse_scroll_max = 0x7f070239;

        public static int touch_virtual_mouse_scroll_min = 0x7f07023a;

        public static int unlock_banner_item_background = 0x7f07023b;

        public static int upgrade_button_background = 0x7f07023c;

        public static int user_custom_keyboard_top_item_backgound = 0x7f07023d;

        public static int user_custom_keyboard_top_item_bg_normal = 0x7f07023e;

        public static int vip_protocol_select = 0x7f070240;

        public static int virtrual_mouse_left = 0x7f070241;

        public static int virtrual_mouse_right = 0x7f070242;

        public static int virtual_mouse_middle = 0x7f070243;

        public static int white_corner_background = 0x7f070244;

        public static int white_shadow_background = 0x7f070245;
    }

    public static final class id {
        public static int about_copy_right = 0x7f08001d;

        public static int about_navi = 0x7f08001e;

        public static int about_office_websit = 0x7f08001f;

        public static int about_support_websit = 0x7f080020;

        public static int about_title = 0x7f080021;

        public static int about_user_license = 0x7f080022;

        public static int about_user_privacy = 0x7f080023;

        public static int about_version = 0x7f080024;

        public static int active_btn = 0x7f08005e;

        public static int active_contact = 0x7f08005f;

        public static int active_edit = 0x7f080060;

        public static int active_line = 0x7f080061;

        public static int active_navi = 0x7f080062;

        public static int active_success_ok = 0x7f080063;

        public static int active_tips = 0x7f080064;

        public static int active_top_tips = 0x7f080065;

        public static int agree_btn = 0x7f08006b;

        public static int alert_bind_btn = 0x7f08006d;

        public static int alert_bind_btn_line = 0x7f08006e;

        public static int alert_btn_1 = 0x7f08006f;

        public static int alert_btn_2 = 0x7f080070;

        public static int alert_btn_line = 0x7f080071;

        public static int alert_cancel_btn = 0x7f080072;

        public static int alert_done_btn = 0x7f080073;

        public static int alert_icon = 0x7f080074;

        public static int alert_line = 0x7f080075;

        public static int alert_line2 = 0x7f080076;

        public static int alert_message = 0x7f080077;

        public static int alert_progress_btn = 0x7f080078;

        public static int alert_progress_content = 0x7f080079;

        public static int alert_progress_img = 0x7f08007a;

        public static int alert_progress_title = 0x7f08007b;
    }
}
