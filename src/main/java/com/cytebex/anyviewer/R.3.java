package com.cytebex.anyviewer;

// Resource identifier groups for menu and mipmap entries of the generated
// resource class.
public final class R {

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
    }
}
