package com.ellatia.common;

public final class R {
    private R() { }

    public static final class anim {
        private anim() { }

        public static int common_com_haowen_textbanner_view_anim_in = 2130771994;
        public static int common_com_haowen_textbanner_view_anim_out = 2130771995;
        public static int slide_in_from_bottom = 2130772043;
        public static int slide_out_to_bottom = 2130772044;
    }

    public static final class attr {
        private attr() { }

        public static int animIn = 2130968627;
        public static int animOut = 2130968628;
        public static int animationDuration = 2130968633;
        public static int asRound = 2130968640;
        public static int autoPlayDuration = 2130968645;
        public static int borderDrawable = 2130968696;
        public static int borderRadius = 2130968697;
        public static int bottom_left = 2130968708;
        public static int bottom_right = 2130968709;
        public static int cil_addRes = 2130968798;
        public static int cil_deleteRes = 2130968799;
        public static int cil_emptyLayout = 2130968800;
        public static int cil_enable_main_pic = 2130968801;
        public static int cil_enable_move = 2130968802;
        public static int cil_gird = 2130968803;
        public static int cil_height = 2130968804;
        public static int cil_maxCount = 2130968805;
        public static int cil_moved_emptyLayout = 2130968806;
        public static int cil_source_type = 2130968807;
        public static int cil_width = 2130968808;
        public static int currentPageIndicatorColor = 2130968962;
        public static int default_radius = 2130968985;
        public static int delayTime = 2130968986;
        public static int desaturateOnPress = 2130968990;
        public static int dotDiameter = 2130969006;
        public static int dotGap = 2130969007;
        public static int duration = 2130969031;
        public static int fil_itemmargin = 2130969098;
        public static int fil_itemsize = 2130969099;
        public static int flow_equally = 2130969121;
        public static int flow_equally_count = 2130969122;
        public static int flow_fold = 2130969127;
        public static int flow_foldLines = 2130969128;
        public static int flow_gravity = 2130969129;
        public static int flow_horizontalSpacing = 2130969133;
        public static int flow_verticalSpacing = 2130969144;
        public static int indicatorDrawableRes = 2130969223;
        public static int indicatorMargin = 2130969225;
        public static int indicatorPosition = 2130969226;
        public static int indicatorShape = 2130969227;
        public static int indicatorShow = 2130969228;
        public static int indicatorSpace = 2130969230;
        public static int isAutoPlay = 2130969233;
        public static int isFromProductDetail = 2130969234;
        public static int left_bottom_radius = 2130969355;
        public static int left_top_radius = 2130969358;
        public static int maskDrawable = 2130969395;
        public static int npv_AlternativeHint = 2130969534;
        public static int npv_AlternativeTextArrayWithMeasureHint = 2130969535;
        public static int npv_AlternativeTextArrayWithoutMeasureHint = 2130969536;
        public static int npv_DividerColor = 2130969537;
        public static int npv_DividerHeight = 2130969538;
        public static int npv_DividerMarginLeft = 2130969539;
        public static int npv_DividerMarginRight = 2130969540;
        public static int npv_EmptyItemHint = 2130969541;
        public static int npv_HintText = 2130969542;
        public static int npv_ItemPaddingHorizontal = 2130969543;
        public static int npv_ItemPaddingVertical = 2130969544;
        public static int npv_MarginEndOfHint = 2130969545;
        public static int npv_MarginStartOfHint = 2130969546;
        public static int npv_MaxValue = 2130969547;
        public static int npv_MinValue = 2130969548;
        public static int npv_RespondChangeInMainThread = 2130969549;
        public static int npv_RespondChangeOnDetached = 2130969550;
        public static int npv_ShowCount = 2130969551;
        public static int npv_ShowDivider = 2130969552;
        public static int npv_TextArray = 2130969553;
        public static int npv_TextColorHint = 2130969554;
        public static int npv_TextColorNormal = 2130969555;
        public static int npv_TextColorSelected = 2130969556;
        public static int npv_TextEllipsize = 2130969557;
        public static int npv_TextSizeHint = 2130969558;
        public static int npv_TextSizeNormal = 2130969559;
        public static int npv_TextSizeSelected = 2130969560;
        public static int npv_WrapSelectorWheel = 2130969561;
        public static int pageIndicatorColor = 2130969582;
        public static int right_bottom_radius = 2130969689;
        public static int right_top_radius = 2130969693;
        public static int roundRadius = 2130969698;
        public static int round_radius = 2130969699;
        public static int scale = 2130969701;
        public static int scrollDuration = 2130969709;
        public static int selectedIndicatorColor = 2130969717;
        public static int selectedIndicatorHeight = 2130969718;
        public static int selectedIndicatorWidth = 2130969719;
        public static int shape_mode = 2130969734;
        public static int stroke_color = 2130969866;
        public static int stroke_width = 2130969867;
        public static int top_left = 2130970040;
        public static int top_right = 2130970041;
        public static int type = 2130970067;
        public static int unSelectedIndicatorColor = 2130970084;
        public static int unSelectedIndicatorHeight = 2130970085;
        public static int unSelectedIndicatorWidth = 2130970086;
    }

    public static final class color {
        private color() { }

        public static int black = 2131099681;
        public static int blue = 2131099682;
        public static int color_000000 = 2131099696;
        public static int color_0091FF = 2131099697;
        public static int color_00A3EE = 2131099698;
        public static int color_0167f5 = 2131099699;
        public static int color_075EE0 = 2131099700;
        public static int color_0E1012 = 2131099701;
        public static int color_1291E9 = 2131099702;
        public static int color_1D1D1D = 2131099703;
        public static int color_222222 = 2131099704;
        public static int color_2BB291 = 2131099705;
        public static int color_2F2F2F = 2131099706;
        public static int color_333333 = 2131099707;
        public static int color_393A3E = 2131099708;
        public static int color_3D5EFF = 2131099709;
        public static int color_42B5FF = 2131099710;
        public static int color_45A4E8 = 2131099711;
        public static int color_4C000000 = 2131099712;
        public static int color_535353 = 2131099713;
        public static int color_56ABE9 = 2131099714;
        public static int color_666666 = 2131099715;
        public static int color_6A6A6A = 2131099717;
        public static int color_757575 = 2131099718;
        public static int color_868686 = 2131099719;
        public static int color_8A8A8A = 2131099720;
        public static int color_8E8E8E = 2131099721;
        public static int color_8F8F8F = 2131099722;
        public static int color_936739 = 2131099723;
        public static int color_96333333 = 2131099724;
        public static int color_999999 = 2131099725;
        public static int color_9D9D9D = 2131099726;
        public static int color_ABABAB = 2131099727;
        public static int color_B1B1B1 = 2131099728;
        public static int color_B2B2B2 = 2131099729;
        public static int color_C2C2C2 = 2131099730;
        public static int color_C5C4C4 = 2131099731;
        public static int color_CCCCCC = 2131099732;
        public static int color_CF271D = 2131099733;
        public static int color_D1D1D1 = 2131099734;
        public static int color_D5D5D5 = 2131099735;
        public static int color_D9D9D9 = 2131099736;
        public static int color_DCDCDC = 2131099737;
        public static int color_DDE5FF = 2131099739;
        public static int color_E02020 = 2131099740;
        public static int color_E0E0E0 = 2131099741;
        public static int color_E1E1E1 = 2131099742;
        public static int color_E1E2E3 = 2131099743;
        public static int color_E20B20 = 2131099744;
        public static int color_E23728 = 2131099745;
        public static int color_E32626 = 2131099746;
        public static int color_E5E5E5 = 2131099747;
        public static int color_E9E9E9 = 2131099748;
        public static int color_ECECEC = 2131099749;
        public static int color_EE4F4F = 2131099750;
        public static int color_EEDCAF = 2131099751;
        public static int color_EEEEEE = 2131099752;
        public static int color_EFEFEF = 2131099753;
        public static int color_F0560F = 2131099754;
        public static int color_F0F0F0 = 2131099755;
        public static int color_F1DBDB = 2131099756;
        public static int color_F1F1F1 = 2131099757;
        public static int color_F24343 = 2131099758;
        public static int color_F2F2F2 = 2131099759;
        public static int color_F3E8FA = 2131099760;
        public static int color_F3F3F3 = 2131099761;
        public static int color_F4EEE5 = 2131099762;
        public static int color_F4F4F4 = 2131099763;
        public static int color_F58F23 = 2131099764;
        public static int color_F5F5F5 = 2131099765;
        public static int color_F6FBFF = 2131099766;
        public static int color_F7F7F7 = 2131099767;
        public static int color_F8F8F8 = 2131099768;
        public static int color_FA2C00 = 2131099769;
        public static int color_FA6400 = 2131099770;
        public static int color_FCF4E7 = 2131099771;
        public static int color_FD5353 = 2131099772;
        public static int color_FD614C = 2131099773;
        public static int color_FD6637 = 2131099774;
        public static int color_FD764E = 2131099775;
        public static int color_FD7652 = 2131099776;
        public static int color_FD7853 = 2131099777;
        public static int color_FD7953 = 2131099778;
        public static int color_FE5147 = 2131099779;
        public static int color_FE5348 = 2131099780;
        public static int color_FE5A4A = 2131099781;
        public static int color_FE744A = 2131099782;
        public static int color_FF3737 = 2131099784;
        public static int color_FF3C3C = 2131099785;
        public static int color_FF5434 = 2131099786;
        public static int color_FF5534 = 2131099787;
        public static int color_FF582F = 2131099788;
        public static int color_FF6B00 = 2131099789;
        public static int color_FF8E42 = 2131099790;
        public static int color_FFBE4A = 2131099791;
        public static int color_FFEEE0 = 2131099792;
        public static int color_FFF0F0 = 2131099793;
        public static int color_FFFAF6 = 2131099794;
        public static int color_FFFFFF = 2131099795;
        public static int color_black = 2131099803;
        public static int color_fa = 2131099805;
        public static int color_white = 2131099825;
        public static int common_switch_track = 2131099837;
        public static int tab_color_false = 2131100580;
        public static int transparent = 2131100589;
        public static int transparent_white = 2131100590;
        public static int ucrop_color_crop_background = 2131100597;
        public static int ucrop_color_default_crop_frame = 2131100598;
        public static int ucrop_color_default_crop_grid = 2131100599;
        public static int ucrop_color_default_dimmed = 2131100600;
        public static int ucrop_color_default_logo = 2131100601;
        public static int ucrop_color_grey = 2131100604;
        public static int ucrop_color_progress_wheel_line = 2131100608;
        public static int ucrop_color_statusbar = 2131100609;
        public static int ucrop_color_toolbar = 2131100610;
        public static int ucrop_color_toolbar_widget = 2131100611;
        public static int ucrop_color_widget = 2131100613;
        public static int ucrop_color_widget_active = 2131100614;
        public static int ucrop_color_widget_background = 2131100615;
        public static int ucrop_color_widget_text = 2131100618;
    }

    public static final class dimen {
        private dimen() { }

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int dimen_100dp = 2131165328;
        public static int dimen_10dp = 2131165329;
        public static int dimen_110dp = 2131165330;
        public static int dimen_11dp = 2131165331;
        public static int dimen_120dp = 2131165332;
        public static int dimen_12dp = 2131165333;
        public static int dimen_14dp = 2131165334;
        public static int dimen_15dp = 2131165335;
        public static int dimen_16dp = 2131165336;
        public static int dimen_20dp = 2131165337;
        public static int dimen_24dp = 2131165338;
        public static int dimen_250dp = 2131165339;
        public static int dimen_25dp = 2131165340;
        public static int dimen_26sp = 2131165341;
        public static int dimen_27dp = 2131165342;
        public static int dimen_2dp = 2131165343;
        public static int dimen_30dp = 2131165344;
        public static int dimen_35dp = 2131165345;
        public static int dimen_36dp = 2131165346;
        public static int dimen_39dp = 2131165347;
        public static int dimen_3dp = 2131165348;
        public static int dimen_40dp = 2131165349;
        public static int dimen_43dp = 2131165350;
        public static int dimen_45dp = 2131165351;
        public static int dimen_49dp = 2131165352;
        public static int dimen_4dp = 2131165353;
        public static int dimen_52dp = 2131165354;
        public static int dimen_57dp = 2131165355;
        public static int dimen_5dp = 2131165356;
        public static int dimen_6dp = 2131165357;
        public static int dimen_72dp = 2131165358;
        public static int dimen_80dp = 2131165359;
        public static int dimen_8dp = 2131165360;
        public static int text_size_13 = 2131166118;
        public static int top_height = 2131166127;
    }

    public static final class drawable {
        private drawable() { }

        public static int background_activity_dialog = 2131230847;
        public static int background_edittext = 2131230856;
        public static int background_label_input = 2131230863;
        public static int bg_bottom_gray = 2131230893;
        public static int bg_btn_cancel = 2131230895;
        public static int bg_clean_cache = 2131230905;
        public static int bg_detail_banner = 2131230908;
        public static int bg_store_purchase_order_top = 2131230924;
        public static int buyer_shape_track_gray_button = 2131231002;
        public static int buyer_shape_track_red_button = 2131231003;
        public static int common_bg_373737_button = 2131231019;
        public static int common_bg_black_button = 2131231020;
        public static int common_bg_f6f6f6_four_corner5 = 2131231021;
        public static int common_bg_update_dialog = 2131231022;
        public static int common_bg_white_four_corner12 = 2131231023;
        public static int common_bg_white_four_corner7 = 2131231024;
        public static int common_bg_white_four_corner9 = 2131231025;
        public static int common_bg_white_two_top_corner12 = 2131231026;
        public static int common_bmp_invitation_banner = 2131231027;
        public static int common_default_button_bg = 2131231028;
        public static int common_file_type_doc = 2131231029;
        public static int common_file_type_excel = 2131231030;
        public static int common_file_type_image = 2131231031;
        public static int common_file_type_pdf = 2131231032;
        public static int common_file_type_ppt = 2131231033;
        public static int common_file_type_txt = 2131231034;
        public static int common_file_type_video = 2131231035;
        public static int common_file_type_zip = 2131231036;
        public static int common_line_979797 = 2131231056;
        public static int common_ring_stroke_white = 2131231059;
        public static int common_shape_dialog_cancel = 2131231060;
        public static int common_shape_dialog_ok = 2131231061;
        public static int common_shape_permission_directions_bg = 2131231062;
        public static int common_shape_permission_setting_bg = 2131231063;
        public static int common_white_bg_two_top_corner12 = 2131231064;
        public static int ic_arrow_gray = 2131231082;
        public static int ic_back_gray = 2131231084;
        public static int ic_detail_play_pause = 2131231104;
        public static int ic_detail_play_start = 2131231105;
        public static int ic_product_detail_back = 2131231130;
        public static int ic_product_detail_share = 2131231131;
        public static int ic_product_video = 2131231136;
        public static int ic_video_mute = 2131231155;
        public static int ic_video_voice = 2131231156;
        public static int icon_add_image = 2131231157;
        public static int icon_produce = 2131231165;
        public static int jc_back = 2131231177;
        public static int jc_backward_icon = 2131231178;
        public static int jc_click_error_selector = 2131231179;
        public static int jc_click_pause_selector = 2131231180;
        public static int jc_click_play_selector = 2131231181;
        public static int jc_dialog_progress = 2131231182;
        public static int jc_dialog_progress_bg = 2131231183;
        public static int jc_enlarge = 2131231184;
        public static int jc_error_normal = 2131231185;
        public static int jc_error_pressed = 2131231186;
        public static int jc_forward_icon = 2131231187;
        public static int jc_loading = 2131231188;
        public static int jc_loading_bg = 2131231189;
        public static int jc_pause_normal = 2131231190;
        public static int jc_pause_pressed = 2131231191;
        public static int jc_play_normal = 2131231192;
        public static int jc_play_pressed = 2131231193;
        public static int jc_progress = 2131231194;
        public static int jc_seek_progress = 2131231195;
        public static int jc_seek_thumb = 2131231196;
        public static int jc_seek_thumb_normal = 2131231197;
        public static int jc_seek_thumb_pressed = 2131231198;
        public static int jc_shrink = 2131231199;
        public static int jc_title_bg = 2131231200;
        public static int jc_volume_icon = 2131231201;
        public static int jc_volume_progress_bg = 2131231202;
        public static int main_pic_tag = 2131231215;
        public static int produce_delete = 2131231304;
        public static int progress_loading = 2131231305;
        public static int protocol_tips_bg = 2131231306;
        public static int shape_sradius_whitebg = 2131231578;
        public static int sidebar_background = 2131231579;
        public static int sor_list_view_show_head_toast_bg = 2131231580;
        public static int video_gradient_bottom_gray = 2131231610;
    }

    public static final class id {
        private id() { }

        public static int LEFT = 2131296267;
        public static int RIGHT = 2131296271;
        public static int back = 2131296371;
        public static int body = 2131296385;
        public static int bottom_progressbar = 2131296393;
        public static int btn_album = 2131296405;
        public static int btn_camera = 2131296408;
        public static int btn_cancel = 2131296409;
        public static int btn_close = 2131296410;
        public static int btn_file = 2131296416;
        public static int btn_update = 2131296433;
        public static int centerBottom = 2131296469;
        public static int centerTop = 2131296472;
        public static int circle = 2131296499;
        public static int container = 2131296520;
        public static int cover = 2131296536;
        public static int crop = 2131296539;
        public static int current = 2131296542;
        public static int duration_image_tip = 2131296584;
        public static int duration_progressbar = 2131296585;
        public static int fit = 2131296674;
        public static int fullscreen = 2131296714;
        public static int iv_delete = 2131296807;
        public static int iv_image = 2131296816;
        public static int iv_img = 2131296817;
        public static int iv_play = 2131296830;
        public static int layout_bottom = 2131296874;
        public static int layout_top = 2131296878;
        public static int leftBottom = 2131296880;
        public static int leftTop = 2131296882;
        public static int line = 2131296888;
        public static int ll_email = 2131296915;
        public static int ll_message = 2131296928;
        public static int ll_mobile = 2131296929;
        public static int ll_parent = 2131296941;
        public static int ll_popup = 2131296947;
        public static int loading = 2131296991;
        public static int message = 2131297033;
        public static int oval = 2131297126;
        public static int permission_prompt_content = 2131297151;
        public static int permission_prompt_title = 2131297152;
        public static int permission_setting_close = 2131297153;
        public static int permission_setting_content = 2131297154;
        public static int permission_setting_ok = 2131297155;
        public static int permission_setting_title = 2131297156;
        public static int progress = 2131297225;
        public static int quite = 2131297252;
        public static int rect = 2131297374;
        public static int rightBottom = 2131297405;
        public static int rightTop = 2131297407;
        public static int rl_layout = 2131297427;
        public static int round = 2131297458;
        public static int round_rect = 2131297460;
        public static int start = 2131297600;
        public static int surface_container = 2131297626;
        public static int thumb = 2131297682;
        public static int title = 2131297687;
        public static int total = 2131297708;
        public static int tv_clean_cache_message = 2131297763;
        public static int tv_current = 2131297773;
        public static int tv_desc = 2131297785;
        public static int tv_duration = 2131297789;
        public static int tv_email = 2131297790;
        public static int tv_item_recycleview_foot = 2131297808;
        public static int tv_main_pic = 2131297815;
        public static int tv_mobile = 2131297821;
        public static int tv_nomessage = 2131297829;
        public static int tv_quite = 2131297905;
        public static int tv_title = 2131297948;
        public static int tv_version_name = 2131297963;
        public static int video_view = 2131297997;
        public static int volume_progressbar = 2131298017;
    }

    public static final class layout {
        private layout() { }

        public static int common_adapter_recycleview_footer = 2131492996;
        public static int common_dialog_attachment_picker = 2131492997;
        public static int common_dialog_clean_cache = 2131492998;
        public static int common_dialog_contact_seller = 2131492999;
        public static int common_dialog_permission_directions = 2131493000;
        public static int common_dialog_permission_setting = 2131493001;
        public static int common_dialog_photo_picker = 2131493002;
        public static int common_dialog_update = 2131493003;
        public static int common_dialog_upload = 2131493004;
        public static int common_item_grid_image = 2131493005;
        public static int common_item_industrial_belt_grid_image = 2131493006;
        public static int common_item_moved_grid_image = 2131493007;
        public static int common_item_refund_grid_image = 2131493008;
        public static int common_jc_layout_base = 2131493009;
        public static int common_jc_layout_standard = 2131493010;
        public static int common_jc_progress_dialog = 2131493011;
        public static int common_jc_volume_dialog = 2131493012;
        public static int common_layout_detail_banner_item = 2131493013;
    }

    public static final class mipmap {
        private mipmap() { }

        public static int common_app_logo = 2131689535;
        public static int common_app_logo_with_name = 2131689536;
        public static int common_default_empty = 2131689537;
        public static int common_dialog_close = 2131689538;
        public static int common_ic_back = 2131689539;
        public static int common_ic_back_white = 2131689540;
        public static int common_ic_goto_999999 = 2131689541;
        public static int common_ic_goto_e02020 = 2131689542;
        public static int common_ic_red_check = 2131689543;
        public static int common_ic_search_white = 2131689544;
        public static int dialog_color_blue = 2131689545;
        public static int dialog_color_green = 2131689546;
        public static int dialog_color_orange = 2131689547;
        public static int dialog_color_purple = 2131689548;
        public static int dialog_color_red = 2131689549;
        public static int ic_account_kehu = 2131689555;
        public static int ic_clear_et_delete = 2131689562;
        public static int ic_custom_service_wechat = 2131689565;
        public static int ic_jiantou = 2131689568;
        public static int ic_loading = 2131689571;
        public static int ic_me_message = 2131689574;
        public static int ic_me_setting = 2131689575;
        public static int ic_purchaser_id = 2131689580;
        public static int ic_purchaser_jifen = 2131689581;
        public static int ic_purchaser_message_my = 2131689582;
        public static int ic_purchaser_order = 2131689583;
        public static int ic_purchaser_other_vip_service = 2131689584;
        public static int ic_purchaser_qq = 2131689585;
        public static int ic_purchaser_service = 2131689586;
        public static int ic_purchaser_setting = 2131689587;
        public static int ic_purchaser_vip_service = 2131689588;
        public static int ic_video_mute = 2131689592;
        public static int ic_video_voice = 2131689593;
        public static int img_user_head = 2131689601;
        public static int jc_back = 2131689602;
        public static int jc_backward_icon = 2131689603;
        public static int jc_enlarge = 2131689604;
        public static int jc_error_normal = 2131689605;
        public static int jc_error_pressed = 2131689606;
        public static int jc_forward_icon = 2131689607;
        public static int jc_loading_bg = 2131689608;
        public static int jc_pause_normal = 2131689609;
        public static int jc_pause_pressed = 2131689610;
        public static int jc_play_normal = 2131689611;
        public static int jc_play_pressed = 2131689612;
        public static int jc_shrink = 2131689613;
        public static int jc_volume_icon = 2131689614;
        public static int pic_share = 2131689617;
    }

    public static final class string {
        private string() { }

        public static int app_name = 2131886176;
        public static int common_agree = 2131886406;
        public static int common_and = 2131886407;
        public static int common_camera_permission_usage_description = 2131886408;
        public static int common_cancel = 2131886409;
        public static int common_choose_from_albums = 2131886410;
        public static int common_cleaning_up = 2131886411;
        public static int common_contact_information_of_the_purchaser = 2131886412;
        public static int common_copy_success = 2131886413;
        public static int common_determine = 2131886414;
        public static int common_for_your_convenience_in_contacting = 2131886415;
        public static int common_got_it = 2131886431;
        public static int common_later = 2131886432;
        public static int common_mute = 2131886433;
        public static int common_need_to_apply_for_camera_desc = 2131886434;
        public static int common_need_to_apply_for_camera_permissions = 2131886435;
        public static int common_need_to_apply_for_recording_desc = 2131886436;
        public static int common_need_to_apply_for_recording_permissions = 2131886437;
        public static int common_need_to_apply_for_storage_desc = 2131886438;
        public static int common_need_to_apply_for_storage_permissions = 2131886439;
        public static int common_new_version = 2131886440;
        public static int common_no_url = 2131886441;
        public static int common_not_logged_in_yet = 2131886442;
        public static int common_picture_audio_error = 2131886444;
        public static int common_picture_error = 2131886445;
        public static int common_picture_video_error = 2131886446;
        public static int common_press_back_again_exit = 2131886447;
        public static int common_privacy_policy = 2131886448;
        public static int common_recording_permission_usage_description = 2131886449;
        public static int common_storage_permission_usage_description = 2131886452;
        public static int common_take_photos = 2131886453;
        public static int common_terms_usage = 2131886454;
        public static int common_the_program_has_an_exception = 2131886455;
        public static int common_the_purchaser_did_not_leave_contact_information = 2131886456;
        public static int common_this_is_the_latest_version = 2131886457;
        public static int common_tip_before_login = 2131886458;
        public static int common_tips_not_wifi = 2131886459;
        public static int common_tips_not_wifi_cancel = 2131886460;
        public static int common_tips_not_wifi_confirm = 2131886461;
        public static int common_turn_on = 2131886462;
        public static int common_upgrade_now = 2131886463;
        public static int common_upload_local_files = 2131886464;
        public static int common_used_for_reading_and_storing = 2131886465;
        public static int common_used_for_recording_voice_or_video = 2131886466;
        public static int common_used_for_taking_photos = 2131886467;
        public static int common_will_make_phone_calls = 2131886468;
        public static int default_loading = 2131886476;
        public static int login_continue = 2131886485;
        public static int picture_empty_audio_title = 2131886590;
        public static int picture_empty_title = 2131886591;
        public static int srl_footer_failed = 2131887163;
        public static int srl_footer_finish = 2131887164;
        public static int srl_footer_loading = 2131887165;
        public static int srl_footer_nothing = 2131887166;
        public static int srl_footer_pulling = 2131887167;
        public static int srl_footer_refreshing = 2131887168;
        public static int srl_footer_release = 2131887169;
    }

    public static final class style {
        private style() { }

        public static int BottomDialog = 2131951905;
        public static int BottomDialog_AnimationStyle = 2131951906;
        public static int CleanCacheDialog = 2131951913;
        public static int Theme_AppCompat_Light_Dialog_Alert = 2131952220;
        public static int Theme_CentralAsia = 2131952225;
        public static int Theme_Seller = 2131952307;
        public static int common_dialog = 2131952805;
        public static int dialog_activity_style = 2131952806;
        public static int jc_popup_toast_anim = 2131952807;
        public static int jc_style_dialog_progress = 2131952808;
        public static int jc_vertical_progressBar = 2131952809;
    }

    public static final class styleable {
        private styleable() { }

        public static int[] BannerLayoutStyle = {
            attr.asRound,
            attr.autoPlayDuration,
            attr.indicatorDrawableRes,
            attr.indicatorMargin,
            attr.indicatorPosition,
            attr.indicatorShape,
            attr.indicatorShow,
            attr.indicatorSpace,
            attr.isAutoPlay,
            attr.isFromProductDetail,
            attr.roundRadius,
            attr.scrollDuration,
            attr.selectedIndicatorColor,
            attr.selectedIndicatorHeight,
            attr.selectedIndicatorWidth,
            attr.unSelectedIndicatorColor,
            attr.unSelectedIndicatorHeight,
            attr.unSelectedIndicatorWidth
        };
        public static int BannerLayoutStyle_asRound = 0;
        public static int BannerLayoutStyle_autoPlayDuration = 1;
        public static int BannerLayoutStyle_indicatorDrawableRes = 2;
        public static int BannerLayoutStyle_indicatorMargin = 3;
        public static int BannerLayoutStyle_indicatorPosition = 4;
        public static int BannerLayoutStyle_indicatorShape = 5;
        public static int BannerLayoutStyle_indicatorShow = 6;
        public static int BannerLayoutStyle_indicatorSpace = 7;
        public static int BannerLayoutStyle_isAutoPlay = 8;
        public static int BannerLayoutStyle_isFromProductDetail = 9;
        public static int BannerLayoutStyle_roundRadius = 10;
        public static int BannerLayoutStyle_scrollDuration = 11;
        public static int BannerLayoutStyle_selectedIndicatorColor = 12;
        public static int BannerLayoutStyle_selectedIndicatorHeight = 13;
        public static int BannerLayoutStyle_selectedIndicatorWidth = 14;
        public static int BannerLayoutStyle_unSelectedIndicatorColor = 15;
        public static int BannerLayoutStyle_unSelectedIndicatorHeight = 16;
        public static int BannerLayoutStyle_unSelectedIndicatorWidth = 17;
        public static int[] BezelImageView = {
            attr.borderDrawable,
            attr.desaturateOnPress,
            attr.maskDrawable
        };
        public static int BezelImageView_borderDrawable = 0;
        public static int BezelImageView_desaturateOnPress = 1;
        public static int BezelImageView_maskDrawable = 2;
        public static int[] ChooseImageAndVideoLayout = {
            attr.cil_addRes,
            attr.cil_deleteRes,
            attr.cil_emptyLayout,
            attr.cil_enable_main_pic,
            attr.cil_enable_move,
            attr.cil_gird,
            attr.cil_height,
            attr.cil_maxCount,
            attr.cil_moved_emptyLayout,
            attr.cil_source_type,
            attr.cil_width
        };
        public static int ChooseImageAndVideoLayout_cil_addRes = 0;
        public static int ChooseImageAndVideoLayout_cil_deleteRes = 1;
        public static int ChooseImageAndVideoLayout_cil_emptyLayout = 2;
        public static int ChooseImageAndVideoLayout_cil_enable_main_pic = 3;
        public static int ChooseImageAndVideoLayout_cil_enable_move = 4;
        public static int ChooseImageAndVideoLayout_cil_gird = 5;
        public static int ChooseImageAndVideoLayout_cil_height = 6;
        public static int ChooseImageAndVideoLayout_cil_maxCount = 7;
        public static int ChooseImageAndVideoLayout_cil_moved_emptyLayout = 8;
        public static int ChooseImageAndVideoLayout_cil_source_type = 9;
        public static int ChooseImageAndVideoLayout_cil_width = 10;
        public static int[] FlowIconLayout = {
            attr.fil_itemmargin,
            attr.fil_itemsize
        };
        public static int FlowIconLayout_fil_itemmargin = 0;
        public static int FlowIconLayout_fil_itemsize = 1;
        public static int[] FlowLayoutTab = {
            attr.flow_equally,
            attr.flow_equally_count,
            attr.flow_fold,
            attr.flow_foldLines,
            attr.flow_gravity,
            attr.flow_horizontalSpacing,
            attr.flow_verticalSpacing
        };
        public static int FlowLayoutTab_flow_equally = 0;
        public static int FlowLayoutTab_flow_equally_count = 1;
        public static int FlowLayoutTab_flow_fold = 2;
        public static int FlowLayoutTab_flow_foldLines = 3;
        public static int FlowLayoutTab_flow_gravity = 4;
        public static int FlowLayoutTab_flow_horizontalSpacing = 5;
        public static int FlowLayoutTab_flow_verticalSpacing = 6;
        public static int[] InkPageIndicator = {
            attr.animationDuration,
            attr.currentPageIndicatorColor,
            attr.dotDiameter,
            attr.dotGap,
            attr.pageIndicatorColor
        };
        public static int InkPageIndicator_animationDuration = 0;
        public static int InkPageIndicator_currentPageIndicatorColor = 1;
        public static int InkPageIndicator_dotDiameter = 2;
        public static int InkPageIndicator_dotGap = 3;
        public static int InkPageIndicator_pageIndicatorColor = 4;
        public static int[] NumberPickerView = {
            attr.npv_AlternativeHint,
            attr.npv_AlternativeTextArrayWithMeasureHint,
            attr.npv_AlternativeTextArrayWithoutMeasureHint,
            attr.npv_DividerColor,
            attr.npv_DividerHeight,
            attr.npv_DividerMarginLeft,
            attr.npv_DividerMarginRight,
            attr.npv_EmptyItemHint,
            attr.npv_HintText,
            attr.npv_ItemPaddingHorizontal,
            attr.npv_ItemPaddingVertical,
            attr.npv_MarginEndOfHint,
            attr.npv_MarginStartOfHint,
            attr.npv_MaxValue,
            attr.npv_MinValue,
            attr.npv_RespondChangeInMainThread,
            attr.npv_RespondChangeOnDetached,
            attr.npv_ShowCount,
            attr.npv_ShowDivider,
            attr.npv_TextArray,
            attr.npv_TextColorHint,
            attr.npv_TextColorNormal,
            attr.npv_TextColorSelected,
            attr.npv_TextEllipsize,
            attr.npv_TextSizeHint,
            attr.npv_TextSizeNormal,
            attr.npv_TextSizeSelected,
            attr.npv_WrapSelectorWheel
        };
        public static int NumberPickerView_npv_AlternativeHint = 0;
        public static int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 1;
        public static int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 2;
        public static int NumberPickerView_npv_DividerColor = 3;
        public static int NumberPickerView_npv_DividerHeight = 4;
        public static int NumberPickerView_npv_DividerMarginLeft = 5;
        public static int NumberPickerView_npv_DividerMarginRight = 6;
        public static int NumberPickerView_npv_EmptyItemHint = 7;
        public static int NumberPickerView_npv_HintText = 8;
        public static int NumberPickerView_npv_ItemPaddingHorizontal = 9;
        public static int NumberPickerView_npv_ItemPaddingVertical = 10;
        public static int NumberPickerView_npv_MarginEndOfHint = 11;
        public static int NumberPickerView_npv_MarginStartOfHint = 12;
        public static int NumberPickerView_npv_MaxValue = 13;
        public static int NumberPickerView_npv_MinValue = 14;
        public static int NumberPickerView_npv_RespondChangeInMainThread = 15;
        public static int NumberPickerView_npv_RespondChangeOnDetached = 16;
        public static int NumberPickerView_npv_ShowCount = 17;
        public static int NumberPickerView_npv_ShowDivider = 18;
        public static int NumberPickerView_npv_TextArray = 19;
        public static int NumberPickerView_npv_TextColorHint = 20;
        public static int NumberPickerView_npv_TextColorNormal = 21;
        public static int NumberPickerView_npv_TextColorSelected = 22;
        public static int NumberPickerView_npv_TextEllipsize = 23;
        public static int NumberPickerView_npv_TextSizeHint = 24;
        public static int NumberPickerView_npv_TextSizeNormal = 25;
        public static int NumberPickerView_npv_TextSizeSelected = 26;
        public static int NumberPickerView_npv_WrapSelectorWheel = 27;
        public static int[] RoundCornerImageView = {
            attr.default_radius,
            attr.left_bottom_radius,
            attr.left_top_radius,
            attr.right_bottom_radius,
            attr.right_top_radius
        };
        public static int RoundCornerImageView_default_radius = 0;
        public static int RoundCornerImageView_left_bottom_radius = 1;
        public static int RoundCornerImageView_left_top_radius = 2;
        public static int RoundCornerImageView_right_bottom_radius = 3;
        public static int RoundCornerImageView_right_top_radius = 4;
        public static int[] RoundImageView = {
            attr.borderRadius,
            attr.bottom_left,
            attr.bottom_right,
            // the rd_* attributes come from a library and have no entry in this attr class
            2130969669,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            attr.scale,
            attr.top_left,
            attr.top_right,
            attr.type
        };
        public static int RoundImageView_borderRadius = 0;
        public static int RoundImageView_bottom_left = 1;
        public static int RoundImageView_bottom_right = 2;
        public static int RoundImageView_rd_bottom_left_radius = 3;
        public static int RoundImageView_rd_bottom_right_radius = 4;
        public static int RoundImageView_rd_radius = 5;
        public static int RoundImageView_rd_stroke_color = 6;
        public static int RoundImageView_rd_stroke_mode = 7;
        public static int RoundImageView_rd_stroke_width = 8;
        public static int RoundImageView_rd_top_left_radius = 9;
        public static int RoundImageView_rd_top_right_radius = 10;
        public static int RoundImageView_scale = 11;
        public static int RoundImageView_top_left = 12;
        public static int RoundImageView_top_right = 13;
        public static int RoundImageView_type = 14;
        public static int[] ShapedImageView = {
            attr.round_radius,
            attr.shape_mode,
            attr.stroke_color,
            attr.stroke_width
        };
        public static int ShapedImageView_round_radius = 0;
        public static int ShapedImageView_shape_mode = 1;
        public static int ShapedImageView_stroke_color = 2;
        public static int ShapedImageView_stroke_width = 3;
        public static int[] TextBanner = {
            attr.animIn,
            attr.animOut,
            attr.delayTime,
            attr.duration
        };
        public static int TextBanner_animIn = 0;
        public static int TextBanner_animOut = 1;
        public static int TextBanner_delayTime = 2;
        public static int TextBanner_duration = 3;
    }

    public static final class xml {
        private xml() { }

        public static int network_security_config = 2132082690;
    }
}
