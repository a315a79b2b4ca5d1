package com.huawei.android.hms.push;

public final class R {

    public static final class string {
        public static final int connect_server_fail_prompt_toast = 2131361811;
        public static final int getting_message_fail_prompt_toast = 2131361812;
        public static final int hms_abort = 2131361813;
        public static final int hms_abort_message = 2131361814;
        public static final int hms_bindfaildlg_message = 2131361815;
        public static final int hms_bindfaildlg_title = 2131362149;
        public static final int hms_cancel = 2131361816;
        public static final int hms_check_failure = 2131361817;
        public static final int hms_check_no_update = 2131361818;
        public static final int hms_checking = 2131361819;
        public static final int hms_confirm = 2131361820;
        public static final int hms_download_failure = 2131361821;
        public static final int hms_download_no_space = 2131361822;
        public static final int hms_download_retry = 2131361823;
        public static final int hms_downloading = 2131361824;
        public static final int hms_downloading_loading = 2131361825;
        public static final int hms_downloading_new = 2131361826;
        public static final int hms_gamebox_name = 2131361827;
        public static final int hms_install = 2131361828;
        public static final int hms_install_message = 2131361829;
        public static final int hms_push_channel = 2131361830;
        public static final int hms_retry = 2131361831;
        public static final int hms_update = 2131361832;
        public static final int hms_update_message = 2131361833;
        public static final int hms_update_message_new = 2131361834;
        public static final int hms_update_title = 2131361835;
        public static final int no_available_network_prompt_toast = 2131361836;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131361837;
        public static final int third_app_dl_install_failed = 2131361838;
        public static final int third_app_dl_sure_cancel_download = 2131361839;
        public static final int upsdk_app_dl_installing = 2131361840;
        public static final int upsdk_app_download_info_new = 2131361841;
        public static final int upsdk_app_size = 2131361842;
        public static final int upsdk_app_version = 2131361843;
        public static final int upsdk_cancel = 2131361844;
        public static final int upsdk_checking_update_prompt = 2131361845;
        public static final int upsdk_choice_update = 2131361846;
        public static final int upsdk_detail = 2131361847;
        public static final int upsdk_install = 2131361848;
        public static final int upsdk_ota_app_name = 2131361849;
        public static final int upsdk_ota_cancel = 2131361850;
        public static final int upsdk_ota_force_cancel_new = 2131361851;
        public static final int upsdk_ota_notify_updatebtn = 2131361852;
        public static final int upsdk_ota_title = 2131361853;
        public static final int upsdk_update_check_no_new_version = 2131361854;
        public static final int upsdk_updating = 2131361855;
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2130837867;
        public static final int upsdk_cancel_normal = 2130837868;
        public static final int upsdk_cancel_pressed = 2130837869;
        public static final int upsdk_third_download_bg = 2130837870;
        public static final int upsdk_update_all_button = 2130837871;
    }

    public static final class color {
        public static final int upsdk_black = 2131624103;
        public static final int upsdk_blue_text_007dff = 2131624104;
        public static final int upsdk_category_button_select_pressed = 2131624105;
        public static final int upsdk_white = 2131624106;
    }

    public static final class dimen {
        public static final int upsdk_dialog_content_size = 2131297519;
        public static final int upsdk_dialog_subtitle_size = 2131297520;
    }

    public static final class id {
        public static final int action = 2131755821;
        public static final int appsize_textview = 2131755832;
        public static final int big_pic = 2131755649;
        public static final int cancel_imageview = 2131755824;
        public static final int content_layout = 2131755833;
        public static final int content_textview = 2131755834;
        public static final int divider = 2131755826;
        public static final int download_info_progress = 2131755642;
        public static final int hms_message_text = 2131755639;
        public static final int hms_progress_bar = 2131755641;
        public static final int hms_progress_text = 2131755640;
        public static final int icon = 2131755156;
        public static final int line1 = 2131755015;
        public static final int line3 = 2131755016;
        public static final int linear_buttons = 2131755648;
        public static final int linear_icons = 2131755647;
        public static final int name = 2131755326;
        public static final int name_layout = 2131755827;
        public static final int name_textview = 2131755828;
        public static final int right_btn = 2131755646;
        public static final int size = 2131755835;
        public static final int size_layout = 2131755831;
        public static final int small_btn = 2131755643;
        public static final int smallicon = 2131755644;
        public static final int status_bar_latest_event_content = 2131755645;
        public static final int text = 2131755027;
        public static final int third_app_dl_progress_text = 2131755822;
        public static final int third_app_dl_progressbar = 2131755825;
        public static final int third_app_warn_text = 2131755823;
        public static final int title = 2131755031;
        public static final int version = 2131755479;
        public static final int version_layout = 2131755829;
        public static final int version_textview = 2131755830;
    }

    public static final class layout {
        public static final int hms_download_progress = 2130968728;
        public static final int hwpush_buttons_layout = 2130968729;
        public static final int hwpush_icons_layout = 2130968730;
        public static final int hwpush_layout2 = 2130968731;
        public static final int hwpush_layout4 = 2130968732;
        public static final int hwpush_layout7 = 2130968733;
        public static final int hwpush_layout8 = 2130968734;
        public static final int upsdk_app_dl_progress_dialog = 2130968815;
        public static final int upsdk_ota_update_view = 2130968816;
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131427752;
    }
}
