/*
 * Caches the views of one child row so that NoteListAdapter can bind a recycled row without
 * looking its views up again.
 */
package com.sollerix.android.calendar365;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	TextView title;
	ImageView icon;
	FrameLayout container;
	TextView date;
	TextView state;
	final NoteListAdapter adapter;
	ChildViewHolder(NoteListAdapter adapter){
		this.adapter=adapter;
	}
}
