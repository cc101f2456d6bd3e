/*
 * Plain holder for one note, filled from a row by CalendarDataCleaner.fromCursor and written back
 * by its toValues. Setters store what they are given, so Date objects are shared, not copied.
 */
package com.sollerix.android.calendar365.calendar.data;

import java.util.Date;

/**
 * One note as stored in the notes table. A deadline of null or 0 ms means none; syncAction is "n",
 * "u" or "d" while the note waits to sync and "" once synced.
 */
public class EventItem {
    /**
     * Row id: insertNote ignores it, while updateNote uses it to choose the row to overwrite.
     */
    private long id;
    private String content;
    /**
     * 1 marks a starred note, which countTodayTodos counts while isHighPriorityShowToday.
     */
    private int star;
    /**
     * 0 unfinished, 1 finished, matching getTodoNotes and getFinishedNotes.
     */
    private int status;
    /**
     * Stored as 0 when null, so a note read back has new Date(0), not null.
     */
    private Date deadline;
    private Date finishTime;
    private Date updateTime;
    private String uuid;
    /**
     * Lists select only notes whose userId is the current account's.
     */
    private long userId;
    private String syncAction;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSyncAction() {
        return syncAction;
    }

    public void setSyncAction(String syncAction) {
        this.syncAction = syncAction;
    }
}
