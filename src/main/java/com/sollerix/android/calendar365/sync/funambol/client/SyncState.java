package com.sollerix.android.calendar365.sync.funambol.client;

/**
 * Whether a sync changed data, shared by the sync listeners: SyncStatusListener sets it on the server's
 * statuses, SyncListener asks for a Google sync on it.
 */
public class SyncState {
	
	private static final SyncState instance = new SyncState();
	private volatile boolean dataChanged = false;
	
	private SyncState() {
	}

	public static SyncState getInstance() {
		return instance;
	}

	public boolean isDataChanged() {
		return dataChanged;
	}

	public void setDataChanged(boolean dataChanged) {
		this.dataChanged = dataChanged;
	}
}
