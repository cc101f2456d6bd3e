/*
 * Runs an account change for AccountEdit off the UI thread behind a non-cancelable progress
 * dialog. It can auto-register a user first, then asks the login helper to change the username or
 * password and reports the outcome with a toast. The outcome travels in resultCode, not in the
 * AsyncTask result, which is always null. switchLayout stays disabled from onPreExecute until
 * handleResult ends, and the task reads and replaces the activity's account and progressDialog
 * fields.
 */
package com.sollerix.android.calendar365;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

class AccountEditTask extends AsyncTask<String, Void, String> {
    final AccountEdit accountEdit;
    private String username;
    private String oldPassword;
    private String newPassword;
    private Context context;
    private boolean register;
    private String resultCode;

    public AccountEditTask(AccountEdit accountEdit, Context context, String username, String oldPassword,
                           String newPassword, boolean register) {
        this.accountEdit = accountEdit;
        this.context = context;
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.register = register;
    }

    protected String requestInBackground(String... urls) {
        // With register set and a user id of zero or less, a user is created first and the account
        // is reloaded, so the check below can find an id.
        if (register && accountEdit.account.getUserId() <= 0) {
            accountEdit.loginHelper.autoRegister();
            accountEdit.account = accountEdit.loginHelper.getAccount();
        }
        if (accountEdit.account.getUserId() > 0) {
            resultCode = accountEdit.loginHelper.modifyUser(username, oldPassword, newPassword);
        } else {
            // Example: register is true but autoRegister still leaves the id at 0, so the code
            // becomes "unknownerror" and handleResult shows messages[3].
            resultCode = "unknownerror";
        }
       return null;
    }

    protected void handleResult(String result) {
        String[] messages = accountEdit.getResources().getStringArray(R.array.AccountEditResultMessages);
        accountEdit.progressDialog.cancel();

        // 通知用户结果
        if (resultCode.equals("ok")) {
            // Only a successful registration closes the screen; a plain edit stays open with its
            // password fields cleared.
            if (register)
            {
                Toast.makeText(accountEdit, R.string.toast_register, Toast.LENGTH_SHORT)
                        .show();
                accountEdit.finish();
            } else {
                Toast.makeText(accountEdit, messages[0], Toast.LENGTH_SHORT)
                        .show();
            }

            accountEdit.loadAccount();
            accountEdit.passwordInput.setText("");
            accountEdit.newPasswordInput.setText("");

        } else if (resultCode.equals("exist")) {
            Toast.makeText(accountEdit,
                    messages[1], Toast.LENGTH_SHORT).show();
        } else if (!register && resultCode.equals("wrongpass")) {
            // A wrong old password is reported only for edits; during registration "wrongpass"
            // falls through to the generic messages[3].
            Toast.makeText(accountEdit,
                    messages[2], Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(accountEdit, messages[3],
                    Toast.LENGTH_SHORT).show();
        }
        accountEdit.switchLayout.setEnabled(true);
    }

    @Override
    protected void onPreExecute() {
        accountEdit.switchLayout.setEnabled(false);
        accountEdit.progressDialog = new ProgressDialog(context);
        if (register) {
            accountEdit.progressDialog.setMessage(context.getString(R.string.msg_registing));
        } else {
            accountEdit.progressDialog.setMessage(context.getString(R.string.msg_modifying));
        }
        accountEdit.progressDialog.setIndeterminate(true);
        accountEdit.progressDialog.setCancelable(false);
        accountEdit.progressDialog.show();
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
