package com.ellatia.account;

public final class R {
    private R() {}

    public static final class anim {
        public static int in_from_down = 2130772007;
        public static int out_to_top = 2130772021;

        private anim() {}
    }

    public static final class attr {
        public static int asRound = 2130968640;
        public static int autoPlayDuration = 2130968645;
        public static int disableBackground = 2130968996;
        public static int dividerColor = 2130968999;
        public static int editTextHint = 2130969035;
        public static int indicatorDrawableRes = 2130969223;
        public static int indicatorMargin = 2130969225;
        public static int indicatorPosition = 2130969226;
        public static int indicatorShape = 2130969227;
        public static int indicatorShow = 2130969228;
        public static int indicatorSpace = 2130969230;
        public static int isAutoPlay = 2130969233;
        public static int isFromProductDetail = 2130969234;
        public static int lableTxt = 2130969276;
        public static int menu1 = 2130969454;
        public static int menu2 = 2130969455;
        public static int menu3 = 2130969456;
        public static int menu4 = 2130969457;
        public static int normalBackground = 2130969533;
        public static int roundRadius = 2130969698;
        public static int scrollDuration = 2130969709;
        public static int selectedIndicatorColor = 2130969717;
        public static int selectedIndicatorHeight = 2130969718;
        public static int selectedIndicatorWidth = 2130969719;
        public static int showDivider = 2130969740;
        public static int titleText = 2130970025;
        public static int unSelectedIndicatorColor = 2130970084;
        public static int unSelectedIndicatorHeight = 2130970085;
        public static int unSelectedIndicatorWidth = 2130970086;

        private attr() {}
    }

    public static final class color {
        public static int black = 2131099681;
        public static int color_333333 = 2131099707;
        public static int color_66d8d8d8 = 2131099716;
        public static int color_96333333 = 2131099724;
        public static int color_DCDCDC = 2131099737;
        public static int color_DDDDDD = 2131099738;
        public static int color_EEDCAF = 2131099751;
        public static int color_FF0091FF = 2131099783;
        public static int color_btn_not_open = 2131099804;
        public static int purple_200 = 2131100562;
        public static int purple_500 = 2131100563;
        public static int purple_700 = 2131100564;
        public static int sms_gray = 2131100572;
        public static int sms_red = 2131100573;
        public static int teal_200 = 2131100581;
        public static int teal_700 = 2131100582;
        public static int white = 2131100620;

        private color() {}
    }

    public static final class drawable {
        public static int background_radio_agree = 2131230882;
        public static int bg_i18n_open_member_ship = 2131230910;
        public static int bg_login_btn = 2131230911;
        public static int bg_login_gray_stoke = 2131230912;
        public static int bg_login_page = 2131230913;
        public static int bg_store_purchase_order = 2131230923;
        public static int bg_toolbar_gradient = 2131230925;
        public static int bg_vip_btn_member_ship_not_open = 2131230928;
        public static int circle_border = 2131231017;
        public static int ic_launcher_foreground = 2131231117;
        public static int loading_layout_button = 2131231203;
        public static int password_eye_icon_idle = 2131231280;
        public static int shape_circular = 2131231573;
        public static int shape_circular_grey = 2131231574;
        public static int sidebar_background = 2131231579;

        private drawable() {}
    }

    public static final class id {
        public static int aif_account = 2131296349;
        public static int back = 2131296371;
        public static int bi_head = 2131296383;
        public static int btn_agree = 2131296404;
        public static int btn_phone_login = 2131296422;
        public static int catalog = 2131296462;
        public static int centerBottom = 2131296469;
        public static int centerTop = 2131296472;
        public static int country_code_list = 2131296533;
        public static int country_code_sidebar = 2131296534;
        public static int country_lvcountry = 2131296535;
        public static int dialog = 2131296564;
        public static int et_password = 2131296629;
        public static int et_password_tow = 2131296630;
        public static int et_sms_code = 2131296640;
        public static int filter_edit = 2131296671;
        public static int invitation_code = 2131296762;
        public static int iv_agree_with = 2131296794;
        public static int iv_close = 2131296803;
        public static int iv_logo = 2131296819;
        public static int iv_password = 2131296826;
        public static int iv_password_tow = 2131296827;
        public static int iv_selected = 2131296849;
        public static int leftBottom = 2131296880;
        public static int leftTop = 2131296882;
        public static int line = 2131296888;
        public static int ll_account = 2131296896;
        public static int ll_country = 2131296910;
        public static int ll_note_that_accounts = 2131296933;
        public static int ll_password = 2131296942;
        public static int ll_password_tow = 2131296943;
        public static int ll_please_consider_carefully_before_taking = 2131296946;
        public static int ll_privacy_policy = 2131296948;
        public static int ll_register_lable = 2131296962;
        public static int ll_three = 2131296982;
        public static int ll_verification_code = 2131296988;
        public static int ll_you_cant_log_in_to = 2131296989;
        public static int ll_your_personal_information_will = 2131296990;
        public static int mt_toobar = 2131297054;
        public static int number = 2131297112;
        public static int oval = 2131297126;
        public static int phone_login_account_phone = 2131297158;
        public static int phone_login_get_sms_code = 2131297159;
        public static int phone_login_international = 2131297160;
        public static int pwf_password = 2131297248;
        public static int pwf_password_tow = 2131297249;
        public static int rect = 2131297374;
        public static int rightBottom = 2131297405;
        public static int rightTop = 2131297407;
        public static int rl_account_email = 2131297414;
        public static int rl_account_password = 2131297415;
        public static int rl_account_phone = 2131297416;
        public static int rl_title = 2131297450;
        public static int search_bar = 2131297502;
        public static int sidrbar = 2131297561;
        public static int sort_list_catalog = 2131297573;
        public static int sort_list_flag = 2131297575;
        public static int sort_list_title = 2131297578;
        public static int tabLayout = 2131297634;
        public static int title = 2131297687;
        public static int tv_account_email = 2131297739;
        public static int tv_account_lable = 2131297740;
        public static int tv_account_password = 2131297741;
        public static int tv_account_phone = 2131297742;
        public static int tv_account_you_cant_log_in_to = 2131297743;
        public static int tv_code = 2131297764;
        public static int tv_content = 2131297769;
        public static int tv_delete_account = 2131297781;
        public static int tv_delete_account_tips = 2131297782;
        public static int tv_forgot_password = 2131297795;
        public static int tv_fverify_your_account_info = 2131297796;
        public static int tv_left = 2131297812;
        public static int tv_name = 2131297827;
        public static int tv_or = 2131297850;
        public static int tv_password = 2131297851;
        public static int tv_password_tow = 2131297852;
        public static int tv_privacy_policy = 2131297860;
        public static int tv_register_lable = 2131297915;
        public static int tv_register_lable_1 = 2131297916;
        public static int tv_register_lable_2 = 2131297917;
        public static int tv_right = 2131297921;
        public static int tv_sms_code = 2131297936;
        public static int tv_tips = 2131297947;
        public static int tv_title = 2131297948;
        public static int tv_verify_your_account = 2131297962;
        public static int vcf_sms = 2131297993;

        private id() {}
    }

    public static final class layout {
        public static int account_activity_accountsafe = 2131492892;
        public static int account_activity_change_password = 2131492893;
        public static int account_activity_change_password_tow = 2131492894;
        public static int account_activity_change_phone_or_email = 2131492895;
        public static int account_activity_delete_account = 2131492896;
        public static int account_activity_delete_account_tow = 2131492897;
        public static int account_activity_forgot_password = 2131492898;
        public static int account_activity_forgot_password_tow = 2131492899;
        public static int account_activity_listview_sort_main = 2131492900;
        public static int account_adapter_country_region = 2131492901;
        public static int account_dialog_country_region = 2131492902;
        public static int account_dialog_login_tisp = 2131492903;
        public static int account_input_frame = 2131492904;
        public static int account_item_sort_listview = 2131492905;
        public static int account_login = 2131492906;
        public static int account_password_frame = 2131492907;
        public static int account_verification_code_frame = 2131492908;

        private layout() {}
    }

    public static final class mipmap {
        public static int background_store_login_button = 2131689486;
        public static int bg_store_custom_main = 2131689487;
        public static int circle_border = 2131689534;
        public static int dialog_color_blue = 2131689545;
        public static int dialog_color_green = 2131689546;
        public static int dialog_color_orange = 2131689547;
        public static int dialog_color_purple = 2131689548;
        public static int dialog_color_red = 2131689549;
        public static int ic_agree_with = 2131689556;
        public static int ic_agree_with_not_selected = 2131689557;
        public static int ic_back = 2131689559;
        public static int ic_back_gray = 2131689560;
        public static int ic_back_white = 2131689561;
        public static int ic_close = 2131689563;
        public static int ic_country_code_search = 2131689564;
        public static int ic_google_logo = 2131689567;
        public static int ic_psw_edit_gone = 2131689578;
        public static int ic_psw_edit_visible = 2131689579;
        public static int ic_xiajiantou = 2131689594;
        public static int icon_arrow_up = 2131689596;
        public static int icon_arrow_up_gray = 2131689597;
        public static int pic_pick_login_off = 2131689615;
        public static int pic_pick_login_on = 2131689616;
        public static int sorlistview_emotionstore_progresscancelbtn = 2131689624;
        public static int sorlistview_show_head_toast_bg = 2131689625;
        public static int text_field = 2131689628;

        private mipmap() {}
    }

    public static final class string {
        public static int account_By_continuing_you_confirm = 2131886107;
        public static int account_account_security = 2131886108;
        public static int account_after_successful_rep = 2131886109;
        public static int account_after_successful_rep_email = 2131886110;
        public static int account_agree = 2131886111;
        public static int account_and = 2131886112;
        public static int account_before_deleting_your = 2131886113;
        public static int account_cerate_an_account = 2131886114;
        public static int account_change_email = 2131886115;
        public static int account_change_password = 2131886116;
        public static int account_change_the_password = 2131886117;
        public static int account_changed_successfully = 2131886118;
        public static int account_changephone = 2131886119;
        public static int account_confirm_new_password = 2131886120;
        public static int account_continue = 2131886121;
        public static int account_delete_account = 2131886122;
        public static int account_email = 2131886123;
        public static int account_email_or_mobile_number = 2131886124;
        public static int account_forgot_password = 2131886125;
        public static int account_forgot_password_s = 2131886126;
        public static int account_get_code = 2131886127;
        public static int account_international = 2131886128;
        public static int account_invitation_code_is_not_mandatory = 2131886129;
        public static int account_invitation_code_optional = 2131886130;
        public static int account_lcontains_numbers_letters_or_symbols = 2131886131;
        public static int account_letters = 2131886132;
        public static int account_linked = 2131886133;
        public static int account_logout_account = 2131886134;
        public static int account_mobile_number = 2131886135;
        public static int account_mobile_number_already_exists = 2131886136;
        public static int account_new_email = 2131886137;
        public static int account_new_mobile_number = 2131886138;
        public static int account_new_password = 2131886139;
        public static int account_operation_successful = 2131886140;
        public static int account_or = 2131886141;
        public static int account_password = 2131886142;
        public static int account_password_does_not_meet_the_requirements = 2131886143;
        public static int account_please_agree_to_the_user_agreement = 2131886144;
        public static int account_please_consider_carefully_before_taking = 2131886145;
        public static int account_please_enable_google_services = 2131886146;
        public static int account_please_enter_your_account = 2131886147;
        public static int account_please_note_that_accounts = 2131886148;
        public static int account_please_verify_your = 2131886149;
        public static int account_privacy_policy = 2131886150;
        public static int account_register = 2131886151;
        public static int account_resend = 2131886152;
        public static int account_sconfirm_new_password = 2131886153;
        public static int account_search = 2131886154;
        public static int account_set_a_password = 2131886155;
        public static int account_sign_in = 2131886156;
        public static int account_sms_sent_successfully = 2131886157;
        public static int account_social_sign_in = 2131886158;
        public static int account_submit = 2131886159;
        public static int account_terms_of_usage = 2131886160;
        public static int account_things_to_check_when = 2131886161;
        public static int account_verification_code = 2131886162;
        public static int account_verification_code_is_invalid = 2131886163;
        public static int account_verify = 2131886164;
        public static int account_verify_with_email = 2131886165;
        public static int account_verify_with_mobile_number = 2131886166;
        public static int account_verify_your_account = 2131886167;
        public static int account_welcome_back = 2131886168;
        public static int account_wrong_email = 2131886169;
        public static int account_wrong_verification_code = 2131886170;
        public static int account_you_cant_log_in_to = 2131886171;
        public static int account_your_personal_information_will = 2131886172;
        public static int server_client_id = 2131887158;

        private string() {}
    }

    public static final class style {
        public static int CodeCountDownTimer = 2131951914,
                CountryVerticalLine = 2131951915,
                EditTextPassword = 2131951917,
                EditTextSmsCode = 2131951918,
                EditViewAccount = 2131951920,
                ImageViewPassword = 2131951921,
                LinearLayoutAccount = 2131951923,
                LinearLayoutCountry = 2131951924,
                PhoneLoginInternational = 2131951950,
                RelativeLayoutPassword = 2131951980,
                TextViewLable = 2131952201,
                TextViewSmsCode = 2131952202,
                Toolbar = 2131952420,
                ToolbarTitle = 2131952423,
                ToolbarTitle_Black = 2131952424,
                ToolbarTitle_Color = 2131952425,
                Toolbar_Color = 2131952421,
                Toolbar_White = 2131952422,
                VerificationCode = 2131952428;

        private style() {}
    }

    public static final class styleable {
        public static int AccountInputFrame_editTextHint = 0,
                AccountInputFrame_lableTxt = 1,
                BannerLayoutStyle_asRound = 0,
                BannerLayoutStyle_autoPlayDuration = 1,
                BannerLayoutStyle_indicatorDrawableRes = 2,
                BannerLayoutStyle_indicatorMargin = 3,
                BannerLayoutStyle_indicatorPosition = 4,
                BannerLayoutStyle_indicatorShape = 5,
                BannerLayoutStyle_indicatorShow = 6,
                BannerLayoutStyle_indicatorSpace = 7,
                BannerLayoutStyle_isAutoPlay = 8,
                BannerLayoutStyle_isFromProductDetail = 9,
                BannerLayoutStyle_roundRadius = 10,
                BannerLayoutStyle_scrollDuration = 11,
                BannerLayoutStyle_selectedIndicatorColor = 12,
                BannerLayoutStyle_selectedIndicatorHeight = 13,
                BannerLayoutStyle_selectedIndicatorWidth = 14,
                BannerLayoutStyle_unSelectedIndicatorColor = 15,
                BannerLayoutStyle_unSelectedIndicatorHeight = 16,
                BannerLayoutStyle_unSelectedIndicatorWidth = 17,
                CountDownTimerButton_disableBackground = 0,
                CountDownTimerButton_normalBackground = 1,
                MaterialToolBar_dividerColor = 0,
                MaterialToolBar_menu1 = 1,
                MaterialToolBar_menu2 = 2,
                MaterialToolBar_menu3 = 3,
                MaterialToolBar_menu4 = 4,
                MaterialToolBar_showDivider = 5,
                MaterialToolBar_titleText = 6;

        public static int[] AccountInputFrame = new int[] {2130969035,2130969276};
        public static int[] BannerLayoutStyle = new int[] {2130968640,2130968645,2130969223,2130969225,2130969226,2130969227,2130969228,2130969230,2130969233,2130969234,2130969698,2130969709,2130969717,2130969718,2130969719,2130970084,2130970085,2130970086};
        public static int[] CountDownTimerButton = new int[] {2130968996,2130969533};
        public static int[] MaterialToolBar = new int[] {2130968999,2130969454,2130969455,2130969456,2130969457,2130969740,2130970025};

        private styleable() {}
    }
}
