/*
 * Gives style names int values from 2131230720 to 2131230742, one constant per name, with no
 * methods or state.
 */
package com.sollerix.android.note;

public final class R$style {
    public static final int gradual = 2131230722;
    public static final int title_text = 2131230723;
    public static final int title_button_text = 2131230724;
    public static final int repeat_edit_text = 2131230725;
    public static final int repeat_edit_edible_text = 2131230726;
    public static final int dialog_text = 2131230727;
    public static final int widget_image = 2131230728;
    public static final int widget_solar_text = 2131230729;
    public static final int widget_lunar_text = 2131230730;
    public static final int widget_solar_text_black = 2131230731;
    public static final int widget_lunar_text_black = 2131230732;
    public static final int dialoga = 2131230733;
    public static final int calendar_index_week_text = 2131230734;
    public static final int umeng_xp_grad_but = 2131230735;
    public static final int umeng_xp_download_but = 2131230736;
    public static final int umeng_xp_more_but = 2131230737;
    public static final int umeng_xp_dialog_but = 2131230738;
    public static final int umeng_xp_dialog_download = 2131230739;
    public static final int umeng_xp_dialog_cancel = 2131230740;
    public static final int umeng_xp_dialog_download_window = 2131230741;
    public static final int umeng_xp_dialog_animations = 2131230742;
    /**
     * Declared last but numbered lowest. Dialog_Theme_Bottom is 2131230720 and dialogWindowAnim is
     * 2131230721, below gradual at 2131230722, so value order and declaration order differ here.
     */
    public static final int Dialog_Theme_Bottom = 2131230720;
    public static final int dialogWindowAnim = 2131230721;
}
