/*
 * Caches the title, expand-arrow and note-count views of one group header row so the row can be
 * reused.
 */
package com.sollerix.android.calendar365;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	TextView title;
	ImageView icon;
	TextView count; //计数
	final NoteListAdapter adapter;
	GroupViewHolder(NoteListAdapter adapter){
		this.adapter=adapter;
	}
}
