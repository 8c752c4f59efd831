package com.wellezo.hdproject1;

public final class R {

    public static final class anim {
        public static final int find_enter = 2130837532;
        public static final int find_leave = 2130837533;

        private anim() {
        }
    }

    public static final class array {
        public static final int font_array = 2130903041;
        public static final int theme_array = 2130903042;
        public static final int under_array = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int colorAccent = 2131099716;
        public static final int colorPrimary = 2131099717;
        public static final int colorPrimaryDark = 2131099718;
        public static final int colorPrimaryText = 2131099719;
        public static final int crBg = 2131099731;
        public static final int divider = 2131099774;
        public static final int listBg = 2131099781;
        public static final int pcolor = 2131100437;
        public static final int play_window_text = 2131100438;
        public static final int purple_200 = 2131100447;
        public static final int purple_500 = 2131100448;
        public static final int purple_700 = 2131100449;
        public static final int quickreturn_background = 2131100450;
        public static final int teal_200 = 2131100463;
        public static final int teal_700 = 2131100464;
        public static final int white = 2131100467;

        private color() {
        }
    }

    public static final class dimen {
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_default_height_material = 2131165186;
        public static final int abc_action_bar_default_padding_end_material = 2131165187;
        public static final int abc_action_bar_default_padding_start_material = 2131165188;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
        public static final int abc_action_bar_progress_bar_size = 2131165193;
        public static final int abc_action_bar_stacked_max_height = 2131165194;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
        public static final int abc_action_button_min_height_material = 2131165198;
        public static final int abc_action_button_min_width_material = 2131165199;
        public static final int abc_action_button_min_width_overflow_material = 2131165200;
        public static final int abc_alert_dialog_button_bar_height = 2131165201;
        public static final int abc_button_inset_horizontal_material = 2131165203;
        public static final int abc_button_inset_vertical_material = 2131165204;
        public static final int abc_button_padding_horizontal_material = 2131165205;
        public static final int abc_button_padding_vertical_material = 2131165206;
        public static final int abc_config_prefDialogWidth = 2131165208;
        public static final int abc_control_corner_material = 2131165209;
        public static final int abc_control_inset_material = 2131165210;
        public static final int abc_control_padding_material = 2131165211;
        public static final int abc_dialog_fixed_height_major = 2131165213;
        public static final int abc_dialog_fixed_height_minor = 2131165214;
        public static final int abc_dialog_fixed_width_major = 2131165215;
        public static final int abc_dialog_fixed_width_minor = 2131165216;
        public static final int abc_dialog_list_padding_vertical_material = 2131165219;
        public static final int abc_dialog_min_width_major = 2131165220;
        public static final int abc_dialog_min_width_minor = 2131165221;
        public static final int abc_dialog_padding_material = 2131165222;
        public static final int abc_dialog_padding_top_material = 2131165223;
        public static final int abc_disabled_alpha_material_dark = 2131165225;
        public static final int abc_disabled_alpha_material_light = 2131165226;
        public static final int abc_dropdownitem_icon_width = 2131165227;
        public static final int abc_dropdownitem_text_padding_left = 2131165228;
        public static final int abc_dropdownitem_text_padding_right = 2131165229;
        public static final int abc_edit_text_inset_bottom_material = 2131165230;
        public static final int abc_edit_text_inset_horizontal_material = 2131165231;
        public static final int abc_edit_text_inset_top_material = 2131165232;
        public static final int abc_floating_window_z = 2131165233;
        public static final int abc_list_item_padding_horizontal_material = 2131165237;
        public static final int abc_panel_menu_list_width = 2131165238;
        public static final int abc_search_view_preferred_width = 2131165241;
        public static final int abc_search_view_text_min_width = 2131165242;
        public static final int abc_seekbar_track_background_height_material = 2131165243;
        public static final int abc_seekbar_track_progress_height_material = 2131165244;
        public static final int abc_select_dialog_padding_start_material = 2131165245;
        public static final int abc_switch_padding = 2131165249;
        public static final int abc_text_size_body_1_material = 2131165250;
        public static final int abc_text_size_body_2_material = 2131165251;
        public static final int abc_text_size_button_material = 2131165252;
        public static final int abc_text_size_caption_material = 2131165253;
        public static final int abc_text_size_display_1_material = 2131165254;
        public static final int abc_text_size_display_2_material = 2131165255;
        public static final int abc_text_size_display_3_material = 2131165256;
        public static final int abc_text_size_display_4_material = 2131165257;
        public static final int abc_text_size_headline_material = 2131165258;
        public static final int abc_text_size_large_material = 2131165259;
        public static final int abc_text_size_medium_material = 2131165260;
        public static final int abc_text_size_menu_material = 2131165262;
        public static final int abc_text_size_small_material = 2131165263;
        public static final int abc_text_size_subhead_material = 2131165264;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165265;
        public static final int abc_text_size_title_material = 2131165266;
        public static final int abc_text_size_title_material_toolbar = 2131165267;
        public static final int activity_horizontal_margin = 2131165272;
        public static final int activity_vertical_margin = 2131165273;
        public static final int cardview_compat_inset_shadow = 2131165277;
        public static final int cardview_default_elevation = 2131165278;
        public static final int cardview_default_radius = 2131165279;
        public static final int design_appbar_elevation = 2131165289;
        public static final int design_fab_border_width = 2131165305;
        public static final int design_fab_content_size = 2131165306;
        public static final int design_fab_elevation = 2131165307;
        public static final int design_fab_size_mini = 2131165309;
        public static final int design_fab_size_normal = 2131165310;
        public static final int design_fab_translation_z_pressed = 2131165312;
        public static final int design_navigation_elevation = 2131165313;
        public static final int design_navigation_icon_padding = 2131165314;
        public static final int design_navigation_icon_size = 2131165315;
        public static final int design_navigation_max_width = 2131165319;
        public static final int design_navigation_padding_bottom = 2131165320;
        public static final int design_navigation_padding_top_default = 2131165321;
        public static final int design_navigation_separator_vertical_padding = 2131165322;
        public static final int design_snackbar_action_inline_max_width = 2131165323;
        public static final int design_snackbar_background_corner_radius = 2131165325;
        public static final int design_snackbar_elevation = 2131165326;
        public static final int design_snackbar_extra_spacing_horizontal = 2131165327;
        public static final int design_snackbar_max_width = 2131165328;
        public static final int design_snackbar_min_width = 2131165329;
        public static final int design_snackbar_padding_horizontal = 2131165330;
        public static final int design_snackbar_padding_vertical = 2131165331;
        public static final int design_snackbar_padding_vertical_2lines = 2131165332;
        public static final int design_snackbar_text_size = 2131165333;
        public static final int design_tab_max_width = 2131165334;
        public static final int design_tab_scrollable_min_width = 2131165335;
        public static final int design_tab_text_size = 2131165336;
        public static final int design_tab_text_size_2line = 2131165337;
        public static final int disabled_alpha_material_dark = 2131165339;
        public static final int disabled_alpha_material_light = 2131165340;
        public static final int fab_margin = 2131165341;
        public static final int highlight_alpha_material_colored = 2131165345;
        public static final int highlight_alpha_material_dark = 2131165346;
        public static final int highlight_alpha_material_light = 2131165347;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165352;
        public static final int nav_header_height = 2131165971;
        public static final int nav_header_vertical_spacing = 2131165972;
        public static final int notification_large_icon_height = 2131165977;
        public static final int notification_large_icon_width = 2131165978;
        public static final int notification_subtext_size = 2131165985;
        public static final int text_margin = 2131165993;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_dialog = 2131230848;
        public static final int bg_title = 2131230849;
        public static final int blue_button = 2131230850;
        public static final int bottom_border = 2131230851;
        public static final int bt_dialog_close = 2131230852;
        public static final int bt_dialog_positive = 2131230853;
        public static final int btn_back = 2131230854;
        public static final int btn_download = 2131230859;
        public static final int btn_nnext = 2131230860;
        public static final int btn_play = 2131230861;
        public static final int btn_pprev = 2131230862;
        public static final int btn_search = 2131230867;
        public static final int btn_stop = 2131230868;
        public static final int ic_action_book = 2131230896;
        public static final int ic_action_goleft = 2131230897;
        public static final int ic_action_goright = 2131230898;
        public static final int ic_action_search = 2131230899;
        public static final int ic_gesture_black_24dp = 2131230909;
        public static final int ic_launcher = 2131230911;
        public static final int ic_launcher_background = 2131230912;
        public static final int ic_launcher_foreground = 2131230913;
        public static final int ic_launcher_monochrome = 2131230914;
        public static final int ic_menu = 2131230918;
        public static final int ic_style_black_24dp = 2131230924;
        public static final int line_divider = 2131230925;
        public static final int sbar = 2131231001;
        public static final int sbar_background = 2131231002;
        public static final int sbar_progress = 2131231003;
        public static final int sbar_progress2 = 2131231004;
        public static final int sbar_thumb = 2131231005;
        public static final int temp_cardimg = 2131231006;

        private drawable() {
        }
    }

    public static final class id {
        public static final int SearchKeyword = 2131296831;
        public static final int action_close = 2131296315;
        public static final int action_finding = 2131296319;
        public static final int action_jangchg = 2131296321;
        public static final int action_scrap = 2131296327;
        public static final int action_searching = 2131296328;
        public static final int action_settings = 2131296329;
        public static final int activity_main = 2131296333;
        public static final int appbar_layout = 2131296348;
        public static final int banner_d = 2131296837;
        public static final int bible_copy = 2131296361;
        public static final int bible_pin = 2131296362;
        public static final int bible_sns = 2131296363;
        public static final int bible_under = 2131296364;
        public static final int book_jang_btn = 2131296826;
        public static final int book_name_btn = 2131296825;
        public static final int btnBack = 2131296841;
        public static final int btnNnext = 2131296376;
        public static final int btnPlay = 2131296377;
        public static final int btnPprev = 2131296378;
        public static final int btnStop = 2131296379;
        public static final int btn_loading = 2131296842;
        public static final int button_second = 2131296381;
        public static final int cat_list = 2131296829;
        public static final int close_button = 2131296404;
        public static final int coordinator_layout = 2131296420;
        public static final int data_tv = 2131296839;
        public static final int drawer_layout = 2131296457;
        public static final int ex_tv = 2131296840;
        public static final int find_container = 2131296482;
        public static final int find_list = 2131296483;
        public static final int goleft = 2131296499;
        public static final int goright = 2131296501;
        public static final int imageView = 2131296522;
        public static final int itemView = 2131296530;
        public static final int list = 2131296828;
        public static final int listJul = 2131296544;
        public static final int listWords = 2131296546;
        public static final int listview = 2131296548;
        public static final int listview_wrap = 2131296830;
        public static final int llContainer = 2131296549;
        public static final int message = 2131296579;
        public static final int morebtn = 2131296827;
        public static final int name_tv = 2131296838;
        public static final int nav_audio = 2131296613;
        public static final int nav_finding = 2131296615;
        public static final int nav_random = 2131296617;
        public static final int nav_script = 2131296618;
        public static final int navigation_view = 2131296626;
        public static final int next_book = 2131296834;
        public static final int op_fontsize = 2131296645;
        public static final int op_menu1 = 2131296646;
        public static final int op_menu2 = 2131296647;
        public static final int op_menu3 = 2131296648;
        public static final int positive_button = 2131296680;
        public static final int prev_book = 2131296833;
        public static final int sbPlay = 2131296700;
        public static final int scrapBible = 2131296702;
        public static final int scrapDel = 2131296703;
        public static final int scrapGo = 2131296704;
        public static final int scrapJang = 2131296705;
        public static final int scrapNo = 2131296706;
        public static final int scrap_list = 2131296707;
        public static final int scrap_toolbar = 2131296708;
        public static final int scrap_toolbar_layout = 2131296709;
        public static final int sizeSeekBar = 2131296832;
        public static final int sliding_layout = 2131296739;
        public static final int textFindTitle = 2131296788;
        public static final int textview_second = 2131296802;
        public static final int title = 2131296804;
        public static final int toolbar = 2131296808;
        public static final int toolbar_find_layout = 2131296809;
        public static final int topbtn = 2131296812;
        public static final int toptlt = 2131296835;
        public static final int tvPlayCurTime = 2131296822;
        public static final int tvPlayTotTime = 2131296823;
        public static final int tvTitle = 2131296824;
        public static final int voicebtn = 2131296836;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_audio = 2131492892;
        public static final int activity_find = 2131492893;
        public static final int activity_main = 2131492999;
        public static final int activity_scrap = 2131492894;
        public static final int activity_second = 2131493000;
        public static final int app_bar_main = 2131492896;
        public static final int bible_item_layout = 2131492897;
        public static final int dialog_custom = 2131492917;
        public static final int find_item = 2131492918;
        public static final int footer_view = 2131492919;
        public static final int fragment_find = 2131492920;
        public static final int fragment_second = 2131492921;
        public static final int left_menu = 2131493001;
        public static final int list_detail = 2131493002;
        public static final int nav_header_main = 2131492975;
        public static final int scrap_item = 2131492993;
        public static final int search_item = 2131492994;
        public static final int simple_list = 2131493003;
        public static final int start_layout = 2131492998;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131623936;
        public static final int audio_main_drawer = 2131623937;
        public static final int audio_menu = 2131623938;
        public static final int main = 2131623939;
        public static final int menu_find = 2131623940;
        public static final int menu_main = 2131623941;
        public static final int menu_selected_bible = 2131623942;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_background = 2131689473;
        public static final int ic_launcher_foreground = 2131689474;
        public static final int ic_launcher_monochrome = 2131689475;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131820571;
        public static final int adview_banner = 2131820572;
        public static final int app_name = 2131820574;
        public static final int booknm_1 = 2131820576;
        public static final int booknm_10 = 2131820577;
        public static final int booknm_11 = 2131820578;
        public static final int booknm_12 = 2131820579;
        public static final int booknm_13 = 2131820580;
        public static final int booknm_14 = 2131820581;
        public static final int booknm_15 = 2131820582;
        public static final int booknm_16 = 2131820583;
        public static final int booknm_17 = 2131820584;
        public static final int booknm_18 = 2131820585;
        public static final int booknm_19 = 2131820586;
        public static final int booknm_2 = 2131820587;
        public static final int booknm_20 = 2131820588;
        public static final int booknm_21 = 2131820589;
        public static final int booknm_22 = 2131820590;
        public static final int booknm_23 = 2131820591;
        public static final int booknm_24 = 2131820592;
        public static final int booknm_25 = 2131820593;
        public static final int booknm_26 = 2131820594;
        public static final int booknm_27 = 2131820595;
        public static final int booknm_28 = 2131820596;
        public static final int booknm_29 = 2131820597;
        public static final int booknm_3 = 2131820598;
        public static final int booknm_30 = 2131820599;
        public static final int booknm_31 = 2131820600;
        public static final int booknm_32 = 2131820601;
        public static final int booknm_33 = 2131820602;
        public static final int booknm_34 = 2131820603;
        public static final int booknm_35 = 2131820604;
        public static final int booknm_36 = 2131820605;
        public static final int booknm_37 = 2131820606;
        public static final int booknm_38 = 2131820607;
        public static final int booknm_39 = 2131820608;
        public static final int booknm_4 = 2131820609;
        public static final int booknm_40 = 2131820610;
        public static final int booknm_41 = 2131820611;
        public static final int booknm_42 = 2131820612;
        public static final int booknm_43 = 2131820613;
        public static final int booknm_44 = 2131820614;
        public static final int booknm_45 = 2131820615;
        public static final int booknm_46 = 2131820616;
        public static final int booknm_47 = 2131820617;
        public static final int booknm_48 = 2131820618;
        public static final int booknm_49 = 2131820619;
        public static final int booknm_5 = 2131820620;
        public static final int booknm_50 = 2131820621;
        public static final int booknm_51 = 2131820622;
        public static final int booknm_52 = 2131820623;
        public static final int booknm_53 = 2131820624;
        public static final int booknm_54 = 2131820625;
        public static final int booknm_55 = 2131820626;
        public static final int booknm_56 = 2131820627;
        public static final int booknm_57 = 2131820628;
        public static final int booknm_58 = 2131820629;
        public static final int booknm_59 = 2131820630;
        public static final int booknm_6 = 2131820631;
        public static final int booknm_60 = 2131820632;
        public static final int booknm_61 = 2131820633;
        public static final int booknm_62 = 2131820634;
        public static final int booknm_63 = 2131820635;
        public static final int booknm_64 = 2131820636;
        public static final int booknm_65 = 2131820637;
        public static final int booknm_66 = 2131820638;
        public static final int booknm_7 = 2131820639;
        public static final int booknm_8 = 2131820640;
        public static final int booknm_9 = 2131820641;
        public static final int booknm_s = 2131820642;
        public static final int booknm_w = 2131820643;
        public static final int first_fragment_label = 2131820692;
        public static final int next = 2131820801;
        public static final int previous = 2131820817;
        public static final int schresult = 2131820825;
        public static final int second_fragment_label = 2131820830;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_KoreanBible = 2131886638;
        public static final int Theme_OffKjvBible = 2131886713;
        public static final int Theme_OffKjvBible_AppBarOverlay = 2131886714;
        public static final int Theme_OffKjvBible_NoActionBar = 2131886715;
        public static final int Theme_OffKjvBible_PopupOverlay = 2131886716;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
