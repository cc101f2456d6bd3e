package com.sollerix.android.calendar365.calendar.sort;

import com.sollerix.android.calendar365.calendar.data.EventItem;

import java.util.Comparator;

/**
 * Orders notes by deadline, earliest first. Notes without one (null or 0 ms) come last and keep
 * their order among themselves.
 */
public class NoteDateComparator implements Comparator<EventItem> {

    @Override
    public int compare(EventItem lhs, EventItem rhs) {
        long left = lhs.getDeadline() == null ? 0 : lhs.getDeadline().getTime();
        long right = rhs.getDeadline() == null ? 0 : rhs.getDeadline().getTime();
        if (left == 0 || right == 0)
            return (left == 0 ? 1 : 0) - (right == 0 ? 1 : 0);
        return left < right ? -1 : (left == right ? 0 : 1);
    }
}
