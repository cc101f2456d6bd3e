/*
 * Turns sync progress callbacks into SyncMessenger messages and applies server responses to local
 * records. Each item callback adds one to a download or upload counter, which is sent as progress
 * against a total taken from the first nonzero count. b(int) resets the counters but keeps the
 * totals. a(p) marks records synced or removes deleted ones through CalendarDataCleaner and sets
 * the SyncState data-changed flag that SyncListener reads.
 */
package com.sollerix.android.calendar365.sync.funambol.client;

import android.content.Context;
import android.os.Message;

import com.funambol.syncml.spds.f;
import com.funambol.syncml.spds.l;
import com.funambol.syncml.spds.p;
import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;
import com.sollerix.android.calendar365.calendar.data.EventItem;
import com.sollerix.android.calendar365.preference.NotePreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

public class SyncStatusListener implements l {
	
	private Context context;
	private int downloadTotal;
	private int uploadTotal;
	private int downloadCount;
	private int uploadCount;
	private SyncMessenger messenger;
	
	public SyncStatusListener(Context context, SyncMessenger messenger) {
		this.context = context;
		this.messenger = messenger;
		downloadTotal = 0;
		uploadTotal = 0;
		downloadCount = 0;
		uploadCount = 0;
	}

	@Override
	public void a() {
		if (messenger != null) {
			// Code 15 makes SyncMessenger set the label that later progress text embeds.
			messenger.sendWhat(15);
		}
	}

	@Override
	public void b(int sourceId) {
		// Totals are not reset here, so a later source keeps the totals captured for the first.
		downloadCount = 0;
		uploadCount = 0;
	}

	@Override
	public void a(int sourceId) {
	}

	@Override
	public boolean a(int ruleMode, com.funambol.syncml.b.e suggestedRule) {
		return true;
	}

	private void notifyUploadProgress(int progress) {
		if (messenger != null) {
			Message message = new Message();
			message.what = 5;
			if (uploadTotal > 0) {
				// With uploadTotal 10 the third upload shows 3/10; with no total yet it shows just
				// 3.
				message.obj = progress + "/" + uploadTotal;
			} else {
				message.obj = progress + "";
			}
			messenger.send(message);
		}
	}
	
	private void notifyDownloadProgress(int progress) {
		if (messenger != null) {
			Message message = new Message();
			message.what = 6;
			message.obj = progress + "/" + downloadTotal;
			messenger.send(message);
		}
	}
	
	@Override
	public void b() {
	}

	@Override
	public void c() {
		
	}

	@Override
	public void d() {
	}

	@Override
	public void e() {
	}

	@Override
	public void f() {
	}

	@Override
	public void g() {
	}
	
	@Override
	public void c(int totalItems) {
		// Only the first nonzero total is kept: c(0) leaves the total open, then c(12) sets it to
		// 12 and a later c(5) is ignored.
		if (downloadTotal == 0) {
			downloadTotal = totalItems;
		}
	}

	@Override
	public void a(int addedItems, int updatedItems, int removedItems) {
		if (uploadTotal == 0) {
			// Same rule as c(int): 2 added, 1 updated and 0 removed items set the total to 3, and
			// only once.
			uploadTotal = addedItems + updatedItems + removedItems;
		}
	}

	@Override
	public void a(String type, String key, int status) {
		uploadCount++;
		notifyUploadProgress(uploadCount);
	}
	
	@Override
	public void b(String type, String key, int status) {
	}
	
	@Override
	public void c(String type, String key, int status) {
	}
	
	@Override
	public void d(String type, String key, int status) {
		uploadCount++;
		notifyUploadProgress(uploadCount);
	}
		
	@Override
	public void e(String type, String key, int status) {
	}
	
	@Override
	public void f(String type, String key, int status) {
	}
	
	@Override
	public void a(p status) {
		Enumeration responses = status.h();
		CalendarDataCleaner dataCleaner = new CalendarDataCleaner(context);
		f resp;
		while (responses.hasMoreElements()) {
			// The flag is set inside the loop, so it turns true only when at least one response
			// exists, whatever its code.
			SyncState.getInstance().setDataChanged(true);
			resp = (f) responses.nextElement();
			String id = resp.a();
			String command = resp.b();
			int code = resp.c();
			// Codes of 400 and above leave the local record untouched; ids must be decimal longs
			// or parseLong throws.
			if (code < 400) {
				if (command.equals("Delete")) {
					dataCleaner.removeDeleted(Long.parseLong(id));
				} else {
					dataCleaner.markSynced(Long.parseLong(id));
				}
			}
		}
		Enumeration statuses = status.g();
		List<Long> deleteIds = new ArrayList<Long>();
		List<Long> otherIds = new ArrayList<Long>();
		while (statuses.hasMoreElements()) {
			resp = (f) statuses.nextElement();
			String id = resp.a();
			String command = resp.b();

			if (command.equals("Delete")) {
				deleteIds.add(Long.parseLong(id));
			} else {
				otherIds.add(Long.parseLong(id));
			}
		}
		// Ids from the second enumeration are split by command, and only the non-Delete ids are
		// loaded. If the lookup fails, items stays empty.
		if (deleteIds.size() > 0 || otherIds.size() > 0) {
			List<EventItem> items = new ArrayList<EventItem>();
			try {
				items = dataCleaner.getItemsByIds(otherIds);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);

            NotePreferences notePref = new NotePreferences(context);
            Calendar deadline = dataCleaner.getDeadlineCalendar();
            List<EventItem> newItems = new ArrayList<EventItem>();
			// Keep unfinished items that are near their deadline or have high priority
			for(EventItem eventItem : items) {
                // An item is kept when it is unfinished (status 0) or was finished after today
                // with hour, minute and second zeroed. It must also either have a set, nonzero
                // deadline before the deadline calendar with the near-deadline option on, or have
                // star 1 with the high-priority option on. With both options at their default
                // true, a status-0 item with star 1 is kept.
                if((eventItem.getStatus() == 0 || eventItem.getFinishTime().after(calendar.getTime())) &&
                        ((eventItem.getDeadline() != null && eventItem.getDeadline().getTime() != 0 &&
						 notePref.isNearlyDeadlineShowToday() && eventItem.getDeadline().before(deadline.getTime())) ||
                        (notePref.isHighPriorityShowToday() && eventItem.getStar() == 1))) {
                    newItems.add(eventItem);
                }
			}
		}
	}

	@Override
	public void a(String type, int total) {

	}

	@Override
	public void b(Object item) {
		downloadCount++;
		notifyDownloadProgress(downloadCount);
	
	}

	@Override
	public void a(Object item) {
		downloadCount++;
		notifyDownloadProgress(downloadCount);
	}

	@Override
	public void c(Object item) {
		uploadCount++;
		notifyUploadProgress(uploadCount);
	}

	@Override
	public void a(Object item_old, Object item_new) {
		downloadCount++;
		notifyDownloadProgress(downloadCount);
	}
	
}
