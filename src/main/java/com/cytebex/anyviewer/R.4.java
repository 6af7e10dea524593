package com.cytebex.anyviewer;

public final class R {

    public static final class mipmap {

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
    }
}
