package com.ellatia.im;

public final class R {
    private R() {
    }

    public static final class id {

        private id() {
        }

        public static int back = 2131296371;

        public static int btn_back = 2131296406;

        public static int card_send_product = 2131296460;

        public static int content_container = 2131296523;

        public static int describe = 2131296557;

        public static int describe_numb = 2131296558;

        public static int empty_container = 2131296603;

        public static int empty_image = 2131296604;

        public static int fl_bottom = 2131296681;

        public static int fl_header = 2131296686;

        public static int img_portrait = 2131296754;

        public static int item_container = 2131296777;

        public static int item_line = 2131296778;

        public static int item_name = 2131296779;

        public static int item_selector = 2131296787;

        public static int line = 2131296888;

        public static int ll_fragment = 2131296917;

        public static int ll_left_container = 2131296925;

        public static int ll_reference = 2131296960;

        public static int nim_dialog_close = 2131297099;

        public static int nim_dialog_tab_layout = 2131297100;

        public static int nim_dialog_title = 2131297101;

        public static int nim_dialog_view_pager = 2131297102;

        public static int product_close = 2131297196;

        public static int product_min_order = 2131297204;

        public static int product_name = 2131297206;

        public static int product_pic = 2131297207;

        public static int product_price = 2131297208;

        public static int product_send = 2131297219;

        public static int product_tips = 2131297223;

        public static int rc_chat_content = 2131297277;

        public static int rc_chat_date = 2131297278;

        public static int rc_chat_list_component = 2131297280;

        public static int rc_chat_no_disturb = 2131297281;

        public static int rc_chat_portrait = 2131297282;

        public static int rc_chat_title = 2131297283;

        public static int rc_chat_title_parent = 2131297284;

        public static int rc_chat_top = 2131297285;

        public static int rc_content = 2131297287;

        public static int rc_edit = 2131297292;

        public static int rc_fl_header = 2131297294;

        public static int rc_fl_selected = 2131297295;

        public static int rc_header_component = 2131297299;

        public static int rc_header_select_component = 2131297300;

        public static int rc_left_portrait = 2131297305;

        public static int rc_ll_content = 2131297308;

        public static int rc_ll_content_container = 2131297309;

        public static int rc_mention_member_component = 2131297311;

        public static int rc_message_input_component = 2131297314;

        public static int rc_message_list_component = 2131297316;

        public static int rc_msg = 2131297317;

        public static int rc_msg_iv_reference = 2131297319;

        public static int rc_msg_tv_reference_content = 2131297322;

        public static int rc_msg_tv_replay_content = 2131297325;

        public static int rc_page_status_component = 2131297327;

        public static int rc_progress = 2131297330;

        public static int rc_read_receipt = 2131297331;

        public static int rc_right_portrait = 2131297334;

        public static int rc_select_bottom_component = 2131297336;

        public static int rc_select_header_component = 2131297337;

        public static int rc_selected = 2131297338;

        public static int rc_state_layout = 2131297348;

        public static int rc_succeed = 2131297353;

        public static int rc_time = 2131297355;

        public static int rc_title = 2131297356;

        public static int rc_unread_count = 2131297359;

        public static int rc_v_edit = 2131297363;

        public static int rc_warning = 2131297367;

        public static int recycler_view = 2131297378;

        public static int refresh_layout = 2131297380;

        public static int save = 2131297486;

        public static int select_reason = 2131297531;

        public static int submit = 2131297619;

        public static int title = 2131297687;

        public static int tv_content = 2131297769;

        public static int tv_title = 2131297948;

        public static int tv_title_status = 2131297949;

        public static int tv_translator = 2131297956;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int rc_bg_reference_header_left = 2131231373;

        public static int rc_bg_reference_header_right = 2131231374;

        public static int rc_default_portrait = 2131231385;

        public static int rc_dialog_bg_send_product_bottom = 2131231386;

        public static int rc_icon_add = 2131231409;

        public static int rc_icon_album = 2131231410;

        public static int rc_icon_buyer = 2131231414;

        public static int rc_icon_camera = 2131231415;

        public static int rc_icon_copy = 2131231421;

        public static int rc_icon_delete_action = 2131231423;

        public static int rc_icon_delete_chat = 2131231424;

        public static int rc_icon_document = 2131231425;

        public static int rc_icon_product = 2131231441;

        public static int rc_icon_recall = 2131231443;

        public static int rc_icon_reply = 2131231446;

        public static int rc_icon_report = 2131231448;

        public static int rc_icon_send = 2131231452;

        public static int rc_icon_shop = 2131231453;

        public static int rc_icon_translator = 2131231457;

        public static int rc_icon_voice = 2131231463;

        public static int rc_message_item_right_bg = 2131231478;

        public static int rc_message_item_right_child_bg = 2131231479;

        public static int rc_shape_send_button = 2131231524;
    }

    public static final class layout {

        private layout() {
        }

        public static int dialog_report_reason = 2131493031;

        public static int dialog_take_product_nim_bottom = 2131493032;

        public static int rc_activity_report = 2131493118;

        public static int rc_adapter_send_product = 2131493119;

        public static int rc_adapter_simple_seletor = 2131493120;

        public static int rc_chat_list_module = 2131493124;

        public static int rc_chat_module = 2131493125;

        public static int rc_component_send_product = 2131493130;

        public static int rc_fragment_send_product = 2131493134;

        public static int rc_item_chat_list = 2131493145;

        public static int rc_item_information_notification_message = 2131493153;

        public static int rc_item_message_list = 2131493156;

        public static int rc_product_message = 2131493174;

        public static int rc_translator_reference_message = 2131493179;

        public static int rc_translator_text_message = 2131493180;

        public static int rc_view_header_chat_left = 2131493184;
    }

    public static final class string {

        private string() {
        }

        public static int rc_above_for_history_message = 2131886669;

        public static int rc_access_camera = 2131886670;

        public static int rc_access_micro = 2131886671;

        public static int rc_access_photo = 2131886672;

        public static int rc_afternoon_format = 2131886673;

        public static int rc_all_products = 2131886674;

        public static int rc_and = 2131886675;

        public static int rc_android_permission_ACCESS_BACKGROUND_LOCATION = 2131886676;

        public static int rc_android_permission_ACCESS_COARSE_LOCATION = 2131886677;

        public static int rc_android_permission_ACCESS_FINE_LOCATION = 2131886678;

        public static int rc_android_permission_BLUETOOTH_CONNECT = 2131886680;

        public static int rc_android_permission_CAMERA = 2131886682;

        public static int rc_android_permission_PROCESS_OUTGOING_CALLS = 2131886683;

        public static int rc_android_permission_READ_EXTERNAL_STORAGE = 2131886684;

        public static int rc_android_permission_READ_MEDIA_IMAGES = 2131886685;

        public static int rc_android_permission_READ_MEDIA_VIDEO = 2131886686;

        public static int rc_android_permission_READ_MEDIA_VISUAL_USER_SELECTED = 2131886687;

        public static int rc_android_permission_READ_PHONE_STATE = 2131886688;

        public static int rc_android_permission_RECORD_AUDIO = 2131886689;

        public static int rc_android_permission_WRITE_EXTERNAL_STORAGE = 2131886690;

        public static int rc_audio_cancel = 2131886691;

        public static int rc_authorities_provider = 2131886692;

        public static int rc_back = 2131886693;

        public static int rc_browsing_history = 2131886694;

        public static int rc_camera = 2131886695;

        public static int rc_can_not_open_file = 2131886696;

        public static int rc_cancel = 2131886697;

        public static int rc_canceled = 2131886698;

        public static int rc_chat_list_title = 2131886699;

        public static int rc_chat_record = 2131886700;

        public static int rc_chat_record_for_someone = 2131886701;

        public static int rc_chat_record_group = 2131886702;

        public static int rc_chat_record_has_delete = 2131886703;

        public static int rc_chat_unread_dot = 2131886704;

        public static int rc_clear_message = 2131886705;

        public static int rc_combine = 2131886706;

        public static int rc_combine_forward_over_num = 2131886707;

        public static int rc_combine_msg = 2131886708;

        public static int rc_combine_webview_download_failed = 2131886709;

        public static int rc_combine_webview_loading = 2131886710;

        public static int rc_confirm = 2131886711;

        public static int rc_connecting = 2131886712;

        public static int rc_copy = 2131886713;

        public static int rc_date_am = 2131886714;

        public static int rc_date_friday = 2131886715;

        public static int rc_date_monday = 2131886716;

        public static int rc_date_pm = 2131886717;

        public static int rc_date_saturday = 2131886718;

        public static int rc_date_sunday = 2131886719;

        public static int rc_date_thursday = 2131886720;

        public static int rc_date_today = 2131886721;

        public static int rc_date_tuesday = 2131886722;

        public static int rc_date_wednesday = 2131886723;

        public static int rc_date_yesterday = 2131886724;

        public static int rc_daybreak_format = 2131886725;

        public static int rc_delete = 2131886726;

        public static int rc_delete_chat = 2131886727;

        public static int rc_delete_message_fail = 2131886728;

        public static int rc_delete_message_failed_for_all = 2131886729;

        public static int rc_delete_message_failed_for_self = 2131886730;

        public static int rc_delete_message_for_all = 2131886731;

        public static int rc_delete_message_for_all_overtime = 2131886732;

        public static int rc_delete_message_for_self = 2131886733;

        public static int rc_discard_message_due_to_sensitive_words = 2131886734;

        public static int rc_download_canceled = 2131886735;

        public static int rc_download_continue = 2131886736;

        public static int rc_download_error = 2131886737;

        public static int rc_download_failed = 2131886738;

        public static int rc_download_start = 2131886739;

        public static int rc_downloaded = 2131886740;

        public static int rc_downloading = 2131886741;

        public static int rc_draft = 2131886742;

        public static int rc_existence_of_infringement = 2131886743;

        public static int rc_file = 2131886744;

        public static int rc_file_msg = 2131886745;

        public static int rc_file_preview = 2131886746;

        public static int rc_file_url_error = 2131886747;

        public static int rc_forward = 2131886748;

        public static int rc_forward_by_step = 2131886749;

        public static int rc_forward_merge = 2131886750;

        public static int rc_gif = 2131886751;

        public static int rc_gif_message_too_large = 2131886752;

        public static int rc_harassing_me_by_posting = 2131886753;

        public static int rc_has_delete_message = 2131886754;

        public static int rc_has_new_message = 2131886755;

        public static int rc_image = 2131886758;

        public static int rc_image_msg = 2131886759;

        public static int rc_input_text_too_long = 2131886761;

        public static int rc_inquiry_about_this_product = 2131886762;

        public static int rc_item_change_group_name = 2131886763;

        public static int rc_item_created_group = 2131886764;

        public static int rc_item_dismiss_groups = 2131886765;

        public static int rc_item_divided_string = 2131886766;

        public static int rc_item_group_notification_summary = 2131886767;

        public static int rc_item_invitation = 2131886768;

        public static int rc_item_join_group = 2131886769;

        public static int rc_item_quit_groups = 2131886770;

        public static int rc_item_remove = 2131886771;

        public static int rc_item_remove_group_member = 2131886772;

        public static int rc_item_you = 2131886773;

        public static int rc_item_you_change_group_name = 2131886774;

        public static int rc_item_you_created_group = 2131886775;

        public static int rc_item_you_invitation = 2131886776;

        public static int rc_item_you_remove_group_member = 2131886777;

        public static int rc_item_you_remove_self = 2131886778;

        public static int rc_join_group = 2131886779;

        public static int rc_load_failed = 2131886780;

        public static int rc_load_image_failed = 2131886781;

        public static int rc_load_message_failed = 2131886782;

        public static int rc_long_press_recording = 2131886784;

        public static int rc_mark_read = 2131886785;

        public static int rc_mark_unread = 2131886786;

        public static int rc_media_download_failed = 2131886787;

        public static int rc_media_upload_error = 2131886789;

        public static int rc_mention_me = 2131886790;

        public static int rc_message = 2131886791;

        public static int rc_message_content_card = 2131886792;

        public static int rc_message_content_rp = 2131886793;

        public static int rc_message_content_sticker = 2131886794;

        public static int rc_message_content_vst = 2131886795;

        public static int rc_message_new = 2131886796;

        public static int rc_message_recalled = 2131886797;

        public static int rc_message_unknown = 2131886798;

        public static int rc_min_order = 2131886799;

        public static int rc_more = 2131886800;

        public static int rc_morning_format = 2131886801;

        public static int rc_my_favorites = 2131886802;

        public static int rc_network_unavailable = 2131886803;

        public static int rc_night_format = 2131886804;

        public static int rc_no_message = 2131886805;

        public static int rc_no_result = 2131886806;

        public static int rc_no_support_ui = 2131886807;

        public static int rc_no_user_data = 2131886808;

        public static int rc_noon_format = 2131886809;

        public static int rc_not_prompt = 2131886810;

        public static int rc_notice_network_unavailable = 2131886811;

        public static int rc_notification_error_ssl_cert_invalid = 2131886813;

        public static int rc_notify_close = 2131886817;

        public static int rc_notify_open = 2131886818;

        public static int rc_notify_set_failed = 2131886819;

        public static int rc_other_app_open = 2131886820;

        public static int rc_permission_grant_needed = 2131886821;

        public static int rc_permission_request_failed = 2131886822;

        public static int rc_photo = 2131886823;

        public static int rc_picture_error = 2131886824;

        public static int rc_picture_large = 2131886825;

        public static int rc_picture_video_error = 2131886826;

        public static int rc_please_describe_the_report_details = 2131886827;

        public static int rc_please_wait = 2131886828;

        public static int rc_product = 2131886829;

        public static int rc_product2 = 2131886830;

        public static int rc_publish_advertisement = 2131886831;

        public static int rc_publish_counterfeit_information = 2131886832;

        public static int rc_read = 2131886834;

        public static int rc_receive_new_message = 2131886836;

        public static int rc_recently = 2131886837;

        public static int rc_record_time_short = 2131886838;

        public static int rc_reedit = 2131886839;

        public static int rc_reference_link = 2131886840;

        public static int rc_release_cancel = 2131886841;

        public static int rc_reply = 2131886842;

        public static int rc_report = 2131886843;

        public static int rc_resources_expired = 2131886844;

        public static int rc_save = 2131886845;

        public static int rc_save_failed = 2131886846;

        public static int rc_save_success = 2131886847;

        public static int rc_search = 2131886848;

        public static int rc_select = 2131886849;

        public static int rc_select_inquiry_products = 2131886850;

        public static int rc_select_reason = 2131886851;

        public static int rc_selected = 2131886852;

        public static int rc_send = 2131886853;

        public static int rc_set_failed = 2131886854;

        public static int rc_slide_cancel = 2131886855;

        public static int rc_src_file_not_found = 2131886856;

        public static int rc_sticker = 2131886857;

        public static int rc_sticker_msg = 2131886858;

        public static int rc_submit = 2131886859;

        public static int rc_submit_successfully = 2131886860;

        public static int rc_there_is_a_fraudulent_deception = 2131886861;

        public static int rc_top_cancel = 2131886862;

        public static int rc_top_set = 2131886863;

        public static int rc_translate = 2131886864;

        public static int rc_typing = 2131886865;

        public static int rc_unable_share_damage_video = 2131886866;

        public static int rc_unable_share_too_large_gif = 2131886867;

        public static int rc_unable_share_too_large_video = 2131886868;

        public static int rc_video = 2131886869;

        public static int rc_video_msg = 2131886870;

        public static int rc_view = 2131886871;

        public static int rc_voice = 2131886872;

        public static int rc_voice_msg = 2131886873;

        public static int rc_whether_delete_message = 2131886874;

        public static int rc_whether_resend_message = 2131886875;

        public static int rc_withdrawal = 2131886876;

        public static int rc_you = 2131886877;

        public static int srl_content_empty = 2131887162;
    }
}
