/*
 * Caches one settings row's views; arrow stays null for row 0, because that layout never looks it
 * up.
 */
package com.sollerix.android.calendar365;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SettingsViewHolder {
    final SettingsAdapter adapter;
    TextView title;
    TextView summary;
    ImageView icon;
    ImageView arrow;
    LinearLayout container;

    SettingsViewHolder(SettingsAdapter adapter) {
        this.adapter = adapter;
    }
}
