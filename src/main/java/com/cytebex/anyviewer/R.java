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

        public static int alert_progress_view = 0x7f08007c;
        public static int alert_protocol = 0x7f08007d;
        public static int alert_separate_line = 0x7f08007e;
        public static int alert_subtTitle = 0x7f08007f;
        public static int alert_sure_btn = 0x7f080080;
        public static int alert_title = 0x7f080081;
        public static int arrow_image_view = 0x7f08008e;
        public static int attri_item_line = 0x7f080091;
        public static int attri_item_subArrowTitle = 0x7f080092;
        public static int attri_item_subTitle = 0x7f080093;
        public static int attri_item_title = 0x7f080094;
        public static int auth_sign_btn = 0x7f080095;
        public static int auxiliary_alert_bottom_text = 0x7f08009a;
        public static int auxiliary_alert_left_btn = 0x7f08009b;
        public static int auxiliary_alert_right_btn = 0x7f08009c;
        public static int auxiliary_alert_top_text = 0x7f08009d;
        public static int back_btn = 0x7f08009e;
        public static int banner_guide_content = 0x7f0800a0;
        public static int bind_btn = 0x7f0800a8;
        public static int bind_navi = 0x7f0800a9;
        public static int bind_title = 0x7f0800aa;
        public static int bind_webview = 0x7f0800ab;
        public static int bottom_menu = 0x7f0800b1;
        public static int bottom_menu_alert_cancel = 0x7f0800b2;
        public static int bottom_menu_alert_item_line = 0x7f0800b3;
        public static int bottom_menu_alert_item_text = 0x7f0800b4;
        public static int bottom_menu_alert_recycler_view = 0x7f0800b5;
        public static int bottom_menu_contianer = 0x7f0800b6;
        public static int bottom_menu_viewPager = 0x7f0800b7;
        public static int btns_view = 0x7f0800d5;
        public static int cancel_btn = 0x7f0800da;
        public static int cancel_sign_btn = 0x7f0800dc;
        public static int check_content_view = 0x7f0800e7;
        public static int check_image_view = 0x7f0800e8;
        public static int checkt_btn = 0x7f0800eb;
        public static int close_account_agree = 0x7f0800f4;
        public static int close_account_navi = 0x7f0800f5;
        public static int close_account_next = 0x7f0800f6;
        public static int close_account_text = 0x7f0800f7;
        public static int close_account_title = 0x7f0800f8;
        public static int close_btn = 0x7f0800f9;
        public static int close_reason_item_icon = 0x7f0800fa;
        public static int close_reason_item_text = 0x7f0800fb;
        public static int close_reason_navi = 0x7f0800fc;
        public static int close_reason_next = 0x7f0800fd;
        public static int close_reason_recyclerview = 0x7f0800fe;
        public static int close_switch = 0x7f0800ff;
        public static int close_verify_edit = 0x7f080100;
        public static int close_verify_email = 0x7f080101;
        public static int close_verify_navi = 0x7f080102;
        public static int close_verify_next = 0x7f080103;
        public static int close_verify_send = 0x7f080104;
        public static int close_verify_tips = 0x7f080105;
        public static int complete_sub_text = 0x7f08010a;
        public static int complete_text = 0x7f08010b;
        public static int complete_view = 0x7f08010c;
        public static int connect_alert_account = 0x7f08010f;
        public static int connect_alert_allow = 0x7f080110;
        public static int connect_alert_dev_icon = 0x7f080111;
        public static int connect_alert_dev_id = 0x7f080112;
        public static int connect_alert_message = 0x7f080113;
        public static int connect_alert_name = 0x7f080114;
        public static int connect_alert_refuse = 0x7f080115;
        public static int connect_alert_team = 0x7f080116;
        public static int connect_alert_title = 0x7f080117;
        public static int connect_arrow_btn = 0x7f080118;
        public static int connect_arrow_btn2 = 0x7f080119;
        public static int connect_btn = 0x7f08011a;
        public static int connect_clear_btn = 0x7f08011b;
        public static int connect_clear_btn2 = 0x7f08011c;
        public static int connect_code_view = 0x7f08011d;
        public static int connect_code_view_background = 0x7f08011e;
        public static int connect_container_view = 0x7f08011f;
        public static int connect_content_view = 0x7f080120;
        public static int connect_device_list = 0x7f080121;
        public static int connect_edit = 0x7f080122;
        public static int connect_edit2 = 0x7f080123;
        public static int connect_edit_container = 0x7f080124;
        public static int connect_edit_container2 = 0x7f080125;
        public static int connect_head_img = 0x7f080126;
        public static int connect_navi = 0x7f080127;
        public static int connect_regist_tips = 0x7f080128;
        public static int connect_scan = 0x7f080129;
        public static int connect_scroll_view = 0x7f08012a;
        public static int connect_tips = 0x7f08012b;
        public static int connect_tips_alert = 0x7f08012c;
        public static int connect_tips_alert_container = 0x7f08012d;
        public static int content_view = 0x7f080132;
        public static int control_bottom_bar = 0x7f080135;
        public static int control_bottom_bar_view = 0x7f080136;
        public static int control_close_btn = 0x7f080137;
        public static int control_content_view = 0x7f080138;
        public static int control_diagnose = 0x7f080139;
        public static int control_diagnose_container = 0x7f08013a;
        public static int control_double_touch_arrow = 0x7f08013b;
        public static int control_edit = 0x7f08013c;
        public static int control_image_view = 0x7f08013d;
        public static int control_inner_pointer = 0x7f08013e;
        public static int control_item_background = 0x7f08013f;
        public static int control_item_image_view = 0x7f080140;
        public static int control_keyboard = 0x7f080141;
        public static int control_keyboard_contianer = 0x7f080142;
        public static int control_menu_alert_item_image_view = 0x7f080143;
        public static int control_menu_alert_item_text = 0x7f080144;
        public static int control_menu_arrow_down = 0x7f080145;
        public static int control_menu_background = 0x7f080146;
        public static int control_menu_bottom_view = 0x7f080147;
        public static int control_menu_edit = 0x7f080148;
        public static int control_menu_point_indicator = 0x7f080149;
        public static int control_menu_point_indicator_container = 0x7f08014a;
        public static int control_menu_recycler_view = 0x7f08014b;
        public static int control_menu_segment = 0x7f08014c;
        public static int control_menu_segment_tab = 0x7f08014d;
        public static int control_menu_top_view = 0x7f08014e;
        public static int control_mobile_diagnose = 0x7f08014f;
        public static int control_mobile_diagnose_container = 0x7f080150;
        public static int control_pointer = 0x7f080151;
        public static int control_shortcut_bar = 0x7f080152;
        public static int control_shortcut_bar_edit_btn = 0x7f080153;
        public static int control_shortcut_bar_fold_btn = 0x7f080154;
        public static int control_shortcut_bar_scrollview = 0x7f080155;
        public static int control_shortcut_bar_view = 0x7f080156;
        public static int control_space_view = 0x7f080157;
        public static int control_top_contianer = 0x7f080158;
        public static int control_top_more_tips = 0x7f080159;
        public static int control_top_tips = 0x7f08015a;
        public static int control_top_view = 0x7f08015b;
        public static int control_touch_mouse_close_btn = 0x7f08015c;
        public static int control_touch_mouse_wheel = 0x7f08015d;
        public static int control_touch_mouse_wheel_circle = 0x7f08015e;
        public static int control_touch_mouse_wheel_pointer = 0x7f08015f;
        public static int control_watch_menu_arrow_down = 0x7f080160;
        public static int control_watch_menu_recycler_view = 0x7f080161;
        public static int custom_clear = 0x7f08016a;
        public static int custom_index = 0x7f08016b;
        public static int custom_keyboard_back = 0x7f08016c;
        public static int custom_keyboard_enter = 0x7f08016d;
        public static int custom_keyboard_navi = 0x7f08016e;
        public static int custom_keyboard_recycler_view_1 = 0x7f08016f;
        public static int custom_keyboard_recycler_view_2 = 0x7f080170;
        public static int custom_keyboard_recycler_view_3 = 0x7f080171;
        public static int custom_keyboard_recycler_view_4 = 0x7f080172;
        public static int custom_keyboard_recycler_view_5 = 0x7f080173;
        public static int custom_keyboard_recycler_view_6 = 0x7f080174;
        public static int custom_keyboard_recycler_view_7 = 0x7f080175;
        public static int custom_keyboard_top_recycler_view = 0x7f080176;
        public static int custom_setting = 0x7f080177;
        public static int custom_shortcut_background = 0x7f080178;
        public static int custom_shortcut_index = 0x7f080179;
        public static int custom_shortcut_setting = 0x7f08017a;
        public static int custom_shortcut_title = 0x7f08017b;
        public static int custom_title = 0x7f08017c;
        public static int del_btn = 0x7f080186;
        public static int delete_btn = 0x7f080187;
        public static int detail_bottom_view = 0x7f080190;
        public static int detail_code_view = 0x7f080191;
        public static int detail_code_view_background = 0x7f080192;
        public static int detail_content_view = 0x7f080193;
        public static int detail_icon = 0x7f080194;
        public static int detail_item_icon = 0x7f080195;
        public static int detail_item_text = 0x7f080196;
        public static int detail_line = 0x7f080197;
        public static int detail_local = 0x7f080198;
        public static int detail_menu = 0x7f080199;
        public static int detail_navi = 0x7f08019a;
        public static int detail_nick_name = 0x7f08019b;
        public static int detail_online = 0x7f08019c;
        public static int detail_recycler_view = 0x7f08019d;
        public static int detail_status = 0x7f08019e;
        public static int dev_attri_navi = 0x7f08019f;
        public static int dev_attri_recyclerview = 0x7f0801a0;
        public static int dev_group_header = 0x7f0801a1;
        public static int dev_group_header_arrow = 0x7f0801a2;
        public static int dev_group_header_count = 0x7f0801a3;
        public static int dev_group_header_name = 0x7f0801a4;
        public static int dev_group_recycler_view = 0x7f0801a5;
        public static int dev_item_action = 0x7f0801a6;
        public static int dev_item_content_view = 0x7f0801a7;
        public static int dev_item_icon = 0x7f0801a8;
        public static int dev_item_id = 0x7f0801a9;
        public static int dev_item_local = 0x7f0801aa;
        public static int dev_item_name_layout = 0x7f0801ab;
        public static int dev_item_nick_name = 0x7f0801ac;
        public static int dev_item_status = 0x7f0801ad;
        public static int dev_item_swipe_layout = 0x7f0801ae;
        public static int device_line_view = 0x7f0801af;
        public static int device_regist_tips = 0x7f0801b0;
        public static int device_search_delete = 0x7f0801b1;
        public static int device_search_edit = 0x7f0801b2;
        public static int device_search_view = 0x7f0801b3;
        public static int device_segment = 0x7f0801b4;
        public static int device_segment_recycler = 0x7f0801b5;
        public static int device_sort = 0x7f0801b6;
        public static int device_top_view = 0x7f0801b7;
        public static int device_view_pager = 0x7f0801b8;
        public static int devinfo_tips_alert = 0x7f0801b9;
        public static int devinfo_tips_alert_container = 0x7f0801ba;
        public static int diagnose_delay = 0x7f0801bb;
        public static int diagnose_duration = 0x7f0801bc;
        public static int diagnose_fold = 0x7f0801bd;
        public static int diagnose_fold_btn = 0x7f0801be;
        public static int diagnose_fold_close = 0x7f0801bf;
        public static int diagnose_fold_title = 0x7f0801c0;
        public static int diagnose_fold_top = 0x7f0801c1;
        public static int diagnose_frame = 0x7f0801c2;
        public static int diagnose_image_quality = 0x7f0801c3;
        public static int diagnose_item_sub_title = 0x7f0801c4;
        public static int diagnose_item_title = 0x7f0801c5;
        public static int diagnose_network = 0x7f0801c6;
        public static int diagnose_speed = 0x7f0801c7;
        public static int diagnose_unfold = 0x7f0801c8;
        public static int diagnose_unfold_btn = 0x7f0801c9;
        public static int diagnose_unfold_title = 0x7f0801ca;
        public static int diagnose_way = 0x7f0801cb;
        public static int download_btn = 0x7f0801d7;
        public static int download_tips_text = 0x7f0801d8;
        public static int download_top_tips = 0x7f0801d9;
        public static int download_view = 0x7f0801da;
        public static int edit_desktop_item_bg = 0x7f0801ea;
        public static int edit_desktop_item_img = 0x7f0801eb;
        public static int edit_desktop_item_text = 0x7f0801ec;
        public static int edit_desktop_navi = 0x7f0801ed;
        public static int edit_desktop_segment = 0x7f0801ee;
        public static int edit_desktop_view_pager = 0x7f0801ef;
        public static int email_edit = 0x7f0801f3;
        public static int empty_view = 0x7f0801f5;
        public static int extension_background = 0x7f0801ff;
        public static int extension_content = 0x7f080200;
        public static int extension_img = 0x7f080201;
        public static int extension_text = 0x7f080202;
        public static int feedback_alert_item_check = 0x7f080204;
        public static int feedback_alert_item_text = 0x7f080205;
        public static int feedback_alert_list = 0x7f080206;
        public static int feedback_alert_type = 0x7f080207;
        public static int feedback_auth_desc = 0x7f080208;
        public static int feedback_auth_title = 0x7f080209;
        public static int feedback_auth_view = 0x7f08020a;
        public static int feedback_commit = 0x7f08020b;
        public static int feedback_navi = 0x7f08020c;
        public static int feedback_store_auth_desc = 0x7f08020d;
        public static int feedback_store_auth_title = 0x7f08020e;
        public static int feedback_switch = 0x7f08020f;
        public static int feedback_text_view = 0x7f080210;
        public static int feedback_type = 0x7f080211;
        public static int feedback_upload = 0x7f080212;
        public static int feedback_upload_add = 0x7f080213;
        public static int feedback_upload_del = 0x7f080214;
        public static int feedback_upload_img = 0x7f080215;
        public static int file_trans_btn_view = 0x7f080216;
        public static int file_trans_download_btn = 0x7f080217;
        public static int file_trans_file_btn = 0x7f080218;
        public static int file_trans_main_menu = 0x7f080219;
        public static int file_trans_main_menu_recycler_view = 0x7f08021a;
        public static int file_trans_manage_btn = 0x7f08021b;
        public static int file_trans_menu_view = 0x7f08021c;
        public static int file_trans_navi = 0x7f08021d;
        public static int file_trans_photo_btn = 0x7f08021e;
        public static int file_trans_recycler_view = 0x7f08021f;
        public static int file_trans_segment = 0x7f080220;
        public static int file_trans_speed = 0x7f080221;
        public static int file_trans_upload_tip = 0x7f080222;
        public static int file_trans_view_pager = 0x7f080223;
        public static int find_account = 0x7f08022b;
        public static int find_code = 0x7f08022c;
        public static int find_code_bg = 0x7f08022d;
        public static int find_eye = 0x7f08022e;
        public static int find_icon = 0x7f08022f;
        public static int find_internal_icon = 0x7f080230;
        public static int find_navi = 0x7f080231;
        public static int find_new_password = 0x7f080232;
        public static int find_new_password_bg = 0x7f080233;
        public static int find_progress = 0x7f080234;
        public static int find_register_btn = 0x7f080235;
        public static int find_scroll_view = 0x7f080236;
        public static int find_send_btn = 0x7f080237;
        public static int find_tips = 0x7f080238;
        public static int find_update_btn = 0x7f080239;
        public static int finger_continar = 0x7f08023a;
        public static int finger_wave_1 = 0x7f08023b;
        public static int finger_wave_2 = 0x7f08023c;
        public static int finger_wave_3 = 0x7f08023d;
        public static int focus_point_image = 0x7f080247;
        public static int force_update_content = 0x7f080249;
        public static int force_update_next_btn = 0x7f08024a;
        public static int force_update_ok_btn = 0x7f08024b;
        public static int force_update_title = 0x7f08024c;
        public static int force_update_version = 0x7f08024d;
        public static int function_recycler_view = 0x7f080253;
        public static int function_view = 0x7f080254;
        public static int gesture_item_bg = 0x7f080255;
        public static int gesture_item_card_view = 0x7f080256;
        public static int gesture_item_sub_text = 0x7f080257;
        public static int gesture_item_text = 0x7f080258;
        public static int gesture_list = 0x7f080259;
        public static int gesture_navi = 0x7f08025a;
        public static int guide_close = 0x7f080265;
        public static int guide_content = 0x7f080266;
        public static int guide_done = 0x7f080267;
        public static int guide_nolonger_show = 0x7f080268;
        public static int guide_recycler_view = 0x7f080269;
        public static int history_empty = 0x7f08026d;
        public static int history_fresh = 0x7f08026e;
        public static int history_recycler_view = 0x7f08026f;
        public static int history_search_view = 0x7f080270;
        public static int history_search_view_text = 0x7f080271;
        public static int icon_image = 0x7f08027a;
        public static int icon_image_view = 0x7f08027b;
        public static int icon_img = 0x7f08027c;
        public static int image_menu_recycler_view = 0x7f080283;
        public static int image_quality_content = 0x7f080284;
        public static int image_quality_segment = 0x7f080285;
        public static int image_view = 0x7f080286;
        public static int intro_button = 0x7f080294;
        public static int intro_img = 0x7f080295;
        public static int intro_subTitle = 0x7f080296;
        public static int intro_title = 0x7f080297;
        public static int invite_content = 0x7f080299;
        public static int invite_copy_btn = 0x7f08029a;
        public static int invite_download = 0x7f08029b;
        public static int invite_navi = 0x7f08029c;
        public static int invite_share_btn = 0x7f08029d;
        public static int item_icon = 0x7f0802a0;
        public static int item_text = 0x7f0802a1;
        public static int keyboard_1 = 0x7f0802b1;
        public static int keyboard_2 = 0x7f0802b2;
        public static int keyboard_3 = 0x7f0802b3;
        public static int keyboard_4 = 0x7f0802b4;
        public static int keyboard_alt = 0x7f0802b5;
        public static int keyboard_close = 0x7f0802b6;
        public static int keyboard_cmd = 0x7f0802b7;
        public static int keyboard_ctrl = 0x7f0802b8;
        public static int keyboard_custom_content_view = 0x7f0802b9;
        public static int keyboard_custom_recyler_view = 0x7f0802ba;
        public static int keyboard_custom_tips = 0x7f0802bb;
        public static int keyboard_extension_content_view = 0x7f0802bc;
        public static int keyboard_extension_recyler_view = 0x7f0802bd;
        public static int keyboard_extension_tips = 0x7f0802be;
        public static int keyboard_opt = 0x7f0802bf;
        public static int keyboard_shift = 0x7f0802c0;
        public static int keyboard_shortcut_content_view = 0x7f0802c1;
        public static int keyboard_shortcut_recyler_view = 0x7f0802c2;
        public static int keyboard_shortcut_tips = 0x7f0802c3;
        public static int keyboard_top_view = 0x7f0802c4;
        public static int keyboard_viewpager = 0x7f0802c5;
        public static int keyboard_win = 0x7f0802c6;
        public static int line_view = 0x7f0802d0;
        public static int local_device_clear = 0x7f0802d7;
        public static int local_device_id = 0x7f0802d8;
        public static int local_line = 0x7f0802d9;
        public static int login_account = 0x7f0802db;
        public static int login_bottom_view = 0x7f0802dc;
        public static int login_btn = 0x7f0802dd;
        public static int login_content = 0x7f0802de;
        public static int login_eye = 0x7f0802df;
        public static int login_find_password = 0x7f0802e0;
        public static int login_google_btn = 0x7f0802e1;
        public static int login_icon = 0x7f0802e2;
        public static int login_internal_bottom_view = 0x7f0802e3;
        public static int login_internal_find_password = 0x7f0802e4;
        public static int login_internal_icon = 0x7f0802e5;
        public static int login_mobile_sign = 0x7f0802e6;
        public static int login_password = 0x7f0802e7;
        public static int login_password_bg = 0x7f0802e8;
        public static int login_protocol = 0x7f0802e9;
        public static int login_register = 0x7f0802ea;
        public static int login_scroll_view = 0x7f0802eb;
        public static int login_tips = 0x7f0802ec;
        public static int login_wechat_btn = 0x7f0802ed;
        public static int menu_btn = 0x7f08030b;
        public static int menu_view = 0x7f08030c;
        public static int min_touch_mouse = 0x7f08030f;
        public static int min_touch_mouse_view = 0x7f080310;
        public static int mine_empty = 0x7f080311;
        public static int mine_fresh = 0x7f080312;
        public static int mine_recycler_view = 0x7f080313;
        public static int mine_search_view = 0x7f080314;
        public static int mine_search_view_text = 0x7f080315;
        public static int mobile_back_btn = 0x7f080317;
        public static int mobile_content_view = 0x7f080318;
        public static int mobile_edit = 0x7f080319;
        public static int mobile_frame_pause = 0x7f08031a;
        public static int mobile_home_btn = 0x7f08031b;
        public static int mobile_image_view = 0x7f08031c;
        public static int mobile_menu_btn = 0x7f08031d;
        public static int mobile_nav_bar = 0x7f08031e;
        public static int mobile_navi = 0x7f08031f;
        public static int mobile_navigation = 0x7f080320;
        public static int mobile_recent_btn = 0x7f080321;
        public static int mobile_send_btn = 0x7f080322;
        public static int mobile_top_more_tips = 0x7f080323;
        public static int mobile_top_tips = 0x7f080324;
        public static int mobile_wait_cancel_btn = 0x7f080325;
        public static int mobile_wait_open_record = 0x7f080326;
        public static int mouse_menu_recycler_view = 0x7f08032e;
        public static int mouse_thumb = 0x7f08032f;
        public static int mouse_track = 0x7f080330;
        public static int move_group_item_check = 0x7f080331;
        public static int move_group_item_folder_name = 0x7f080332;
        public static int move_group_recycler_view = 0x7f080333;
        public static int navi = 0x7f08034e;
        public static int navi_back = 0x7f08034f;
        public static int navi_bar = 0x7f080350;
        public static int navi_content_view = 0x7f080351;
        public static int navi_right_item = 0x7f080352;
        public static int navi_space_view = 0x7f080353;
        public static int navi_title = 0x7f080354;
        public static int navigation_dashboard = 0x7f08035b;
        public static int navigation_home = 0x7f08035d;
        public static int navigation_notifications = 0x7f08035e;
        public static int normal_content = 0x7f080366;
        public static int normal_icon = 0x7f080367;
        public static int normal_segment = 0x7f080368;
        public static int normal_sub_title = 0x7f080369;
        public static int normal_sw = 0x7f08036a;
        public static int normal_title = 0x7f08036b;
        public static int noti_left_btn = 0x7f08036d;
        public static int noti_right_btn = 0x7f08036e;
        public static int noti_sub_title = 0x7f08036f;
        public static int noti_title = 0x7f080370;
        public static int notice_alert_content = 0x7f080371;
        public static int notice_alert_ok_btn = 0x7f080372;
        public static int notice_alert_title = 0x7f080373;
        public static int notice_alert_view = 0x7f080374;
        public static int notice_empty_view = 0x7f080375;
        public static int notice_list_content = 0x7f080376;
        public static int notice_list_date = 0x7f080377;
        public static int notice_list_point = 0x7f080378;
        public static int notice_list_title = 0x7f080379;
        public static int notice_navi = 0x7f08037a;
        public static int notice_recycler_view = 0x7f08037b;
        public static int ok_btn = 0x7f080380;
        public static int opt_menu_recycler_view = 0x7f080393;
        public static int pause_btn = 0x7f0803a0;
        public static int pointer_mode_middle = 0x7f0803a5;
        public static int pointer_mode_middle_indicator = 0x7f0803a6;
        public static int pointer_mode_mouse = 0x7f0803a7;
        public static int pointer_roll_bg = 0x7f0803a8;
        public static int pointer_roll_pointer = 0x7f0803a9;
        public static int pointer_roll_view = 0x7f0803aa;
        public static int previewView = 0x7f0803af;
        public static int privacy_content = 0x7f0803b1;
        public static int privacy_guide_agree = 0x7f0803b2;
        public static int privacy_guide_disAgree = 0x7f0803b3;
        public static int privacy_guide_text = 0x7f0803b4;
        public static int privacy_icon = 0x7f0803b5;
        public static int privacy_sw = 0x7f0803b6;
        public static int progress_bar = 0x7f0803b8;
        public static int progress_indicator = 0x7f0803bb;
        public static int protocol_agree_btn = 0x7f0803be;
        public static int protocol_close_btn = 0x7f0803bf;
        public static int protocol_webview = 0x7f0803c0;
        public static int purchase_account = 0x7f0803d1;
        public static int purchase_active_code = 0x7f0803d2;
        public static int purchase_avatar = 0x7f0803d3;
        public static int purchase_back_btn = 0x7f0803d4;
        public static int purchase_btn = 0x7f0803d5;
        public static int purchase_content_view = 0x7f0803d6;
        public static int purchase_edit_rights = 0x7f0803d7;
        public static int purchase_item_icon = 0x7f0803d8;

        // names used by the code that no piece declared
        public static int purchase_item_sub = 0x7f0803d9;
        public static int purchase_item_title = 0x7f0803da;
        public static int purchase_month_background = 0x7f0803db;
        public static int purchase_month_container = 0x7f0803dc;
        public static int purchase_month_discount = 0x7f0803dd;
        public static int purchase_month_price = 0x7f0803de;
        public static int purchase_month_rec = 0x7f0803df;
        public static int purchase_more_rights = 0x7f0803e0;
        public static int purchase_name = 0x7f0803e1;
        public static int purchase_protocol = 0x7f0803e2;
        public static int purchase_recycler_view = 0x7f0803e3;
        public static int purchase_slide = 0x7f0803e4;
        public static int purchase_view_pager = 0x7f0803e5;
        public static int purchase_year_background = 0x7f0803e6;
        public static int purchase_year_container = 0x7f0803e7;
        public static int purchase_year_desc = 0x7f0803e8;
        public static int purchase_year_price = 0x7f0803e9;
        public static int purchase_year_rec = 0x7f0803ea;
        public static int pwd_done_btn = 0x7f0803eb;
        public static int pwd_edit = 0x7f0803ec;
        public static int pwd_email = 0x7f0803ed;
        public static int pwd_eye = 0x7f0803ee;
        public static int pwd_navi = 0x7f0803ef;
        public static int pwd_progress = 0x7f0803f0;
        public static int pwd_title = 0x7f0803f1;
        public static int quick_disconnect_btn = 0x7f0803f2;
        public static int quick_disconnect_view = 0x7f0803f3;
        public static int quick_opt_bottom_show_close_sw = 0x7f0803f4;
        public static int quick_opt_bottom_sw = 0x7f0803f5;
        public static int quick_opt_bottom_view = 0x7f0803f6;
        public static int quick_opt_custom_recylcer_view = 0x7f0803f7;
        public static int quick_opt_default_recycler_view = 0x7f0803f8;
        public static int quick_opt_navi = 0x7f0803f9;
        public static int rate_star1 = 0x7f0803fa;
        public static int rate_star2 = 0x7f0803fb;
        public static int rate_star3 = 0x7f0803fc;
        public static int rate_star4 = 0x7f0803fd;
        public static int rate_star5 = 0x7f0803fe;
        public static int rate_view_1 = 0x7f0803ff;
        public static int rate_view_1_next_btn = 0x7f080400;
        public static int rate_view_1_title = 0x7f080401;
        public static int rate_view_2 = 0x7f080402;
        public static int rate_view_2_go_btn = 0x7f080403;
        public static int rate_view_2_next_btn = 0x7f080404;
        public static int rate_view_3 = 0x7f080405;
        public static int rate_view_3_cancel_btn = 0x7f080406;
        public static int rate_view_3_edit = 0x7f080407;
        public static int rate_view_3_send_btn = 0x7f080408;
        public static int receive_banner = 0x7f080409;
        public static int receive_banner_content_view = 0x7f08040a;
        public static int receive_banner_item_img = 0x7f08040b;
        public static int receive_banner_tips = 0x7f08040c;
        public static int receive_device_id = 0x7f08040d;
        public static int receive_recycler_view = 0x7f08040e;
        public static int receive_regist_tips = 0x7f08040f;
        public static int receive_scan = 0x7f080410;
        public static int receive_scroll_view = 0x7f080411;
        public static int receive_set_mode = 0x7f080412;
        public static int receive_set_mode_container = 0x7f080413;
        public static int receive_share_btn = 0x7f080414;
        public static int receive_tips_alert = 0x7f080415;
        public static int receive_tips_alert_container = 0x7f080416;
        public static int recycler_view = 0x7f08041c;
        public static int register_account = 0x7f08041d;
        public static int register_btn = 0x7f08041e;
        public static int register_code = 0x7f08041f;
        public static int register_code_bg = 0x7f080420;
        public static int register_eye = 0x7f080421;
        public static int register_google_btn = 0x7f080422;
        public static int register_icon = 0x7f080423;
        public static int register_internal_icon = 0x7f080424;
        public static int register_login = 0x7f080425;
        public static int register_navi = 0x7f080426;
        public static int register_password = 0x7f080427;
        public static int register_password_bg = 0x7f080428;
        public static int register_progress = 0x7f080429;
        public static int register_protocol = 0x7f08042a;
        public static int register_scroll_view = 0x7f08042b;
        public static int register_send_btn = 0x7f08042c;
        public static int register_tips = 0x7f08042d;
        public static int register_wechat_btn = 0x7f08042e;
        public static int replace_btn = 0x7f08042f;
        public static int request_icon_view = 0x7f080430;
        public static int request_item_account = 0x7f080431;
        public static int request_item_dev_id = 0x7f080432;
        public static int request_item_finish = 0x7f080433;
        public static int request_item_finish_action = 0x7f080434;
        public static int request_item_memo = 0x7f080435;
        public static int request_item_message = 0x7f080436;
        public static int request_item_pause = 0x7f080437;
        public static int request_item_pause_action = 0x7f080438;
        public static int request_item_team = 0x7f080439;
        public static int resolution_cancel_btn = 0x7f08043a;
        public static int resolution_item_origin = 0x7f08043b;
        public static int resolution_item_selected = 0x7f08043c;
        public static int resolution_item_text = 0x7f08043d;
        public static int resolution_sure_btn = 0x7f08043e;
        public static int resolution_wheel_view = 0x7f08043f;
        public static int retry_btn = 0x7f080440;
        public static int root_view_pager = 0x7f080441;
        public static int safe_alert_disconnect_btn = 0x7f080442;
        public static int safe_alert_done_btn = 0x7f080443;
        public static int safe_alert_tips1 = 0x7f080444;
        public static int safe_alert_tips2 = 0x7f080445;
        public static int safe_alert_tips3 = 0x7f080446;
        public static int safe_code_clear = 0x7f080447;
        public static int safe_code_close = 0x7f080448;
        public static int safe_code_connect_btn = 0x7f080449;
        public static int safe_code_content_view = 0x7f08044a;
        public static int safe_code_edit = 0x7f08044b;
        public static int safe_code_tips = 0x7f08044c;
        public static int safe_code_title = 0x7f08044d;
        public static int scan_close_btn = 0x7f08044e;
        public static int scan_code_back = 0x7f08044f;
        public static int scan_code_content = 0x7f080450;
        public static int scan_sign_subTitle = 0x7f080451;
        public static int scan_sign_title = 0x7f080452;
        public static int search_cancel = 0x7f08046f;
        public static int search_edit = 0x7f080470;
        public static int search_not_found = 0x7f080471;
        public static int search_not_found_text = 0x7f080472;
        public static int search_recycler_view = 0x7f080473;
        public static int select_btn = 0x7f080474;
        public static int select_contrl_check = 0x7f080475;
        public static int select_contrl_mode = 0x7f080476;
        public static int select_control_title = 0x7f080477;
        public static int select_disable_check = 0x7f080478;
        public static int select_disable_mode = 0x7f080479;
        public static int select_watch_check = 0x7f08047a;
        public static int select_watch_mode = 0x7f08047b;
        public static int send_btn = 0x7f08047c;
        public static int set_account = 0x7f08047d;
        public static int set_active_container = 0x7f08047e;
        public static int set_avatar = 0x7f08047f;
        public static int set_expir = 0x7f080480;
        public static int set_header = 0x7f080481;
        public static int set_listView = 0x7f080482;
        public static int set_list_icon = 0x7f080483;
        public static int set_list_title = 0x7f080484;
        public static int set_nick_name = 0x7f080485;
        public static int set_upgrade = 0x7f080486;
        public static int set_version = 0x7f080487;
        public static int setting_active = 0x7f080488;
        public static int setting_lan = 0x7f080489;
        public static int setting_navi = 0x7f08048a;
        public static int setting_notice = 0x7f08048b;
        public static int setting_notice_red_point = 0x7f08048c;
        public static int share_btn = 0x7f08048d;
        public static int sheet_cancel_btn = 0x7f08048e;
        public static int sheet_recyclerview = 0x7f08048f;
        public static int shortcut_background = 0x7f080490;
        public static int shortcut_bar_text_view = 0x7f080491;
        public static int shortcut_check = 0x7f080492;
        public static int shortcut_recycler_view = 0x7f080493;
        public static int shortcut_subTitle = 0x7f080494;
        public static int shortcut_title = 0x7f080495;
        public static int sign_icon = 0x7f080496;
        public static int sign_type = 0x7f080497;
        public static int skip_btn = 0x7f080498;
        public static int slide_segment_text = 0x7f080499;
        public static int sort_recycler_view = 0x7f08049a;
        public static int start_btn = 0x7f08049b;
        public static int subTitle = 0x7f08049c;
        public static int sub_text = 0x7f08049d;
        public static int sure_close_btn = 0x7f08049e;
        public static int sure_close_navi = 0x7f08049f;
        public static int sure_close_text = 0x7f0804a0;
        public static int swipe_del_btn = 0x7f0804e7;
        public static int swipe_layout = 0x7f0804e8;
        public static int tabbar_connect = 0x7f0804e9;
        public static int tabbar_device = 0x7f0804ea;
        public static int tabbar_receive = 0x7f0804eb;
        public static int tabbar_setting = 0x7f0804ec;
        public static int team_fresh = 0x7f0804ed;
        public static int team_recycler_view = 0x7f0804ee;
        public static int team_search_view = 0x7f0804ef;
        public static int team_search_view_text = 0x7f0804f0;
        public static int team_tips_alert = 0x7f0804f1;
        public static int team_tips_alert_container = 0x7f0804f2;
        public static int text_view = 0x7f080509;
        public static int tips_alert_container = 0x7f08050a;
        public static int tips_alert_title = 0x7f08050b;
        public static int title_text = 0x7f08050c;
        public static int tool_view = 0x7f08050d;
        public static int top_more_tips_subtitle = 0x7f08050e;
        public static int top_more_tips_title = 0x7f08050f;
        public static int top_tips_progress = 0x7f080510;
        public static int top_tips_title = 0x7f080511;
        public static int touch_virtual_mouse = 0x7f080512;
        public static int touch_virtual_mouse_content = 0x7f080513;
        public static int touch_virtual_mouse_frame = 0x7f080514;
        public static int touch_virtual_mouse_left = 0x7f080515;
        public static int touch_virtual_mouse_middle = 0x7f080516;
        public static int touch_virtual_mouse_move = 0x7f080517;
        public static int touch_virtual_mouse_pointer = 0x7f080518;
        public static int touch_virtual_mouse_right = 0x7f080519;
        public static int touch_virtual_mouse_scroll = 0x7f08051a;
        public static int unlock_banner = 0x7f080552;
        public static int unlock_banner_item_1 = 0x7f080553;
        public static int unlock_banner_item_2 = 0x7f080554;
        public static int unlock_banner_item_3 = 0x7f080555;
        public static int unlock_banner_item_edit_line = 0x7f080556;
        public static int unlock_banner_item_icon = 0x7f080557;
        public static int unlock_banner_item_tool_bar = 0x7f080558;
        public static int unlock_banner_item_user = 0x7f080559;
        public static int unlock_banner_top_text = 0x7f08055a;
        public static int unlock_edit = 0x7f08055b;
        public static int unlock_eye = 0x7f08055c;
        public static int unlock_line = 0x7f08055d;
        public static int unlock_navi = 0x7f08055e;
        public static int unlock_save = 0x7f08055f;
        public static int unlock_tips = 0x7f080560;
        public static int unlock_top_text = 0x7f080561;
        public static int update_email = 0x7f080562;
        public static int update_email_navi = 0x7f080563;
        public static int update_email_send_btn = 0x7f080564;
        public static int update_icon_avatar = 0x7f080565;
        public static int update_icon_item_avatar = 0x7f080566;
        public static int update_icon_item_selected = 0x7f080567;
        public static int update_icon_navi = 0x7f080568;
        public static int update_icon_recycler_view = 0x7f080569;
        public static int update_icon_save_btn = 0x7f08056a;
        public static int update_mobile_email = 0x7f08056b;
        public static int update_mobile_navi = 0x7f08056c;
        public static int update_mobile_send_btn = 0x7f08056d;
        public static int update_nick_name_edit = 0x7f08056e;
        public static int update_nick_name_line = 0x7f08056f;
        public static int update_nick_name_navi = 0x7f080570;
        public static int update_nick_name_tips = 0x7f080571;
        public static int update_password_eye = 0x7f080572;
        public static int update_password_navi = 0x7f080573;
        public static int update_password_new_edit = 0x7f080574;
        public static int update_password_new_line = 0x7f080575;
        public static int update_password_old_edit = 0x7f080576;
        public static int update_password_old_line = 0x7f080577;
        public static int update_password_progress = 0x7f080578;
        public static int update_password_tips = 0x7f080579;
        public static int update_remark_edit = 0x7f08057a;
        public static int update_remark_line = 0x7f08057b;
        public static int update_remark_navi = 0x7f08057c;
        public static int userInfo_close_account = 0x7f08057d;
        public static int userInfo_listView1 = 0x7f08057e;
        public static int userInfo_listView2 = 0x7f08057f;
        public static int userInfo_logout_btn = 0x7f080580;
        public static int user_custom_keyboard_item_background = 0x7f080581;
        public static int user_custom_keyboard_item_img = 0x7f080582;
        public static int user_custom_keyboard_item_text = 0x7f080583;
        public static int user_custom_keyboard_top_clear = 0x7f080584;
        public static int user_custom_keyboard_top_content = 0x7f080585;
        public static int user_custom_keyboard_top_index = 0x7f080586;
        public static int user_custom_keyboard_top_setting = 0x7f080587;
        public static int user_custom_keyboard_top_title = 0x7f080588;
        public static int userinfo_device_item_count = 0x7f080589;
        public static int userinfo_device_item_line = 0x7f08058a;
        public static int userinfo_device_item_progress = 0x7f08058b;
        public static int userinfo_device_item_title = 0x7f08058c;
        public static int userinfo_device_item_total = 0x7f08058d;
        public static int userinfo_item_arrow = 0x7f08058e;
        public static int userinfo_item_icon = 0x7f08058f;
        public static int userinfo_item_line = 0x7f080590;
        public static int userinfo_item_space_view = 0x7f080591;
        public static int userinfo_item_subTitle = 0x7f080592;
        public static int userinfo_item_title = 0x7f080593;
        public static int userinfo_item_title_icon = 0x7f080594;
        public static int userinfo_navi_back = 0x7f080595;
        public static int verify_code_edit = 0x7f080596;
        public static int verify_descript = 0x7f080597;
        public static int verify_device_account = 0x7f080598;
        public static int verify_device_error = 0x7f080599;
        public static int verify_device_navi = 0x7f08059a;
        public static int verify_device_resend = 0x7f08059b;
        public static int verify_device_scroll_view = 0x7f08059c;
        public static int verify_device_switch = 0x7f08059d;
        public static int verify_email = 0x7f08059e;
        public static int verify_navi = 0x7f08059f;
        public static int verify_tips = 0x7f0805a0;
        public static int verify_title = 0x7f0805a1;
        public static int viewfinderView = 0x7f0805bd;
        public static int virtual_mouse_left = 0x7f0805be;
        public static int virtual_mouse_right = 0x7f0805bf;
        public static int web_view_browser = 0x7f0805c0;
        public static int web_view_navi = 0x7f0805c1;
    }

    public static final class layout {
        private layout() {}

        public static int activity_about_us = 0x7f0b0000;
        public static int activity_active_code = 0x7f0b0001;
        public static int activity_bind_email = 0x7f0b0002;
        public static int activity_bind_email_set_pwd = 0x7f0b0003;
        public static int activity_bind_email_verify_code = 0x7f0b0004;
        public static int activity_bind_mobile = 0x7f0b0005;
        public static int activity_close_account = 0x7f0b0006;
        public static int activity_close_account_reason = 0x7f0b0007;
        public static int activity_close_account_verify = 0x7f0b0008;
        public static int activity_custom_keyboard = 0x7f0b0009;
        public static int activity_device_attribute = 0x7f0b000a;
        public static int activity_device_bind = 0x7f0b000b;
        public static int activity_device_control = 0x7f0b000c;
        public static int activity_device_info = 0x7f0b000d;
        public static int activity_device_mirror_control = 0x7f0b000e;
        public static int activity_download_file = 0x7f0b000f;
        public static int activity_feedback = 0x7f0b0010;
        public static int activity_file_transfer = 0x7f0b0011;
        public static int activity_file_transfer_folder_list = 0x7f0b0012;
        public static int activity_introduction = 0x7f0b0013;
        public static int activity_invite = 0x7f0b0014;
        public static int activity_luanch = 0x7f0b0015;
        public static int activity_main = 0x7f0b0016;
        public static int activity_make_sure_close_account = 0x7f0b0017;
        public static int activity_mobile_control = 0x7f0b0037;
        public static int activity_mobile_sign = 0x7f0b0038;
        public static int activity_notice_list = 0x7f0b0039;
        public static int activity_photo_browser = 0x7f0b003a;
        public static int activity_projection_screen = 0x7f0b003b;
        public static int activity_purchase = 0x7f0b003c;
        public static int activity_root = 0x7f0b003d;
        public static int activity_scan_qrcode = 0x7f0b003e;
        public static int activity_scan_sign = 0x7f0b003f;
        public static int activity_search_device = 0x7f0b0040;
        public static int activity_setting_gesture = 0x7f0b0041;
        public static int activity_third_sign_success = 0x7f0b0042;
        public static int activity_unlock_device = 0x7f0b0043;
        public static int activity_update_email = 0x7f0b0044;
        public static int activity_update_icon = 0x7f0b0045;
        public static int activity_update_mobile = 0x7f0b0046;
        public static int activity_update_nick_name = 0x7f0b0047;
        public static int activity_update_password = 0x7f0b0048;
        public static int activity_update_remark = 0x7f0b0049;
        public static int activity_user_info = 0x7f0b004a;
        public static int activity_verify_device = 0x7f0b004b;
        public static int activity_web_view = 0x7f0b004c;
        public static int alert_auxiliary_service = 0x7f0b004d;
        public static int alert_bind_third_account = 0x7f0b004e;
        public static int alert_connect_request = 0x7f0b004f;
        public static int alert_dialog = 0x7f0b0050;
        public static int alert_move_device_group = 0x7f0b0051;
        public static int alert_progress = 0x7f0b0052;
        public static int alert_rate = 0x7f0b0053;
        public static int alert_unbind_only_one_sign_alert = 0x7f0b0054;
        public static int alert_user_agreement = 0x7f0b0055;
        public static int connect_request_item = 0x7f0b0056;
        public static int fragment_connect = 0x7f0b0057;
        public static int fragment_custom_function = 0x7f0b0058;
        public static int fragment_custom_keybaord = 0x7f0b0059;
        public static int fragment_custom_keyboard_land = 0x7f0b005a;
        public static int fragment_custom_shortcut = 0x7f0b005b;
        public static int fragment_device = 0x7f0b005c;
        public static int fragment_enterprise_purchase = 0x7f0b005d;
        public static int fragment_extension_keybaord = 0x7f0b005e;
        public static int fragment_extension_keyboard_land = 0x7f0b005f;
        public static int fragment_file_transfer = 0x7f0b0060;
        public static int fragment_history_device_list = 0x7f0b0061;
        public static int fragment_mine_device_list = 0x7f0b0062;
        public static int fragment_profession_purchase = 0x7f0b0063;
        public static int fragment_receive = 0x7f0b0064;
        public static int fragment_setting = 0x7f0b0065;
        public static int fragment_shortcut_keybaord = 0x7f0b0066;
        public static int fragment_shortcut_keyboard_land = 0x7f0b0067;
        public static int fragment_team_device_list = 0x7f0b0068;
        public static int layout_active_success_alert = 0x7f0b0080;
        public static int layout_bottom_bar_menu_view = 0x7f0b0081;
        public static int layout_bottom_image_menu = 0x7f0b0082;
        public static int layout_bottom_menu_alert = 0x7f0b0083;
        public static int layout_bottom_menu_alert_item = 0x7f0b0084;
        public static int layout_bottom_mouse_menu = 0x7f0b0085;
        public static int layout_bottom_opt_menu = 0x7f0b0086;
        public static int layout_bottom_title_alert = 0x7f0b0087;
        public static int layout_close_account_reason_item = 0x7f0b0088;
        public static int layout_connect_diagnose = 0x7f0b0089;
        public static int layout_control_bottom_bar_item = 0x7f0b008a;
        public static int layout_control_guide_alert = 0x7f0b008b;
        public static int layout_control_keyboard = 0x7f0b008c;
        public static int layout_control_menu_alert = 0x7f0b008d;
        public static int layout_control_menu_alert_item = 0x7f0b008e;
        public static int layout_control_tool_item = 0x7f0b008f;
        public static int layout_control_top_more_tips = 0x7f0b0090;
        public static int layout_control_top_tips = 0x7f0b0091;
        public static int layout_control_watch_menu_alert = 0x7f0b0092;
        public static int layout_custom_keyboard_item = 0x7f0b0093;
        public static int layout_custom_shortcut_item = 0x7f0b0094;
        public static int layout_device_attribute_item = 0x7f0b0095;
        public static int layout_device_group_item = 0x7f0b0096;
        public static int layout_device_info_item = 0x7f0b0097;
        public static int layout_device_list_item = 0x7f0b0098;
        public static int layout_diagnose_item = 0x7f0b0099;
        public static int layout_edit_desktop_alert = 0x7f0b009a;
        public static int layout_edit_desktop_alert_item = 0x7f0b009b;
        public static int layout_extension_keyboard_item = 0x7f0b009c;
        public static int layout_feedback_alert_item = 0x7f0b009d;
        public static int layout_feedback_auth_alert = 0x7f0b009e;
        public static int layout_feedback_type_alert = 0x7f0b009f;
        public static int layout_file_trans_menu_list = 0x7f0b00a0;
        public static int layout_file_transfer_folder_list = 0x7f0b00a1;
        public static int layout_file_transfer_list = 0x7f0b00a2;
        public static int layout_finger_wave = 0x7f0b00a3;
        public static int layout_force_update_alert = 0x7f0b00a4;
        public static int layout_image_menu_item = 0x7f0b00a5;
        public static int layout_introduction = 0x7f0b00a6;
        public static int layout_local_history_device_item = 0x7f0b00a7;
        public static int layout_move_group_item = 0x7f0b00b8;
        public static int layout_notice_alert = 0x7f0b00b9;
        public static int layout_notice_list = 0x7f0b00ba;
        public static int layout_notification = 0x7f0b00bb;
        public static int layout_override_alert = 0x7f0b00bc;
        public static int layout_purchase_recycle_item = 0x7f0b00bd;
        public static int layout_quick_opt_edit = 0x7f0b00be;
        public static int layout_quick_opt_edit_land = 0x7f0b00bf;
        public static int layout_quick_opt_item = 0x7f0b00c0;
        public static int layout_receive_banner_item = 0x7f0b00c1;
        public static int layout_resolution_alert = 0x7f0b00c2;
        public static int layout_resolution_alert_item = 0x7f0b00c3;
        public static int layout_safe_code_alert = 0x7f0b00c4;
        public static int layout_safe_tips_alert = 0x7f0b00c5;
        public static int layout_scan_qrcode = 0x7f0b00c6;
        public static int layout_select_view_mode = 0x7f0b00c7;
        public static int layout_setting_gesture_list_item = 0x7f0b00c8;
        public static int layout_setting_list_item = 0x7f0b00c9;
        public static int layout_shortcut_bar_item = 0x7f0b00ca;
        public static int layout_shortcut_keyboard_item = 0x7f0b00cb;
        public static int layout_sort_file_menu_item = 0x7f0b00cc;
        public static int layout_touch_point_image = 0x7f0b00cd;
        public static int layout_unlock_banner_cell = 0x7f0b00ce;
        public static int layout_unlock_banner_item = 0x7f0b00cf;
        public static int layout_update_icon_item = 0x7f0b00d0;
        public static int layout_user_custom_keyboard_item = 0x7f0b00d1;
        public static int layout_user_custom_keyboard_top = 0x7f0b00d2;
        public static int layout_user_info_device_item = 0x7f0b00d3;
        public static int layout_user_info_item = 0x7f0b00d4;
        public static int layout_user_privacy_guide = 0x7f0b00d5;
        public static int login_find_password = 0x7f0b00d6;
        public static int login_login = 0x7f0b00d7;
        public static int login_register = 0x7f0b00d8;
        public static int login_user_protocol = 0x7f0b00d9;
        public static int navigation_bar = 0x7f0b00da;
        public static int sheet_dialog = 0x7f0b00db;
        public static int sheet_dialog_item = 0x7f0b00dc;
        public static int slide_segment_item = 0x7f0b00dd;
    }

    public static final class menu {

        public static int bottom_nav_menu = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {

        public static int bg_edit_checked = 0x7f0e0000;

        public static int bg_edit_checked_70 = 0x7f0e0001;

        public static int bg_edit_unselected = 0x7f0e0002;

        public static int bg_equipment_card_offline = 0x7f0e0003;

        public static int bg_equipment_card_online = 0x7f0e0004;

        public static int bg_version_enterprise = 0x7f0e0005;

        public static int bg_version_free = 0x7f0e0006;

        public static int bg_version_free_code = 0x7f0e0007;

        public static int bg_version_pro = 0x7f0e0008;

        public static int bg_version_pro_code = 0x7f0e0009;

        public static int bt_buy_now_buy_normal = 0x7f0e000a;

        public static int bt_buy_now_buy_press = 0x7f0e000b;

        public static int bt_file_transfer_download = 0x7f0e000c;

        public static int bt_file_transfer_share = 0x7f0e000d;

        public static int bt_fold_dwon_click = 0x7f0e000e;

        public static int bt_fold_dwon_normal = 0x7f0e000f;

        public static int bt_fold_right_click = 0x7f0e0010;

        public static int bt_fold_right_normal = 0x7f0e0011;

        public static int bt_list_delete = 0x7f0e0012;

        public static int bt_list_delete_bg = 0x7f0e0013;

        public static int bt_list_unbind = 0x7f0e0014;

        public static int bt_live_bule_normal = 0x7f0e0015;

        public static int bt_live_bule_press = 0x7f0e0016;

        public static int bt_live_white_normal = 0x7f0e0017;

        public static int bt_live_white_press = 0x7f0e0018;

        public static int bt_main_blue_click = 0x7f0e0019;

        public static int bt_main_blue_normal = 0x7f0e001a;

        public static int bt_pro_renew_normal = 0x7f0e001b;

        public static int bt_pro_renew_press = 0x7f0e001c;

        public static int bt_pro_upgrade_normal = 0x7f0e001d;

        public static int bt_pro_upgrade_press = 0x7f0e001e;

        public static int bt_secondary_strokeblue_disable = 0x7f0e001f;

        public static int bt_secondary_strokeblue_normal = 0x7f0e0020;

        public static int bt_shortcuts_collapse = 0x7f0e0021;

        public static int bt_shortcuts_disconnect = 0x7f0e0022;

        public static int bt_shortcuts_edit = 0x7f0e0023;

        public static int bt_shortcuts_expand = 0x7f0e0024;

        public static int btn_back_white = 0x7f0e0025;

        public static int checkbox_check_click = 0x7f0e0026;

        public static int checkbox_check_normal = 0x7f0e0027;

        public static int checkbox_unchecked_click = 0x7f0e0028;

        public static int checkbox_unchecked_normal = 0x7f0e0029;

        public static int guide_one_double_click = 0x7f0e002a;

        public static int guide_one_press_long = 0x7f0e002b;

        public static int guide_one_press_short = 0x7f0e002c;

        public static int guide_ong_click_it_once = 0x7f0e002d;

        public static int guide_two_click_it_once = 0x7f0e002e;

        public static int guide_two_move_left_and_right = 0x7f0e002f;

        public static int guide_two_moving_up_and_down = 0x7f0e0030;

        public static int guide_two_zoom = 0x7f0e0031;

        public static int icon_account_interruttore = 0x7f0e0035;

        public static int icon_account_list_apple = 0x7f0e0036;

        public static int icon_account_list_email = 0x7f0e0037;

        public static int icon_account_list_google = 0x7f0e0038;

        public static int icon_account_list_phone = 0x7f0e0039;

        public static int icon_account_list_wechat = 0x7f0e003a;

        public static int icon_activation_successful = 0x7f0e003b;

        public static int icon_android_back_click = 0x7f0e003c;

        public static int icon_android_back_normal = 0x7f0e003d;

        public static int icon_android_home_click = 0x7f0e003e;

        public static int icon_android_home_normal = 0x7f0e003f;

        public static int icon_android_menu_click = 0x7f0e0040;

        public static int icon_android_menu_normal = 0x7f0e0041;

        public static int icon_app_logo_1024 = 0x7f0e0042;

        public static int icon_app_logo_1024_corner = 0x7f0e0043;

        public static int icon_app_logo_1024_round = 0x7f0e0044;

        public static int icon_app_logo_cn_1024 = 0x7f0e0045;

        public static int icon_app_logo_round_cn_1024 = 0x7f0e0046;

        public static int icon_appendix = 0x7f0e0047;

        public static int icon_arrow_next_step_dark = 0x7f0e0048;

        public static int icon_arrow_put_away_click = 0x7f0e0049;

        public static int icon_arrow_put_away_normal = 0x7f0e004a;

        public static int icon_arrow_putaway_click = 0x7f0e004b;

        public static int icon_arrow_putaway_normal = 0x7f0e004c;

        public static int icon_authorize_login_checked = 0x7f0e004d;

        public static int icon_authorize_login_pc = 0x7f0e004e;

        public static int icon_authorize_login_unchecked = 0x7f0e004f;

        public static int icon_back_white = 0x7f0e0050;

        public static int icon_batch_management = 0x7f0e0051;

        public static int icon_blackscreen_off_click = 0x7f0e0052;

        public static int icon_blackscreen_off_normal = 0x7f0e0053;

        public static int icon_blackscreen_on_click = 0x7f0e0054;

        public static int icon_blackscreen_on_normal = 0x7f0e0055;

        public static int icon_bottommenu_selected = 0x7f0e0056;

        public static int icon_bt_copy = 0x7f0e0057;

        public static int icon_bt_live_closure = 0x7f0e0058;

        public static int icon_bt_live_pause = 0x7f0e0059;

        public static int icon_bt_live_play = 0x7f0e005a;

        public static int icon_bt_share = 0x7f0e005b;

        public static int icon_btarrow_right_white = 0x7f0e005c;

        public static int icon_button_down = 0x7f0e005d;

        public static int icon_button_left = 0x7f0e005e;

        public static int icon_button_mouse_left = 0x7f0e005f;

        public static int icon_button_mouse_middle = 0x7f0e0060;

        public static int icon_button_mouse_right = 0x7f0e0061;

        public static int icon_button_quit = 0x7f0e0062;

        public static int icon_button_right = 0x7f0e0063;

        public static int icon_button_space = 0x7f0e0064;

        public static int icon_button_up = 0x7f0e0065;

        public static int icon_button_win = 0x7f0e0066;

        public static int icon_button_win_white = 0x7f0e0067;

        public static int icon_buy_equipment = 0x7f0e0068;

        public static int icon_buy_function_authorized = 0x7f0e0069;

        public static int icon_buy_function_batch_deployment = 0x7f0e006a;

        public static int icon_buy_function_bind_device = 0x7f0e006b;

        public static int icon_buy_function_file_transfer = 0x7f0e006c;

        public static int icon_buy_function_hd_quality = 0x7f0e006d;

        public static int icon_buy_function_management_device = 0x7f0e006e;

        public static int icon_buy_function_multi_channel = 0x7f0e006f;

        public static int icon_buy_function_multi_session = 0x7f0e0070;

        public static int icon_buy_function_no_speed_limit = 0x7f0e0071;

        public static int icon_buy_function_technical_support = 0x7f0e0072;

        public static int icon_buy_pro = 0x7f0e0073;

        public static int icon_buy_protocol_tick = 0x7f0e0074;

        public static int icon_buy_protocol_uncheck = 0x7f0e0075;

        public static int icon_by_arrow_blue = 0x7f0e0076;

        public static int icon_by_arrow_grey = 0x7f0e0077;

        public static int icon_by_recommend = 0x7f0e0078;

        public static int icon_caveat_hint = 0x7f0e0079;

        public static int icon_caveat_hint_48 = 0x7f0e007a;

        public static int icon_checkbox_blue_unchecked_normal = 0x7f0e007b;

        public static int icon_checkbox_check_click = 0x7f0e007c;

        public static int icon_checkbox_check_normal = 0x7f0e007d;

        public static int icon_checkbox_unchecked_click = 0x7f0e007e;

        public static int icon_checkbox_unchecked_normal = 0x7f0e007f;

        public static int icon_closure_click = 0x7f0e0080;

        public static int icon_closure_normal = 0x7f0e0081;

        public static int icon_comments_feedback = 0x7f0e0082;

        public static int icon_comments_love = 0x7f0e0083;

        public static int icon_comments_smiley = 0x7f0e0084;

        public static int icon_connect_confirm_normal = 0x7f0e0085;

        public static int icon_connect_confirm_press = 0x7f0e0086;

        public static int icon_connect_copy_normal = 0x7f0e0087;

        public static int icon_connect_copy_press = 0x7f0e0088;

        public static int icon_connect_edit_normal = 0x7f0e0089;

        public static int icon_connect_edit_press = 0x7f0e008a;

        public static int icon_connecting = 0x7f0e008b;

        public static int icon_connection_status_off_click = 0x7f0e008c;

        public static int icon_connection_status_off_normal = 0x7f0e008d;

        public static int icon_connection_status_on_click = 0x7f0e008e;

        public static int icon_connection_status_on_normal = 0x7f0e008f;

        public static int icon_control_blackscreen_off_click = 0x7f0e0090;

        public static int icon_control_blackscreen_off_normal = 0x7f0e0091;

        public static int icon_control_blackscreen_on_click = 0x7f0e0092;

        public static int icon_control_blackscreen_on_normal = 0x7f0e0093;

        public static int icon_control_connection_status_click = 0x7f0e0094;

        public static int icon_control_connection_status_normal = 0x7f0e0095;

        public static int icon_control_copy_click = 0x7f0e0096;

        public static int icon_control_copy_normal = 0x7f0e0097;

        public static int icon_control_endconnection_click = 0x7f0e0098;

        public static int icon_control_endconnection_normal = 0x7f0e0099;

        public static int icon_control_features_audio = 0x7f0e009a;

        public static int icon_control_features_diagnostics = 0x7f0e009b;

        public static int icon_control_features_disconnect = 0x7f0e009c;

        public static int icon_control_features_edit = 0x7f0e009d;

        public static int icon_control_features_gestures = 0x7f0e009e;

        public static int icon_control_features_hide_wallpaper = 0x7f0e009f;

        public static int icon_control_features_privacy = 0x7f0e00a0;

        public static int icon_control_features_reslution = 0x7f0e00a1;

        public static int icon_control_features_screen = 0x7f0e00a2;

        public static int icon_control_features_scroll_vibration = 0x7f0e00a3;

        public static int icon_control_features_virtual_mouse = 0x7f0e00a4;

        public static int icon_control_hidewallpaper_off_click = 0x7f0e00a5;

        public static int icon_control_hidewallpaper_off_normal = 0x7f0e00a6;

        public static int icon_control_hidewallpaper_on_click = 0x7f0e00a7;

        public static int icon_control_hidewallpaper_on_normal = 0x7f0e00a8;

        public static int icon_control_keyboard_click = 0x7f0e00a9;

        public static int icon_control_keyboard_normal = 0x7f0e00aa;

        public static int icon_control_menu_click = 0x7f0e00ab;

        public static int icon_control_menu_normal = 0x7f0e00ac;

        public static int icon_control_openwindow_click = 0x7f0e00ad;

        public static int icon_control_openwindow_normal = 0x7f0e00ae;

        public static int icon_control_paste_click = 0x7f0e00af;

        public static int icon_control_paste_normal = 0x7f0e00b0;

        public static int icon_control_picturequality_click = 0x7f0e00b1;

        public static int icon_control_picturequality_normal = 0x7f0e00b2;

        public static int icon_control_powermanagement_click = 0x7f0e00b3;

        public static int icon_control_powermanagement_normal = 0x7f0e00b4;

        public static int icon_control_resolution_click = 0x7f0e00b5;

        public static int icon_control_resolution_normal = 0x7f0e00b6;

        public static int icon_control_rotate_screen_click = 0x7f0e00b7;

        public static int icon_control_rotate_screen_normal = 0x7f0e00b8;

        public static int icon_control_showdesktop_click = 0x7f0e00b9;

        public static int icon_control_showdesktop_normal = 0x7f0e00ba;

        public static int icon_control_tab_bar_disconnect = 0x7f0e00bb;

        public static int icon_control_tab_bar_keyboard = 0x7f0e00bc;

        public static int icon_control_tab_bar_mouse = 0x7f0e00bd;

        public static int icon_control_tab_bar_operation = 0x7f0e00be;

        public static int icon_control_tab_bar_rotate_screen = 0x7f0e00bf;

        public static int icon_control_tab_bar_screen = 0x7f0e00c0;

        public static int icon_control_tab_bar_switch_screen = 0x7f0e00c1;

        public static int icon_control_tab_bar_unlock = 0x7f0e00c2;

        public static int icon_control_unlock_password_click = 0x7f0e00c3;

        public static int icon_control_unlock_password_normal = 0x7f0e00c4;

        public static int icon_control_virtualmouse_off_click = 0x7f0e00c5;

        public static int icon_control_virtualmouse_off_normal = 0x7f0e00c6;

        public static int icon_control_virtualmouse_on_click = 0x7f0e00c7;

        public static int icon_control_virtualmouse_on_normal = 0x7f0e00c8;

        public static int icon_customize_clear_click = 0x7f0e00c9;

        public static int icon_customize_clear_normal = 0x7f0e00ca;

        public static int icon_customize_selected_cdelete_click = 0x7f0e00cb;

        public static int icon_customize_selected_cdelete_normal = 0x7f0e00cc;

        public static int icon_deleteappendix_click = 0x7f0e00cd;

        public static int icon_deleteappendix_normal = 0x7f0e00ce;

        public static int icon_edit_blackscreen = 0x7f0e00cf;

        public static int icon_edit_checked = 0x7f0e00d0;

        public static int icon_edit_connection_status = 0x7f0e00d1;

        public static int icon_edit_copy = 0x7f0e00d2;

        public static int icon_edit_desktop_click = 0x7f0e00d3;

        public static int icon_edit_desktop_setting = 0x7f0e00d4;

        public static int icon_edit_endconnection = 0x7f0e00d5;

        public static int icon_edit_file_transfer = 0x7f0e00d6;

        public static int icon_edit_hidewallpaper = 0x7f0e00d7;

        public static int icon_edit_keyboard = 0x7f0e00d8;

        public static int icon_edit_openwindow = 0x7f0e00d9;

        public static int icon_edit_paste = 0x7f0e00da;

        public static int icon_edit_picturequality = 0x7f0e00db;

        public static int icon_edit_powermanagement = 0x7f0e00dc;

        public static int icon_edit_resolution = 0x7f0e00dd;

        public static int icon_edit_rotate_screen = 0x7f0e00de;

        public static int icon_edit_showdesktop = 0x7f0e00df;

        public static int icon_edit_sound = 0x7f0e00e0;

        public static int icon_edit_switch_screen = 0x7f0e00e1;

        public static int icon_edit_unlock_password = 0x7f0e00e2;

        public static int icon_editl_virtualmouse = 0x7f0e00e3;

        public static int icon_end_connection_click = 0x7f0e00e4;

        public static int icon_end_connection_normal = 0x7f0e00e5;

        public static int icon_equipment_android = 0x7f0e00e6;

        public static int icon_equipment_apple = 0x7f0e00e7;

        public static int icon_equipment_delete = 0x7f0e00e8;

        public static int icon_equipment_mac = 0x7f0e00e9;

        public static int icon_equipment_offline = 0x7f0e00ea;

        public static int icon_equipment_online = 0x7f0e00eb;

        public static int icon_equipment_pc = 0x7f0e00ec;

        public static int icon_equipment_status_bound = 0x7f0e00ed;

        public static int icon_equipment_status_this_device = 0x7f0e00ee;

        public static int icon_equipment_status_unbound = 0x7f0e00ef;

        public static int icon_equipment_this_device = 0x7f0e00f0;

        public static int icon_equipment_unbind = 0x7f0e00f1;

        public static int icon_equipment_windows = 0x7f0e00f2;

        public static int icon_equipmentstatus_offline = 0x7f0e00f3;

        public static int icon_equipmentstatus_online = 0x7f0e00f4;

        public static int icon_file_transfer_click = 0x7f0e00f5;

        public static int icon_file_transfer_file_android = 0x7f0e00f6;

        public static int icon_file_transfer_from_computer = 0x7f0e00f7;

        public static int icon_file_transfer_normal = 0x7f0e00f8;

        public static int icon_file_transfer_photo_android = 0x7f0e00f9;

        public static int icon_function_attributes_click = 0x7f0e00fa;

        public static int icon_function_attributes_normal = 0x7f0e00fb;

        public static int icon_function_bind_click = 0x7f0e00fc;

        public static int icon_function_bind_normal = 0x7f0e00fd;

        public static int icon_function_connect_click = 0x7f0e00fe;

        public static int icon_function_connect_normal = 0x7f0e00ff;

        public static int icon_function_file_click = 0x7f0e0100;

        public static int icon_function_file_cn = 0x7f0e0101;

        public static int icon_function_file_normal = 0x7f0e0102;

        public static int icon_function_locked_click = 0x7f0e0103;

        public static int icon_function_locked_normal = 0x7f0e0104;

        public static int icon_function_locking_click = 0x7f0e0105;

        public static int icon_function_locking_normal = 0x7f0e0106;

        public static int icon_function_one_key_click = 0x7f0e0107;

        public static int icon_function_one_key_normal = 0x7f0e0108;

        public static int icon_function_reboot_click = 0x7f0e0109;

        public static int icon_function_reboot_normal = 0x7f0e010a;

        public static int icon_function_shutdown_click = 0x7f0e010b;

        public static int icon_function_shutdown_normal = 0x7f0e010c;

        public static int icon_function_unlock_password_click = 0x7f0e010d;

        public static int icon_function_unlock_password_normal = 0x7f0e010e;

        public static int icon_function_watch_click = 0x7f0e010f;

        public static int icon_function_watch_normal = 0x7f0e0110;

        public static int icon_gestureguide_click = 0x7f0e0111;

        public static int icon_gestureguide_normal = 0x7f0e0112;

        public static int icon_guide_quit_click = 0x7f0e0113;

        public static int icon_guide_quit_normal = 0x7f0e0114;

        public static int icon_head_1 = 0x7f0e0115;

        public static int icon_head_10 = 0x7f0e0116;

        public static int icon_head_11 = 0x7f0e0117;

        public static int icon_head_12 = 0x7f0e0118;

        public static int icon_head_13 = 0x7f0e0119;

        public static int icon_head_14 = 0x7f0e011a;

        public static int icon_head_15 = 0x7f0e011b;

        public static int icon_head_16 = 0x7f0e011c;

        public static int icon_head_17 = 0x7f0e011d;

        public static int icon_head_18 = 0x7f0e011e;

        public static int icon_head_19 = 0x7f0e011f;

        public static int icon_head_2 = 0x7f0e0120;

        public static int icon_head_20 = 0x7f0e0121;

        public static int icon_head_21 = 0x7f0e0122;

        public static int icon_head_22 = 0x7f0e0123;

        public static int icon_head_23 = 0x7f0e0124;

        public static int icon_head_24 = 0x7f0e0125;

        public static int icon_head_25 = 0x7f0e0126;

        public static int icon_head_26 = 0x7f0e0127;

        public static int icon_head_27 = 0x7f0e0128;

        public static int icon_head_28 = 0x7f0e0129;

        public static int icon_head_3 = 0x7f0e012a;

        public static int icon_head_4 = 0x7f0e012b;

        public static int icon_head_5 = 0x7f0e012c;

        public static int icon_head_6 = 0x7f0e012d;

        public static int icon_head_7 = 0x7f0e012e;

        public static int icon_head_8 = 0x7f0e012f;

        public static int icon_head_9 = 0x7f0e0130;

        public static int icon_hidewallpaper_off_click = 0x7f0e0131;

        public static int icon_hidewallpaper_off_normal = 0x7f0e0132;

        public static int icon_hidewallpaper_on_click = 0x7f0e0133;

        public static int icon_hidewallpaper_on_normal = 0x7f0e0134;

        public static int icon_hint_ancillary_services_gesture = 0x7f0e0135;

        public static int icon_hint_ancillary_services_logo = 0x7f0e0136;

        public static int icon_hint_ancillary_services_switch = 0x7f0e0137;

        public static int icon_hint_click_location = 0x7f0e0138;

        public static int icon_info_nextstep = 0x7f0e0139;

        public static int icon_information_apple = 0x7f0e013a;

        public static int icon_information_email = 0x7f0e013b;

        public static int icon_information_enterprise = 0x7f0e013c;

        public static int icon_information_google = 0x7f0e013d;

        public static int icon_information_id = 0x7f0e013e;

        public static int icon_information_phone = 0x7f0e013f;

        public static int icon_information_wechat = 0x7f0e0140;

        public static int icon_input_box_delete_80_normal = 0x7f0e0141;

        public static int icon_input_box_delete_80_press = 0x7f0e0142;

        public static int icon_input_box_open = 0x7f0e0143;

        public static int icon_input_mail = 0x7f0e0144;

        public static int icon_input_password = 0x7f0e0145;

        public static int icon_input_user = 0x7f0e0146;

        public static int icon_input_verify = 0x7f0e0147;

        public static int icon_inputbox_delete_click = 0x7f0e0148;

        public static int icon_inputbox_delete_normal = 0x7f0e0149;

        public static int icon_inputbox_dropdown_click = 0x7f0e014a;

        public static int icon_inputbox_dropdown_normal = 0x7f0e014b;

        public static int icon_inputbox_hide_click = 0x7f0e014c;

        public static int icon_inputbox_hide_normal = 0x7f0e014d;

        public static int icon_inputbox_show_click = 0x7f0e014e;

        public static int icon_inputbox_show_normal = 0x7f0e014f;

        public static int icon_interface_back_click = 0x7f0e0150;

        public static int icon_interface_back_normal = 0x7f0e0151;

        public static int icon_interface_close_normal = 0x7f0e0152;

        public static int icon_interface_menu = 0x7f0e0153;

        public static int icon_interface_menu_click = 0x7f0e0154;

        public static int icon_interface_menu_normal = 0x7f0e0155;

        public static int icon_interface_notification_click = 0x7f0e0156;

        public static int icon_interface_notification_normal = 0x7f0e0157;

        public static int icon_interface_scan_code_click = 0x7f0e0158;

        public static int icon_interface_scan_code_normal = 0x7f0e0159;

        public static int icon_interface_search_click = 0x7f0e015a;

        public static int icon_interface_search_normal = 0x7f0e015b;

        public static int icon_interface_sort_click = 0x7f0e015c;

        public static int icon_interface_sort_normal = 0x7f0e015d;

        public static int icon_is_live_40 = 0x7f0e015e;

        public static int icon_keyboard_1_normal = 0x7f0e015f;

        public static int icon_keyboard_1_selected = 0x7f0e0160;

        public static int icon_keyboard_2_normal = 0x7f0e0161;

        public static int icon_keyboard_2_selected = 0x7f0e0162;

        public static int icon_keyboard_3_normal = 0x7f0e0163;

        public static int icon_keyboard_3_selected = 0x7f0e0164;

        public static int icon_keyboard_customize_normal = 0x7f0e0165;

        public static int icon_keyboard_customize_selected = 0x7f0e0166;

        public static int icon_list_action_checked = 0x7f0e0167;

        public static int icon_list_action_clear = 0x7f0e0168;

        public static int icon_list_action_delete = 0x7f0e0169;

        public static int icon_list_action_deselect_all = 0x7f0e016a;

        public static int icon_list_action_pause = 0x7f0e016b;

        public static int icon_list_action_retry = 0x7f0e016c;

        public static int icon_list_action_select_all = 0x7f0e016d;

        public static int icon_list_action_start = 0x7f0e016e;

        public static int icon_list_arrow_next = 0x7f0e016f;

        public static int icon_list_arrow_right = 0x7f0e0170;

        public static int icon_list_compressed = 0x7f0e0171;

        public static int icon_list_delete_click = 0x7f0e0172;

        public static int icon_list_delete_normal = 0x7f0e0173;

        public static int icon_list_disk = 0x7f0e0174;

        public static int icon_list_doc = 0x7f0e0175;

        public static int icon_list_equipment_android = 0x7f0e0176;

        public static int icon_list_equipment_apple = 0x7f0e0177;

        public static int icon_list_equipment_ios = 0x7f0e0178;

        public static int icon_list_equipment_mac = 0x7f0e0179;

        public static int icon_list_equipment_windows = 0x7f0e017a;

        public static int icon_list_expand = 0x7f0e017b;

        public static int icon_list_fold = 0x7f0e017c;

        public static int icon_list_folder_mac = 0x7f0e017d;

        public static int icon_list_folder_mac_apps = 0x7f0e017e;

        public static int icon_list_folder_mac_desktop = 0x7f0e017f;

        public static int icon_list_folder_mac_documents = 0x7f0e0180;

        public static int icon_list_folder_mac_downloads = 0x7f0e0181;

        public static int icon_list_folder_mac_library = 0x7f0e0182;

        public static int icon_list_folder_mac_settings = 0x7f0e0183;

        public static int icon_list_folder_mac_user = 0x7f0e0184;

        public static int icon_list_folder_windows = 0x7f0e0185;

        public static int icon_list_folder_windows_desktop = 0x7f0e0186;

        public static int icon_list_folder_windows_documents = 0x7f0e0187;

        public static int icon_list_folder_windows_downloads = 0x7f0e0188;

        public static int icon_list_folder_windows_music = 0x7f0e0189;

        public static int icon_list_folder_windows_pictures = 0x7f0e018a;

        public static int icon_list_folder_windows_videos = 0x7f0e018b;

        public static int icon_list_img = 0x7f0e018c;

        private mipmap() {}

        public static int icon_list_move = 2131624333;

        public static int icon_list_music = 2131624334;

        public static int icon_list_next_step = 2131624335;

        public static int icon_list_nextstep = 2131624336;

        public static int icon_list_not_expanded = 2131624337;

        public static int icon_list_other = 2131624338;

        public static int icon_list_pdf = 2131624339;

        public static int icon_list_ppt = 2131624340;

        public static int icon_list_selected = 2131624341;

        public static int icon_list_shortcut = 2131624342;

        public static int icon_list_text = 2131624343;

        public static int icon_list_unfold = 2131624344;

        public static int icon_list_video = 2131624345;

        public static int icon_list_xls = 2131624346;

        public static int icon_loading_logo_grey = 2131624347;

        public static int icon_log = 2131624348;

        public static int icon_login_apple = 2131624349;

        public static int icon_login_google = 2131624350;

        public static int icon_login_wechat = 2131624351;

        public static int icon_logo_160 = 2131624352;

        public static int icon_logo_200 = 2131624353;

        public static int icon_logo_wait = 2131624354;

        public static int icon_mb_success = 2131624355;

        public static int icon_menu_edit = 2131624356;

        public static int icon_menu_virtualmouse_off_click = 2131624357;

        public static int icon_menu_virtualmouse_off_normal = 2131624358;

        public static int icon_middlebutton_hint = 2131624359;

        public static int icon_middlebutton_hint_down = 2131624360;

        public static int icon_middlebutton_hint_left = 2131624361;

        public static int icon_middlebutton_hint_right = 2131624362;

        public static int icon_middlebutton_hint_up = 2131624363;

        public static int icon_mobile_screen_mirroring = 2131624364;

        public static int icon_mouse_pointer = 2131624365;

        public static int icon_network_closure_click = 2131624366;

        public static int icon_network_closure_normal = 2131624367;

        public static int icon_network_difference = 2131624368;

        public static int icon_network_disconnect = 2131624369;

        public static int icon_network_expand_click = 2131624370;

        public static int icon_network_expand_normal = 2131624371;

        public static int icon_network_fold_click = 2131624372;

        public static int icon_network_fold_normal = 2131624373;

        public static int icon_network_good = 2131624374;

        public static int icon_openwindow_click = 2131624375;

        public static int icon_openwindow_normal = 2131624376;

        public static int icon_picture_pause = 2131624377;

        public static int icon_picturequality_click = 2131624378;

        public static int icon_picturequality_normal = 2131624379;

        public static int icon_pointer_frameselection = 2131624380;

        public static int icon_pop_ups_hint_success = 2131624381;

        public static int icon_pop_ups_hint_warn = 2131624382;

        public static int icon_powermanagement_click = 2131624383;

        public static int icon_powermanagement_normal = 2131624384;

        public static int icon_prompt_apple_warning = 2131624385;

        public static int icon_prompt_email = 2131624386;

        public static int icon_prompt_email_warning = 2131624387;

        public static int icon_prompt_google_warning = 2131624388;

        public static int icon_prompt_phone = 2131624389;

        public static int icon_prompt_phone_warning = 2131624390;

        public static int icon_prompt_unbinding_apple = 2131624391;

        public static int icon_prompt_unbinding_google = 2131624392;

        public static int icon_prompt_unbinding_wechat = 2131624393;

        public static int icon_prompt_wechat_warning = 2131624394;

        public static int icon_quickaction_selected = 2131624395;

        public static int icon_rating_stars_off = 2131624396;

        public static int icon_rating_stars_on = 2131624397;

        public static int icon_reminder_14 = 2131624398;

        public static int icon_remote_function_all_windows = 2131624399;

        public static int icon_remote_function_desktop = 2131624400;

        public static int icon_remote_function_disconnect = 2131624401;

        public static int icon_remote_function_file_transfer = 2131624402;

        public static int icon_remote_function_power_management = 2131624403;

        public static int icon_remote_function_quick_actions = 2131624404;

        public static int icon_remote_function_quick_launch = 2131624405;

        public static int icon_remote_function_rotate_screen = 2131624406;

        public static int icon_remote_permissions_control = 2131624407;

        public static int icon_remote_permissions_disable = 2131624408;

        public static int icon_remote_permissions_view = 2131624409;

        public static int icon_resolution_click = 2131624410;

        public static int icon_resolution_normal = 2131624411;

        public static int icon_rotatescreen_click = 2131624412;

        public static int icon_rotatescreen_normal = 2131624413;

        public static int icon_safety_tips_bank_cards = 2131624414;

        public static int icon_safety_tips_downloads = 2131624415;

        public static int icon_safety_tips_government_agencies = 2131624416;

        public static int icon_search = 2131624417;

        public static int icon_send_log = 2131624418;

        public static int icon_settings_about = 2131624419;

        public static int icon_settings_download = 2131624420;

        public static int icon_settings_feedback = 2131624421;

        public static int icon_settings_guide = 2131624422;

        public static int icon_settings_invite = 2131624423;

        public static int icon_settings_praise = 2131624424;

        public static int icon_settings_tutorials = 2131624425;

        public static int icon_showdesktop_click = 2131624426;

        public static int icon_showdesktop_normal = 2131624427;

        public static int icon_sound_off_click = 2131624428;

        public static int icon_sound_off_normal = 2131624429;

        public static int icon_sound_on_click = 2131624430;

        public static int icon_sound_on_normal = 2131624431;

        public static int icon_start_page_logo = 2131624432;

        public static int icon_startpage_checked = 2131624433;

        public static int icon_startpage_logo = 2131624434;

        public static int icon_startpage_logo_cn = 2131624435;

        public static int icon_startpage_logo_new_cn = 2131624436;

        public static int icon_startpage_unselected = 2131624437;

        public static int icon_switch_screen_click = 2131624438;

        public static int icon_switch_screen_normal = 2131624439;

        public static int icon_tab_accept_active_night = 2131624440;

        public static int icon_tab_accept_normal_night = 2131624441;

        public static int icon_tab_device_active_night = 2131624442;

        public static int icon_tab_device_normal_night = 2131624443;

        public static int icon_tab_settings_active_night = 2131624444;

        public static int icon_tab_settings_normal_night = 2131624445;

        public static int icon_tab_start_active_night = 2131624446;

        public static int icon_tab_start_normal_night = 2131624447;

        public static int icon_tabbar_accept_normal = 2131624448;

        public static int icon_tabbar_accept_selected = 2131624449;

        public static int icon_tabbar_cn_accept_n = 2131624450;

        public static int icon_tabbar_cn_accept_s = 2131624451;

        public static int icon_tabbar_cn_equipment_n = 2131624452;

        public static int icon_tabbar_cn_equipment_s = 2131624453;

        public static int icon_tabbar_cn_settings_n = 2131624454;

        public static int icon_tabbar_cn_settings_s = 2131624455;

        public static int icon_tabbar_cn_start_n = 2131624456;

        public static int icon_tabbar_cn_start_s = 2131624457;

        public static int icon_tabbar_connect_normal = 2131624458;

        public static int icon_tabbar_connect_selected = 2131624459;

        public static int icon_tabbar_equipment_normal = 2131624460;

        public static int icon_tabbar_equipment_selected = 2131624461;

        public static int icon_tabbar_settings_normal = 2131624462;

        public static int icon_tabbar_settings_selected = 2131624463;

        public static int icon_tabbar_start_normal = 2131624464;

        public static int icon_tabbar_start_selected = 2131624465;

        public static int icon_text_down_arrow = 2131624466;

        public static int icon_third_party_apple_normal = 2131624467;

        public static int icon_third_party_apple_press = 2131624468;

        public static int icon_third_party_google_normal = 2131624469;

        public static int icon_third_party_google_press = 2131624470;

        public static int icon_third_party_wechat_normal = 2131624471;

        public static int icon_third_party_wechat_press = 2131624472;

        public static int icon_this_device = 2131624473;

        public static int icon_tisp_text = 2131624474;

        public static int icon_touch_mouse_wheel = 2131624475;

        public static int icon_touch_mouse_wheel_bg = 2131624476;

        public static int icon_touch_mouse_wheel_selected = 2131624477;

        public static int icon_two_factor_authentication = 2131624478;

        public static int icon_upload_image_click = 2131624479;

        public static int icon_upload_image_normal = 2131624480;

        public static int icon_user_avatar = 2131624481;

        public static int icon_virtual_mouse2_bottom_click = 2131624482;

        public static int icon_virtual_mouse2_bottom_normal = 2131624483;

        public static int icon_virtual_mouse2_left_click = 2131624484;

        public static int icon_virtual_mouse2_left_normal = 2131624485;

        public static int icon_virtual_mouse2_middle_click = 2131624486;

        public static int icon_virtual_mouse2_middle_normal = 2131624487;

        public static int icon_virtual_mouse2_right_click = 2131624488;

        public static int icon_virtual_mouse2_right_normal = 2131624489;

        public static int icon_virtual_mouse2_scroll_wheel_click = 2131624490;

        public static int icon_virtual_mouse2_scroll_wheel_normal = 2131624491;

        public static int icon_virtual_mouse_close_click = 2131624492;

        public static int icon_virtual_mouse_close_normal = 2131624493;

        public static int icon_virtual_mouse_comfort_bottom_click = 2131624494;

        public static int icon_virtual_mouse_comfort_bottom_normal = 2131624495;

        public static int icon_virtual_mouse_comfort_left_click = 2131624496;

        public static int icon_virtual_mouse_comfort_left_normal = 2131624497;

        public static int icon_virtual_mouse_comfort_middle_click = 2131624498;

        public static int icon_virtual_mouse_comfort_middle_normal = 2131624499;

        public static int icon_virtual_mouse_comfort_right_click = 2131624500;

        public static int icon_virtual_mouse_comfort_right_normal = 2131624501;

        public static int icon_virtual_mouse_comfort_scrollwheel_click = 2131624502;

        public static int icon_virtual_mouse_comfort_scrollwheel_normal = 2131624503;

        public static int icon_virtual_mouse_compact_bottom_click = 2131624504;

        public static int icon_virtual_mouse_compact_bottom_normal = 2131624505;

        public static int icon_virtual_mouse_compact_left_click = 2131624506;

        public static int icon_virtual_mouse_compact_left_normal = 2131624507;

        public static int icon_virtual_mouse_compact_middle_click = 2131624508;

        public static int icon_virtual_mouse_compact_middle_normal = 2131624509;

        public static int icon_virtual_mouse_compact_right_click = 2131624510;

        public static int icon_virtual_mouse_compact_right_normal = 2131624511;

        public static int icon_virtual_mouse_compact_scroll_wheel_click = 2131624512;

        public static int icon_virtual_mouse_compact_scroll_wheel_normal = 2131624513;

        public static int icon_virtual_mouse_enable_click = 2131624514;

        public static int icon_virtual_mouse_enable_normal = 2131624515;

        public static int icon_virtual_mouse_left_normal = 2131624516;

        public static int icon_virtual_mouse_left_press = 2131624517;

        public static int icon_virtual_mouse_middle_bg = 2131624518;

        public static int icon_virtual_mouse_middle_normal = 2131624519;

        public static int icon_virtual_mouse_middle_press = 2131624520;

        public static int icon_virtual_mouse_off_click = 2131624521;

        public static int icon_virtual_mouse_off_normal = 2131624522;

        public static int icon_virtual_mouse_regular_bottom_click = 2131624523;

        public static int icon_virtual_mouse_regular_bottom_normal = 2131624524;

        public static int icon_virtual_mouse_regular_left_click = 2131624525;

        public static int icon_virtual_mouse_regular_left_normal = 2131624526;

        public static int icon_virtual_mouse_regular_middle_click = 2131624527;

        public static int icon_virtual_mouse_regular_middle_normal = 2131624528;

        public static int icon_virtual_mouse_regular_right_click = 2131624529;

        public static int icon_virtual_mouse_regular_right_normal = 2131624530;

        public static int icon_virtual_mouse_regular_scroll_wheel_click = 2131624531;

        public static int icon_virtual_mouse_regular_scroll_wheel_normal = 2131624532;

        public static int icon_virtual_mouse_right_normal = 2131624533;

        public static int icon_virtual_mouse_right_press = 2131624534;

        public static int icon_virtualmouse2_bottom_click = 2131624535;

        public static int icon_virtualmouse2_bottom_normal = 2131624536;

        public static int icon_virtualmouse2_left_click = 2131624537;

        public static int icon_virtualmouse2_left_normal = 2131624538;

        public static int icon_virtualmouse2_middle_bg = 2131624539;

        public static int icon_virtualmouse2_middle_click = 2131624540;

        public static int icon_virtualmouse2_middle_normal = 2131624541;

        public static int icon_virtualmouse2_middle_press = 2131624542;

        public static int icon_virtualmouse2_right_click = 2131624543;

        public static int icon_virtualmouse2_right_normal = 2131624544;

        public static int icon_virtualmouse_left_click = 2131624545;

        public static int icon_virtualmouse_left_normal = 2131624546;

        public static int icon_virtualmouse_middle_bg = 2131624547;

        public static int icon_virtualmouse_middle_click = 2131624548;

        public static int icon_virtualmouse_middle_normal = 2131624549;

        public static int icon_virtualmouse_on_click = 2131624550;

        public static int icon_virtualmouse_on_normal = 2131624551;

        public static int icon_virtualmouse_right_click = 2131624552;

        public static int icon_virtualmouse_right_normal = 2131624553;

        public static int icon_vmouse_size_thumb = 2131624554;

        public static int icon_vmouse_size_track = 2131624555;

        public static int img_accept_control_hint_cn_1 = 2131624556;

        public static int img_accept_control_hint_cn_2 = 2131624557;

        public static int img_accept_control_hint_cn_3 = 2131624558;

        public static int img_accept_control_hint_cn_3_internal = 2131624559;

        public static int img_accept_control_hint_en_1 = 2131624560;

        public static int img_accept_control_hint_en_2 = 2131624561;

        public static int img_accept_control_hint_en_3 = 2131624562;

        public static int img_bg_connect = 2131624563;

        public static int img_bg_upgrade = 2131624564;

        public static int img_connect_illustration = 2131624565;

        public static int img_device_empty_state = 2131624566;

        public static int img_equipment_emptystate = 2131624572;

        public static int img_find_password = 2131624573;

        public static int img_login = 2131624574;

        public static int img_mydevice_emptystate = 2131624575;

        public static int img_notify_empty_state = 2131624576;

        public static int img_popup_notification = 2131624577;

        public static int img_register = 2131624578;

        public static int img_remote_control_device_android = 2131624579;

        public static int img_remote_control_device_ios = 2131624580;

        public static int img_remote_control_device_macos = 2131624581;

        public static int img_remote_control_device_windows = 2131624582;

        public static int img_scan_code_line = 2131624583;

        public static int img_startpage_cn_1 = 2131624584;

        public static int img_startpage_cn_2 = 2131624585;

        public static int img_startpage_cn_3 = 2131624586;

        public static int img_startpage_en_1 = 2131624587;

        public static int img_startpage_en_2 = 2131624588;

        public static int img_startpage_en_3 = 2131624589;

        public static int img_unlock_password_hint_cn_1 = 2131624590;

        public static int img_unlock_password_hint_cn_2 = 2131624591;

        public static int img_unlock_password_hint_cn_3 = 2131624592;

        public static int img_unlock_password_hint_en_1 = 2131624593;

        public static int img_unlock_password_hint_en_2 = 2131624594;

        public static int img_unlock_password_hint_en_3 = 2131624595;

        public static int img_unlock_process_arrow = 2131624596;

        public static int img_unlock_process_bg = 2131624597;

        public static int img_unlock_process_components = 2131624598;

        public static int img_unlock_process_gesture_right = 2131624599;

        public static int img_unlock_process_gesture_up = 2131624600;

        public static int img_unlock_process_user = 2131624601;

        public static int keyboard_grey_click = 2131624602;

        public static int keyboard_grey_normal = 2131624603;

        public static int keyboard_orange_click = 2131624604;

        public static int keyboard_orange_normal = 2131624605;

        public static int keyboard_white_click = 2131624606;

        public static int keyboard_white_normal = 2131624607;

        public static int keyboard_yellow_click = 2131624608;

        public static int keyboard_yellow_normal = 2131624609;

        public static int top_tips_progress_background = 2131624610;
    }

    public static final class navigation {

        private navigation() {}

        public static int mobile_navigation = 2131689472;
    }

    public static final class raw {

        private raw() {}

        public static int icon_connecting = 2131820545;

        public static int icon_connecting_dark = 2131820546;
    }

    public static final class string {

        public static int AV_AVOffcialHtmlUrl = 2131886080;

        public static int AV_AV_ActiveCodeSuccessTips = 2131886081;

        public static int AV_Accessible = 2131886082;

        public static int AV_AccountBindSuccess = 2131886083;

        public static int AV_AccountCanNotEmpty = 2131886084;

        public static int AV_AccountOrPasswordNotTrue = 2131886085;

        public static int AV_AccountPasswordChangeTips = 2131886086;

        public static int AV_AccountPlaceHoder = 2131886087;

        public static int AV_AccountRemovedTips = 2131886088;

        public static int AV_AccountUsedActiveCodeTips = 2131886089;

        public static int AV_ActiveAccount = 2131886090;

        public static int AV_ActiveCode = 2131886091;

        public static int AV_ActiveCodeCommitError = 2131886092;

        public static int AV_ActiveCodeEditErrorTips = 2131886093;

        public static int AV_ActiveCodeErrorTips = 2131886094;

        public static int AV_ActiveCodeFormatError = 2131886095;

        public static int AV_ActiveCodeInvalidTips = 2131886096;

        public static int AV_ActiveCodeSuccess = 2131886097;

        public static int AV_ActiveCodeTextPlaceHolder = 2131886098;

        public static int AV_ActiveCodeTopTips = 2131886099;

        public static int AV_ActiveDays = 2131886100;

        public static int AV_ActiveInTrouble = 2131886101;

        public static int AV_ActiveVersion = 2131886102;

        public static int AV_AgreeAndContinue = 2131886103;

        public static int AV_AgreeCloseAccount = 2131886104;

        public static int AV_AgreeMouseKeyboardTips = 2131886105;

        public static int AV_AgreeProtocolAndLincense = 2131886106;

        public static int AV_AgreeProtocolWhenRegisterTips = 2131886107;

        public static int AV_AgreeProtocolWhenSignTips = 2131886108;

        public static int AV_AgreeUserProtol = 2131886109;

        public static int AV_AllScreens = 2131886110;

        public static int AV_AllWindows = 2131886111;

        public static int AV_Allow = 2131886112;

        public static int AV_AllowRemoteContrl = 2131886113;

        public static int AV_AllowRemoteContrlTips = 2131886114;

        public static int AV_AllowWatchScreenOnly = 2131886115;

        public static int AV_AppVersionTooLowTips = 2131886116;

        public static int AV_ApplyForAllFiles = 2131886117;

        public static int AV_AttachmentTooLarge = 2131886118;

        public static int AV_AuthLogin = 2131886119;

        public static int AV_AutoLoginTips = 2131886120;

        public static int AV_BalanceImage = 2131886121;

        public static int AV_BatchDeployment = 2131886122;

        public static int AV_BatchDeploymentDesc = 2131886123;

        public static int AV_BatchFileManage = 2131886124;

        public static int AV_BindAVAccount = 2131886125;

        public static int AV_BindDeviceGuideHtmlUrl = 2131886126;

        public static int AV_BindDeviceStatus = 2131886127;

        public static int AV_BindDeviceUpperLimit = 2131886128;

        public static int AV_BindEmail = 2131886129;

        public static int AV_BindFirstWhenLoginOnlyTips = 2131886130;

        public static int AV_BindFirstWhenLoginOnlyTips_CN = 2131886131;

        public static int AV_BindMobile = 2131886132;

        public static int AV_BindThirdAccountTransTimeout = 2131886133;

        public static int AV_BlackScreenMode = 2131886134;

        public static int AV_BlackWhiteListError = 2131886135;

        public static int AV_CMD = 2131886136;

        public static int AV_CN_SafeTips1 = 2131886137;

        public static int AV_CN_SafeTips2 = 2131886138;

        public static int AV_CN_SafeTips3 = 2131886139;

        public static int AV_CameraAuthDeniedTips = 2131886140;

        public static int AV_CameraAuthDescription = 2131886141;

        public static int AV_CameraAuthUseAge = 2131886142;

        public static int AV_CameraAuthorizationReject = 2131886143;

        public static int AV_CameraAuthorizationRestricted = 2131886144;

        public static int AV_CameraDeviceUnAvailable = 2131886145;

        public static int AV_Cancel = 2131886146;

        public static int AV_CancelAllTaskTips = 2131886147;

        public static int AV_CancelAuthLogin = 2131886148;

        public static int AV_CancelSelectAll = 2131886149;

        public static int AV_CancelUserSubscribeMailContent = 2131886150;

        public static int AV_CannotUseWhenUnbindTips = 2131886151;

        public static int AV_ChangeResolutionFailred = 2131886152;

        public static int AV_ChangeResolutionTips = 2131886153;

        public static int AV_ChannelNotLimit = 2131886154;

        public static int AV_ChannelNotLimitDescript = 2131886155;

        public static int AV_CheckUnBindGuid = 2131886156;

        public static int AV_ClearAllCompleteTaskTips = 2131886157;

        public static int AV_ClearCompleteFileTransfer = 2131886158;

        public static int AV_CloseAccount = 2131886159;

        public static int AV_CloseAccountDescription = 2131886160;

        public static int AV_CloseAccountDescription_1 = 2131886161;

        public static int AV_CloseAccountDescription_2 = 2131886162;

        public static int AV_CloseAccountMailContent = 2131886163;

        // names used by the code that no piece declared
        public static int AV_CloseAccountReason_1 = 0x7f120054;
        public static int AV_CloseAccountReason_2 = 0x7f120055;
        public static int AV_CloseAccountReason_3 = 0x7f120056;
        public static int AV_CloseAccountReason_4 = 0x7f120057;
        public static int AV_CloseAccountReason_5 = 0x7f120058;
        public static int AV_CloseAccountReason_6 = 0x7f120059;
        public static int AV_ClosingAccount = 0x7f12005a;
        public static int AV_ColorFormatMode = 0x7f12005b;
        public static int AV_ComputerHasLocked = 0x7f12005c;
        public static int AV_ComputerHasLockedTips = 0x7f12005d;
        public static int AV_Confirm = 0x7f12005e;
        public static int AV_ConnectDiagnose = 0x7f12005f;
        public static int AV_ConnectStatusNormal = 0x7f120060;
        public static int AV_ConnectStatusNotGood = 0x7f120061;
        public static int AV_ConnectStatusOff = 0x7f120062;
        public static int AV_ContactUs = 0x7f120063;
        public static int AV_ContactUsHTML = 0x7f120064;
        public static int AV_CopyRight_CN = 0x7f120065;
        public static int AV_CopyedString = 0x7f120066;
        public static int AV_CreateNew = 0x7f120067;
        public static int AV_CustomerOfflineTips = 0x7f120068;
        public static int AV_DeleteDownloadFileTips = 0x7f120069;
        public static int AV_DeviceAttribute = 0x7f12006a;
        public static int AV_DeviceAttributeComputerName = 0x7f12006b;
        public static int AV_DeviceAttributeDeviceId = 0x7f12006c;
        public static int AV_DeviceAttributeLastConnTime = 0x7f12006d;
        public static int AV_DeviceAttributeLastLoginTime = 0x7f12006e;
        public static int AV_DeviceAttributeLastUseIp = 0x7f12006f;
        public static int AV_DeviceAttributeName = 0x7f120070;
        public static int AV_DeviceAttributeRemark = 0x7f120071;
        public static int AV_DeviceAttributeTeamRemark = 0x7f120072;
        public static int AV_DeviceChannelThresholdReached = 0x7f120073;
        public static int AV_DeviceInfoOfflineTips = 0x7f120074;
        public static int AV_DeviceOffline = 0x7f120075;
        public static int AV_DeviceOnline = 0x7f120076;
        public static int AV_DidHaveAccount = 0x7f120077;
        public static int AV_DidNotHaveAccount = 0x7f120078;
        public static int AV_DirectLogin = 0x7f120079;
        public static int AV_DirectRemoteContrl = 0x7f12007a;
        public static int AV_DisConnectByOpposite = 0x7f12007b;
        public static int AV_DownloadFileFailred = 0x7f12007c;
        public static int AV_DownloadFilesTips = 0x7f12007d;
        public static int AV_DstExtendMirrorConflict = 0x7f12007e;
        public static int AV_DstExtendNormalConflict = 0x7f12007f;
        public static int AV_DstMirrorExtendConflict = 0x7f120080;
        public static int AV_DstMirrorNormalConflict = 0x7f120081;
        public static int AV_DstNormalExtendConflict = 0x7f120082;
        public static int AV_DstNormalMirrorConflict = 0x7f120083;
        public static int AV_ECCEncode = 0x7f120084;
        public static int AV_ECCEncodeDescript = 0x7f120085;
        public static int AV_EmailHadBindExTips = 0x7f120086;
        public static int AV_EmailHadBindMoreExTips = 0x7f120087;
        public static int AV_EmailHadBindTips = 0x7f120088;
        public static int AV_EmailUnRegsiterTips = 0x7f120089;
        public static int AV_EnterPriseEdition = 0x7f12008a;
        public static int AV_EnterpriseAuthAccount = 0x7f12008b;
        public static int AV_EnterpriseAuthAccountDesc = 0x7f12008c;
        public static int AV_ExitApp = 0x7f12008d;
        public static int AV_ExitAppTips = 0x7f12008e;
        public static int AV_ExpirDateTips = 0x7f12008f;
        public static int AV_ExtendMultiConflict = 0x7f120090;
        public static int AV_ExtendUniqueConflict = 0x7f120091;
        public static int AV_FeedbackCommitTimeOut = 0x7f120092;
        public static int AV_FileNameNotAllowCharTips = 0x7f120093;
        public static int AV_FileTransRemainTime = 0x7f120094;
        public static int AV_FileTransfer = 0x7f120095;
        public static int AV_FileTransferSavePathTips = 0x7f120096;
        public static int AV_Find = 0x7f120097;
        public static int AV_ForceLogoutTips = 0x7f120098;
        public static int AV_FreeEditUpgradeTips = 0x7f120099;
        public static int AV_FreeEdition = 0x7f12009a;
        public static int AV_FullScreenShots = 0x7f12009b;
        public static int AV_GestureGuide = 0x7f12009c;
        public static int AV_GiveUpRegisterToLoginTips = 0x7f12009d;
        public static int AV_GoogleSignInternalErrorTips = 0x7f12009e;
        public static int AV_HighFileTransfer = 0x7f12009f;
        public static int AV_HighFileTransferDecript = 0x7f1200a0;
        public static int AV_HighImageQuality = 0x7f1200a1;
        public static int AV_HighImageQualityDecript = 0x7f1200a2;
        public static int AV_HighSpeedConnect = 0x7f1200a3;
        public static int AV_HighSpeedConnectDescript = 0x7f1200a4;
        public static int AV_HighSupportDescript = 0x7f1200a5;
        public static int AV_ImageQualityBalance = 0x7f1200a6;
        public static int AV_ImageQualityFirst = 0x7f1200a7;
        public static int AV_ImageQualityMode = 0x7f1200a8;
        public static int AV_ImageSpeedFirst = 0x7f1200a9;
        public static int AV_InputBindMobileOrEmailTips = 0x7f1200aa;
        public static int AV_InputCorrectMobile = 0x7f1200ab;
        public static int AV_InputCorrectMobileOrEmail = 0x7f1200ac;
        public static int AV_InputMobile = 0x7f1200ad;
        public static int AV_InputMobileEmailPlaceHolder = 0x7f1200ae;
        public static int AV_InvalidAccount = 0x7f1200af;
        public static int AV_InvalidDeviceCodeTips = 0x7f1200b0;
        public static int AV_InvalidEmailFormat = 0x7f1200b1;
        public static int AV_InvalidNetwork = 0x7f1200b2;
        public static int AV_InvalidTokenCodeTips = 0x7f1200b3;
        public static int AV_InvalidTokenExpiredTips = 0x7f1200b4;
        public static int AV_InvalidVerifyCode = 0x7f1200b5;
        public static int AV_InvalidateLoginQrCodeTips = 0x7f1200b6;
        public static int AV_InviteFriendsHtmlUrl = 0x7f1200b7;
        public static int AV_Keyboard = 0x7f1200b8;
        public static int AV_Language = 0x7f1200b9;
        public static int AV_LocalDeviceRemoved = 0x7f1200ba;
        public static int AV_LockComputerAlertTips = 0x7f1200bb;
        public static int AV_LockComputerFailred = 0x7f1200bc;
        public static int AV_LockDesktop = 0x7f1200bd;
        public static int AV_Login = 0x7f1200be;
        public static int AV_LoginBindDeivceUpperLimit = 0x7f1200bf;
        public static int AV_LoginFairedTips = 0x7f1200c0;
        public static int AV_LoginRightNow = 0x7f1200c1;
        public static int AV_Logining = 0x7f1200c2;
        public static int AV_LogoutFaired = 0x7f1200c3;
        public static int AV_LookupRemoteScreen = 0x7f1200c4;
        public static int AV_MakeSureCancelFileTransferTips = 0x7f1200c5;
        public static int AV_MakeSureDeleteFileTransferTips = 0x7f1200c6;
        public static int AV_MakeSureLogout = 0x7f1200c7;
        public static int AV_MediaAuthDeniedTips = 0x7f1200c8;
        public static int AV_MenuVoice = 0x7f1200c9;
        public static int AV_MessageSendSuccessTips = 0x7f1200ca;
        public static int AV_MirrorMultiConflict = 0x7f1200cb;
        public static int AV_Mobile = 0x7f1200cc;
        public static int AV_MobileUnRegsiterTips = 0x7f1200cd;
        public static int AV_MoveDeviceFolder = 0x7f1200ce;
        public static int AV_MoveFolderFailred = 0x7f1200cf;
        public static int AV_MoveFolderSuccess = 0x7f1200d0;
        public static int AV_MyContrlDevice = 0x7f1200d1;
        public static int AV_NeedPurchaseHighVersionTips = 0x7f1200d2;
        public static int AV_NetworkChangeReconnect = 0x7f1200d3;
        public static int AV_NewHandHtmlUrl = 0x7f1200d4;
        public static int AV_NewNickNameCanNotEqualOld = 0x7f1200d5;
        public static int AV_NewPasswordCanNotEqualOld = 0x7f1200d6;
        public static int AV_NewRemarkCanNotEqualOld = 0x7f1200d7;
        public static int AV_NickName = 0x7f1200d8;
        public static int AV_NickNameLengthNotEnough = 0x7f1200d9;
        public static int AV_NoUploadDirTips = 0x7f1200da;
        public static int AV_NonNormalDstAsSrcConflict = 0x7f1200db;
        public static int AV_NonNormalSrcAsDstConflict = 0x7f1200dc;
        public static int AV_NotInstallWechat = 0x7f1200dd;
        public static int AV_NotLoginCtrlTips = 0x7f1200de;
        public static int AV_NumOfBindDevice = 0x7f1200df;
        public static int AV_NumOfBindDeviceDecript = 0x7f1200e0;
        public static int AV_NumOfManagerDevice = 0x7f1200e1;
        public static int AV_NumOfManagerDeviceDecript = 0x7f1200e2;
        public static int AV_OldPasswordErrorTips = 0x7f1200e3;
        public static int AV_OpenAuxiliaryServiceBottomTips = 0x7f1200e4;
        public static int AV_OpenAuxiliaryServiceTopTips = 0x7f1200e5;
        public static int AV_OpenMonthlySubscribe = 0x7f1200e6;
        public static int AV_OpenWindow = 0x7f1200e7;
        public static int AV_OpenYearlySubscribe = 0x7f1200e8;
        public static int AV_OverrideFileTips = 0x7f1200e9;
        public static int AV_PartScreenShots = 0x7f1200ea;
        public static int AV_PasswordCanNotContainChinese = 0x7f1200eb;
        public static int AV_PasswordLengthNotEnough = 0x7f1200ec;
        public static int AV_PauseFileTransfer = 0x7f1200ed;
        public static int AV_PricingWebUrl = 0x7f1200ee;
        public static int AV_PrivacyOfUser = 0x7f1200ef;
        public static int AV_PrivacyOfUserHtml = 0x7f1200f0;
        public static int AV_ProfessionEdition = 0x7f1200f1;
        public static int AV_QualityImage = 0x7f1200f2;
        public static int AV_QuickUnLock = 0x7f1200f3;
        public static int AV_ReSendEmailCode = 0x7f1200f4;
        public static int AV_ReSendVerifyCode = 0x7f1200f5;
        public static int AV_ReSendVerifyCodeCount = 0x7f1200f6;
        public static int AV_ReStart = 0x7f1200f7;
        public static int AV_ReStartAlertTips = 0x7f1200f8;
        public static int AV_ReStartComputerFailred = 0x7f1200f9;
        public static int AV_ReStartComputerSuccess = 0x7f1200fa;
        public static int AV_ReachFiletransferCountTips = 0x7f1200fb;
        public static int AV_ReachFiletransferSizeTips = 0x7f1200fc;
        public static int AV_RecveConnectWhenBackgroundTips = 0x7f1200fd;
        public static int AV_RecviedFiles = 0x7f1200fe;
        public static int AV_Register = 0x7f1200ff;
        public static int AV_RegisterAndLogin = 0x7f120100;
        public static int AV_RegisterExsitAccount = 0x7f120101;
        public static int AV_RegisterRightNow = 0x7f120102;
        public static int AV_RegisterSuccess = 0x7f120103;
        public static int AV_Registering = 0x7f120104;
        public static int AV_Reject = 0x7f120105;
        public static int AV_RelayServer = 0x7f120106;
        public static int AV_RemoteContrlRequest = 0x7f120107;
        public static int AV_RemoteControl = 0x7f120108;
        public static int AV_Remove = 0x7f120109;
        public static int AV_RemoveDevice = 0x7f12010a;
        public static int AV_RemoveDeviceTips = 0x7f12010b;
        public static int AV_RequestCtrlPhone = 0x7f12010c;
        public static int AV_RequestFailred = 0x7f12010d;
        public static int AV_RequestTimeout = 0x7f12010e;
        public static int AV_RequestViewScreen = 0x7f12010f;
        public static int AV_SafeCodeBottomTips = 0x7f120110;
        public static int AV_SayNextTime = 0x7f120111;
        public static int AV_ScanLoginConfirm = 0x7f120112;
        public static int AV_Screen = 0x7f120113;
        public static int AV_ScreenResolution = 0x7f120114;
        public static int AV_ScreenRotation = 0x7f120115;
        public static int AV_SearchNotFound = 0x7f120116;
        public static int AV_SendCodeTooOftenTips = 0x7f120117;
        public static int AV_SendEmailCodeCountTips = 0x7f120118;
        public static int AV_SendEmailSuccess = 0x7f120119;
        public static int AV_SendFileFailred = 0x7f12011a;
        public static int AV_SendMailCode = 0x7f12011b;
        // used by code written after the first commit
        public static int AV_DisableRemoteContrl = 0x7f12011c;
        public static int AV_CancelAllTask = 0x7f12011d;
        public static int AV_FileTransDownload = 0x7f12011e;
        public static int AV_FileTransUpload = 0x7f12011f;
        public static int AV_PauseAllTask = 0x7f120120;
        public static int AV_RetryAllTask = 0x7f120121;
        public static int AV_SaveToAlbumSuccess = 0x7f120122;
        public static int AV_StartAllTask = 0x7f120123;
        public static int AV_OpenCmd = 0x7f120124;
        public static int AV_OpenComputer = 0x7f120125;
        public static int AV_OpenTaskManager = 0x7f120126;
        public static int AV_WheelVibration = 0x7f120127;

        public static int AV_SendOperationLog = 2131886530;
        public static int AV_SendRemoteContrl = 2131886531;
        public static int AV_SendVerifyCode = 2131886532;
        public static int AV_SendVerifyCodeErrorTips = 2131886533;
        public static int AV_SendVerifyCodeTooOften = 2131886534;
        public static int AV_ServcieTermsWebUrl = 2131886535;
        public static int AV_SessionNotLimit = 2131886536;
        public static int AV_SessionNotLimitDescript = 2131886537;
        public static int AV_SessionThresholdReachedTips = 2131886538;
        public static int AV_SetAccountPassword = 2131886539;
        public static int AV_SetBindThirdAccountPwd = 2131886540;
        public static int AV_SetFailed = 2131886541;
        public static int AV_SetPwdForMobile = 2131886542;
        public static int AV_SetUnSafePassword = 2131886543;
        public static int AV_Share = 2131886544;
        public static int AV_ShareDeviceIDContent = 2131886545;
        public static int AV_ShareIDDescription = 2131886546;
        public static int AV_ShareYourID = 2131886547;
        public static int AV_ShortCutsBackDesktop = 2131886548;
        public static int AV_ShortCutsCloseWindow = 2131886549;
        public static int AV_ShortCutsCopy = 2131886550;
        public static int AV_ShortCutsCut = 2131886551;
        public static int AV_ShortCutsExplorer = 2131886552;
        public static int AV_ShortCutsLockSystem = 2131886553;
        public static int AV_ShortCutsPast = 2131886554;
        public static int AV_ShortCutsRun = 2131886555;
        public static int AV_ShortCutsSafeWindow = 2131886556;
        public static int AV_ShortCutsSave = 2131886557;
        public static int AV_ShortCutsScreenShot = 2131886558;
        public static int AV_ShortCutsSearch = 2131886559;
        public static int AV_ShortCutsSelectAll = 2131886560;
        public static int AV_ShortCutsSwitchWindow = 2131886561;
        public static int AV_ShortCutsTaskManage = 2131886562;
        public static int AV_ShortCutsUndo = 2131886563;
        public static int AV_ShowFullScreen = 2131886564;
        public static int AV_ShowIntro = 2131886565;
        public static int AV_ShowShortCutButtonTips = 2131886566;
        public static int AV_ShutDown = 2131886567;
        public static int AV_ShutDownAlertTips = 2131886568;
        public static int AV_ShutDownComputerFailred = 2131886569;
        public static int AV_ShutDownComputerSuccess = 2131886570;
        public static int AV_SignWithMobile = 2131886571;
        public static int AV_Skip = 2131886572;
        public static int AV_SoftwareProtocol = 2131886573;
        public static int AV_SoloEdition = 2131886574;
        public static int AV_SortByDeviceName = 2131886575;
        public static int AV_SortByFileCreateTime = 2131886576;
        public static int AV_SortByFileType = 2131886577;
        public static int AV_SortByFileUpdateTime = 2131886578;
        public static int AV_SortByLastConnectTime = 2131886579;
        public static int AV_SortByLastLoginTime = 2131886580;
        public static int AV_SpeedImage = 2131886581;
        public static int AV_SpeedNotLimit = 2131886582;
        public static int AV_SpeedNotLimitDescript = 2131886583;
        public static int AV_Spotlight = 2131886584;
        public static int AV_SrcExtendMirrorConflict = 2131886585;
        public static int AV_SrcExtendNormalConflict = 2131886586;
        public static int AV_SrcMirrorExtendConflict = 2131886587;
        public static int AV_SrcMirrorNormalConflict = 2131886588;
        public static int AV_SrcNormalExtendConflict = 2131886589;
        public static int AV_SrcNormalMirrorConflict = 2131886590;
        public static int AV_StartControlBehindLogin = 2131886591;
        public static int AV_StartUsing = 2131886592;
        public static int AV_StoreAuthDeniedTips = 2131886593;
        public static int AV_StoreAuthDescription = 2131886594;
        public static int AV_StoreAuthUseAge = 2131886595;
        public static int AV_SubscriptExpiredDays = 2131886596;
        public static int AV_SubscriptExpiredEdit = 2131886597;
        public static int AV_SuperImageQuality = 2131886598;
        public static int AV_SupportWebsit = 2131886599;
        public static int AV_SupportWebsit_CN = 2131886600;
        public static int AV_SwitchScreen = 2131886601;
        public static int AV_SwitchScreenFairedTips = 2131886602;
        public static int AV_SwitchVerifyEmail = 2131886603;
        public static int AV_SwitchVerifyMobile = 2131886604;
        public static int AV_TeamEdition = 2131886605;
        public static int AV_ThankYou = 2131886606;
        public static int AV_ThirdAuthFailredTips = 2131886607;
        public static int AV_ThirdSignSuccess = 2131886608;
        public static int AV_ThisComputer = 2131886609;
        public static int AV_Tips = 2131886610;
        public static int AV_TransFileTooLagreTips = 2131886611;
        public static int AV_TransferICloudFile = 2131886612;
        public static int AV_TransferPhotoAndVideo = 2131886613;
        public static int AV_TrueColorFormatMode = 2131886614;
        public static int AV_UnBind = 2131886615;
        public static int AV_UnBindAndRemoveDeviceTips = 2131886616;
        public static int AV_UnBindDevice = 2131886617;
        public static int AV_UnBindDeviceDone = 2131886618;
        public static int AV_UnBindDeviceStatus = 2131886619;
        public static int AV_UnBindDeviceTips = 2131886620;
        public static int AV_UnBindGuideURL = 2131886621;
        public static int AV_UnBindGuideURL_CN = 2131886622;
        public static int AV_UnBindSuccess = 2131886623;
        public static int AV_UnBindSure = 2131886624;
        public static int AV_UnInstallGoogleServiceTips = 2131886625;
        public static int AV_UnLock = 2131886626;
        public static int AV_UnLockBottomTips = 2131886627;
        public static int AV_UnLockMessage = 2131886628;
        public static int AV_UnLockPassword = 2131886629;
        public static int AV_UnLockPasswordBannerTips_1 = 2131886630;
        public static int AV_UnLockPasswordBannerTips_2 = 2131886631;
        public static int AV_UnLockPasswordBannerTips_3 = 2131886632;
        public static int AV_UnLockTopTips = 2131886633;
        public static int AV_UnLoginOfUser = 2131886634;
        public static int AV_UnSaveQuitTips = 2131886635;
        public static int AV_UnSubscripFairedTips = 2131886636;
        public static int AV_UnSupportVersionTips = 2131886637;
        public static int AV_Unattended = 2131886638;
        public static int AV_UnattendedDescript = 2131886639;
        public static int AV_Ungrouped = 2131886640;
        public static int AV_UpdateBindEmail = 2131886641;
        public static int AV_UpdateBindEmailSafeTips = 2131886642;
        public static int AV_UpdateBindSameEmailTips = 2131886643;
        public static int AV_UpdateBindSameMobileTips = 2131886644;
        public static int AV_UpdateButtonTitle = 2131886645;
        public static int AV_UpdateDeviceRemark = 2131886646;
        public static int AV_UpdateFaired = 2131886647;
        public static int AV_UpdateMobile = 2131886648;
        public static int AV_UpdateMobileTips = 2131886649;
        public static int AV_UpdateNewVersionTips = 2131886650;
        public static int AV_UpdateNickName = 2131886651;
        public static int AV_UpdatePassword = 2131886652;
        public static int AV_UpdatePasswordTips = 2131886653;
        public static int AV_UpdatePasswording = 2131886654;
        public static int AV_UpdateRightNowOrNot = 2131886655;
        public static int AV_UpdateSuccess = 2131886656;
        public static int AV_UpdateTitle = 2131886657;
        public static int AV_UpdateUserAvatar = 2131886658;
        public static int AV_Upgrade = 2131886659;
        public static int AV_UseActiveCode = 2131886660;
        public static int AV_UseControlAndroidTips = 2131886661;
        public static int AV_UserAccount = 2131886662;
        public static int AV_UserAvatar = 2131886663;
        public static int AV_UserBindDevices = 2131886664;
        public static int AV_UserEmail = 2131886665;
        public static int AV_UserLicenseAgreement = 2131886666;
        public static int AV_UserLicenseAgreementHtml = 2131886667;
        public static int AV_UserManageDevices = 2131886668;
        public static int AV_UserMediaAuthDeniedTips = 2131886669;
        public static int AV_UserName = 2131886670;
        public static int AV_UserPassword = 2131886671;
        public static int AV_UserPreferenceTips = 2131886672;
        public static int AV_UserPrivayGuideContent = 2131886673;
        public static int AV_UserPrivayGuideHead = 2131886674;
        public static int AV_UserProtocolFileName = 2131886675;
        public static int AV_VerifyCodeIsInValidateTips = 2131886676;
        public static int AV_VerifyCodeIsNotTrueTips = 2131886677;
        public static int AV_VerifyCodeSended = 2131886678;
        public static int AV_VerifyCodeTooMany = 2131886679;
        public static int AV_VerifyDevice = 2131886680;
        public static int AV_VerifyDeviceEmailContent = 2131886681;
        public static int AV_VerifyDeviceMobileTips = 2131886682;
        public static int AV_VerifyDeviceTips = 2131886683;
        public static int AV_VerifyErrorTimeTooMore = 2131886684;
        public static int AV_VersionUpdate = 2131886685;
        public static int AV_View = 2131886686;
        public static int AV_ViewDownloadFileTopTips = 2131886687;
        public static int AV_ViewingTheScreen = 2131886688;
        public static int AV_VirtrualMouseBig = 2131886689;
        public static int AV_VirtrualMouseMiddle = 2131886690;
        public static int AV_VirtrualMouseSmall = 2131886691;
        public static int AV_WaitDownloadFile = 2131886692;
        public static int AV_WaitOpenScreenRecord = 2131886693;
        public static int AV_WaitSendFile = 2131886694;
        public static int AV_WatchScreenOnly = 2131886695;
        public static int AV_WatchScreenRequest = 2131886696;
        public static int AV_WatchScreenRequestMessage = 2131886697;
        public static int AV_WhetherHavAccountTips = 2131886698;
        public static int AV_WhetherLikeAnyViewer = 2131886699;
        public static int AV_WlanNetworkTips = 2131886700;
        public static int AV_WriteDownSuggestions = 2131886701;
        public static int AV_YouActiveCode = 2131886702;
        public static int AV_YourDeviceID = 2131886703;
        public static int CON_CanNotConnectServer = 2131886704;
        public static int CON_Close = 2131886705;
        public static int CON_CloseVirtualMouse = 2131886706;
        public static int CON_ConnectFailOrSlowly = 2131886707;
        public static int CON_ConnectTimeOut = 2131886708;
        public static int CON_Connecting = 2131886709;
        public static int CON_ConnectingWithOutPoint = 2131886710;
        public static int CON_DST_DeviceForzenMin = 2131886711;
        public static int CON_DST_DeviceForzenSec = 2131886712;
        public static int CON_ForbidContrl = 2131886713;
        public static int CON_HideWallPaper = 2131886714;
        public static int CON_ImageQuality = 2131886715;
        public static int CON_InputLocalDeviceId = 2131886716;
        public static int CON_InputSecurityCode = 2131886717;
        public static int CON_MakeSureCloseConnect = 2131886718;
        public static int CON_MouseDragTips = 2131886719;
        public static int CON_MouseLeft = 2131886720;
        public static int CON_MouseMiddle = 2131886721;
        public static int CON_MouseRight = 2131886722;
        public static int CON_NotOnlineOrExist = 2131886723;
        public static int CON_OpenVirtualMouse = 2131886724;
        public static int CON_PointMode = 2131886725;
        public static int CON_PointModeDescript = 2131886726;
        public static int CON_PowerManage = 2131886727;
        public static int CON_RejectContrl = 2131886728;
        public static int CON_RightMouseDragTips = 2131886729;
        public static int CON_SRC_DeviceForzenMin = 2131886730;
        public static int CON_SRC_DeviceForzenSec = 2131886731;
        public static int CON_SaveCustomKeyboardSuccess = 2131886732;
        public static int CON_SecurityCodeError = 2131886733;
        public static int CON_SetCustomKeyboard = 2131886734;
        public static int CON_ShowDesktop = 2131886735;
        public static int CON_ShowWallPaper = 2131886736;
        public static int CON_Title = 2131886737;
        public static int CON_TouchMode = 2131886738;
        public static int CON_TouchModeDescript = 2131886739;
        public static int CON_UnKnownError = 2131886740;
        public static int CON_UnResponseContrl = 2131886741;
        public static int CON_VirtualMouse = 2131886742;
        public static int CON_WaitForComfirm = 2131886743;
        public static int DEV_EmptyConnectList = 2131886744;
        public static int DEV_InputDeviceId = 2131886745;
        public static int DEV_InputSafeCode = 2131886746;
        public static int DEV_LastConnect = 2131886747;
        public static int DEV_LatestConnect = 2131886748;
        public static int DEV_RemoteContrl = 2131886749;
        public static int DEV_SendContrl = 2131886750;
        public static int DEV_Title = 2131886751;
        public static int DEV_UnRegistTips = 2131886752;
        public static int GES_ClickMouseRight = 2131886753;
        public static int GES_ClickMouseWheel = 2131886754;
        public static int GES_DoubleClickMouseLeft = 2131886755;
        public static int GES_DoubleShortPress = 2131886756;
        public static int GES_ImageHorizonMove = 2131886757;
        public static int GES_LongPress = 2131886758;
        public static int GES_QickLongPress = 2131886759;
        public static int GES_ScaleWindow = 2131886760;
        public static int GES_SelectOrMove = 2131886761;
        public static int GES_ShortPress = 2131886762;
        public static int GES_SingleTapOrSelect = 2131886763;
        public static int GES_TwoFingerLeftAndRightMove = 2131886764;
        public static int GES_TwoFingerScale = 2131886765;
        public static int GES_TwoFingerShortPress = 2131886766;
        public static int GES_TwoFingerUpAndDownPan = 2131886767;
        public static int INV_Content = 2131886768;
        public static int INV_CopyDownloadURL = 2131886769;
        public static int INV_Download = 2131886770;
        public static int INV_DownloadWebURL = 2131886771;
        public static int INV_Hello = 2131886772;
        public static int INV_ShareToFriends = 2131886773;
        public static int SET_AboutUs = 2131886774;
        public static int SET_ChooseQuestionType = 2131886775;
        public static int SET_Comment = 2131886776;
        public static int SET_FeedBack = 2131886777;
        public static int SET_FeedBackCommit = 2131886778;
        public static int SET_FeedBackConnectQuestion = 2131886779;
        public static int SET_FeedBackLanguageQuestion = 2131886780;
        public static int SET_FeedBackOtherQuestion = 2131886781;
        public static int SET_FeedBackPlaceHolder = 2131886782;
        public static int SET_FeedBackQuestionImageZipFailed = 2131886783;
        public static int SET_FeedBackQuestionTextEmpty = 2131886784;
        public static int SET_FeedBackQuestionTypeEmpty = 2131886785;
        public static int SET_FeedBackSomeQuestion = 2131886786;
        public static int SET_FeedBackSuccess = 2131886787;
        public static int SET_FeedBackSuggestion = 2131886788;
        public static int SET_Invite = 2131886789;
        public static int SET_NewbieGuid = 2131886790;
        public static int SET_OfficeSit = 2131886791;
        public static int SET_Support = 2131886792;
        public static int SET_Title = 2131886793;
        public static int SET_UploadPhoto = 2131886794;
        public static int accessibility_service_description = 2131886822;
        public static int accessibility_service_name = 2131886823;
        public static int app_name = 2131886825;
        public static int notification_content_text = 2131886975;
        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131951629;
        public static int AMUpdateEdit = 2131951616;
        public static int App_Launch = 2131951630;
        public static int Theme_AnyViewer = 2131952169;
        private style() {}
    }
    public static final class xml {
        public static int accessibility_service_config = 2132082688;
        public static int file_paths = 2132082689;
        public static int network_security_config = 2132082691;
        private xml() {}
    }

    public static final class styleable {
        public static int[] AMCustomSwitch = { 2130903098, 2130903702, 2130904043, 2130904045, 2130904441 };
        public static int AMCustomSwitch_animationDuration = 0;
        public static int AMCustomSwitch_isOn = 1;
        public static int AMCustomSwitch_offColor = 2;
        public static int AMCustomSwitch_onColor = 3;
        public static int AMCustomSwitch_thumbColor = 4;

        public static int[] AMNavigationBar = { 2130903579, 2130903845, 2130903846, 2130904029, 2130904156, 2130904157,
                2130904158, 2130904159, 2130904469, 2130904472 };
        public static int AMNavigationBar_fixSpaceView = 0;
        public static int AMNavigationBar_leftItemHidden = 1;
        public static int AMNavigationBar_leftSrc = 2;
        public static int AMNavigationBar_naviBackgroundColor = 3;
        public static int AMNavigationBar_rightItemEnable = 4;
        public static int AMNavigationBar_rightItemHidden = 5;
        public static int AMNavigationBar_rightItemTextColor = 6;
        public static int AMNavigationBar_rightTitle = 7;
        public static int AMNavigationBar_title = 8;
        public static int AMNavigationBar_titleColor = 9;

        private styleable() {}
    }
}
