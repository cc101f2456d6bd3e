/*
 * One named section of the note list, holding the notes shown under one expandable header.
 * getNotes returns the live list, and repeated addNotes calls add to it rather than replace it.
 */
package com.sollerix.android.calendar365;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题分组
 *
 */
class NoteGroup {
	final NoteList noteList;
	String name;
	List notes;
	NoteGroup(NoteList noteList){
		this.noteList=noteList;
		notes = new ArrayList();
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	//动态加载事件信息
	public void addNotes(List note) 
	{
		notes.addAll(note);
	}
	
	public List getNotes() 
	{
		return notes;
	}
	
}
