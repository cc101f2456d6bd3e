/*
 * Gives each layout name an int id, one public static final int per field, with no methods or
 * state. Values rise by one per field from 2130903040 for a to 2130903134, and the fields are
 * written in the order their names sort. A layout's value minus 2130903040 therefore equals its
 * position in the list. Like every compile-time constant, these values are copied into classes
 * that read them.
 */
package com.sollerix.android.note;

/**
 * Final and holding only static fields, so references are written R$layout.name.
 */
public final class R$layout {
    /**
     * Takes the lowest value because its name sorts first, ahead of about_view at 2130903041.
     */
    public static final int a = 2130903040;
    public static final int about_view = 2130903041;
    public static final int account_edit_view = 2130903042;
    public static final int account_login = 2130903043;
    public static final int account_manager_line = 2130903044;
    public static final int account_manager_view = 2130903045;
    public static final int account_manager_view_bflogin = 2130903046;
    public static final int account_register = 2130903047;
    public static final int almanac_picker = 2130903048;
    /**
     * Same name as R$id.bak, but with a different value: 2130903049 here against 2131034186.
     */
    public static final int bak = 2130903049;
    public static final int bind_exchange_layout = 2130903050;
    public static final int common_title_view = 2130903051;
    public static final int contact_group = 2130903052;
    public static final int contact_item = 2130903053;
    public static final int date_alarm_picker = 2130903054;
    public static final int date_picker = 2130903055;
    public static final int day_row_list_item = 2130903056;
    public static final int dialog_list_item = 2130903057;
    public static final int dialog_list_layout = 2130903058;
    public static final int dialog_textview = 2130903059;
    public static final int download_notify = 2130903060;
    public static final int edit_text_layout = 2130903061;
    public static final int feedback_view = 2130903062;
    public static final int file_dialog_view = 2130903063;
    public static final int gallery_1 = 2130903064;
    public static final int grid_row_layout = 2130903065;
    public static final int guide_layout = 2130903066;
    public static final int image_text_view = 2130903067;
    public static final int index_list_footer = 2130903068;
    public static final int index_row = 2130903069;
    public static final int index_row_list_item = 2130903070;
    public static final int index_row_list_note_item = 2130903071;
    public static final int index_row_list_rss_item = 2130903072;
    public static final int info_dialog_layout = 2130903073;
    public static final int insistent_notify_layout = 2130903074;
    public static final int list_item_icon_text = 2130903075;
    public static final int list_item_text_operation = 2130903076;
    public static final int list_item_text_switch = 2130903077;
    public static final int list_position = 2130903078;
    public static final int login_dialog = 2130903079;
    /**
     * Worked example of the ordering: main is 2130903080, 40 above a, so it is the forty-first
     * field.
     */
    public static final int main = 2130903080;
    public static final int main_tab_view = 2130903081;
    public static final int name_button_layout = 2130903082;
    public static final int note_child_view = 2130903083;
    public static final int note_edit_layout = 2130903084;
    public static final int note_folder_view = 2130903085;
    public static final int note_group_view = 2130903086;
    public static final int note_list_view = 2130903087;
    public static final int recorder_ui = 2130903088;
    public static final int setup_note_view = 2130903089;
    public static final int setup_select_startpage_view = 2130903090;
    public static final int setup_sync_view = 2130903091;
    public static final int setup_update_view = 2130903092;
    public static final int setup_view = 2130903093;
    public static final int text_icon_layout = 2130903094;
    public static final int thirdpartyaccount = 2130903095;
    public static final int time_item = 2130903096;
    /**
     * Shares its name with R$id.title, but this value is 2130903097 and the id is 2131034117.
     */
    public static final int title = 2130903097;
    /**
     * The prefixed layouts keep the same rule. umeng_common sorts before umeng_fb, which sorts
     * before umeng_update and then umeng_xp, and the values rise by one each step.
     */
    public static final int umeng_common_download_notification = 2130903098;
    public static final int umeng_fb_activity_contact = 2130903099;
    public static final int umeng_fb_activity_conversation = 2130903100;
    public static final int umeng_fb_list_header = 2130903101;
    public static final int umeng_fb_list_item = 2130903102;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903103;
    public static final int umeng_update_dialog = 2130903104;
    /**
     * Same name as R$id.umeng_xp_banner (2131034393), but this layout value is 2130903105.
     */
    public static final int umeng_xp_banner = 2130903105;
    public static final int umeng_xp_clould_dialog = 2130903106;
    public static final int umeng_xp_component_back_bottom = 2130903107;
    public static final int umeng_xp_component_back_top = 2130903108;
    public static final int umeng_xp_component_flipper_content = 2130903109;
    public static final int umeng_xp_component_focus_banner = 2130903110;
    public static final int umeng_xp_component_foucused_app = 2130903111;
    public static final int umeng_xp_container_banner = 2130903112;
    public static final int umeng_xp_container_banner_more = 2130903113;
    public static final int umeng_xp_download_dialog = 2130903114;
    public static final int umeng_xp_download_dialog_landscape = 2130903115;
    public static final int umeng_xp_fimageview_landscape = 2130903116;
    public static final int umeng_xp_fimageview_portrait = 2130903117;
    public static final int umeng_xp_floatdialog_content = 2130903118;
    public static final int umeng_xp_full_screen_focus = 2130903119;
    public static final int umeng_xp_full_screen_list = 2130903120;
    public static final int umeng_xp_full_screen_list_layout = 2130903121;
    public static final int umeng_xp_handler_gallery = 2130903122;
    public static final int umeng_xp_handler_grid_item = 2130903123;
    public static final int umeng_xp_handler_template = 2130903124;
    public static final int umeng_xp_highlight_banner = 2130903125;
    public static final int umeng_xp_highlight_banner_more = 2130903126;
    public static final int umeng_xp_large_gallery = 2130903127;
    public static final int umeng_xp_large_gallery_item = 2130903128;
    public static final int umeng_xp_normal_banner = 2130903129;
    public static final int umeng_xp_partners_banner = 2130903130;
    public static final int umeng_xp_partners_banner_grid_item = 2130903131;
    public static final int umeng_xp_recom_header = 2130903132;
    public static final int umeng_xp_scroll_view_list = 2130903133;
    /**
     * The last and highest layout value. The 95 fields fill 2130903040 to 2130903134 with no gap.
     */
    public static final int umeng_xp_webview_landing_page = 2130903134;
}
