/*
 * Performs a login for AccountManager off the UI thread behind a non-cancelable progress dialog.
 * The code returned by loginHelper.login is kept in resultCode; the AsyncTask result is always
 * null. On "ok" it runs the optional callback, broadcasts the after-login action, calls c on a new
 * b, brings NoteList forward and finishes the screen. Other codes only show a toast, and
 * loginModeLayout stays disabled from onPreExecute until handleResult ends.
 */
package com.sollerix.android.calendar365;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.funambol.a.a.b;

class AccountManagerLoginTask extends
        AsyncTask<String, Void, String> {
    final AccountManager accountManager;
    private String username;
    private String password;
    private Context context;
    private boolean clearLocal;
    private String resultCode;
    private boolean fromSettings;
    private LoginCallback callback;

    public AccountManagerLoginTask(AccountManager accountManager, Context context,
                                   String username, String password, boolean clearLocal,
                                   boolean fromSettings, LoginCallback callback) {
        this.accountManager = accountManager;
        this.context = context;
        this.username = username;
        this.password = password;
        this.clearLocal = clearLocal;
        this.fromSettings = fromSettings;
        this.callback = callback;
    }

    protected String requestInBackground(String... urls) {
        resultCode = accountManager.loginHelper.login(username, password, clearLocal, true);

        return null;
    }

    protected void handleResult(String result) {
        String[] messages = accountManager.getResources().getStringArray(R.array.AccountManagerResultMessages);
        accountManager.progressDialog.cancel();

        // 通知用户结果
        if (resultCode.equals("ok")) {
            // The success toast depends on where the login came from: a string resource for
            // settings, messages[0] otherwise.
            if (fromSettings)
            {
                Toast.makeText(accountManager, R.string.hint_login_succeed, Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(accountManager, messages[0], Toast.LENGTH_SHORT)
                        .show();
            }
            // The callback may be null, and it runs before the broadcast and the switch to the
            // note list.
            if (callback != null) callback.onLoggedIn(context);

            accountManager.sendBroadcast(new Intent("note.action.after.login"));
            new b(context).c();

            Intent intent = new Intent(accountManager, NoteList.class);
            // If NoteList is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears the activities
            // above it instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            accountManager.startActivity(intent);

            accountManager.finish();

        } else if (resultCode.equals("nouser")) {
            Toast.makeText(accountManager,
                    messages[1], Toast.LENGTH_SHORT).show();
        } else if (resultCode.equals("wrongpass")) {
            Toast.makeText(accountManager,
                    messages[2], Toast.LENGTH_SHORT).show();
        } else {
            // Any other code gets the generic messages[3], so the array needs at least four
            // entries.
            Toast.makeText(accountManager, messages[3],
                    Toast.LENGTH_SHORT).show();
        }
        accountManager.loginModeLayout.setEnabled(true);
    }

    @Override
    protected void onPreExecute() {
        accountManager.loginModeLayout.setEnabled(false);
        accountManager.progressDialog = new ProgressDialog(context);
        accountManager.progressDialog.setMessage(context
                .getString(R.string.msg_logging_in));
        accountManager.progressDialog.setIndeterminate(true);
        accountManager.progressDialog.setCancelable(false);
        accountManager.progressDialog.show();
    }

    @Override
    protected String doInBackground(String... urls) {
        return requestInBackground(urls);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }
}
