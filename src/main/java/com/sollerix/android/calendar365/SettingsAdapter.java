/*
 * Builds the rows of the settings list from the given labels, one row per label. Row 0 uses its
 * own layout, whose whole container works as a switch for the notification preference. The other
 * rows use the standard item layout with an arrow. Each row's view lookups are cached in a
 * SettingsViewHolder kept as the view's tag, and every bind sets the label and an icon chosen by
 * position. Colours and drawables come from fields of the Settings activity.
 */
package com.sollerix.android.calendar365;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.preference.AppPreferences;

public class SettingsAdapter extends BaseAdapter {
    final Settings settings;

    private LayoutInflater inflater;
    private String[] labels;

    public SettingsAdapter(Settings settings, Context context, String[] labels) {
        this.settings = settings;
        inflater = LayoutInflater.from(context);
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the label.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingsViewHolder holder = null;
        if (convertView == null)
        {

            holder = new SettingsViewHolder(this);
            // The layout is chosen by position only when a view is first inflated.
            if (position == 0) {
                convertView = inflater.inflate(
                        R.layout.settings_item_ex_item, null);

                holder.title = (TextView) convertView
                        .findViewById(R.id.MyListViewTitle);
                holder.summary = (TextView) convertView
                        .findViewById(R.id.MyListViewSummary);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.AboutItemIcon);
                holder.container = (LinearLayout) convertView
                        .findViewById(R.id.MyListViewSetting);
                // The switch layout's extra year2day_swiche and refresh_icon views are hidden for
                // this row.
                convertView.findViewById(R.id.year2day_swiche).setVisibility(View.GONE);
                convertView.findViewById(R.id.refresh_icon).setVisibility(View.GONE);

                // The row view itself is disabled, while the container gets its own click listener
                // during binding.
                convertView.setEnabled(false);
            }
            else {
                convertView = inflater.inflate(R.layout.settings_item,
                        null);

                holder.title = (TextView) convertView
                        .findViewById(R.id.MyListViewTitle);
                holder.summary = (TextView) convertView
                        .findViewById(R.id.MyListViewSummary);

                holder.container = (LinearLayout) convertView
                        .findViewById(R.id.MyListViewSetting);

                holder.icon = (ImageView) convertView
                        .findViewById(R.id.AboutItemIcon);
                holder.arrow = (ImageView) convertView
                        .findViewById(R.id.settings_arrow);
                // Rows other than 0 show settings.defaultIcon as their arrow.
                holder.arrow.setImageDrawable(settings.defaultIcon);
            }
            holder.title.setTextColor(settings.textColor);
            holder.summary.setTextColor(settings.secondaryColor);
            // Summaries are hidden for every row.
            holder.summary.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (SettingsViewHolder) convertView.getTag();

        }

        holder.title.setText(labels[position]);
        // Icons are fixed for positions 0 to 4; a position past 4 keeps whatever icon its view
        // already showed.
        switch (position) {
            case 0:
                // A fresh AppPreferences is read on every bind, so the switch shows the stored
                // value even if it was changed elsewhere.
                AppPreferences appPreferences = new AppPreferences(
                        settings);
                if (appPreferences.isNotifyShow()) {
                    holder.container.setBackgroundDrawable(settings.checkedIcon);
                } else {
                    holder.container.setBackgroundDrawable(settings.uncheckedIcon);
                }
                // A new listener replaces the old one on each bind and shares this AppPreferences
                // object.
                holder.container
                        .setOnClickListener(new SettingsSwitchClick(
                                this, appPreferences));
                holder.icon.setImageResource(R.drawable.ic_settings_year2day);

                break;
            case 1:
                holder.icon.setImageResource(R.drawable.ic_settings_taskshortcut);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.ic_settings_feedback);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.ic_settings_update);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.ic_settings_about);
                break;
        }
        return convertView;
    }
}
