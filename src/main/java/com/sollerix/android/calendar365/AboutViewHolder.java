/*
 * Caches one About row's title and icon views so getView can skip repeated lookups.
 */
package com.sollerix.android.calendar365;

import android.widget.ImageView;
import android.widget.TextView;

class AboutViewHolder {
    final AboutAdapter adapter;
    TextView title;
    ImageView icon;

    AboutViewHolder(AboutAdapter adapter) {
        this.adapter = adapter;
    }
}
