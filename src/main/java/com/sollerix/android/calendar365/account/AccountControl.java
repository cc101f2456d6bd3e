/*
 * Manages the user's account against a remote account service: login, credential changes, account
 * checks, email registration, automatic registration and logout. Most calls build form parameters
 * and send them through postRequest, while auto-registration uses a direct GET. The reply's JSON
 * "state" is read, and on "ok" the Account loaded by getAccount is updated and stored with
 * saveAccount. The calls that parse a reply return "ok", the server's state string, "needlogin" or
 * "unknownerror". The static autoRegistering flag is shared with AutoRegisterTask so that
 * autoRegisterIfNeeded starts at most one background registration at a time. Logout and a
 * forced-sync login also wipe local calendar data and the "syncPref" preferences.
 */
package com.sollerix.android.calendar365.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.sollerix.android.calendar365.AccountManager;
import com.sollerix.android.calendar365.auth.AuthUtils;
import com.sollerix.android.calendar365.calendar.data.CalendarDataStore;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;
import com.sollerix.android.calendar365.data.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class AccountControl {
    private Context context;
    /**
     * Shared with AutoRegisterTask and true while an auto-registration is in flight;
     * autoRegisterIfNeeded checks it so it does not start a second task.
     */
    public static boolean autoRegistering = false;
    // account produced by the background auto-register task
    Account account;

    public AccountControl(Context context) {
        this.context = context;
    }

    /**
     * 根据给出的路径和参数使用POST提交，返回响应内容。
     *
     * @return result
     */
    private String postRequest(String path, List<NameValuePair> params,
                               boolean autoAddHeaders) {
        // Stays empty on a non-200 status, a missing entity or any exception, so callers detect
        // failure by its length or by the JSON parse failing.
        String response = "";
        try {
            HttpClient httpClient = AccountChecker.createHttpClient(context);
            HttpPost httpPost = AccountChecker.createHttpPost(path);
            // Only registerWithEmail passes true; the Authorization header is built from the
            // stored account's userId and password.
            if (autoAddHeaders) {
                Account account = getAccount();
                String auth = AuthUtils.buildAuthorization(account.getUserId(),
                        account.getPassword());
                httpPost.setHeader("Authorization", auth);
            }
            HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            httpPost.setEntity(entity);
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                if (httpResponse.getEntity() != null) {
                    response = EntityUtils.toString(httpResponse.getEntity(), "UTF8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Removes all local calendar data when clearLocal is true, otherwise only the records selected
     * by "n" and the current account's userId; the sync preferences are cleared in both cases.
     */
    private void clearLocalData(boolean clearLocal) {
        Account account = this.getAccount();
        CalendarDataStore dataStore = new CalendarDataStore(this.context);
        if (clearLocal) {
            dataStore.deleteAll();
        } else {
            dataStore.delete("n", account.getUserId());
        }
        this.clearSyncPrefs();
    }

    /**
     * Sends the userid, the new username and the old and new passwords. The reply is parsed
     * without a length check, so an empty reply makes the JSONObject constructor throw and the
     * method returns "unknownerror". On "ok" the username is updated. A non-empty newPassword is
     * stored as its MD5 hex with type "md5" and clears the auto-registered mark; an empty one
     * leaves the stored password unchanged.
     */
    public String modifyUser(String newUsername, String oldpassword,
                             String newPassword) {
        String ret = "ok";
        try {
            Account account = getAccount();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("userid", Long.toString(account.getUserId())));
            params.add(new BasicNameValuePair("username", newUsername));
            params.add(new BasicNameValuePair("oldpassword", oldpassword));
            params.add(new BasicNameValuePair("newpassword", newPassword));
            String responseString = postRequest(
                    "http://mapi.calendar-service.example/account/modifyUser.do", params,
                    false);
            JSONObject result = new JSONObject(responseString);
            if (result.getString("state").equals("ok")) {
                account.setUsername(newUsername);
                String password;
                if (!newPassword.equals("")) {
                    account.setAutoRegistered(false);
                    password = Md5Utils.md5(newPassword);
                    account.setPasswordType("md5");
                    account.setPassword(password);
                }
                saveAccount(account);
            } else {
                ret = result.getString("state");
            }
        } catch (Exception e) {
            ret = "unknownerror";
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Sends the username and password and stores the password exactly as given, with type "md5".
     * On "ok" the reply's uuid, userid and calendar fields replace the account's, and the old
     * userId is kept as previousId. The account type becomes 3 when the reply has a non-empty
     * "google" value, otherwise 1. Returns the server's state on rejection, and "unknownerror" on
     * an empty reply, a parse error, or when applyResponse rejects the reply, in which case
     * nothing is saved.
     */
    public String login(String username, String password,
                           boolean clearLocal, boolean forceSync) {
        String ret = "ok";
        try {
            Account account = getAccount();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("password", password));

            String responseString = postRequest(
                    "http://mapi.calendar-service.example/account/signup4clientV2.do", params,
                    false);
            if (responseString.length() > 0) {
                JSONObject result = new JSONObject(responseString);
                if (result.getString("state").equals("ok")) {
                    String uuid = result.getString("uuid");
                    long userid = result.getLong("userid");
                    String calendarName = result.getString("calendarName");
                    long calendarId = result.getLong("calendarID");
                    account.setPreviousId(account.getUserId());
                    account.setUsername(username);
                    account.setPasswordType("md5");
                    account.setPassword(password);
                    account.setUuid(uuid);
                    account.setUserId(userid);
                    account.setCalendarId(calendarId);
                    account.setCalendarName(calendarName);
                    if (result.has("google") && !result.isNull("google")) {
                        String googleAccount = result.getString("google");
                        account.setGoogleAccount(googleAccount);
                        if (googleAccount.length() > 0)
                            account.setAccountType(3);
                        else
                            account.setAccountType(1);
                    } else {
                        account.setGoogleAccount("");
                        account.setAccountType(1);
                    }
                    account.setAutoRegistered(false);

                    if (!account.applyResponse(result)) {
                        ret = "unknownerror";
                    } else {
                        // The account is saved before clearLocalData, which calls getAccount
                        // itself, so the keyed delete uses whatever Account.load returns after
                        // this save.
                        saveAccount(account);
                        if (forceSync)
                            clearLocalData(clearLocal);
                    }
                } else {
                    ret = result.getString("state");
                }
            } else {
                ret = "unknownerror";
            }
        } catch (Exception e) {
            ret = "unknownerror";
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Refuses while a sync is running, showing a toast and returning "unknownerror". Otherwise the
     * order matters: local data is cleared while the old account is still stored, so the keyed
     * delete uses the outgoing userId. After that an empty Account replaces it, and a background
     * auto-registration may start.
     */
    public String logout(boolean clearLocal) {
        String ret = "ok";
        SyncMessenger messenger = SyncMessenger.getInstance();
        if (messenger.isSyncing()) {
            Toast.makeText(context, "同步正在进行中，登出失败，请等待同步结束后重试。",
                    Toast.LENGTH_LONG).show();
            return "unknownerror";
        }
        clearLocalData(clearLocal);
        saveAccount(new Account());
        autoRegisterIfNeeded();

        // Removes the "365" entry through the app's AccountManager helper and deletes the cached
        // weibofriends file from the app's files directory.
        AccountManager.removeAccount("365", context);

        File file = new File("/data/data/com.sollerix.android.calendar365/files/" + "weibofriends.cache");
        if (file.exists())
            file.delete();
        return ret;
    }

    /**
     * Starts AutoRegisterTask only when the stored userId is 0 or negative, the network is
     * available, and no auto-registration is flagged as running.
     */
    public void autoRegisterIfNeeded() {
        Account account = getAccount();
        if (account.getUserId() <= 0 && AccountChecker.isNetworkAvailable(context)) {
            if (!AccountControl.autoRegistering) {
                new AutoRegisterTask(this, context).execute();
            }
        }
    }

    /**
     * Returns the result of Account.save; no caller in this class uses it.
     */
    public boolean saveAccount(Account account) {
        return account.save(context);
    }

    /**
     * Checks the username and password together with a weiboId. A reply with "ok" that contains
     * "currUserName" yields "needlogin" and leaves the account untouched. Otherwise the stored
     * account's google value and type are set (3 for a non-empty value, else 1), and the account
     * is saved only if applyResponse accepts the reply.
     */
    public String checkAccount(String username, String password, String weiboId) {
        String ret = "ok";
        try {
            Account account = getAccount();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("weiboId", weiboId));

            String responseString = postRequest(
                    "http://mapi.calendar-service.example/account/check.do", params, false);
            if (responseString.length() > 0) {
                JSONObject result = new JSONObject(responseString);
                if (result.getString("state").equals("ok")) {
                    if (result.has("currUserName")) {
                        ret = "needlogin";
                    } else {
                        if (result.has("google") && !result.isNull("google")) {
                            String googleAccount = result.getString("google");
                            account.setGoogleAccount(googleAccount);
                            if (googleAccount.length() > 0)
                                account.setAccountType(3);
                            else
                                account.setAccountType(1);
                        } else {
                            account.setGoogleAccount("");
                            account.setAccountType(1);
                        }
                        if (!account.applyResponse(result)) {
                            ret = "unknownerror";
                        } else {
                            saveAccount(account);
                        }
                    }
                } else {
                    ret = result.getString("state");
                }
            } else {
                ret = "unknownerror";
            }
        } catch (Exception e) {
            ret = "unknownerror";
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Synchronous form of AutoRegisterTask that makes the same request and parse, but saves the
     * new account directly and does its network call on the calling thread. It returns early when
     * an account already exists or there is no network. The flag is reset after the try block, so
     * a caught exception still clears it. The server-issued password is stored as its MD5 hex.
     */
    public void autoRegister() {
        Account account = getAccount();
        if (account.getUserId() > 0 || !AccountChecker.isNetworkAvailable(context)) {
            return;
        }
        AccountControl.autoRegistering = true;

        String responseString = "";
        try {
            HttpGet httpGet = AccountChecker
                    .createHttpGet("http://mapi.calendar-service.example/account/autoreg.do?username=");
            HttpClient httpClient = AccountChecker.createHttpClient(context);
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                if (httpResponse.getEntity() != null) {
                    responseString = EntityUtils.toString(
                            httpResponse.getEntity(), "UTF8");
                }
            }
            // the response carries the generated password, so only its size is logged
            System.out
                    .println("AccountControl ==> Do Auto AccountRegister Response length: "
                            + responseString.length());
            if (responseString.length() > 0) {
                JSONObject result = new JSONObject(responseString);
                if (result.has("state")
                        && result.getString("state").equals("ok")) {
                    Account newaccount = new Account();
                    String username = result.getString("username");
                    String password = result.getString("password");
                    password = Md5Utils.md5(password);
                    String uuid = result.getString("uuid");
                    long userid = result.getLong("userid");
                    String calendarName = result.getString("calendarName");
                    long calendarId = result.getLong("calendarID");
                    newaccount.setUsername(username);
                    newaccount.setPasswordType("md5");
                    newaccount.setPassword(password);
                    newaccount.setUuid(uuid);
                    newaccount.setUserId(userid);
                    newaccount.setCalendarId(calendarId);
                    newaccount.setCalendarName(calendarName);
                    newaccount.setAutoRegistered(true);
                    saveAccount(newaccount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AccountControl.autoRegistering = false;
    }

    /**
     * Returns the raw reply body, or "" on failure. Unlike the other calls it sends the stored
     * account's Authorization header and neither parses nor saves anything.
     */
    public String registerWithEmail(String username, String password,
                                    String email) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("email", email));

        return postRequest("http://mapi.calendar-service.example/account/m-register.do",
                params, true);

    }

    /**
     * Clears every key in the "syncPref" preferences; commit writes them synchronously.
     */
    public void clearSyncPrefs() {
        SharedPreferences prefs = context.getSharedPreferences("syncPref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Each call goes back to Account.load; the account field is used only by AutoRegisterTask.
     */
    public Account getAccount() {
        return Account.load(this.context);
    }
}
