package com.sollerix.android.calendar365.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account, kept in the "account" preferences. A user id of 0 means no account.
 */
public class Account {
    private static final String PREFS_NAME = "account";

    private long userId;
    private String userName = "";
    private String password = "";
    private String passwordType = "";
    private String uuid = "";
    private long calendarId;
    private String calendarName = "";
    private String googleAccount = "";
    private int accountType;
    private boolean autoRegistered;
    private long previousId;
    private int status;
    private String accessToken = "";
    private String googleSync = "";

    /**
     * Reads the stored account; an empty account (user id 0) when nothing is stored.
     */
    public static Account load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Account account = new Account();
        account.userId = prefs.getLong("userId", 0L);
        account.userName = prefs.getString("userName", "");
        account.password = prefs.getString("password", "");
        account.passwordType = prefs.getString("passwordType", "");
        account.uuid = prefs.getString("uuid", "");
        account.calendarId = prefs.getLong("calendarId", 0L);
        account.calendarName = prefs.getString("calendarName", "");
        account.googleAccount = prefs.getString("googleAccount", "");
        account.accountType = prefs.getInt("accountType", 0);
        account.autoRegistered = prefs.getBoolean("autoRegistered", false);
        account.previousId = prefs.getLong("previousId", 0L);
        account.status = prefs.getInt("status", 0);
        account.accessToken = prefs.getString("accessToken", "");
        account.googleSync = prefs.getString("googleSync", "");
        return account;
    }

    /**
     * Writes every field, so saving an empty account clears the stored one.
     */
    public boolean save(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong("userId", userId);
        editor.putString("userName", userName);
        editor.putString("password", password);
        editor.putString("passwordType", passwordType);
        editor.putString("uuid", uuid);
        editor.putLong("calendarId", calendarId);
        editor.putString("calendarName", calendarName);
        editor.putString("googleAccount", googleAccount);
        editor.putInt("accountType", accountType);
        editor.putBoolean("autoRegistered", autoRegistered);
        editor.putLong("previousId", previousId);
        editor.putInt("status", status);
        editor.putString("accessToken", accessToken);
        editor.putString("googleSync", googleSync);
        return editor.commit();
    }

    /**
     * Takes the optional accessToken, googleSync and status fields of a login or check reply.
     * Returns false when one of them is present but can't be read.
     */
    public boolean applyResponse(JSONObject result) {
        try {
            if (result.has("accessToken"))
                accessToken = result.getString("accessToken");
            if (result.has("googleSync"))
                googleSync = result.getString("googleSync");
            if (result.has("status"))
                status = result.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    /**
     * The md5 of the password, as stored.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordType(String passwordType) {
        this.passwordType = passwordType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public void setGoogleAccount(String googleAccount) {
        this.googleAccount = googleAccount;
    }

    /**
     * 1 for a plain account, 3 for one linked to a Google account.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAutoRegistered(boolean autoRegistered) {
        this.autoRegistered = autoRegistered;
    }

    /**
     * A guest is an account the app registered by itself.
     */
    public boolean isGuest() {
        return autoRegistered;
    }

    public void setPreviousId(long previousId) {
        this.previousId = previousId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status 2 means the stored credentials expired and the user must log in again.
     */
    public boolean isLoggedOut() {
        return status == 2;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getGoogleSync() {
        return googleSync;
    }
}
