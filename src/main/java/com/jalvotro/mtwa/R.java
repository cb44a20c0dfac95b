package com.jalvotro.mtwa;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int activity_scale_close_enter = 0x7f01000c;
        /**
         * Activity 关闭动画
         */
        public static final int activity_scale_close_exit = 0x7f01000d;
        public static final int activity_scale_open_enter = 0x7f01000e;
        public static final int activity_scale_open_exit = 0x7f01000f;
        /**
         * 图片删除动画
         */
        public static final int delete_view_in = 0x7f01001c;
        public static final int delete_view_out = 0x7f01001d;
        public static final int image_selection_close_enter = 0x7f010023;
        /**
         * ImageSelector框关闭动画
         */
        public static final int image_selection_close_exit = 0x7f010024;
        /**
         * ImageSelector框打开动画
         */
        public static final int image_selection_open_enter = 0x7f010025;
        /**
         * ImageSelector框关闭动画
         */
        public static final int image_selection_open_exit = 0x7f010026;
        /**
         * 菜单打开动画
         */
        public static final int menu_pop_in = 0x7f010033;
        /**
         * 菜单关闭动画
         */
        public static final int menu_pop_out = 0x7f010034;
        public static final int photo_picker_folder_list_down = 0x7f010038;
        public static final int photo_picker_folder_list_down_up = 0x7f010039;
        public static final int photo_picker_folder_list_in = 0x7f01003a;
        public static final int photo_picker_folder_list_out = 0x7f01003b;
        public static final int qrcode_activity_close_enter = 0x7f01003c;
        public static final int qrcode_activity_close_exit = 0x7f01003d;
        public static final int qrcode_activity_open_enter = 0x7f01003e;
        public static final int qrcode_activity_open_exit = 0x7f01003f;

        private anim() {
        }
    }

    public static final class array {
        public static final int favorite_list_menu = 0x7f030000;
        public static final int gender_menu = 0x7f030001;
        public static final int home_tab_titles = 0x7f030002;
        public static final int like_list_menu = 0x7f030003;
        /**
         * 主界面Tabs
         */
        public static final int main_tab_titles = 0x7f030004;
        public static final int menu_list_audit_article_detail_edit = 0x7f030005;
        public static final int menu_list_my_article_detail_edit = 0x7f030006;
        public static final int my_articles_list_menu = 0x7f030007;
        public static final int payment_selections = 0x7f030008;
        public static final int photo_list_menu = 0x7f030009;
        public static final int share_selections = 0x7f03000a;

        private array() {
        }
    }

    public static final class attr {
        public static final int actionBarBackDrawable = 0x7f040003;
        public static final int actionBarBackground = 0x7f040004;
        public static final int actionBarInputBackground = 0x7f040006;
        public static final int actionBarInputClearDrawable = 0x7f040007;
        public static final int actionBarInputColor = 0x7f040008;
        public static final int actionBarInputHintColor = 0x7f040009;
        public static final int actionBarMenuTitleColor = 0x7f04000b;
        public static final int actionBarSearchIcon = 0x7f04000d;
        public static final int actionBarTitleColor = 0x7f040015;
        public static final int borderAlpha = 0x7f040082;
        public static final int borderColor = 0x7f040083;
        public static final int bringToFrontCurrentSticker = 0x7f04009a;
        public static final int contentBackground = 0x7f04014b;
        public static final int showBorder = 0x7f040400;
        public static final int showIcons = 0x7f040406;

        private attr() {
        }
    }

    public static final class color {
        public static final int action_text_warn_color = 0x7f06001b;
        public static final int activity_title_color_normal = 0x7f06001c;
        public static final int activity_title_color_selected = 0x7f06001d;
        public static final int activity_title_text_color = 0x7f06001e;
        public static final int age_gender_female_bg_color = 0x7f06001f;
        public static final int age_gender_male_bg_color = 0x7f060020;
        public static final int alpha_tab_title_color_normal = 0x7f060021;
        public static final int appbar_main_background = 0x7f060024;
        public static final int bar_background_color = 0x7f060029;
        public static final int bar_border_color = 0x7f06002a;
        public static final int black = 0x7f06002b;
        public static final int black_25 = 0x7f06002c;
        public static final int black_30 = 0x7f06002d;
        public static final int black_50 = 0x7f06002e;
        public static final int black_80 = 0x7f06002f;
        public static final int black_90 = 0x7f060030;
        public static final int body_height_female_bg_color = 0x7f060031;
        public static final int body_height_male_bg_color = 0x7f060032;
        public static final int category_item_text_color = 0x7f060041;
        public static final int colorAccent = 0x7f060042;
        public static final int colorAccent1 = 0x7f060043;
        public static final int colorPrimary = 0x7f060044;
        public static final int colorPrimaryDark = 0x7f060045;
        public static final int colorPrimaryText = 0x7f060046;
        public static final int colorSecondaryText = 0x7f060047;
        public static final int content_background = 0x7f060048;
        public static final int crop_color_default_logo = 0x7f060049;
        public static final int crop_toolbar_widget_color = 0x7f06004a;
        public static final int dark_color = 0x7f06004b;
        public static final int dark_status_bar_color = 0x7f06004c;
        public static final int day_textColor = 0x7f06004d;
        public static final int divider_horizontal_color_2 = 0x7f060078;
        public static final int divider_horizontal_color_3 = 0x7f060079;
        public static final int edit_cursor_color = 0x7f06007a;
        public static final int google_blue_grey_500 = 0x7f06007f;
        public static final int google_grey_100 = 0x7f060080;
        public static final int google_grey_200 = 0x7f060081;
        public static final int google_grey_300 = 0x7f060082;
        public static final int google_grey_400 = 0x7f060083;
        public static final int google_grey_500 = 0x7f060084;
        public static final int google_grey_600 = 0x7f060085;
        public static final int gray_button_disable = 0x7f060086;
        public static final int gray_button_nor = 0x7f060087;
        public static final int gray_button_pressed = 0x7f060088;
        public static final int home_tab_title_color_normal = 0x7f06008b;
        public static final int home_tab_title_color_selected = 0x7f06008c;
        public static final int home_tab_title_text_color = 0x7f06008d;
        public static final int ic_launcher_background = 0x7f06008e;
        public static final int input_background_color_grey = 0x7f06008f;
        public static final int item_border_color = 0x7f060090;
        public static final int item_content_text_color = 0x7f060091;
        public static final int item_content_text_color_1 = 0x7f060092;
        public static final int item_divider_color = 0x7f060093;
        public static final int item_time_text_color = 0x7f060094;
        public static final int item_title_text_color = 0x7f060095;
        public static final int light_green = 0x7f060096;
        public static final int line_color_1 = 0x7f060097;
        public static final int link_text_color = 0x7f060098;
        public static final int location_bar_color_nor = 0x7f060099;
        public static final int location_bar_color_pre = 0x7f06009a;
        public static final int logo_color = 0x7f06009b;
        public static final int m_blue_grey_900 = 0x7f060239;
        public static final int m_grey_100 = 0x7f06023a;
        public static final int m_grey_600 = 0x7f06023b;
        public static final int m_grey_850 = 0x7f06023c;
        public static final int m_grey_900 = 0x7f06023d;
        public static final int m_ripple_light = 0x7f06023e;
        public static final int mainColorPrimary = 0x7f06023f;
        public static final int mainColorPrimaryDark = 0x7f060240;
        public static final int main_bottom_bar_background_color = 0x7f060241;
        public static final int main_bottom_divider_color = 0x7f060242;
        public static final int main_photo_description_background = 0x7f060243;
        public static final int main_tab_title_color_normal = 0x7f060244;
        public static final int main_tab_title_color_selected = 0x7f060245;
        public static final int main_tab_title_text_color = 0x7f060246;
        public static final int main_toolbar_background_color = 0x7f060247;
        public static final int main_toolbar_background_color_1 = 0x7f060248;
        public static final int material_primary_dark = 0x7f0602da;
        public static final int menu_item_text_color = 0x7f0602e6;
        public static final int photo_picker_title_background = 0x7f060320;
        public static final int progress_dialog_background = 0x7f060329;
        public static final int purple = 0x7f06032a;
        public static final int purple_btn_white_text = 0x7f06032b;
        public static final int purple_btn_white_text_disable = 0x7f06032c;
        public static final int purple_btn_white_text_nor = 0x7f06032d;
        public static final int purple_btn_white_text_pressed = 0x7f06032e;
        public static final int purple_button_border_disable = 0x7f06032f;
        public static final int purple_button_border_nor = 0x7f060330;
        public static final int purple_button_border_pressed = 0x7f060331;
        public static final int purple_button_disable = 0x7f060332;
        public static final int purple_button_nor = 0x7f060333;
        public static final int purple_button_pressed = 0x7f060334;
        public static final int qr_bottom_bar_background = 0x7f060335;
        public static final int red_btn_white_text = 0x7f060336;
        public static final int red_btn_white_text_disable = 0x7f060337;
        public static final int red_btn_white_text_nor = 0x7f060338;
        public static final int red_btn_white_text_pressed = 0x7f060339;
        public static final int red_button_border_disable = 0x7f06033a;
        public static final int red_button_border_nor = 0x7f06033b;
        public static final int red_button_border_pressed = 0x7f06033c;
        public static final int red_button_disable = 0x7f06033d;
        public static final int red_button_nor = 0x7f06033e;
        public static final int red_button_pressed = 0x7f06033f;
        public static final int search_input_bottom_border_color = 0x7f060342;
        public static final int shake_color = 0x7f060347;
        public static final int status_bar_background_color = 0x7f060348;
        public static final int status_bar_background_color_1 = 0x7f060349;
        public static final int titleColor = 0x7f060350;
        public static final int titleColorSelected = 0x7f060351;
        public static final int topic_tag_item_text_color = 0x7f060354;
        public static final int transparent = 0x7f060355;
        public static final int user_age_tag_bg_color = 0x7f06036f;
        public static final int user_age_tag_text_color = 0x7f060370;
        public static final int user_body_height_tag_bg_color = 0x7f060371;
        public static final int user_body_height_tag_text_color = 0x7f060372;
        public static final int vip_color = 0x7f060375;
        public static final int white = 0x7f060376;
        public static final int white_30 = 0x7f060377;
        public static final int white_50 = 0x7f060378;
        public static final int white_70 = 0x7f060379;
        public static final int white_80 = 0x7f06037a;
        public static final int white_90 = 0x7f06037b;
        public static final int white_btn_black_text = 0x7f06037c;
        public static final int white_btn_black_text_disable = 0x7f06037d;
        public static final int white_btn_black_text_nor = 0x7f06037e;
        public static final int white_btn_black_text_pressed = 0x7f06037f;
        public static final int white_btn_red_text = 0x7f060380;
        public static final int white_btn_red_text_disable = 0x7f060381;
        public static final int white_btn_red_text_nor = 0x7f060382;
        public static final int white_btn_red_text_pressed = 0x7f060383;
        public static final int white_button_border_disable = 0x7f060384;
        public static final int white_button_border_nor = 0x7f060385;
        public static final int white_button_border_pressed = 0x7f060386;
        public static final int white_button_disable = 0x7f060387;
        public static final int white_button_nor = 0x7f060388;
        public static final int white_button_pressed = 0x7f060389;

        private color() {
        }
    }

    public static final class dimen {
        public static final int action_bar_height_size = 0x7f070051;
        public static final int activity_horizontal_margin = 0x7f070052;
        public static final int activity_vertical_margin = 0x7f070053;
        public static final int app_bar_height_2 = 0x7f070054;
        public static final int app_bar_height_main = 0x7f070055;
        public static final int app_bar_height_user_info = 0x7f070056;
        public static final int app_bar_pop_menu_width_main = 0x7f070057;
        public static final int app_bar_title_size = 0x7f070058;
        public static final int article_detail_nine_image_padding = 0x7f07005a;
        public static final int article_detail_nine_image_size = 0x7f07005b;
        public static final int article_detail_text_line_spacing = 0x7f07005c;
        public static final int article_edit_image_padding = 0x7f07005d;
        public static final int article_edit_image_size = 0x7f07005e;
        public static final int article_item_text_line_spacing = 0x7f07005f;
        public static final int article_item_text_margin = 0x7f070060;
        public static final int article_item_text_size = 0x7f070061;
        public static final int avatar_large_size = 0x7f070062;
        public static final int button_border_width = 0x7f070063;
        public static final int button_corners_radius = 0x7f070064;
        public static final int button_corners_radius_1 = 0x7f070065;
        public static final int button_corners_radius_2 = 0x7f070066;
        public static final int button_text_size = 0x7f070067;
        public static final int divider_h_size = 0x7f0700a7;
        public static final int edit_padding = 0x7f0700a8;
        public static final int following_item_avatar_size = 0x7f0700ac;
        public static final int gift_item_space_size = 0x7f0700ad;
        public static final int grid_image_item_space_size = 0x7f0700ae;
        public static final int home_grid_item_space_size = 0x7f0700b6;
        public static final int item_age_gender_drawable_padding = 0x7f0700b7;
        public static final int item_content_padding = 0x7f0700b8;
        public static final int item_content_padding_small = 0x7f0700b9;
        public static final int item_divider_size = 0x7f0700ba;
        public static final int item_horizontal_margin = 0x7f0700bb;
        public static final int item_horizontal_margin_2 = 0x7f0700bc;
        public static final int item_horizontal_padding = 0x7f0700bd;
        public static final int item_horizontal_padding_2 = 0x7f0700be;
        public static final int item_horizontal_padding_3 = 0x7f0700bf;
        public static final int item_horizontal_padding_4 = 0x7f0700c0;
        public static final int item_icon_horizontal_margin = 0x7f0700c1;
        public static final int item_label_size = 0x7f0700c2;
        public static final int item_min_height = 0x7f0700c3;
        public static final int item_nine_image_size = 0x7f0700c4;
        public static final int item_nine_image_size_small = 0x7f0700c5;
        public static final int item_nine_image_space = 0x7f0700c6;
        public static final int item_space_height = 0x7f0700c7;
        public static final int item_space_size = 0x7f0700c8;
        public static final int item_title_size = 0x7f0700c9;
        public static final int item_vertical_margin = 0x7f0700cd;
        public static final int item_vertical_margin_2 = 0x7f0700ce;
        public static final int item_vertical_margin_4 = 0x7f0700cf;
        public static final int item_vertical_padding = 0x7f0700d0;
        public static final int item_vertical_padding_2 = 0x7f0700d1;
        public static final int item_vertical_padding_3 = 0x7f0700d2;
        public static final int item_vertical_padding_4 = 0x7f0700d3;
        public static final int main_bottom_bar_height = 0x7f070251;
        public static final int main_bottom_tab_title_size = 0x7f070252;
        public static final int main_tab_title_text_size = 0x7f070253;
        public static final int menu_item_horizontal_padding = 0x7f070279;
        public static final int menu_item_vertical_padding = 0x7f07027a;
        public static final int menu_margin_top = 0x7f07027b;
        public static final int my_avatar_edit_avatar_size = 0x7f070341;
        public static final int nine_grid_view_img_max_height = 0x7f070342;
        public static final int nine_grid_view_img_max_width = 0x7f070343;
        public static final int nine_grid_view_img_size = 0x7f070344;
        public static final int normal_text_size = 0x7f070345;
        public static final int padding_small = 0x7f070355;
        public static final int photo_picker_checker_margin = 0x7f070356;
        public static final int photo_picker_checker_size = 0x7f070357;
        public static final int photo_picker_checker_text_size = 0x7f070358;
        public static final int text_normal_size = 0x7f070359;
        public static final int topic_category_tab_title_text_size = 0x7f070362;
        public static final int user_info_avatar_size = 0x7f070379;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int action_bar_button = 0x7f080077;
        public static final int activity = 0x7f080078;
        public static final int alipay_logo = 0x7f080079;
        public static final int app_update_close = 0x7f08007a;
        public static final int bg_text_input = 0x7f08007d;
        public static final int border = 0x7f08007e;
        public static final int bubble = 0x7f080087;
        public static final int button_article_detail_fav = 0x7f080088;
        public static final int button_article_detail_like = 0x7f080089;
        public static final int button_bg_vip_buy = 0x7f08008a;
        public static final int button_follow_add = 0x7f08008b;
        public static final int button_follow_cancel = 0x7f08008c;
        public static final int button_light_grey = 0x7f08008d;
        public static final int category_item_background = 0x7f08008e;
        public static final int category_nor = 0x7f08008f;
        public static final int category_selected = 0x7f080090;
        public static final int check_box_background = 0x7f080091;
        public static final int check_box_black = 0x7f080092;
        public static final int check_box_red = 0x7f080093;
        public static final int dialog_upgrade_top_bg = 0x7f080099;
        public static final int divider_horizontal = 0x7f08009a;
        public static final int edit_background = 0x7f08009b;
        public static final int edit_clear = 0x7f08009c;
        public static final int edit_clear_nor = 0x7f08009d;
        public static final int edit_clear_nor_white = 0x7f08009e;
        public static final int edit_clear_pre = 0x7f08009f;
        public static final int edit_clear_pre_white = 0x7f0800a0;
        public static final int edit_clear_white = 0x7f0800a1;
        public static final int edit_cursor = 0x7f0800a2;
        public static final int edit_text_clear = 0x7f0800a3;
        public static final int flash_button = 0x7f0800a4;
        public static final int flash_default = 0x7f0800a5;
        public static final int flash_open = 0x7f0800a6;
        public static final int gray_button_round = 0x7f0800a7;
        public static final int haizewang_215 = 0x7f0800a8;
        public static final int haizewang_23 = 0x7f0800a9;
        public static final int haizewang_90 = 0x7f0800aa;
        public static final int ic_about_logo = 0x7f0800ab;
        public static final int ic_action_add = 0x7f0800ac;
        public static final int ic_action_add_black = 0x7f0800ad;
        public static final int ic_action_back_black = 0x7f0800ae;
        public static final int ic_action_back_white = 0x7f0800af;
        public static final int ic_action_cancel = 0x7f0800b0;
        public static final int ic_action_close_black = 0x7f0800b1;
        public static final int ic_action_close_white = 0x7f0800b2;
        public static final int ic_action_completed_black = 0x7f0800b3;
        public static final int ic_action_more_black = 0x7f0800b4;
        public static final int ic_action_more_white = 0x7f0800b5;
        public static final int ic_action_msg_black = 0x7f0800b6;
        public static final int ic_action_msg_white = 0x7f0800b7;
        public static final int ic_action_search = 0x7f0800b8;
        public static final int ic_action_search_black = 0x7f0800b9;
        public static final int ic_action_search_white = 0x7f0800ba;
        public static final int ic_activity = 0x7f0800bb;
        public static final int ic_approve_fail = 0x7f0800bc;
        public static final int ic_article_detail_download = 0x7f0800be;
        public static final int ic_article_detail_fav_activated = 0x7f0800bf;
        public static final int ic_article_detail_fav_normal = 0x7f0800c0;
        public static final int ic_article_detail_like_activated = 0x7f0800c1;
        public static final int ic_article_detail_like_actived = 0x7f0800c2;
        public static final int ic_article_detail_like_normal = 0x7f0800c3;
        public static final int ic_article_detail_share = 0x7f0800c4;
        public static final int ic_article_detail_vip = 0x7f0800c5;
        public static final int ic_article_detail_vip_2 = 0x7f0800c6;
        public static final int ic_article_detail_vip_3 = 0x7f0800c7;
        public static final int ic_audit = 0x7f0800c8;
        public static final int ic_audit_button = 0x7f0800c9;
        public static final int ic_audit_n = 0x7f0800ca;
        public static final int ic_avatar_default = 0x7f0800cb;
        public static final int ic_category_more = 0x7f0800d2;
        public static final int ic_check_box_checked = 0x7f0800d3;
        public static final int ic_check_box_checked_red = 0x7f0800d4;
        public static final int ic_check_box_uncheck = 0x7f0800d5;
        public static final int ic_check_box_uncheck_black = 0x7f0800d6;
        public static final int ic_checkbox_normal = 0x7f0800d7;
        public static final int ic_checkbox_selected = 0x7f0800d8;
        public static final int ic_checked_1 = 0x7f0800d9;
        public static final int ic_complex_search = 0x7f0800dc;
        public static final int ic_crop_view_logo = 0x7f0800dd;
        public static final int ic_default_user_avatar = 0x7f0800de;
        public static final int ic_del_ad = 0x7f0800df;
        public static final int ic_del_red = 0x7f0800e0;
        public static final int ic_down = 0x7f0800e1;
        public static final int ic_download = 0x7f0800e2;
        public static final int ic_favorite_white_24dp = 0x7f0800e3;
        public static final int ic_home_logo = 0x7f0800e4;
        public static final int ic_item_crop = 0x7f0800e5;
        public static final int ic_item_liked = 0x7f0800e6;
        public static final int ic_kf = 0x7f0800e8;
        public static final int ic_launcher_foreground = 0x7f0800e9;
        public static final int ic_limited_time_offer_tips = 0x7f0800ea;
        public static final int ic_login_wechat = 0x7f0800eb;
        public static final int ic_meidou = 0x7f0800ef;
        public static final int ic_menu_about = 0x7f0800f0;
        public static final int ic_menu_fav = 0x7f0800f1;
        public static final int ic_menu_feedback = 0x7f0800f2;
        public static final int ic_menu_settings = 0x7f0800f3;
        public static final int ic_menu_share = 0x7f0800f4;
        public static final int ic_menu_user_info = 0x7f0800f5;
        public static final int ic_new_version = 0x7f0800fa;
        public static final int ic_pay_wechat = 0x7f0800fb;
        public static final int ic_pay_zhifubao = 0x7f0800fc;
        public static final int ic_photo_delete = 0x7f0800fd;
        public static final int ic_photo_picker_folders_down = 0x7f0800fe;
        public static final int ic_photo_picker_folders_up = 0x7f0800ff;
        public static final int ic_progress_bar_1 = 0x7f080100;
        public static final int ic_qr_scan = 0x7f080101;
        public static final int ic_report = 0x7f080102;
        public static final int ic_shake = 0x7f080104;
        public static final int ic_share = 0x7f080105;
        public static final int ic_share_logo = 0x7f080106;
        public static final int ic_splash_logo = 0x7f080107;
        public static final int ic_topic_logo = 0x7f080108;
        public static final int ic_unlock = 0x7f080109;
        public static final int ic_user_avatar_default = 0x7f08010a;
        public static final int ic_vip = 0x7f08010b;
        public static final int ic_vip_m = 0x7f08010c;
        public static final int ic_vip_n = 0x7f08010d;
        public static final int ic_vip_y = 0x7f08010e;
        public static final int icon_img_selected = 0x7f08010f;
        public static final int icon_img_unselected = 0x7f080110;
        public static final int icon_member = 0x7f080111;
        public static final int icon_member_style = 0x7f080112;
        public static final int img_selector = 0x7f080113;
        public static final int input_background = 0x7f080114;
        public static final int input_background_black = 0x7f080115;
        public static final int input_background_white = 0x7f080116;
        public static final int input_bar_bg_active = 0x7f080117;
        public static final int input_bar_bg_normal = 0x7f080118;
        public static final int item_background = 0x7f080119;
        public static final int item_background_2 = 0x7f08011a;
        public static final int item_bg_topic_tag = 0x7f08011b;
        public static final int item_divider_horizontal = 0x7f08011c;
        public static final int item_divider_horizontal_1 = 0x7f08011d;
        public static final int item_divider_horizontal_2 = 0x7f08011e;
        public static final int menu_background = 0x7f080135;
        public static final int menu_background_white = 0x7f080136;
        public static final int mtwa_detail_shuiyin = 0x7f08015c;
        public static final int mu_share_wx = 0x7f08015d;
        public static final int mu_share_wx_circle = 0x7f08015e;
        public static final int new_msg = 0x7f080160;
        public static final int nine_grid_view_place_holder = 0x7f080161;
        public static final int notification_icon = 0x7f080169;
        public static final int open_vip_bg = 0x7f080170;
        public static final int photo_description_bg = 0x7f080171;
        public static final int photo_item_bg = 0x7f080172;
        public static final int photo_picker_check = 0x7f080173;
        public static final int photo_picker_checked = 0x7f080174;
        public static final int photo_picker_checker = 0x7f080175;
        public static final int photo_picker_item_frontground = 0x7f080176;
        public static final int pick1 = 0x7f080177;
        public static final int play_record = 0x7f080178;
        public static final int progress_bar_drawable = 0x7f080179;
        public static final int progress_dialog_bg = 0x7f08017a;
        public static final int progress_dialog_drawable = 0x7f08017b;
        public static final int progress_dialog_drawable_1 = 0x7f08017c;
        public static final int progress_horizontal_web = 0x7f08017d;
        public static final int purple_button = 0x7f08017e;
        public static final int purple_button_round = 0x7f08017f;
        public static final int purple_button_round_1 = 0x7f080180;
        public static final int purple_button_round_2 = 0x7f080181;
        public static final int qr_capture = 0x7f080182;
        public static final int qr_scan_line = 0x7f080183;
        public static final int qr_scan_mask = 0x7f080184;
        public static final int red_button = 0x7f080185;
        public static final int red_circle_background = 0x7f080186;
        public static final int shake_bottom = 0x7f080187;
        public static final int shake_bottom_line = 0x7f080188;
        public static final int shake_top = 0x7f080189;
        public static final int shake_top_line = 0x7f08018a;
        public static final int shake_user_item_bg = 0x7f08018b;
        public static final int shakehideimg_man2 = 0x7f08018c;
        public static final int share = 0x7f08018d;
        public static final int splash_holder = 0x7f08018e;
        public static final int splash_logo = 0x7f08018f;
        public static final int sticker_background_10001 = 0x7f080190;
        public static final int sticker_ic_close_white_18dp = 0x7f080191;
        public static final int sticker_ic_flip_white_18dp = 0x7f080192;
        public static final int sticker_ic_scale_white_18dp = 0x7f080193;
        public static final int sticker_transparent_background = 0x7f080194;
        public static final int tag_bg_charge_type = 0x7f080195;
        public static final int text_background = 0x7f080197;
        public static final int user_buy_vip_bg = 0x7f0801ad;
        public static final int user_cown = 0x7f0801ae;
        public static final int vip_crown_icon = 0x7f0801af;
        public static final int vip_level0_icon = 0x7f0801b0;
        public static final int vip_level1_icon = 0x7f0801b1;
        public static final int white_button = 0x7f0801b2;
        public static final int wxpay_logo = 0x7f0801b3;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_back = 0x7f090038;
        public static final int action_back_icon = 0x7f090039;
        public static final int action_icon_menu_1 = 0x7f090044;
        public static final int action_menu_more = 0x7f090047;
        public static final int action_more = 0x7f09004c;
        public static final int action_msg = 0x7f09004d;
        public static final int action_search = 0x7f09004e;
        public static final int action_text_menu_1 = 0x7f090050;
        public static final int action_text_menu_2 = 0x7f090051;
        public static final int action_title = 0x7f090052;
        public static final int app_bar = 0x7f090062;
        public static final int background = 0x7f09006a;
        public static final int btn_buy = 0x7f090076;
        public static final int btn_completed = 0x7f090077;
        public static final int btn_search = 0x7f090078;
        public static final int button = 0x7f090079;
        public static final int button_0 = 0x7f09007b;
        public static final int button_1 = 0x7f09007c;
        public static final int button_add_topic = 0x7f09007d;
        public static final int button_audit = 0x7f09007e;
        public static final int button_buy_coin = 0x7f09007f;
        public static final int button_buy_vip = 0x7f090080;
        public static final int button_cancel = 0x7f090081;
        public static final int button_completed = 0x7f090082;
        public static final int button_crop = 0x7f090083;
        public static final int button_delete_account = 0x7f090084;
        public static final int button_download = 0x7f090085;
        public static final int button_fav = 0x7f090086;
        public static final int button_follow = 0x7f090087;
        public static final int button_follow_add = 0x7f090088;
        public static final int button_follow_cancel = 0x7f090089;
        public static final int button_forgot_password = 0x7f09008a;
        public static final int button_ignore = 0x7f09008b;
        public static final int button_like = 0x7f09008c;
        public static final int button_logout = 0x7f09008d;
        public static final int button_more_articles = 0x7f09008e;
        public static final int button_open_vip = 0x7f09008f;
        public static final int button_pay_wx = 0x7f090090;
        public static final int button_pay_zfb = 0x7f090091;
        public static final int button_phone_number_login = 0x7f090092;
        public static final int button_photo_picker = 0x7f090093;
        public static final int button_publish = 0x7f090094;
        public static final int button_register_user = 0x7f090095;
        public static final int button_report = 0x7f090096;
        public static final int button_share_wx = 0x7f090097;
        public static final int button_share_wx_group = 0x7f090098;
        public static final int button_submit = 0x7f090099;
        public static final int button_upgrade = 0x7f09009a;
        public static final int button_wechat_login = 0x7f09009b;
        public static final int cb_agreement = 0x7f0900a0;
        public static final int checker = 0x7f0900ab;
        public static final int closeButton = 0x7f0900b2;
        public static final int content_view = 0x7f0900c0;
        public static final int crop_container = 0x7f0900c9;
        public static final int decode = 0x7f0900d1;
        public static final int decode_failed = 0x7f0900d2;
        public static final int decode_succeeded = 0x7f0900d3;
        public static final int divider = 0x7f0900e5;
        public static final int divider1 = 0x7f0900e6;
        public static final int divider14 = 0x7f0900e7;
        public static final int divider15 = 0x7f0900e8;
        public static final int divider16 = 0x7f0900e9;
        public static final int divider17 = 0x7f0900ea;
        public static final int divider18 = 0x7f0900eb;
        public static final int divider2 = 0x7f0900ec;
        public static final int divider21 = 0x7f0900ed;
        public static final int divider25 = 0x7f0900ee;
        public static final int divider26 = 0x7f0900ef;
        public static final int divider27 = 0x7f0900f0;
        public static final int divider28 = 0x7f0900f1;
        public static final int divider29 = 0x7f0900f2;
        public static final int divider3 = 0x7f0900f3;
        public static final int divider30 = 0x7f0900f4;
        public static final int divider34 = 0x7f0900f5;
        public static final int divider35 = 0x7f0900f6;
        public static final int divider36 = 0x7f0900f7;
        public static final int divider37 = 0x7f0900f8;
        public static final int divider38 = 0x7f0900f9;
        public static final int divider4 = 0x7f0900fa;
        public static final int divider44 = 0x7f0900fb;
        public static final int divider45 = 0x7f0900fc;
        public static final int divider5 = 0x7f0900fd;
        public static final int divider6 = 0x7f0900fe;
        public static final int dl_list = 0x7f0900ff;
        public static final int download_completed = 0x7f090100;
        public static final int downloading = 0x7f090101;
        public static final int editText = 0x7f090110;
        public static final int et = 0x7f090119;
        public static final int et_account = 0x7f09011a;
        public static final int et_captcha = 0x7f09011b;
        public static final int et_feedback = 0x7f09011c;
        public static final int et_invitation = 0x7f09011d;
        public static final int et_mobile = 0x7f09011e;
        public static final int et_nickname = 0x7f09011f;
        public static final int et_password = 0x7f090120;
        public static final int et_password_new = 0x7f090121;
        public static final int et_remark = 0x7f090122;
        public static final int et_search_input = 0x7f090123;
        public static final int et_sms_code = 0x7f090124;
        public static final int et_text = 0x7f090125;
        public static final int et_title = 0x7f090126;
        public static final int fee_tags = 0x7f09012b;
        public static final int folder_list = 0x7f09013a;
        public static final int folders_container = 0x7f09013b;
        public static final int fragment_container = 0x7f09013d;
        public static final int imageView = 0x7f090158;
        public static final int imageView2 = 0x7f090159;
        public static final int images = 0x7f09015f;
        public static final int item_about = 0x7f090169;
        public static final int item_account = 0x7f09016a;
        public static final int item_activity = 0x7f09016b;
        public static final int item_birthday = 0x7f09016c;
        public static final int item_body_height = 0x7f09016d;
        public static final int item_captcha_input = 0x7f09016e;
        public static final int item_change_password = 0x7f09016f;
        public static final int item_change_phone_number = 0x7f090170;
        public static final int item_check_update = 0x7f090171;
        public static final int item_comment = 0x7f090172;
        public static final int item_crop = 0x7f090173;
        public static final int item_favorites = 0x7f090174;
        public static final int item_feedback = 0x7f090175;
        public static final int item_folder = 0x7f090176;
        public static final int item_gender = 0x7f090177;
        public static final int item_invitation = 0x7f090178;
        public static final int item_kf = 0x7f090179;
        public static final int item_location = 0x7f09017a;
        public static final int item_mobile = 0x7f09017b;
        public static final int item_msg_notify = 0x7f09017c;
        public static final int item_my_articles = 0x7f09017d;
        public static final int item_my_info = 0x7f09017e;
        public static final int item_my_likes = 0x7f09017f;
        public static final int item_my_wallet = 0x7f090180;
        public static final int item_nickname = 0x7f090181;
        public static final int item_open_vip = 0x7f090182;
        public static final int item_password = 0x7f090183;
        public static final int item_password_new = 0x7f090184;
        public static final int item_progressbar = 0x7f090185;
        public static final int item_result = 0x7f090186;
        public static final int item_search = 0x7f090187;
        public static final int item_setting = 0x7f090188;
        public static final int item_share = 0x7f090189;
        public static final int item_sms_code = 0x7f09018a;
        public static final int item_v = 0x7f09018c;
        public static final int item_vip = 0x7f09018d;
        public static final int iv_account_clear = 0x7f09018e;
        public static final int iv_activity_status = 0x7f09018f;
        public static final int iv_audit = 0x7f090190;
        public static final int iv_avatar = 0x7f090191;
        public static final int iv_captcha = 0x7f090192;
        public static final int iv_checked = 0x7f090193;
        public static final int iv_clear_captcha = 0x7f090194;
        public static final int iv_clear_invitation = 0x7f090195;
        public static final int iv_clear_mobile = 0x7f090196;
        public static final int iv_clear_nickname = 0x7f090197;
        public static final int iv_clear_password = 0x7f090198;
        public static final int iv_crop_logo = 0x7f090199;
        public static final int iv_del = 0x7f09019a;
        public static final int iv_folder_cover = 0x7f09019b;
        public static final int iv_image = 0x7f09019c;
        public static final int iv_img = 0x7f09019d;
        public static final int iv_input_clear = 0x7f09019e;
        public static final int iv_logo = 0x7f09019f;
        public static final int iv_more = 0x7f0901a0;
        public static final int iv_password_clear = 0x7f0901a1;
        public static final int iv_password_new_clear = 0x7f0901a2;
        public static final int iv_photo = 0x7f0901a3;
        public static final int iv_photo_sy = 0x7f0901a4;
        public static final int iv_topic_logo = 0x7f0901a5;
        public static final int iv_version_new = 0x7f0901a6;
        public static final int iv_vip = 0x7f0901a7;
        public static final int iv_vip_logo = 0x7f0901a8;
        public static final int logo = 0x7f0901b8;
        public static final int main_content = 0x7f0901ba;
        public static final int main_linear_bottom = 0x7f0901bb;
        public static final int main_linear_top = 0x7f0901bc;
        public static final int main_shake_bottom = 0x7f0901bd;
        public static final int main_shake_bottom_line = 0x7f0901be;
        public static final int main_shake_top = 0x7f0901bf;
        public static final int main_shake_top_line = 0x7f0901c0;
        public static final int menu_1 = 0x7f0901da;
        public static final int message = 0x7f0901dd;
        public static final int photo_picker_item = 0x7f090232;
        public static final int photos = 0x7f090233;
        public static final int photos_container = 0x7f090234;
        public static final int progress = 0x7f09023a;
        public static final int progressBar = 0x7f09023b;
        public static final int quit = 0x7f09023e;
        public static final int rb_1 = 0x7f090241;
        public static final int rb_2 = 0x7f090242;
        public static final int recyclerView = 0x7f090244;
        public static final int refreshLayout = 0x7f090245;
        public static final int restart_preview = 0x7f090247;
        public static final int return_scan_result = 0x7f090248;
        public static final int rg = 0x7f09024a;
        public static final int sb_fee = 0x7f090257;
        public static final int search_input = 0x7f090266;
        public static final int secondaryProgress = 0x7f09026b;
        public static final int sticker_view = 0x7f09029c;
        public static final int tabLayout = 0x7f0902a2;
        public static final int tabLayout_home = 0x7f0902a3;
        public static final int tab_title = 0x7f0902a5;
        public static final int textView = 0x7f0902ba;
        public static final int textView10 = 0x7f0902bb;
        public static final int textView11 = 0x7f0902bc;
        public static final int textView12 = 0x7f0902bd;
        public static final int textView13 = 0x7f0902be;
        public static final int textView2 = 0x7f0902bf;
        public static final int textView3 = 0x7f0902c0;
        public static final int textView4 = 0x7f0902c1;
        public static final int textView5 = 0x7f0902c2;
        public static final int textView6 = 0x7f0902c3;
        public static final int textView7 = 0x7f0902c4;
        public static final int textView8 = 0x7f0902c5;
        public static final int textView9 = 0x7f0902c6;
        public static final int topic_articles = 0x7f0902dc;
        public static final int topics = 0x7f0902dd;
        public static final int tv_agreement_text = 0x7f0902e7;
        public static final int tv_audit_log = 0x7f0902e8;
        public static final int tv_birthday = 0x7f0902e9;
        public static final int tv_body_height = 0x7f0902ea;
        public static final int tv_browse_count = 0x7f0902eb;
        public static final int tv_checker = 0x7f0902ec;
        public static final int tv_coin_count = 0x7f0902ed;
        public static final int tv_complex_title = 0x7f0902ee;
        public static final int tv_description = 0x7f0902ef;
        public static final int tv_dialog_cancel = 0x7f0902f0;
        public static final int tv_discount_price = 0x7f0902f1;
        public static final int tv_download_count = 0x7f0902f2;
        public static final int tv_fav_count = 0x7f0902f3;
        public static final int tv_favorite_count = 0x7f0902f4;
        public static final int tv_fee = 0x7f0902f5;
        public static final int tv_fee_text = 0x7f0902f6;
        public static final int tv_folder_name = 0x7f0902f7;
        public static final int tv_free_text = 0x7f0902f8;
        public static final int tv_gender = 0x7f0902f9;
        public static final int tv_liked_count = 0x7f0902fa;
        public static final int tv_location = 0x7f0902fb;
        public static final int tv_message = 0x7f0902fc;
        public static final int tv_my_title = 0x7f0902fd;
        public static final int tv_name = 0x7f0902fe;
        public static final int tv_nickname = 0x7f0902ff;
        public static final int tv_original_price = 0x7f090300;
        public static final int tv_phone_number = 0x7f090301;
        public static final int tv_privacy_agreement = 0x7f090302;
        public static final int tv_progress = 0x7f090303;
        public static final int tv_progress_text = 0x7f090304;
        public static final int tv_read_state = 0x7f090305;
        public static final int tv_remain = 0x7f090306;
        public static final int tv_remark = 0x7f090307;
        public static final int tv_reward_description = 0x7f090308;
        public static final int tv_share_wx_session = 0x7f090309;
        public static final int tv_share_wx_timeline = 0x7f09030a;
        public static final int tv_text = 0x7f09030b;
        public static final int tv_time = 0x7f09030c;
        public static final int tv_tip = 0x7f09030d;
        public static final int tv_title = 0x7f09030e;
        public static final int tv_topic_name = 0x7f09030f;
        public static final int tv_total_val = 0x7f090310;
        public static final int tv_type_name = 0x7f090311;
        public static final int tv_use_agreement = 0x7f090312;
        public static final int tv_username = 0x7f090313;
        public static final int tv_value = 0x7f090314;
        public static final int tv_version = 0x7f090315;
        public static final int tv_version_info = 0x7f090316;
        public static final int tv_vip_agreement = 0x7f090317;
        public static final int tv_vip_end_time = 0x7f090318;
        public static final int tv_vip_free_text = 0x7f090319;
        public static final int v_delete = 0x7f090322;
        public static final int v_folder_list = 0x7f090323;
        public static final int v_folder_selector = 0x7f090324;
        public static final int v_get_sms = 0x7f090325;
        public static final int view_pager = 0x7f09032a;
        public static final int webView = 0x7f090332;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 0x7f0c001c;
        public static final int activity_account = 0x7f0c001d;
        public static final int activity_article_cover_edit = 0x7f0c001e;
        public static final int activity_article_detail = 0x7f0c001f;
        public static final int activity_article_edit = 0x7f0c0020;
        public static final int activity_article_topics_picker = 0x7f0c0021;
        public static final int activity_articles = 0x7f0c0022;
        public static final int activity_audit_article_detail = 0x7f0c0023;
        public static final int activity_audit_articles = 0x7f0c0024;
        public static final int activity_audit_history_articles = 0x7f0c0025;
        public static final int activity_avatar_crop = 0x7f0c0026;
        public static final int activity_captcha = 0x7f0c0027;
        public static final int activity_change_password = 0x7f0c0028;
        public static final int activity_change_phone_number = 0x7f0c0029;
        public static final int activity_delete_account = 0x7f0c002a;
        public static final int activity_dl = 0x7f0c002b;
        public static final int activity_favorite_articles = 0x7f0c002c;
        public static final int activity_feedback = 0x7f0c002d;
        public static final int activity_image_crop = 0x7f0c002e;
        public static final int activity_like_articles = 0x7f0c002f;
        public static final int activity_login = 0x7f0c0030;
        public static final int activity_main = 0x7f0c0031;
        public static final int activity_message_detail = 0x7f0c0032;
        public static final int activity_message_list = 0x7f0c0033;
        public static final int activity_my_article_detail = 0x7f0c0034;
        public static final int activity_my_articles = 0x7f0c0035;
        public static final int activity_my_info = 0x7f0c0036;
        public static final int activity_my_info_edit = 0x7f0c0037;
        public static final int activity_photo_picker = 0x7f0c0038;
        public static final int activity_photo_preview = 0x7f0c0039;
        public static final int activity_register = 0x7f0c003a;
        public static final int activity_report_photo = 0x7f0c003b;
        public static final int activity_reset_password = 0x7f0c003c;
        public static final int activity_search = 0x7f0c003d;
        public static final int activity_settings = 0x7f0c003e;
        public static final int activity_shake = 0x7f0c003f;
        public static final int activity_share_info = 0x7f0c0040;
        public static final int activity_splash = 0x7f0c0041;
        public static final int activity_sticker_view = 0x7f0c0042;
        public static final int activity_text_sticker_input = 0x7f0c0043;
        public static final int activity_topics = 0x7f0c0044;
        public static final int activity_vip = 0x7f0c0045;
        public static final int activity_wallet = 0x7f0c0046;
        public static final int activity_wallet_log = 0x7f0c0047;
        public static final int activity_web_view = 0x7f0c0048;
        public static final int appbar = 0x7f0c0049;
        public static final int appbar_photo_picker = 0x7f0c004a;
        public static final int appbar_search = 0x7f0c004b;
        public static final int content_about = 0x7f0c004c;
        public static final int content_account = 0x7f0c004d;
        public static final int content_article_cover_edit = 0x7f0c004e;
        public static final int content_article_detail = 0x7f0c004f;
        public static final int content_article_edit = 0x7f0c0050;
        public static final int content_article_topics_picker = 0x7f0c0051;
        public static final int content_articles = 0x7f0c0052;
        public static final int content_audit_article_detail = 0x7f0c0053;
        public static final int content_avatar_crop = 0x7f0c0054;
        public static final int content_captcha = 0x7f0c0055;
        public static final int content_change_password = 0x7f0c0056;
        public static final int content_change_phone_number = 0x7f0c0057;
        public static final int content_delete_account = 0x7f0c0058;
        public static final int content_dl = 0x7f0c0059;
        public static final int content_favorite_articles = 0x7f0c005a;
        public static final int content_feedback = 0x7f0c005b;
        public static final int content_image_crop = 0x7f0c005c;
        public static final int content_like_articles = 0x7f0c005d;
        public static final int content_login = 0x7f0c005e;
        public static final int content_message_detail = 0x7f0c005f;
        public static final int content_message_list = 0x7f0c0060;
        public static final int content_my_article_detail = 0x7f0c0061;
        public static final int content_my_articles = 0x7f0c0062;
        public static final int content_my_info = 0x7f0c0063;
        public static final int content_my_info_edit = 0x7f0c0064;
        public static final int content_photo_picker = 0x7f0c0065;
        public static final int content_register = 0x7f0c0066;
        public static final int content_report_photo = 0x7f0c0067;
        public static final int content_reset_password = 0x7f0c0068;
        public static final int content_search = 0x7f0c0069;
        public static final int content_settings = 0x7f0c006a;
        public static final int content_shake = 0x7f0c006b;
        public static final int content_share_info = 0x7f0c006c;
        public static final int content_sticker_view = 0x7f0c006d;
        public static final int content_topics = 0x7f0c006e;
        public static final int content_vip = 0x7f0c006f;
        public static final int content_wallet = 0x7f0c0070;
        public static final int content_wallet_log = 0x7f0c0071;
        public static final int content_web_view = 0x7f0c0072;
        public static final int dialog_app_share_selector = 0x7f0c0083;
        public static final int dialog_app_version_info = 0x7f0c0084;
        public static final int dialog_article_audit = 0x7f0c0085;
        public static final int dialog_article_downloading = 0x7f0c0086;
        public static final int dialog_article_fee_edit = 0x7f0c0087;
        public static final int dialog_article_topics_picker = 0x7f0c0088;
        public static final int dialog_avatar_crop_result = 0x7f0c0089;
        public static final int dialog_buy_coin = 0x7f0c008a;
        public static final int dialog_buy_vip = 0x7f0c008b;
        public static final int dialog_buy_vip_coin = 0x7f0c008c;
        public static final int dialog_image_crop_result = 0x7f0c008d;
        public static final int dialog_pay_types_selector = 0x7f0c008e;
        public static final int dialog_photo_context_menu = 0x7f0c008f;
        public static final int dialog_photo_share_selector = 0x7f0c0090;
        public static final int dialog_privacy_agreement = 0x7f0c0091;
        public static final int dialog_progress = 0x7f0c0092;
        public static final int dialog_topic_add = 0x7f0c0093;
        public static final int divider_horizontal = 0x7f0c0094;
        public static final int fragment_complex = 0x7f0c0095;
        public static final int fragment_follow_articles = 0x7f0c0096;
        public static final int fragment_home = 0x7f0c0097;
        public static final int fragment_hotspot_articles = 0x7f0c0098;
        public static final int fragment_my = 0x7f0c0099;
        public static final int fragment_recommend_articles = 0x7f0c009a;
        public static final int fragment_register_phone_number = 0x7f0c009b;
        public static final int fragment_register_user_info = 0x7f0c009c;
        public static final int fragment_square = 0x7f0c009d;
        public static final int fragment_topic_articles = 0x7f0c009e;
        public static final int item_article = 0x7f0c00a1;
        public static final int item_article_edit_tag = 0x7f0c00a2;
        public static final int item_article_edit_topic = 0x7f0c00a3;
        public static final int item_article_grid_image = 0x7f0c00a4;
        public static final int item_article_photo_picker = 0x7f0c00a5;
        public static final int item_audit_article = 0x7f0c00a6;
        public static final int item_audit_history_article = 0x7f0c00a7;
        public static final int item_charge_type = 0x7f0c00a8;
        public static final int item_coin_price = 0x7f0c00a9;
        public static final int item_favorite_article = 0x7f0c00aa;
        public static final int item_follow_article = 0x7f0c00ab;
        public static final int item_home_tab = 0x7f0c00ac;
        public static final int item_hotspot_article = 0x7f0c00ad;
        public static final int item_like_article = 0x7f0c00ae;
        public static final int item_main_tab = 0x7f0c00af;
        public static final int item_message = 0x7f0c00b0;
        public static final int item_my_article = 0x7f0c00b1;
        public static final int item_nine_grid_view = 0x7f0c00b2;
        public static final int item_photo_folder_picker = 0x7f0c00b3;
        public static final int item_photo_picker = 0x7f0c00b4;
        public static final int item_recommend_article = 0x7f0c00b5;
        public static final int item_search = 0x7f0c00b6;
        public static final int item_square = 0x7f0c00b7;
        public static final int item_square_article = 0x7f0c00b8;
        public static final int item_topic = 0x7f0c00b9;
        public static final int item_vip_price = 0x7f0c00ba;
        public static final int item_wallet_log = 0x7f0c00bb;
        public static final int menu_layout = 0x7f0c00cf;
        public static final int tag_fee = 0x7f0c00fc;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int qrcode_completed = 0x7f110000;
        public static final int shake_audio = 0x7f110001;

        private raw() {
        }
    }

    public static final class string {
        public static final int about_comment_label = 0x7f13001b;
        public static final int about_share_label = 0x7f13001c;
        public static final int about_version_label = 0x7f13001d;
        public static final int about_version_update_label = 0x7f13001e;
        public static final int account = 0x7f13001f;
        public static final int action_about = 0x7f130020;
        public static final int action_completed = 0x7f130021;
        public static final int action_completed_photo_picker = 0x7f130022;
        public static final int action_feedback = 0x7f130023;
        public static final int action_menu_title_update = 0x7f130024;
        public static final int action_my_info = 0x7f130025;
        public static final int action_publish = 0x7f130026;
        public static final int action_register = 0x7f130027;
        public static final int action_register_short = 0x7f130028;
        public static final int action_report = 0x7f130029;
        public static final int action_settings = 0x7f13002a;
        public static final int action_share = 0x7f13002b;
        public static final int action_wallet_log = 0x7f13002c;
        public static final int anonymous_login = 0x7f13002e;
        public static final int app_name = 0x7f13002f;
        public static final int app_share_content_description = 0x7f130030;
        public static final int app_share_content_title = 0x7f130031;
        public static final int app_update_download_tips = 0x7f130032;
        public static final int article_detail_fee_text_format = 0x7f130034;
        public static final int article_detail_vip_discount_text_format = 0x7f130035;
        public static final int article_detail_vip_fee_text_format = 0x7f130036;
        public static final int article_detail_vip_free_text = 0x7f130037;
        public static final int article_edit_charge_fee_text_format = 0x7f130038;
        public static final int article_edit_charge_vip_text_format = 0x7f130039;
        public static final int article_edit_fee_text_format = 0x7f13003a;
        public static final int article_edit_tags_max_size_tip = 0x7f13003b;
        public static final int article_edit_topics_max_size_tip = 0x7f13003c;
        public static final int article_fee_free = 0x7f13003d;
        public static final int article_list_empty = 0x7f13003e;
        public static final int article_text_edit_hint = 0x7f13003f;
        public static final int article_title_edit_hint = 0x7f130040;
        public static final int bei_an = 0x7f130041;
        public static final int birthday = 0x7f130042;
        public static final int body_height = 0x7f130043;
        public static final int button_article_audit = 0x7f13004e;
        public static final int button_cancel = 0x7f13004f;
        public static final int button_change_password = 0x7f130050;
        public static final int button_completed = 0x7f130051;
        public static final int button_delete_account = 0x7f130052;
        public static final int button_follow_add = 0x7f130053;
        public static final int button_follow_delete = 0x7f130054;
        public static final int button_ignore = 0x7f130055;
        public static final int button_save = 0x7f130056;
        public static final int button_start_location = 0x7f130057;
        public static final int button_submit = 0x7f130058;
        public static final int button_submit_delete_account = 0x7f130059;
        public static final int button_text_download = 0x7f13005a;
        public static final int button_text_download_format = 0x7f13005b;
        public static final int button_text_favorite = 0x7f13005c;
        public static final int button_text_favorite_format = 0x7f13005d;
        public static final int button_text_follow_add = 0x7f13005e;
        public static final int button_text_follow_cancel = 0x7f13005f;
        public static final int button_text_like = 0x7f130060;
        public static final int button_text_like_format = 0x7f130061;
        public static final int button_text_share = 0x7f130062;
        public static final int button_wallet_recharge = 0x7f130063;
        public static final int buy = 0x7f130064;
        public static final int categories = 0x7f13006c;
        public static final int categories_empty = 0x7f13006d;
        public static final int check_in_continuous_days_format = 0x7f130071;
        public static final int check_in_reward_ext_val_format = 0x7f130072;
        public static final int check_in_reward_val_format = 0x7f130073;
        public static final int check_new_version_last_version = 0x7f130074;
        public static final int choose_tags = 0x7f130075;
        public static final int choose_topics = 0x7f130076;
        public static final int complex_activity_label = 0x7f13007b;
        public static final int complex_item_crop_text = 0x7f13007c;
        public static final int complex_item_search_text = 0x7f13007d;
        public static final int complex_shake_label = 0x7f13007e;
        public static final int complex_title = 0x7f13007f;
        public static final int copyright_label = 0x7f130080;
        public static final int copyright_line2 = 0x7f130081;
        public static final int default_app_version_info = 0x7f1300a1;
        public static final int delete_account = 0x7f1300a4;
        public static final int delete_account_statement_text = 0x7f1300a5;
        public static final int dialog_button_agree = 0x7f1300a7;
        public static final int dialog_button_cancel = 0x7f1300a8;
        public static final int dialog_button_completed = 0x7f1300a9;
        public static final int dialog_button_disagree = 0x7f1300aa;
        public static final int dialog_button_ok = 0x7f1300ab;
        public static final int dialog_button_submit = 0x7f1300ac;
        public static final int dialog_message_logout = 0x7f1300ad;
        public static final int dialog_ok = 0x7f1300ae;
        public static final int dot = 0x7f1300af;
        public static final int empty = 0x7f1300b1;
        public static final int errcode_cancel = 0x7f1300b2;
        public static final int errcode_deny = 0x7f1300b3;
        public static final int errcode_success = 0x7f1300b4;
        public static final int errcode_unknown = 0x7f1300b5;
        public static final int errcode_unsupported = 0x7f1300b6;
        public static final int error_app_comment_no_app_market = 0x7f1300b8;
        public static final int error_msg_format = 0x7f1300ba;
        public static final int favorite_list_empty = 0x7f1300bf;
        public static final int follow_add = 0x7f1300c0;
        public static final int follow_delete = 0x7f1300c1;
        public static final int free = 0x7f1300c2;
        public static final int gender = 0x7f1300c3;
        public static final int gender_female = 0x7f1300c4;
        public static final int gender_male = 0x7f1300c5;
        public static final int gender_unknown = 0x7f1300c6;
        public static final int get_sms_code = 0x7f1300c7;
        public static final int guest_user = 0x7f1300c8;
        public static final int hello_blank_fragment = 0x7f1300c9;
        public static final int input_body_height_hint = 0x7f1300ce;
        public static final int input_hint_phone_number = 0x7f1300cf;
        public static final int input_hint_sms_code = 0x7f1300d0;
        public static final int input_invitation_hint = 0x7f1300d1;
        public static final int input_length_tip = 0x7f1300d2;
        public static final int input_new_password_hint = 0x7f1300d3;
        public static final int input_nickname_hint = 0x7f1300d4;
        public static final int input_phone_number_hint = 0x7f1300d5;
        public static final int input_sms_code_hint = 0x7f1300d6;
        public static final int invitation_code = 0x7f1300d7;
        public static final int item_label_my_fav = 0x7f1300d8;
        public static final int item_label_qr_scan = 0x7f1300d9;
        public static final int item_label_text_my_articles = 0x7f1300da;
        public static final int item_label_text_my_likes = 0x7f1300db;
        public static final int item_label_text_my_wallet = 0x7f1300dc;
        public static final int item_label_text_vip = 0x7f1300dd;
        public static final int item_recharge_problem_kf = 0x7f1300de;
        public static final int item_vip_problem_kf = 0x7f1300e0;
        public static final int label_location_1 = 0x7f1300e1;
        public static final int label_text_author = 0x7f1300e2;
        public static final int label_text_my_info = 0x7f1300e3;
        public static final int like_list_empty = 0x7f1300e4;
        public static final int location_tip = 0x7f1300e5;
        public static final int login_button = 0x7f1300e6;
        public static final int login_forgot_password = 0x7f1300e7;
        public static final int login_other_types = 0x7f1300e8;
        public static final int login_user_agreement_check_tip = 0x7f1300e9;
        public static final int login_user_agreement_privacy_text = 0x7f1300ea;
        public static final int logout = 0x7f1300eb;
        public static final int main_pop_menu_favorite = 0x7f1300fd;
        public static final int main_pop_menu_my_info = 0x7f1300fe;
        public static final int main_title = 0x7f1300ff;
        public static final int message_list_empty = 0x7f130116;
        public static final int mobile_input_hint_please = 0x7f130117;
        public static final int my_articles_list_empty = 0x7f130156;
        public static final int my_birthday_label = 0x7f130157;
        public static final int my_body_height_label = 0x7f130158;
        public static final int my_kf_label = 0x7f130159;
        public static final int my_label_audit = 0x7f13015a;
        public static final int my_setting_label = 0x7f13015b;
        public static final int my_title = 0x7f13015c;
        public static final int new_password_label = 0x7f13015e;
        public static final int nickname = 0x7f13015f;
        public static final int nickname_label = 0x7f130160;
        public static final int no_value = 0x7f130161;
        public static final int password = 0x7f130165;
        public static final int password_change = 0x7f130166;
        public static final int password_change_login_password_input_hint = 0x7f130167;
        public static final int password_change_new_password_input_hint = 0x7f130168;
        public static final int password_input_hint_please = 0x7f130169;
        public static final int password_label = 0x7f13016a;
        public static final int pay_wechat = 0x7f130170;
        public static final int pay_zfb = 0x7f130171;
        public static final int permissions_prompt_text = 0x7f130172;
        public static final int phone_number = 0x7f130173;
        public static final int phone_number_login = 0x7f130174;
        public static final int photo_picker_action_button_text_format = 0x7f130175;
        public static final int photo_picker_list_empty = 0x7f130176;
        public static final int photo_preview_page_index_format = 0x7f130177;
        public static final int picker_birthday_date = 0x7f130178;
        public static final int progress_message_article_file_downloading = 0x7f130179;
        public static final int progress_message_change_password = 0x7f13017a;
        public static final int progress_message_delete = 0x7f13017b;
        public static final int progress_message_downloading = 0x7f13017c;
        public static final int progress_message_favorite_delete = 0x7f13017d;
        public static final int progress_message_initializing = 0x7f13017e;
        public static final int progress_message_loading = 0x7f13017f;
        public static final int progress_message_location = 0x7f130180;
        public static final int progress_message_location_stop = 0x7f130181;
        public static final int progress_message_login = 0x7f130182;
        public static final int progress_message_logout = 0x7f130183;
        public static final int progress_message_send_sms = 0x7f130184;
        public static final int progress_message_submitting = 0x7f130185;
        public static final int progress_message_update_location = 0x7f130186;
        public static final int progress_message_updating = 0x7f130187;
        public static final int progress_message_uploading = 0x7f130188;
        public static final int qr_scan_tips = 0x7f130189;
        public static final int ranking_list_empty = 0x7f13018c;
        public static final int rationale_ask_again = 0x7f13018d;
        public static final int recharge_total_val_format = 0x7f13018e;
        public static final int recommend_list_empty = 0x7f13018f;
        public static final int register_forgot_password = 0x7f130190;
        public static final int register_new_user = 0x7f130191;
        public static final int register_user_agreement_privacy_text = 0x7f130192;
        public static final int register_waiting_seconds = 0x7f130193;
        public static final int search = 0x7f130194;
        public static final int search_edit_hint = 0x7f130196;
        public static final int search_list_empty = 0x7f130197;
        public static final int security = 0x7f13019c;
        public static final int settings_about_label = 0x7f13019e;
        public static final int settings_account_label = 0x7f13019f;
        public static final int settings_change_password_label = 0x7f1301a0;
        public static final int settings_change_phone_number = 0x7f1301a1;
        public static final int settings_feedback_label = 0x7f1301a2;
        public static final int settings_kf_label = 0x7f1301a3;
        public static final int settings_logout_label = 0x7f1301a4;
        public static final int settings_msg_notify_label = 0x7f1301a5;
        public static final int shake_progress_bar_text = 0x7f1301a6;
        public static final int sms_code = 0x7f1301a9;
        public static final int splash_text = 0x7f1301ab;
        public static final int submit_next = 0x7f1301be;
        public static final int tips = 0x7f1301cf;
        public static final int title_activity_about = 0x7f1301d0;
        public static final int title_activity_account = 0x7f1301d1;
        public static final int title_activity_article_cover_edit = 0x7f1301d2;
        public static final int title_activity_article_detail = 0x7f1301d3;
        public static final int title_activity_article_edit = 0x7f1301d4;
        public static final int title_activity_article_topics_picker = 0x7f1301d5;
        public static final int title_activity_articles = 0x7f1301d6;
        public static final int title_activity_audit_article_detail = 0x7f1301d7;
        public static final int title_activity_audit_articles = 0x7f1301d8;
        public static final int title_activity_audit_history = 0x7f1301d9;
        public static final int title_activity_avatar_crop = 0x7f1301da;
        public static final int title_activity_captcha = 0x7f1301db;
        public static final int title_activity_categories = 0x7f1301dc;
        public static final int title_activity_change_password = 0x7f1301dd;
        public static final int title_activity_change_phone_number = 0x7f1301de;
        public static final int title_activity_delete_account = 0x7f1301df;
        public static final int title_activity_develop = 0x7f1301e0;
        public static final int title_activity_dl = 0x7f1301e1;
        public static final int title_activity_edit = 0x7f1301e2;
        public static final int title_activity_edit_template = 0x7f1301e3;
        public static final int title_activity_empty = 0x7f1301e4;
        public static final int title_activity_favorite = 0x7f1301e5;
        public static final int title_activity_feedback = 0x7f1301e6;
        public static final int title_activity_image_crop = 0x7f1301e7;
        public static final int title_activity_invitation = 0x7f1301e8;
        public static final int title_activity_location = 0x7f1301e9;
        public static final int title_activity_login = 0x7f1301ea;
        public static final int title_activity_main = 0x7f1301eb;
        public static final int title_activity_message_detail = 0x7f1301ec;
        public static final int title_activity_message_list = 0x7f1301ed;
        public static final int title_activity_my_articles = 0x7f1301ee;
        public static final int title_activity_my_info = 0x7f1301ef;
        public static final int title_activity_my_likes = 0x7f1301f0;
        public static final int title_activity_photo_picker = 0x7f1301f1;
        public static final int title_activity_qrcode_scan = 0x7f1301f2;
        public static final int title_activity_recharge = 0x7f1301f3;
        public static final int title_activity_register = 0x7f1301f4;
        public static final int title_activity_report = 0x7f1301f5;
        public static final int title_activity_reset_password = 0x7f1301f6;
        public static final int title_activity_settings = 0x7f1301f7;
        public static final int title_activity_shake = 0x7f1301f8;
        public static final int title_activity_share_info = 0x7f1301f9;
        public static final int title_activity_sticker_view = 0x7f1301fa;
        public static final int title_activity_topics = 0x7f1301fb;
        public static final int title_activity_user_info = 0x7f1301fc;
        public static final int title_activity_vip = 0x7f1301fd;
        public static final int title_activity_wallet = 0x7f1301fe;
        public static final int title_activity_wallet_log = 0x7f1301ff;
        public static final int title_activity_web = 0x7f130200;
        public static final int title_settings_dialog = 0x7f130201;
        public static final int topics_title = 0x7f130204;
        public static final int update_detected = 0x7f13020d;
        public static final int upgrade = 0x7f13020e;
        public static final int user_agreement_file_name = 0x7f13020f;
        public static final int user_privacy_file_name = 0x7f130210;
        public static final int vip_agreement_file_name = 0x7f130211;
        public static final int vip_end_time_text_format = 0x7f130212;
        public static final int vip_expired = 0x7f130213;
        public static final int vip_expired_text_format = 0x7f130214;
        public static final int vip_member = 0x7f130215;
        public static final int vip_non = 0x7f130216;
        public static final int vip_price_item_price_format = 0x7f130217;
        public static final int vip_price_val_format = 0x7f130218;
        public static final int vip_price_value_format = 0x7f130219;
        public static final int vip_tip_1 = 0x7f13021a;
        public static final int vip_warn_2 = 0x7f13021b;
        public static final int wallet_coin_price_count_format = 0x7f13021c;
        public static final int wallet_coin_price_format = 0x7f13021d;
        public static final int wallet_log_empty = 0x7f13021e;
        public static final int wallet_total_val_format = 0x7f13021f;
        public static final int wallet_withdraw_val_format = 0x7f130220;
        public static final int wechat_login = 0x7f130221;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 0x7f14000b;

        /**
         * 应用暗黑系统主题
         */
        public static final int AppTheme_DarkTheme = 0x7f14000c;
        public static final int AppTheme_HorizontalBarDivider = 0x7f14000d;

        /**
         * 应用明亮系统主题
         */
        public static final int AppTheme_LightTheme = 0x7f14000e;
        public static final int AppTheme_PhotoPickerDarkTheme = 0x7f14000f;
        public static final int AppTheme_PhotoPickerLightTheme = 0x7f140010;
        public static final int AppTheme_PhotoPreviewTheme = 0x7f140011;
        public static final int AppTheme_QRCodeScanDarkTheme = 0x7f140012;
        public static final int AppTheme_ScaleDarkTheme = 0x7f140013;
        public static final int AppTheme_ScaleLightTheme = 0x7f140014;
        public static final int AppTheme_ShakeTheme = 0x7f140015;
        public static final int AppTheme_SplashTheme = 0x7f140016;
        public static final int AppTheme_WebProgressBar = 0x7f140017;
        public static final int MainTabTextAppearance = 0x7f140132;
        public static final int Main_PopMenu_Item = 0x7f140133;
        public static final int Menu_Anim = 0x7f140148;
        public static final int Permissions = 0x7f140149;
        public static final int Permissions_Transparent = 0x7f14014a;
        public static final int TopicArticleTabTextAppearance = 0x7f1402f9;
        public static final int progress_dialog = 0x7f140472;
        public static final int progress_dialog_progressBar = 0x7f140473;
        public static final int progress_dialog_progressBar1 = 0x7f140474;

        private style() {
        }
    }

    public static final class styleable {
        public static final int StickerView_borderAlpha = 0x00000000;
        public static final int StickerView_borderColor = 0x00000001;
        public static final int StickerView_bringToFrontCurrentSticker = 0x00000002;
        public static final int StickerView_showBorder = 0x00000003;
        public static final int StickerView_showIcons = 0x00000004;

        /**
         * Attributes that can be used with a StickerView.
         * <p>Includes the following attributes:</p>
         *
         * <table>
         *  <colgroup align="left" />
         *  <colgroup align="left" />
         *  <tr><th>Attribute</th><th>Description</th></tr>
         *  <tr><td><code>{@link #StickerView_borderAlpha com.jalvotro.mtwa:borderAlpha}</code></td><td></td></tr>
         *  <tr><td><code>{@link #StickerView_borderColor com.jalvotro.mtwa:borderColor}</code></td><td></td></tr>
         *  <tr><td><code>{@link #StickerView_bringToFrontCurrentSticker com.jalvotro.mtwa:bringToFrontCurrentSticker}</code></td><td></td></tr>
         *  <tr><td><code>{@link #StickerView_showBorder com.jalvotro.mtwa:showBorder}</code></td><td></td></tr>
         *  <tr><td><code>{@link #StickerView_showIcons com.jalvotro.mtwa:showIcons}</code></td><td></td></tr>
         * </table>
         *
         * @see #StickerView_borderAlpha
         * @see #StickerView_borderColor
         * @see #StickerView_bringToFrontCurrentSticker
         * @see #StickerView_showBorder
         * @see #StickerView_showIcons
         */
        public static final int[] StickerView = {0x7f040082, 0x7f040083, 0x7f04009a, 0x7f040400, 0x7f040406};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 0x7f150000;
        public static final int network_security_config = 0x7f150001;

        private xml() {
        }
    }
}
