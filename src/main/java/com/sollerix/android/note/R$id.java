/*
 * Holds the int ids for views and other named elements, one public static final int per name, so
 * code can refer to an element by field rather than by raw number. The class has only static
 * constants and no methods, so it keeps no state and needs no call order. Each field is a
 * compile-time constant, which Java copies into every class that reads it, so a changed value
 * reaches those classes only when they are recompiled. Values lie between 2131034112 and
 * 2131034442 but are not in declaration order in every place, so compare ids by field, not by
 * assumed position.
 */
package com.sollerix.android.note;

/**
 * Declared final and holds only static fields. Java allows the dollar sign in a class name, so
 * callers write R$id.name exactly as spelled here.
 */
public final class R$id {
    /**
     * The first three ids do not follow the order they are written in: none is 2131034112, fling
     * is 2131034113 and slide is 2131034114. Sorting these fields by value therefore puts fling
     * before slide.
     */
    public static final int none = 2131034112;
    public static final int slide = 2131034114;
    public static final int fling = 2131034113;
    /**
     * slideRight and slideLeft carry on the run at 2131034115 and 2131034116, one above slide
     * each.
     */
    public static final int slideRight = 2131034115;
    public static final int slideLeft = 2131034116;
    /**
     * The name matches R$layout.title, but the two values differ: 2131034117 here and 2130903097
     * there. The nested class, not the field name, decides which number a reference gets.
     */
    public static final int title = 2131034117;
    public static final int layout = 2131034118;
    public static final int top_layout = 2131034119;
    public static final int about_logo = 2131034120;
    public static final int about_app_name = 2131034121;
    public static final int about_version = 2131034122;
    public static final int help_contact_list = 2131034123;
    public static final int about_copyright = 2131034124;
    public static final int account_info = 2131034125;
    public static final int account_layout = 2131034126;
    public static final int account_label = 2131034127;
    public static final int account_text = 2131034128;
    public static final int old_pwd_layout = 2131034129;
    public static final int oldpwd_label = 2131034130;
    public static final int oldpwd_text = 2131034131;
    public static final int new_pwd_layout = 2131034132;
    public static final int newpwd_label = 2131034133;
    public static final int newpwd_text = 2131034134;
    public static final int edit_layout = 2131034135;
    public static final int edit_text = 2131034136;
    public static final int main_background = 2131034137;
    public static final int password_layout = 2131034138;
    public static final int checkpwd_label = 2131034139;
    public static final int checkpwd_text = 2131034140;
    public static final int login_layout = 2131034141;
    public static final int login_text = 2131034142;
    public static final int weibo_login_layout = 2131034143;
    public static final int logo_weibo_img = 2131034144;
    public static final int arrow_icon = 2131034145;
    public static final int phone_login_layout = 2131034146;
    public static final int logo_phone_img = 2131034147;
    public static final int logo = 2131034148;
    public static final int text = 2131034149;
    public static final int icon = 2131034150;
    public static final int account_change_text = 2131034151;
    public static final int multi_calendar_layout = 2131034152;
    /**
     * The account ids from account_google to account_edit are nine values in a row, 2131034153 to
     * 2131034161. A loop that steps by one from account_google therefore visits each of them once,
     * in the order written.
     */
    public static final int account_google = 2131034153;
    public static final int account_qq = 2131034154;
    public static final int account_weibo = 2131034155;
    public static final int account_qz = 2131034156;
    public static final int account_baidu = 2131034157;
    public static final int account_qh360 = 2131034158;
    public static final int account_outlook = 2131034159;
    public static final int account_friend = 2131034160;
    public static final int account_edit = 2131034161;
    public static final int reg_layout = 2131034162;
    public static final int reg_text = 2131034163;
    public static final int realname_layout = 2131034164;
    public static final int realname_label = 2131034165;
    public static final int realname_text = 2131034166;
    public static final int email_layout = 2131034167;
    public static final int email_label = 2131034168;
    public static final int email_text = 2131034169;
    public static final int psd_layout = 2131034170;
    public static final int psd_label = 2131034171;
    public static final int psd_text = 2131034172;
    public static final int confpsd_layout = 2131034173;
    public static final int confpsd_label = 2131034174;
    public static final int confpsd_text = 2131034175;
    public static final int title_layout = 2131034176;
    public static final int repeat_button = 2131034177;
    public static final int positive_button = 2131034178;
    public static final int negative_button = 2131034179;
    public static final int bottom_layout = 2131034180;
    public static final int type_layout = 2131034181;
    public static final int left_button = 2131034182;
    public static final int right_button = 2131034183;
    public static final int mid_layout = 2131034184;
    public static final int picker_layout = 2131034185;
    /**
     * Shares its name with R$layout.bak, but the value here is 2131034186 and the layout one is
     * 2130903049.
     */
    public static final int bak = 2131034186;
    public static final int download = 2131034187;
    public static final int background = 2131034188;
    public static final int select_layout = 2131034189;
    public static final int box = 2131034190;
    public static final int desc = 2131034191;
    public static final int button = 2131034192;
    public static final int title_right_button = 2131034193;
    public static final int title_left_button = 2131034194;
    public static final int title_text_button = 2131034195;
    public static final int group_text = 2131034196;
    /**
     * The digit in the name does not follow value order. linearLayout2 is 2131034197, below
     * linearLayout1 at 2131034273.
     */
    public static final int linearLayout2 = 2131034197;
    public static final int con_name = 2131034198;
    public static final int con_no = 2131034199;
    public static final int allday_button = 2131034200;
    public static final int solar_layout = 2131034201;
    public static final int solar_button = 2131034202;
    public static final int lunar_button = 2131034203;
    /**
     * Same name as R$style.title_text, yet this id is 2131034204 while the style is 2131230723.
     * Reading the field from the wrong class yields a different resource number.
     */
    public static final int title_text = 2131034204;
    public static final int mid = 2131034205;
    public static final int text_layout = 2131034206;
    public static final int description = 2131034207;
    /**
     * The ten alarm ids are not contiguous, because line2 and line3 fall between them. alarm0 to
     * alarm2 are 2131034209 to 2131034211 and alarm3 to alarm6 are 2131034213 to 2131034216. So
     * alarm0 + 3 gives 2131034212, which is line2, not alarm3.
     */
    public static final int line1 = 2131034208;
    public static final int alarm0 = 2131034209;
    public static final int alarm1 = 2131034210;
    public static final int alarm2 = 2131034211;
    /**
     * line2 sits at 2131034212, between alarm2 and alarm3.
     */
    public static final int line2 = 2131034212;
    public static final int alarm3 = 2131034213;
    public static final int alarm4 = 2131034214;
    public static final int alarm5 = 2131034215;
    public static final int alarm6 = 2131034216;
    /**
     * line3 sits at 2131034217, between alarm6 and alarm7, so alarm7 to alarm9 run 2131034218 to
     * 2131034220.
     */
    public static final int line3 = 2131034217;
    public static final int alarm7 = 2131034218;
    public static final int alarm8 = 2131034219;
    public static final int alarm9 = 2131034220;
    public static final int alarm_label = 2131034221;
    public static final int index_row_list_item_note = 2131034222;
    public static final int index_row_list_item_time = 2131034223;
    public static final int index_row_list_item_icon = 2131034224;
    public static final int list = 2131034225;
    public static final int text1 = 2131034226;
    public static final int image = 2131034227;
    public static final int prog = 2131034228;
    public static final int ok = 2131034229;
    public static final int feed_back_edit = 2131034230;
    public static final int path_text = 2131034231;
    public static final int file_list = 2131034232;
    public static final int gallery = 2131034233;
    /**
     * grid1 to grid4 are contiguous, 2131034234 to 2131034237, so grid1 + 3 equals grid4.
     */
    public static final int grid1 = 2131034234;
    public static final int grid2 = 2131034235;
    public static final int grid3 = 2131034236;
    public static final int grid4 = 2131034237;
    public static final int page_view = 2131034238;
    public static final int ItemImage = 2131034239;
    public static final int ItemText = 2131034240;
    public static final int ItemDownloadOrUpdate = 2131034241;
    public static final int progress = 2131034242;
    public static final int getMoreBar = 2131034243;
    public static final int info = 2131034244;
    public static final int widget35 = 2131034245;
    public static final int year_month_bar = 2131034246;
    public static final int year_month_text = 2131034247;
    public static final int day_week_lunar = 2131034248;
    public static final int day_text = 2131034249;
    public static final int lunar_text = 2131034250;
    public static final int dayafter_text = 2131034251;
    public static final int dayofweek_text = 2131034252;
    public static final int holiday_text = 2131034253;
    public static final int rss_icon_image = 2131034254;
    public static final int special_flag = 2131034255;
    public static final int line = 2131034256;
    public static final int arrow = 2131034257;
    public static final int index_row_content = 2131034258;
    public static final int index_row_content_cover = 2131034259;
    public static final int index_row_list_item_icon_right = 2131034260;
    public static final int index_row_list_item_content_right = 2131034261;
    public static final int back_button = 2131034262;
    public static final int positive_layout = 2131034263;
    public static final int negative_layout = 2131034264;
    public static final int date = 2131034265;
    public static final int content_layout = 2131034266;
    public static final int text_top = 2131034267;
    public static final int text_tip = 2131034268;
    public static final int text_bottom = 2131034269;
    public static final int switcher = 2131034270;
    public static final int text_left = 2131034271;
    public static final int text_right = 2131034272;
    /**
     * Although named 1, this id is 2131034273, higher than linearLayout2 declared far above.
     */
    public static final int linearLayout1 = 2131034273;
    public static final int logined_user = 2131034274;
    public static final int changedpsw = 2131034275;
    public static final int re_login = 2131034276;
    public static final int welcome_page = 2131034277;
    public static final int ad = 2131034278;
    public static final int tab_description = 2131034279;
    public static final int icon2 = 2131034280;
    public static final int name_text = 2131034281;
    public static final int switcher_layout = 2131034282;
    public static final int summary2 = 2131034283;
    public static final int content = 2131034284;
    public static final int summary = 2131034285;
    public static final int divider = 2131034286;
    public static final int schedule_edit_scroll_view = 2131034287;
    public static final int schedule_edit_view = 2131034288;
    public static final int time_layout = 2131034289;
    public static final int icon_left = 2131034290;
    public static final int deadline_button = 2131034291;
    public static final int time_summary_divider = 2131034292;
    public static final int content_edittext = 2131034293;
    public static final int is_done_layout = 2131034294;
    public static final int done_button = 2131034295;
    public static final int voice_button = 2131034296;
    public static final int foldergrid = 2131034297;
    public static final int num = 2131034298;
    public static final int note_expandable_list = 2131034299;
    public static final int hint = 2131034300;
    public static final int cl = 2131034301;
    public static final int close = 2131034302;
    public static final int sl = 2131034303;
    public static final int save = 2131034304;
    public static final int time_text = 2131034305;
    public static final int play_layout = 2131034306;
    public static final int start = 2131034307;
    public static final int pause = 2131034308;
    public static final int stop = 2131034309;
    public static final int status_text = 2131034310;
    public static final int prog_layout = 2131034311;
    public static final int seekbar = 2131034312;
    public static final int rec_del_layout = 2131034313;
    public static final int rec_ic = 2131034314;
    public static final int len_text = 2131034315;
    public static final int setup_list = 2131034316;
    public static final int deadline_setup_layout = 2131034317;
    public static final int deadline_days = 2131034318;
    public static final int deadline_days_desc = 2131034319;
    public static final int kind_list = 2131034320;
    public static final int last_sync_layout = 2131034321;
    public static final int last_sync_text = 2131034322;
    public static final int sync_list_layout = 2131034323;
    public static final int sync_list = 2131034324;
    public static final int update_title = 2131034325;
    public static final int update_content = 2131034326;
    public static final int visitus_title = 2131034327;
    public static final int visitus_url = 2131034328;
    public static final int get_update = 2131034329;
    public static final int get_update_image = 2131034330;
    public static final int get_update_text = 2131034331;
    public static final int setup_log_on = 2131034332;
    public static final int sync_layout = 2131034333;
    public static final int sync_label = 2131034334;
    public static final int sync_img = 2131034335;
    public static final int sync_des = 2131034336;
    public static final int label = 2131034337;
    public static final int name = 2131034338;
    public static final int setup_log_out = 2131034339;
    public static final int bottom = 2131034340;
    public static final int follow = 2131034341;
    /**
     * Differs from webView only by the case of one letter. Java treats them as two fields,
     * 2131034342 here and 2131034382 for webView, so mistyping the case silently picks the other
     * id.
     */
    public static final int webview = 2131034342;
    public static final int progress_bar = 2131034343;
    /**
     * From here to the end the ids share long name prefixes and continue the numbering at
     * 2131034344.
     */
    public static final int umeng_common_app = 2131034344;
    public static final int umeng_common_appIcon = 2131034345;
    public static final int umeng_common_progress_text = 2131034346;
    public static final int umeng_common_notification_controller = 2131034347;
    public static final int umeng_common_rich_notification_continue = 2131034348;
    public static final int umeng_common_rich_notification_cancel = 2131034349;
    public static final int umeng_common_notification = 2131034350;
    public static final int umeng_common_title = 2131034351;
    public static final int umeng_common_description = 2131034352;
    public static final int umeng_common_progress_bar = 2131034353;
    public static final int umeng_fb_contact_header = 2131034354;
    public static final int umeng_fb_back = 2131034355;
    public static final int umeng_fb_save = 2131034356;
    public static final int umeng_fb_contact_info = 2131034357;
    public static final int umeng_fb_contact_update_at = 2131034358;
    public static final int umeng_fb_conversation_header = 2131034359;
    public static final int umeng_fb_conversation_contact_entry = 2131034360;
    public static final int umeng_fb_conversation_list_wrapper = 2131034361;
    public static final int umeng_fb_reply_list = 2131034362;
    public static final int umeng_fb_reply_content_wrapper = 2131034363;
    public static final int umeng_fb_send = 2131034364;
    public static final int umeng_fb_reply_content = 2131034365;
    public static final int umeng_fb_conversation_umeng_logo = 2131034366;
    public static final int umeng_fb_list_reply_header = 2131034367;
    public static final int umeng_fb_reply_date = 2131034368;
    public static final int umeng_update_wifi_indicator = 2131034369;
    public static final int umeng_update_content = 2131034370;
    public static final int umeng_update_id_ok = 2131034371;
    public static final int umeng_update_id_cancel = 2131034372;
    public static final int umeng_xp_display_switch = 2131034373;
    /**
     * The run breaks here. umeng_xp_display_switch is 2131034373, but this field takes 2131034375
     * and umeng_xp_appIcon0 takes 2131034376. umeng_xp_display_first, declared after both, takes
     * the skipped 2131034374.
     */
    public static final int umeng_xp_banner_bg = 2131034375;
    public static final int umeng_xp_appIcon0 = 2131034376;
    public static final int umeng_xp_display_first = 2131034374;
    /**
     * Numbering resumes in declaration order at 2131034377.
     */
    public static final int umeng_xp_flipper = 2131034377;
    public static final int umeng_xp_display_second = 2131034378;
    public static final int umeng_xp_web_main = 2131034379;
    public static final int umeng_xp_actionBar = 2131034380;
    public static final int umeng_xp_cancel = 2131034381;
    /**
     * Distinct from webview above despite the similar spelling. The value here is 2131034382.
     */
    public static final int webView = 2131034382;
    public static final int umeng_xp_loading_view = 2131034383;
    public static final int umeng_xp_loading = 2131034384;
    public static final int umeng_xp_loading_progress = 2131034385;
    public static final int umeng_xp_bottom = 2131034386;
    public static final int umeng_xp_back = 2131034387;
    public static final int umeng_xp_more = 2131034388;
    public static final int umeng_xp_titleContainer = 2131034389;
    public static final int umeng_xp_name0 = 2131034390;
    public static final int umeng_xp_size0 = 2131034391;
    public static final int umeng_xp_content0 = 2131034392;
    /**
     * Same name as R$layout.umeng_xp_banner, which is 2130903105, while this id is 2131034393.
     */
    public static final int umeng_xp_banner = 2131034393;
    public static final int umeng_xp_detail0 = 2131034394;
    public static final int umeng_xp_download = 2131034395;
    public static final int umeng_xp_appname = 2131034396;
    public static final int umeng_xp_dev = 2131034397;
    public static final int umeng_xp_ScrollView = 2131034398;
    public static final int umeng_xp_des0 = 2131034399;
    /**
     * dlCon (2131034400) and umeng_xp_dlCon (2131034412) are separate ids even though one name
     * ends with the other.
     */
    public static final int dlCon = 2131034400;
    public static final int umeng_xp_pb = 2131034401;
    public static final int umeng_xp_icon_area = 2131034402;
    public static final int umeng_xp_icon = 2131034403;
    public static final int umeng_xp_new_tip = 2131034404;
    public static final int umeng_xp_name = 2131034405;
    public static final int umeng_xp_des = 2131034406;
    public static final int umeng_xp_ad_action_btn = 2131034407;
    public static final int umeng_xp_content = 2131034408;
    public static final int umeng_xp_banner_more_txt = 2131034409;
    public static final int umeng_xp_panelHeight = 2131034410;
    public static final int umeng_xp_message = 2131034411;
    public static final int umeng_xp_dlCon = 2131034412;
    public static final int umeng_xp_photo = 2131034413;
    public static final int umeng_xp_size = 2131034414;
    public static final int umeng_xp_ok = 2131034415;
    public static final int umeng_xp_download_popup_title = 2131034416;
    public static final int umeng_xp_button = 2131034417;
    public static final int umeng_xp_title = 2131034418;
    public static final int umeng_xp_descript = 2131034419;
    public static final int umeng_xp_imagev = 2131034420;
    public static final int umeng_xp_float_dialog_root = 2131034421;
    public static final int umeng_xp_float_dialog_content = 2131034422;
    public static final int umeng_xp_float_dialog_close = 2131034423;
    public static final int umeng_xp_rootId = 2131034424;
    public static final int umeng_xp_list = 2131034425;
    public static final int umeng_xp_template_content = 2131034426;
    public static final int umeng_xp_gallery = 2131034427;
    public static final int umeng_xp_gallery_page_pointer = 2131034428;
    public static final int umeng_xp_handler_grid_item_icon = 2131034429;
    public static final int umeng_xp_handler_grid_item_tv = 2131034430;
    public static final int umeng_xp_open_type = 2131034431;
    public static final int umeng_xp_gallery_entity = 2131034432;
    public static final int umeng_xp_gallery_pointer = 2131034433;
    public static final int umeng_xp_gallery_progress = 2131034434;
    public static final int umeng_xp_gallery_errorpage = 2131034435;
    public static final int umeng_xp_large_gallery_item_imv = 2131034436;
    public static final int umeng_xp_large_gallery_item_progressbar = 2131034437;
    public static final int umeng_xp_scroll_view_item_id = 2131034438;
    public static final int umeng_xp_recom = 2131034439;
    public static final int HorizontalScrollView01 = 2131034440;
    public static final int horizontalScrolView_list_id = 2131034441;
    /**
     * The highest id in the class. Lines of fields from none to here number 331, and the range
     * 2131034112 to 2131034442 holds exactly 331 values. So unless two fields share a value, the
     * range has no gaps.
     */
    public static final int umeng_xp_webview = 2131034442;
}
