/*
 * Fills the note list's context menu from a string-array resource and gives the menu a fixed
 * header title.
 */
package com.sollerix.android.calendar365;

import android.content.res.Resources;
import android.view.ContextMenu;
import android.view.View;

class NoteListContextMenuListener implements View.OnCreateContextMenuListener{
	final NoteList list;
	NoteListContextMenuListener(NoteList list){
		this.list=list;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		Resources r = list.getResources();
		String[] s = r.getStringArray(R.array.array_plan_list_context_menu);
		menu.setHeaderTitle(R.string.planlist_context_menu_title);
		for (int i = 0; i < s.length; i++) {
			// All entries share group 0 and item id 0, and the array index only sets their order,
			// so a selection cannot be identified by getItemId.
			menu.add(0, 0, i, s[i]);
		}
	}
}
