/*
 * Maps each drawable resource name to the fixed integer ID assigned to it, so code can pass a
 * constant such as R$drawable.icon to Android APIs like setImageResource or getDrawable instead of
 * a bare number. The class holds only static final int fields, with no methods and no state that
 * changes at run time. These are compile-time constants, so the Java compiler copies their values
 * into every class that reads them, and a class that is not rebuilt after a value changes keeps
 * the old number. Most IDs rise by one per name in sorted order starting at about_bg, and two
 * entries are numbered above that run.
 */
package com.sollerix.android.note;

/**
 * The class is final and holds only static fields, so callers treat it as a namespace and never
 * create or extend it. Each field value must equal the ID the packaged resource table holds for
 * that name. If it does not, a lookup loads a different image or fails with
 * Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * This is the lowest ID in the class and the start of the sorted run. A name's offset from
     * 2130837504 is its position in the sorted list: about_icon, second, is 2130837505, and add,
     * fourth, is 2130837507.
     */
    public static final int about_bg = 2130837504;
    public static final int about_icon = 2130837505;
    public static final int about_info_bg = 2130837506;
    public static final int add = 2130837507;
    public static final int alarm_label = 2130837508;
    public static final int alarm_selected = 2130837509;
    public static final int alarm_unselected = 2130837510;
    public static final int arrow_dark_right = 2130837511;
    public static final int arrow_dark_up = 2130837512;
    public static final int arrow_white_left = 2130837513;
    public static final int arrow_white_right = 2130837514;
    /**
     * Names are sorted by character code, not as words. back (2130837515) follows
     * arrow_white_right (2130837514) because 'b' comes after 'a'. bottom comes next because 'a'
     * sorts before 'o' at the second letter.
     */
    public static final int back = 2130837515;
    public static final int bottom = 2130837516;
    public static final int box_check = 2130837517;
    public static final int box_uncheck = 2130837518;
    public static final int button_ok = 2130837519;
    public static final int button_right = 2130837520;
    public static final int button_selected = 2130837521;
    /**
     * button_selector sorts ahead of button_setup_selector because, after the shared "button_se",
     * 'l' has a lower code than 't'. That ordering gives them 2130837522 and 2130837523.
     */
    public static final int button_selector = 2130837522;
    public static final int button_setup_selector = 2130837523;
    public static final int button_switch_left = 2130837524;
    public static final int button_switch_off = 2130837525;
    public static final int button_switch_on = 2130837526;
    public static final int button_switch_right = 2130837527;
    public static final int button_sync = 2130837528;
    public static final int button_title_setting_selector = 2130837529;
    public static final int calendar_selected = 2130837530;
    public static final int calendar_unselect = 2130837531;
    public static final int change_account_bg = 2130837532;
    public static final int check = 2130837533;
    public static final int check_bg = 2130837534;
    public static final int close = 2130837535;
    public static final int common_title_bg = 2130837536;
    public static final int day_list_item_selector = 2130837537;
    public static final int day_list_item_shadow_selector = 2130837538;
    public static final int deadline_check = 2130837539;
    public static final int deadline_uncheck = 2130837540;
    public static final int delete = 2130837541;
    public static final int done = 2130837542;
    public static final int done_button_bg = 2130837543;
    /**
     * down_f_bg (2130837544) ends this stretch of the sorted run. The next sorted name,
     * edit_border_bg, takes 2130837545, one higher, even though two other fields are written
     * between them.
     */
    public static final int down_f_bg = 2130837544;
    /**
     * This entry is outside the sorted numbering. Its value is one above welcome_page
     * (2130837840), the highest sorted entry, so its position in the source says nothing about its
     * ID. Stepping by one from about_bg up to welcome_page never reaches it or drawableIdBeta.
     */
    public static final int drawableIdAlpha = 2130837841;
    /**
     * At 2130837842 this is the highest value in the class, one above drawableIdAlpha. No other
     * field shares either value, so both stay distinct keys for resource lookups.
     */
    public static final int drawableIdBeta = 2130837842;
    public static final int edit_border_bg = 2130837545;
    public static final int fav_star = 2130837546;
    public static final int fav_starblank = 2130837547;
    public static final int gridview_item_selected = 2130837548;
    public static final int header_add = 2130837549;
    public static final int headericon = 2130837550;
    /**
     * icon sorts ahead of every icon_ name because a string that is a prefix of a longer one comes
     * first. The icon_ names then fill 24 consecutive IDs, from icon_alarm at 2130837552 to
     * icon_web at 2130837575.
     */
    public static final int icon = 2130837551;
    public static final int icon_alarm = 2130837552;
    public static final int icon_alert = 2130837553;
    public static final int icon_backup = 2130837554;
    public static final int icon_edit = 2130837555;
    public static final int icon_email = 2130837556;
    public static final int icon_feedback = 2130837557;
    public static final int icon_get_update = 2130837558;
    public static final int icon_grade = 2130837559;
    public static final int icon_help = 2130837560;
    public static final int icon_login = 2130837561;
    public static final int icon_mail = 2130837562;
    public static final int icon_map = 2130837563;
    public static final int icon_option = 2130837564;
    public static final int icon_phone = 2130837565;
    public static final int icon_rec = 2130837566;
    public static final int icon_recover = 2130837567;
    public static final int icon_regist = 2130837568;
    public static final int icon_search = 2130837569;
    public static final int icon_short_cut = 2130837570;
    public static final int icon_syncing = 2130837571;
    public static final int icon_tool_flag_bg = 2130837572;
    public static final int icon_update = 2130837573;
    public static final int icon_voice = 2130837574;
    public static final int icon_web = 2130837575;
    public static final int index_content_cover = 2130837576;
    public static final int index_divider = 2130837577;
    public static final int index_list_arrow = 2130837578;
    public static final int insistent_notify_bg = 2130837579;
    public static final int intro_5_area = 2130837580;
    public static final int intro_box = 2130837581;
    public static final int intro_box_check = 2130837582;
    public static final int invite_acc_bg = 2130837583;
    public static final int invite_l_bg = 2130837584;
    public static final int invite_r_bg = 2130837585;
    public static final int left_arrow = 2130837586;
    public static final int list_btn_icon_del = 2130837587;
    public static final int list_btn_icon_download = 2130837588;
    public static final int list_btn_icon_use = 2130837589;
    public static final int list_contact = 2130837590;
    public static final int list_deadline = 2130837591;
    public static final int list_icon_default = 2130837592;
    public static final int list_icon_holiday = 2130837593;
    public static final int list_item_selected_bg = 2130837594;
    public static final int list_star = 2130837595;
    public static final int lock = 2130837596;
    public static final int main_title_bg = 2130837597;
    public static final int mid_bg = 2130837598;
    public static final int negative = 2130837599;
    public static final int note_bg = 2130837600;
    public static final int note_bottom_bg = 2130837601;
    public static final int note_dotline = 2130837602;
    public static final int note_expand_list_group_bg = 2130837603;
    public static final int note_expand_list_group_icon_close = 2130837604;
    public static final int note_expand_list_group_icon_open = 2130837605;
    /**
     * The digit in these names does not give the offset. note_icon1, note_icon3 and note_icon4
     * hold 2130837606, 2130837607 and 2130837608, so note_icon3 is note_icon1 plus one, not plus
     * two.
     */
    public static final int note_icon1 = 2130837606;
    public static final int note_icon3 = 2130837607;
    public static final int note_icon4 = 2130837608;
    public static final int note_shortcut = 2130837609;
    public static final int note_tabbg = 2130837610;
    public static final int notice = 2130837611;
    /**
     * notify0 to notify9 hold ten consecutive IDs, 2130837612 to 2130837621. For a digit d from 0
     * to 9, the ID of notify<d> therefore equals notify0 + d; for example, d = 7 gives 2130837619,
     * the value of notify7. An offset of 10 or 11 lands on notify_logo or notifyn instead.
     */
    public static final int notify0 = 2130837612;
    public static final int notify1 = 2130837613;
    public static final int notify2 = 2130837614;
    public static final int notify3 = 2130837615;
    public static final int notify4 = 2130837616;
    public static final int notify5 = 2130837617;
    public static final int notify6 = 2130837618;
    public static final int notify7 = 2130837619;
    public static final int notify8 = 2130837620;
    public static final int notify9 = 2130837621;
    /**
     * '_' (95) has a higher character code than any digit (48 to 57) and a lower one than 'n'
     * (110). That is why notify_logo sits between notify9 and notifyn, at 2130837622.
     */
    public static final int notify_logo = 2130837622;
    public static final int notifyn = 2130837623;
    /**
     * picker2, picker3 and picker5 take 2130837624 to 2130837626, with no gap where picker4 would
     * be. The picker_ names follow from 2130837627 because '_' sorts after the digits.
     */
    public static final int picker2 = 2130837624;
    public static final int picker3 = 2130837625;
    public static final int picker5 = 2130837626;
    public static final int picker_background = 2130837627;
    public static final int picker_hover = 2130837628;
    public static final int picker_negative = 2130837629;
    public static final int picker_positive = 2130837630;
    public static final int play_bg = 2130837631;
    public static final int play_btn = 2130837632;
    public static final int play_pause_btn = 2130837633;
    public static final int pop_panel_bg = 2130837634;
    public static final int positive = 2130837635;
    public static final int rec_done_bg = 2130837636;
    public static final int rec_done_ic = 2130837637;
    public static final int rec_goon = 2130837638;
    public static final int rec_ing_bg = 2130837639;
    public static final int rec_ready = 2130837640;
    public static final int record_pause = 2130837641;
    public static final int record_stop = 2130837642;
    public static final int repeate_edit_text_shape = 2130837643;
    public static final int right_arrow = 2130837644;
    public static final int rounded_shape = 2130837645;
    public static final int save = 2130837646;
    public static final int schedule_edit_detail_button = 2130837647;
    public static final int scheduleshape = 2130837648;
    /**
     * seek_thumb (2130837649) comes before the seekbar_ names because, at the fifth character, '_'
     * (95) sorts before 'b' (98). The four seekbar_ entries then hold 2130837650 to 2130837653.
     */
    public static final int seek_thumb = 2130837649;
    public static final int seekbar_back = 2130837650;
    public static final int seekbar_fill = 2130837651;
    public static final int seekbar_handle = 2130837652;
    public static final int seekbar_img = 2130837653;
    public static final int settings = 2130837654;
    public static final int setup = 2130837655;
    /**
     * The setup_bg_ entries are ordered by name, not grouped by visual state. In the down block,
     * gray, gray_selector, hover, white and white_selector take 2130837656 to 2130837660. The mid
     * block repeats that pattern from 2130837661 to 2130837665.
     */
    public static final int setup_bg_down_gray = 2130837656;
    public static final int setup_bg_down_gray_selector = 2130837657;
    public static final int setup_bg_down_hover = 2130837658;
    public static final int setup_bg_down_white = 2130837659;
    public static final int setup_bg_down_white_selector = 2130837660;
    public static final int setup_bg_mid_gray = 2130837661;
    public static final int setup_bg_mid_gray_selector = 2130837662;
    public static final int setup_bg_mid_hover = 2130837663;
    public static final int setup_bg_mid_white = 2130837664;
    public static final int setup_bg_mid_white_selector = 2130837665;
    public static final int setup_bg_single = 2130837666;
    public static final int setup_bg_single_hover = 2130837667;
    public static final int setup_bg_single_selector = 2130837668;
    /**
     * setup_bg_top sorts after the setup_bg_single entries because 't' follows 's'. It starts a
     * three-name block, top, top_hover and top_selector, at 2130837669 to 2130837671.
     */
    public static final int setup_bg_top = 2130837669;
    public static final int setup_bg_top_hover = 2130837670;
    public static final int setup_bg_top_selector = 2130837671;
    public static final int setup_button_bg = 2130837672;
    public static final int setup_feedback_bg = 2130837673;
    public static final int setup_list_alarm_bg = 2130837674;
    public static final int setup_list_bg = 2130837675;
    public static final int share = 2130837676;
    public static final int star_check = 2130837677;
    public static final int star_uncheck = 2130837678;
    public static final int start_rec = 2130837679;
    public static final int switcher = 2130837680;
    public static final int sync = 2130837681;
    public static final int textview_selector = 2130837682;
    public static final int thumb_ttpod = 2130837683;
    public static final int title_setup = 2130837684;
    public static final int title_setup_selected = 2130837685;
    public static final int title_setup_selector = 2130837686;
    /**
     * The umeng_ prefixed names form one unbroken sorted block of 152 IDs, from 2130837687 here to
     * umeng_xp_zhanwei at 2130837838. Within it, umeng_common_ sorts before umeng_fb_, which sorts
     * before umeng_update_ and then umeng_xp_, by their first differing letter.
     */
    public static final int umeng_common_gradient_green = 2130837687;
    public static final int umeng_common_gradient_orange = 2130837688;
    public static final int umeng_common_gradient_red = 2130837689;
    public static final int umeng_fb_arrow_right = 2130837690;
    public static final int umeng_fb_back_normal = 2130837691;
    public static final int umeng_fb_back_selected = 2130837692;
    public static final int umeng_fb_back_selector = 2130837693;
    public static final int umeng_fb_bar_bg = 2130837694;
    public static final int umeng_fb_blank_selector = 2130837695;
    public static final int umeng_fb_bottom_banner = 2130837696;
    public static final int umeng_fb_btn_bg_selector = 2130837697;
    public static final int umeng_fb_conversation_bg = 2130837698;
    public static final int umeng_fb_dev_bubble = 2130837699;
    public static final int umeng_fb_gradient_green = 2130837700;
    public static final int umeng_fb_gradient_orange = 2130837701;
    public static final int umeng_fb_gray_frame = 2130837702;
    public static final int umeng_fb_list_item = 2130837703;
    public static final int umeng_fb_list_item_pressed = 2130837704;
    public static final int umeng_fb_list_item_selector = 2130837705;
    public static final int umeng_fb_logo = 2130837706;
    public static final int umeng_fb_point_new = 2130837707;
    public static final int umeng_fb_point_normal = 2130837708;
    public static final int umeng_fb_reply_left_bg = 2130837709;
    public static final int umeng_fb_reply_right_bg = 2130837710;
    public static final int umeng_fb_see_list_normal = 2130837711;
    public static final int umeng_fb_see_list_pressed = 2130837712;
    public static final int umeng_fb_see_list_selector = 2130837713;
    public static final int umeng_fb_statusbar_icon = 2130837714;
    public static final int umeng_fb_submit_selector = 2130837715;
    public static final int umeng_fb_tick_normal = 2130837716;
    public static final int umeng_fb_tick_selected = 2130837717;
    public static final int umeng_fb_tick_selector = 2130837718;
    public static final int umeng_fb_top_banner = 2130837719;
    public static final int umeng_fb_user_bubble = 2130837720;
    public static final int umeng_fb_write_normal = 2130837721;
    public static final int umeng_fb_write_pressed = 2130837722;
    public static final int umeng_fb_write_selector = 2130837723;
    /**
     * The names spelled ..._cancel_... and ..._cancle_... are separate fields with separate IDs.
     * umeng_update_button_cancel_normal is 2130837724 and umeng_update_button_cancle_normal is
     * 2130837727, so using one name where the other is meant loads a different resource.
     */
    public static final int umeng_update_button_cancel_normal = 2130837724;
    public static final int umeng_update_button_cancel_selector = 2130837725;
    public static final int umeng_update_button_cancel_tap = 2130837726;
    public static final int umeng_update_button_cancle_normal = 2130837727;
    public static final int umeng_update_button_cancle_tap = 2130837728;
    public static final int umeng_update_button_ok_normal = 2130837729;
    public static final int umeng_update_button_ok_selector = 2130837730;
    public static final int umeng_update_button_ok_tap = 2130837731;
    public static final int umeng_update_cancle_selector = 2130837732;
    public static final int umeng_update_dialog_bg = 2130837733;
    public static final int umeng_update_ok_selector = 2130837734;
    public static final int umeng_update_title_bg = 2130837735;
    public static final int umeng_update_wifi_disable = 2130837736;
    /**
     * Each ad action comes as a base, _clicked and _selector triple with consecutive IDs. For bg
     * these are 2130837737, 2130837738 and 2130837739. browse, download, open and phone follow in
     * steps of three, ending at 2130837751.
     */
    public static final int umeng_xp_ad_action_bg = 2130837737;
    public static final int umeng_xp_ad_action_bg_clicked = 2130837738;
    public static final int umeng_xp_ad_action_bg_selector = 2130837739;
    public static final int umeng_xp_ad_action_browse = 2130837740;
    public static final int umeng_xp_ad_action_browse_clicked = 2130837741;
    public static final int umeng_xp_ad_action_browse_selector = 2130837742;
    public static final int umeng_xp_ad_action_download = 2130837743;
    public static final int umeng_xp_ad_action_download_clicked = 2130837744;
    public static final int umeng_xp_ad_action_download_selector = 2130837745;
    public static final int umeng_xp_ad_action_open = 2130837746;
    public static final int umeng_xp_ad_action_open_clicked = 2130837747;
    public static final int umeng_xp_ad_action_open_selector = 2130837748;
    public static final int umeng_xp_ad_action_phone = 2130837749;
    public static final int umeng_xp_ad_action_phone_clicked = 2130837750;
    public static final int umeng_xp_ad_action_phone_selector = 2130837751;
    public static final int umeng_xp_back = 2130837752;
    public static final int umeng_xp_back_button = 2130837753;
    public static final int umeng_xp_back_button_normal = 2130837754;
    public static final int umeng_xp_back_button_selected = 2130837755;
    public static final int umeng_xp_back_click = 2130837756;
    public static final int umeng_xp_banner_grey = 2130837757;
    public static final int umeng_xp_btn_gradient_dark_grey = 2130837758;
    public static final int umeng_xp_btn_gradient_grey = 2130837759;
    public static final int umeng_xp_button_cancel = 2130837760;
    public static final int umeng_xp_button_cancel_click = 2130837761;
    public static final int umeng_xp_button_cancel_selector = 2130837762;
    public static final int umeng_xp_button_download = 2130837763;
    public static final int umeng_xp_button_download_click = 2130837764;
    public static final int umeng_xp_button_download_selector = 2130837765;
    public static final int umeng_xp_container_banner_background_selector = 2130837766;
    public static final int umeng_xp_darkbg = 2130837767;
    public static final int umeng_xp_detail = 2130837768;
    public static final int umeng_xp_detail365 = 2130837769;
    public static final int umeng_xp_detail_bg = 2130837770;
    public static final int umeng_xp_download_dialog_bg = 2130837771;
    public static final int umeng_xp_download_dialog_close = 2130837772;
    public static final int umeng_xp_download_dialog_close_clicked = 2130837773;
    public static final int umeng_xp_download_dialog_close_selector = 2130837774;
    public static final int umeng_xp_download_gradient_grey = 2130837775;
    public static final int umeng_xp_gradient_grey = 2130837776;
    public static final int umeng_xp_gradient_grey1 = 2130837777;
    public static final int umeng_xp_gradient_grey2 = 2130837778;
    public static final int umeng_xp_greenbg_selector = 2130837779;
    public static final int umeng_xp_handler_rc = 2130837780;
    public static final int umeng_xp_highlight_banner_background_selector = 2130837781;
    public static final int umeng_xp_highlight_banner_bg = 2130837782;
    public static final int umeng_xp_highlight_footview_dashed_line = 2130837783;
    public static final int umeng_xp_highlight_footview_loading = 2130837784;
    public static final int umeng_xp_highlight_item_bg = 2130837785;
    public static final int umeng_xp_highlight_item_bg_clicked = 2130837786;
    public static final int umeng_xp_highlight_item_bg_selector = 2130837787;
    public static final int umeng_xp_horizontal_divider = 2130837788;
    public static final int umeng_xp_icon_background = 2130837789;
    public static final int umeng_xp_icon_background_clicked = 2130837790;
    public static final int umeng_xp_icon_background_selector = 2130837791;
    public static final int umeng_xp_kaijuan_bg = 2130837792;
    public static final int umeng_xp_large_gallery_failed = 2130837793;
    public static final int umeng_xp_large_gallery_item_bg = 2130837794;
    public static final int umeng_xp_link_radius_shape = 2130837795;
    public static final int umeng_xp_list_item_text_selector = 2130837796;
    public static final int umeng_xp_loading = 2130837797;
    public static final int umeng_xp_loading_seek = 2130837798;
    public static final int umeng_xp_more_bottom = 2130837799;
    public static final int umeng_xp_more_top = 2130837800;
    public static final int umeng_xp_new_tip = 2130837801;
    public static final int umeng_xp_new_tip_bg = 2130837802;
    public static final int umeng_xp_new_tip_button = 2130837803;
    public static final int umeng_xp_normal_banner_background_selector = 2130837804;
    public static final int umeng_xp_point_normal = 2130837805;
    public static final int umeng_xp_point_selected = 2130837806;
    public static final int umeng_xp_progressbar = 2130837807;
    public static final int umeng_xp_radius_shape = 2130837808;
    public static final int umeng_xp_recommend_titile_bg = 2130837809;
    public static final int umeng_xp_recoright = 2130837810;
    public static final int umeng_xp_seek = 2130837811;
    public static final int umeng_xp_seek_bg = 2130837812;
    public static final int umeng_xp_selector_back = 2130837813;
    public static final int umeng_xp_selector_cancel = 2130837814;
    public static final int umeng_xp_selector_download = 2130837815;
    public static final int umeng_xp_shadow_bg = 2130837816;
    public static final int umeng_xp_shape_conner_blackish_green = 2130837817;
    public static final int umeng_xp_shape_conner_green = 2130837818;
    public static final int umeng_xp_shape_gradient_blue = 2130837819;
    public static final int umeng_xp_shape_gradient_blue_container = 2130837820;
    public static final int umeng_xp_shape_gradient_blue_v2 = 2130837821;
    public static final int umeng_xp_shape_gradient_gray_stroke = 2130837822;
    /**
     * grey_0 to grey_5 occupy 2130837823 to 2130837828, and grey_7 follows directly at 2130837829.
     * The suffix therefore matches the offset from grey_0 only up to 5.
     */
    public static final int umeng_xp_shape_gradient_grey_0 = 2130837823;
    public static final int umeng_xp_shape_gradient_grey_1 = 2130837824;
    public static final int umeng_xp_shape_gradient_grey_2 = 2130837825;
    public static final int umeng_xp_shape_gradient_grey_3 = 2130837826;
    public static final int umeng_xp_shape_gradient_grey_4 = 2130837827;
    public static final int umeng_xp_shape_gradient_grey_5 = 2130837828;
    public static final int umeng_xp_shape_gradient_grey_7 = 2130837829;
    public static final int umeng_xp_shape_gradient_grey_list = 2130837830;
    public static final int umeng_xp_shape_grey = 2130837831;
    public static final int umeng_xp_standalone_bg = 2130837832;
    public static final int umeng_xp_strock_bg_1 = 2130837833;
    public static final int umeng_xp_vertical_divider = 2130837834;
    public static final int umeng_xp_x_button = 2130837835;
    public static final int umeng_xp_x_button_clicked = 2130837836;
    public static final int umeng_xp_x_button_selector = 2130837837;
    public static final int umeng_xp_zhanwei = 2130837838;
    /**
     * undone (2130837839) comes after the whole umeng_ block because its second letter, 'n', sorts
     * after 'm'.
     */
    public static final int undone = 2130837839;
    /**
     * This is the highest ID of the sorted run, 336 above about_bg, which gives 337 sorted
     * entries. Together with drawableIdAlpha and drawableIdBeta, the class holds 339 constants,
     * and every value is distinct and nonzero.
     */
    public static final int welcome_page = 2130837840;
}
