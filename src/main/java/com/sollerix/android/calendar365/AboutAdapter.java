/*
 * Fills the About screen's list with one row per entry in the About activity's itemTitles array.
 * Each row takes its text colour, title and icon from that activity's fields and parallel arrays,
 * and rows are recycled through an AboutViewHolder kept in the view's tag.
 */
package com.sollerix.android.calendar365;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class AboutAdapter extends BaseAdapter {
    final About about;

    private LayoutInflater inflater;

    public AboutAdapter(About about, Context context) {
        this.about = about;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count comes from itemTitles alone, so itemIcons must be at least as long or
        // getView fails on the later rows.
        return about.itemTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AboutViewHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.about_item, null);

            holder = new AboutViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.AboutItemTitleText);
            holder.icon = (ImageView) convertView.findViewById(R.id.AboutItemIcon);
            convertView.setTag(holder);
        } else {
            holder = (AboutViewHolder) convertView.getTag();
        }

        holder.title.setTextColor(about.itemTextColor);
        // Adding an empty string turns the element into a String, and a null element becomes the
        // text "null".
        holder.title.setText(about.itemTitles[position] + "");
        holder.icon.setImageDrawable(about.itemIcons[position]);
        return convertView;
    }
}
