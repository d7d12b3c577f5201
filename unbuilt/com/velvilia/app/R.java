package com.velvilia.app;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131099681;
        public static int ic_banner_background = 2131099763;
        public static int ic_launcher_background = 2131099764;
        public static int purple_200 = 2131100427;
        public static int purple_500 = 2131100428;
        public static int purple_700 = 2131100429;
        public static int teal_200 = 2131100442;
        public static int teal_700 = 2131100443;
        public static int white = 2131100448;

        private color() {
        }
    }

    public static final class drawable {
        public static int edit_text_login = 2131230880;
        public static int error = 2131230881;
        public static int ic_back = 2131230964;
        public static int ic_banner_foreground = 2131230965;
        public static int ic_ebg = 2131230974;
        public static int ic_image = 2131230975;
        public static int ic_launcher_foreground = 2131230977;
        public static int ic_lock = 2131230978;
        public static int ic_next = 2131230986;
        public static int ic_password_lock = 2131230987;
        public static int ic_person = 2131230988;
        public static int ic_play = 2131230989;
        public static int ic_qr_code = 2131230990;
        public static int ic_remote = 2131230991;
        public static int ic_sync = 2131230993;
        public static int ic_tv = 2131230994;
        public static int ic_xplus_card_icon = 2131230995;
        public static int ic_xplus_new = 2131230996;
        public static int list = 2131230997;
        public static int no_internet = 2131231057;
        public static int update = 2131231074;

        private drawable() {
        }
    }

    public static final class layout {
        public static int login = 2131558456;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_banner = 2131689472;
        public static int ic_launcher = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int loading = 2131820545;
        public static int playbuttonloading = 2131820546;
        public static int x_plus_loading_animation = 2131820547;
        public static int xplus_intro_new = 2131820548;

        private raw() {
        }
    }

    public static final class string {
        public static int active_code = 2131886107;
        public static int active_code_can_t_be_empty = 2131886108;
        public static int andr_ide_qr = 2131886109;
        public static int andr_ide_rc = 2131886110;
        public static int app_mobile_android = 2131886112;
        public static int app_mobile_ios = 2131886113;
        public static int app_name = 2131886114;
        public static int are_you_sure_u_want_to_exit = 2131886117;
        public static int ativar_andr_ide = 2131886118;
        public static int ativar_ios = 2131886119;
        public static int automatic_sync = 2131886120;
        public static int cancel = 2131886134;
        public static int categories = 2131886135;
        public static int category_1 = 2131886136;
        public static int change_password = 2131886137;
        public static int channel_images = 2131886138;
        public static int channel_name = 2131886139;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886146;
        public static int confirm = 2131886165;
        public static int confirm_password = 2131886166;
        public static int contentname = 2131886167;
        public static int default_web_client_id = 2131886170;
        public static int device = 2131886172;
        public static int dismiss = 2131886173;
        public static int enter_your_password = 2131886175;
        public static int expiration_date = 2131886231;
        public static int favorites = 2131886235;
        public static int firebase_database_url = 2131886237;
        public static int gcm_defaultSenderId = 2131886238;
        public static int google_api_key = 2131886239;
        public static int google_app_id = 2131886240;
        public static int google_crash_reporting_api_key = 2131886241;
        public static int google_storage_bucket = 2131886242;
        public static int invalid_version = 2131886247;
        public static int ios_qr = 2131886248;
        public static int ios_rc = 2131886249;
        public static int lite_mode = 2131886260;
        public static int live = 2131886261;
        public static int lock = 2131886262;
        public static int locked_categories = 2131886263;
        public static int login = 2131886264;
        public static int new_password = 2131886422;
        public static int new_password_is_required = 2131886423;
        public static int new_password_must_be_different_from_the_old_password = 2131886424;
        public static int next = 2131886425;
        public static int no_epg = 2131886426;
        public static int old_password = 2131886429;
        public static int old_password_is_incorrect = 2131886430;
        public static int old_password_is_required = 2131886431;
        public static int os_system = 2131886433;
        public static int password = 2131886434;
        public static int password_changed_successfully = 2131886435;
        public static int password_must_be_at_least_4_characters_long = 2131886436;
        public static int passwords_do_not_match = 2131886438;
        public static int personal_data = 2131886443;
        public static int playing_now = 2131886444;
        public static int please_confirm_your_password = 2131886445;
        public static int please_fill_all_fields = 2131886446;
        public static int please_wait = 2131886447;
        public static int primeiro_subc_digo = 2131886448;
        public static int project_id = 2131886449;
        public static int rc_mobile = 2131886452;
        public static int rc_on = 2131886453;
        public static int rolagem_de_tv = 2131886454;
        public static int search = 2131886455;
        public static int settings = 2131886461;
        public static int submit = 2131886465;
        public static int update = 2131886471;
        public static int version = 2131886472;
        public static int wrong_password = 2131886473;
        public static int xplus = 2131886474;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Xplus = 2131952282;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
