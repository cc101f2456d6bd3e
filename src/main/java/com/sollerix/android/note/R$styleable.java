/*
 * Two attribute arrays, each paired with index constants that name positions inside that array.
 */
package com.sollerix.android.note;

public final class R$styleable {
    public static final int[] TouchListView = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
    public static final int[] com_madhouse_android_ads_AdView = {2130771974, 2130771975, 2130771976};
    /**
     * Indices 0 to 5 address TouchListView; for example, TouchListView[TouchListView_grabber]
     * reads index 2, which holds 2130771970.
     */
    public static final int TouchListView_normal_height = 0;
    public static final int TouchListView_expanded_height = 1;
    public static final int TouchListView_grabber = 2;
    public static final int TouchListView_delete = 3;
    public static final int TouchListView_dragndrop_background = 4;
    public static final int TouchListView_remove_mode = 5;
    public static final int com_madhouse_android_ads_AdView_debug = 0;
    public static final int com_madhouse_android_ads_AdView_adPosition = 1;
    public static final int com_madhouse_android_ads_AdView_adInterval = 2;
}
