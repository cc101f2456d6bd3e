/*
 * Registers a new account off the UI thread using a username, password and email, then logs in
 * with it. doInBackground turns the server's JSON "state" and the follow-up login into a true or
 * false outcome, with a message in errorMessage. onPostExecute shows that message as a toast for
 * every outcome. Only a true outcome records an analytics event, sets result 1, broadcasts the
 * after-login action, opens the note list and finishes the screen.
 */
package com.sollerix.android.calendar365;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.funambol.a.a.b;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.account.Md5Utils;

import org.json.JSONObject;

class AccountRegisterTask extends AsyncTask<String, Integer, Boolean> {
    final AccountRegister accountRegister;
    String username;
    String password;
    String email;
    ProgressDialog progressDialog;
    Context context;
    String errorMessage = null;

    public AccountRegisterTask(AccountRegister accountRegister, Context context, String username, String password, String email) {
        this.accountRegister = accountRegister;
        this.context = context;
        this.username = username;
        this.password = password;
        this.email = email;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在注册");
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The password goes to registerWithEmail as typed; only the login below hashes it with
        // MD5.
        String result = accountRegister.accountHelper.registerWithEmail(username, password, email);

        try {
            // A null or empty reply is reported as an unstable network.
            if (result!=null && result.length()!=0) {
                JSONObject jsonObject = new JSONObject(result);
                String state = jsonObject.getString("state");
                if (state.equals("ok")) {
                    // 注册成功后登录，失败时提示登录返回的结果
                    errorMessage = accountRegister.accountHelper.login(username, Md5Utils.md5(password), false, true);
                    // If the login does not return "ok", errorMessage keeps the login's own code
                    // and the branch falls through to return false, so the toast shows that code.
                    if (errorMessage!=null && errorMessage.equals("ok")) {
                        errorMessage = "注册成功";
                        return true;
                    }
                } else if (state.equals("exist_email")) {
                    errorMessage = accountRegister.getString(R.string.hint_email_existed);
                    return false;
                } else if (state.equals("exist_username")) {
                    errorMessage = accountRegister.getString(R.string.hint_username_existed);
                    return false;
                } else if (state.equals("wrongpass")) {
                    errorMessage = accountRegister.getString(R.string.hint_username_check);
                    return false;
                } else if (state.equals("invalid_username")) {
                    errorMessage = accountRegister.getString(R.string.hint_username_invalid);
                    return false;
                }
            } else {
                errorMessage = accountRegister.getString(R.string.hint_network_unstable);
                return false;
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON or a missing "state" key, is reported as an
            // unstable network.
            errorMessage = accountRegister.getString(R.string.hint_network_unstable);
            return false;
        }

        // Reached by a state that is not listed above or by a failed login after registration.
        return false;
    }


    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        // result cannot be null here because every path in doInBackground returns true or false.
        if (result) {
            MobclickAgent.onEvent(context, "enter", "注册");
            // Result code 1 goes back to the activity that started this screen for a result.
            accountRegister.setResult(1);

            context.sendBroadcast(new Intent("note.action.after.login"));
            new b(context).c();

            Intent intent = new Intent(accountRegister, NoteList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            accountRegister.startActivity(intent);

            accountRegister.finish();
        }
    }


}
