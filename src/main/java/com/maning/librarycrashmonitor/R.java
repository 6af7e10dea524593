package com.maning.librarycrashmonitor;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int crash_background_color = 0x7f050082;
        public static int crash_black_text_color_01 = 0x7f050083;
        public static int crash_black_text_color_02 = 0x7f050084;
        public static int crash_line_color = 0x7f050085;
        public static int crash_tool_bar_color = 0x7f050086;
        public static int crash_white = 0x7f050087;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f060051;
        public static int activity_vertical_margin = 0x7f060052;
    }

    public static final class drawable {
        private drawable() {}

        public static int crash_btn = 0x7f0700da;
        public static int crash_card_bg = 0x7f0700db;
        public static int crash_ic_android_24dp = 0x7f0700dc;
        public static int crash_ic_back_arrow_white_24dp = 0x7f0700dd;
        public static int crash_ic_notify = 0x7f0700de;
        public static int crash_ic_show_error = 0x7f0700df;
    }

    public static final class id {
        private id() {}

        public static int activity_crash_list = 0x7f080067;
        public static int btn_back = 0x7f0800c9;
        public static int btn_copy = 0x7f0800cc;
        public static int btn_crash_list = 0x7f0800cd;
        public static int btn_delete = 0x7f0800ce;
        public static int btn_restart_app = 0x7f0800cf;
        public static int btn_screenshot = 0x7f0800d0;
        public static int btn_share = 0x7f0800d4;
        public static int iv_screen_shot = 0x7f0802ad;
        public static int progress_view = 0x7f0803bc;
        public static int recycleView = 0x7f08041b;
        public static int scrollViewCrashDetails = 0x7f08046e;
        public static int swipeRefreshLayout = 0x7f0804e6;
        public static int textView = 0x7f080508;
        public static int tv_path = 0x7f08054c;
        public static int tv_progressbar_msg = 0x7f08054d;
        public static int tv_title = 0x7f080551;
    }

    public static final class layout {
        private layout() {}

        public static int activity_mncrash_details = 0x7f0b0034;
        public static int activity_mncrash_list = 0x7f0b0035;
        public static int activity_mncrash_show = 0x7f0b0036;
        public static int item_mncrash = 0x7f0b007f;
        public static int layout_mnprogress_loading = 0x7f0b00b7;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f1202e9;
    }

    public static final class style {
        private style() {}

        public static int MCrashAppTheme = 0x7f13012d;
    }

    public static final class xml {
        private xml() {}

        public static int m_crash_file_provider = 0x7f150002;
    }
}
