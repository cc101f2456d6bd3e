/*
 * Registers an account automatically in the background. doInBackground requests a new account,
 * builds an Account from the JSON reply with the password MD5-hashed, and hands it to the owning
 * AccountControl through its account field. onPostExecute runs on the main thread and saves that
 * account only when the request succeeded. The shared autoRegistering flag is raised in
 * onPreExecute and lowered in onPostExecute, so it brackets the whole task.
 */
package com.sollerix.android.calendar365.account;

import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.android.calendar365.data.Account;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class AutoRegisterTask extends AsyncTask<String, String, String> {
	private Context context;
	/**
	 * Written on the background thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private boolean success = false;
	final AccountControl owner;

	public AutoRegisterTask(AccountControl owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		AccountControl.autoRegistering = true;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			HttpGet httpGet = AccountChecker.createHttpGet("http://mapi.calendar-service.example/account/autoreg.do?username=");
			HttpClient httpClient = AccountChecker.createHttpClient(context);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			String responseString = "";
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				if (httpResponse.getEntity() != null) {
					responseString = EntityUtils.toString(
							httpResponse.getEntity(), "UTF8");
				}
			}
			// the response carries the generated password, so only its size is logged
			System.out.println("AccountControl ==> Do Auto AccountRegister With Sync Response length: "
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
                    owner.account = newaccount;
					success = true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
            success = false;
		} catch (JSONException e) {
			e.printStackTrace();
			success = false;
		}
		// The return value is unused; success and owner.account carry the outcome.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if(success && owner.account != null)
			owner.saveAccount(owner.account);
        AccountControl.autoRegistering = false;
	}
}
