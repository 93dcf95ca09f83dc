package com.telnozo.tiles;

public final class R {
    public static final class array {
        public static final int themes=0x7f0c0000;
        public static final int themes_val=0x7f0c0001;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int mapType=0x7f010002;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f0a0000;
        public static final int ga_reportUncaughtExceptions=0x7f0a0001;
    }
    public static final class color {
        public static final int btn_resume_text_selector=0x7f06000c;
        public static final int btn_start_text_selector=0x7f06000d;
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f06000e;
        public static final int common_signin_btn_text_light=0x7f06000f;
        public static final int resume_color=0x7f06000a;
        public static final int start_new_color=0x7f06000b;
    }
    public static final class dimen {
        public static final int about_min_width=0x7f0b0014;
        public static final int game_bottom_margin=0x7f0b0013;
        public static final int game_over_score_padding=0x7f0b0012;
        public static final int game_over_score_text_size=0x7f0b0011;
        public static final int game_over_title_text_size=0x7f0b0010;
        public static final int icons_panel_height=0x7f0b0000;
        public static final int maint_tile_padding=0x7f0b0008;
        public static final int maint_tile_size=0x7f0b0002;
        public static final int maint_tile_size_max=0x7f0b0003;
        public static final int maint_tile_text_size=0x7f0b0009;
        public static final int rect_size=0x7f0b000c;
        public static final int score_digit_height=0x7f0b000e;
        public static final int score_digit_width=0x7f0b000d;
        public static final int select_game_top_margin=0x7f0b0007;
        public static final int select_menu_tile_size=0x7f0b0004;
        public static final int select_menu_tile_size_=0x7f0b0015;
        public static final int select_menu_tile_size_max=0x7f0b0005;
        public static final int settings_icon_size=0x7f0b000f;
        public static final int settings_icon_width=0x7f0b0001;
        public static final int tile_inner_padding=0x7f0b000a;
        public static final int tiles_top_margin=0x7f0b0006;
        public static final int touch_point_radius=0x7f0b000b;
    }
    public static final class drawable {
        public static final int baner=0x7f020000;
        public static final int bg_black_gradient=0x7f020001;
        public static final int bg_black_gradient_from_top=0x7f020002;
        public static final int btn_back_selector=0x7f020003;
        public static final int btn_pressed=0x7f020004;
        public static final int btn_resume_dialog_selector=0x7f020005;
        public static final int btn_selector=0x7f020006;
        public static final int btn_start_dialog_selector=0x7f020007;
        public static final int btn_undo_selector=0x7f020008;
        public static final int common_signin_btn_icon_dark=0x7f020009;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000a;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000b;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000d;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000e;
        public static final int common_signin_btn_icon_focus_light=0x7f02000f;
        public static final int common_signin_btn_icon_light=0x7f020010;
        public static final int common_signin_btn_icon_normal_dark=0x7f020011;
        public static final int common_signin_btn_icon_normal_light=0x7f020012;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020013;
        public static final int common_signin_btn_icon_pressed_light=0x7f020014;
        public static final int common_signin_btn_text_dark=0x7f020015;
        public static final int common_signin_btn_text_disabled_dark=0x7f020016;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020017;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020018;
        public static final int common_signin_btn_text_disabled_light=0x7f020019;
        public static final int common_signin_btn_text_focus_dark=0x7f02001a;
        public static final int common_signin_btn_text_focus_light=0x7f02001b;
        public static final int common_signin_btn_text_light=0x7f02001c;
        public static final int common_signin_btn_text_normal_dark=0x7f02001d;
        public static final int common_signin_btn_text_normal_light=0x7f02001e;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001f;
        public static final int common_signin_btn_text_pressed_light=0x7f020020;
        public static final int ic_back=0x7f020021;
        public static final int ic_launcher=0x7f020022;
        public static final int ic_plusone_medium_off_client=0x7f020023;
        public static final int ic_plusone_small_off_client=0x7f020024;
        public static final int ic_plusone_standard_off_client=0x7f020025;
        public static final int ic_plusone_tall_off_client=0x7f020026;
        public static final int ic_settings=0x7f020027;
        public static final int ic_share=0x7f020028;
        public static final int ic_sound_off=0x7f020029;
        public static final int ic_sound_on=0x7f02002a;
        public static final int ic_undo=0x7f02002b;
        public static final int img_game_classic=0x7f02002c;
        public static final int img_main_achievements=0x7f02002d;
        public static final int img_main_high_scores=0x7f02002e;
        public static final int img_main_play=0x7f02002f;
        public static final int img_main_resume=0x7f020030;
        public static final int img_over_achievements=0x7f020031;
        public static final int img_over_high_scores=0x7f020032;
        public static final int img_over_play_again=0x7f020033;
        public static final int img_push_column=0x7f020034;
        public static final int img_select_game_resume=0x7f020035;
        public static final int img_tap_limit=0x7f020036;
        public static final int img_title_logo=0x7f020037;
        public static final int logo=0x7f020038;
        public static final int telnozo_logo=0x7f020039;
    }
    public static final class id {
        public static final int achievements=0x7f070014;
        public static final int adview=0x7f070006;
        public static final int back=0x7f070009;
        public static final int best_score=0x7f070011;
        public static final int classic_game=0x7f07001e;
        public static final int contact_us=0x7f070016;
        public static final int content=0x7f070005;
        public static final int game_field=0x7f070007;
        public static final int high_csores=0x7f070013;
        public static final int hybrid=0x7f070004;
        public static final int none=0x7f070000;
        public static final int normal=0x7f070001;
        public static final int points=0x7f070008;
        public static final int push_column_game=0x7f070020;
        public static final int restart_game=0x7f070012;
        public static final int resume=0x7f070017;
        public static final int satellite=0x7f070002;
        public static final int score=0x7f07000a;
        public static final int score_container=0x7f07000b;
        public static final int score_title=0x7f07000e;
        public static final int settings=0x7f07001a;
        public static final int settings_icons=0x7f070019;
        public static final int share=0x7f07001c;
        public static final int sign_in_button=0x7f07001d;
        public static final int sound_on_off=0x7f07001b;
        public static final int start_game=0x7f070018;
        public static final int tap_limit_container=0x7f07000d;
        public static final int tap_limit_divider=0x7f07000c;
        public static final int tap_limit_game=0x7f07001f;
        public static final int terrain=0x7f070003;
        public static final int title=0x7f070010;
        public static final int undo=0x7f07000f;
        public static final int view_pager=0x7f070015;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_game_over=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int fragment_about_dialog=0x7f030003;
        public static final int fragment_confirm_dialog=0x7f030004;
        public static final int fragment_main_menu=0x7f030005;
        public static final int fragment_select_game=0x7f030006;
    }
    public static final class raw {
        public static final int jb_1=0x7f050000;
        public static final int jb_10=0x7f050001;
        public static final int jb_11=0x7f050002;
        public static final int jb_12=0x7f050003;
        public static final int jb_13=0x7f050004;
        public static final int jb_14=0x7f050005;
        public static final int jb_15=0x7f050006;
        public static final int jb_16=0x7f050007;
        public static final int jb_17=0x7f050008;
        public static final int jb_18=0x7f050009;
        public static final int jb_19=0x7f05000a;
        public static final int jb_2=0x7f05000b;
        public static final int jb_20=0x7f05000c;
        public static final int jb_21=0x7f05000d;
        public static final int jb_22=0x7f05000e;
        public static final int jb_23=0x7f05000f;
        public static final int jb_3=0x7f050010;
        public static final int jb_4=0x7f050011;
        public static final int jb_5=0x7f050012;
        public static final int jb_6=0x7f050013;
        public static final int jb_7=0x7f050014;
        public static final int jb_8=0x7f050015;
        public static final int jb_9=0x7f050016;
        public static final int mid_1=0x7f050017;
        public static final int mid_2=0x7f050018;
        public static final int mid_3=0x7f050019;
        public static final int mid_4=0x7f05001a;
        public static final int mid_5=0x7f05001b;
        public static final int mid_6=0x7f05001c;
        public static final int mid_7=0x7f05001d;
    }
    public static final class string {
        public static final int achievement_100_cells_at_once=0x7f080021;
        public static final int achievement_empty_field_on_finish=0x7f080022;
        public static final int achievement_over_100k_points=0x7f080020;
        public static final int achievement_over_1m_points=0x7f080024;
        public static final int achievement_over_500k_points=0x7f080023;
        public static final int action_settings=0x7f080029;
        public static final int app_id=0x7f08001f;
        public static final int app_name=0x7f080028;
        public static final int auth_client_needs_enabling_title=0x7f080015;
        public static final int auth_client_needs_installation_title=0x7f080016;
        public static final int auth_client_needs_update_title=0x7f080017;
        public static final int auth_client_play_services_err_notification_msg=0x7f080018;
        public static final int auth_client_requested_by_msg=0x7f080019;
        public static final int auth_client_using_bad_version_title=0x7f080014;
        public static final int btn_resume_game_text=0x7f080033;
        public static final int btn_start_new_game_text=0x7f080034;
        public static final int common_google_play_services_enable_button=0x7f080006;
        public static final int common_google_play_services_enable_text=0x7f080005;
        public static final int common_google_play_services_enable_title=0x7f080004;
        public static final int common_google_play_services_install_button=0x7f080003;
        public static final int common_google_play_services_install_text_phone=0x7f080001;
        public static final int common_google_play_services_install_text_tablet=0x7f080002;
        public static final int common_google_play_services_install_title=0x7f080000;
        public static final int common_google_play_services_invalid_account_text=0x7f08000c;
        public static final int common_google_play_services_invalid_account_title=0x7f08000b;
        public static final int common_google_play_services_network_error_text=0x7f08000a;
        public static final int common_google_play_services_network_error_title=0x7f080009;
        public static final int common_google_play_services_unknown_issue=0x7f08000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f080010;
        public static final int common_google_play_services_unsupported_text=0x7f08000f;
        public static final int common_google_play_services_unsupported_title=0x7f08000e;
        public static final int common_google_play_services_update_button=0x7f080011;
        public static final int common_google_play_services_update_text=0x7f080008;
        public static final int common_google_play_services_update_title=0x7f080007;
        public static final int common_signin_button_text=0x7f080012;
        public static final int common_signin_button_text_long=0x7f080013;
        public static final int contact_us_text=0x7f080039;
        public static final int developed_by=0x7f080037;
        public static final int erace_previous_game_dialog_text=0x7f080035;
        public static final int feedback_subject=0x7f08003a;
        public static final int ga_trackingId=0x7f08001a;
        public static final int game_classic=0x7f080042;
        public static final int game_over_title=0x7f080045;
        public static final int game_push_column=0x7f080044;
        public static final int game_tap_limit=0x7f080043;
        public static final int gamehelper_sign_in_failed=0x7f08001b;
        public static final int gamehelper_app_misconfigured=0x7f08001c;
        public static final int gamehelper_license_failed=0x7f08001d;
        public static final int gamehelper_unknown_error=0x7f08001e;
        public static final int hello_world=0x7f08002a;
        public static final int leaderboard_classic=0x7f080025;
        public static final int leaderboard_push_column=0x7f080027;
        public static final int leaderboard_tap_limit=0x7f080026;
        public static final int telnozo_studio_name=0x7f080038;
        public static final int play_again_text=0x7f080046;
        public static final int pref_about=0x7f08003f;
        public static final int pref_animations=0x7f08003b;
        public static final int pref_google_play_games_category=0x7f080040;
        public static final int pref_google_settings=0x7f08003e;
        public static final int pref_manage_google_settings_summary=0x7f08003d;
        public static final int pref_sign_in_with_google=0x7f08003c;
        public static final int pref_theme=0x7f080041;
        public static final int score=0x7f080047;
        public static final int share_dialog_title=0x7f08002d;
        public static final int share_message=0x7f08002e;
        public static final int tile_achievements_text=0x7f080032;
        public static final int tile_high_scores_text=0x7f080031;
        public static final int tile_resume_text=0x7f08002f;
        public static final int tile_start_game_text=0x7f080030;
        public static final int version_name=0x7f080036;
        public static final int your_best_score_is_text=0x7f08002c;
        public static final int your_score_is_text=0x7f08002b;
    }
    public static final class style {
        public static final int DarkTheme=0x7f0d0001;
        public static final int DeviceTheme=0x7f0d0002;
        public static final int LightTheme=0x7f0d0000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 1;
        public static final int[] MapAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
    }
    public static final class xml {
        public static final int pref=0x7f040000;
    }
}
