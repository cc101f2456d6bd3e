/*
 * Downloads a JSON list through the HTTP client and GET request that AccountChecker builds, writes
 * the body to a private app file (MODE_PRIVATE replaces any earlier copy), and then clears the
 * solar-term flag in NotifyPreferences.
 */
package com.sollerix.android.calendar365.data;

import android.content.Context;

import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.preference.NotifyPreferences;

import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Fetches the solar-terms exception list from the notify server into the app's files.
 */
public class SolarTermsUpdater {
    private static final String URL = "http://notify.planner.example/solarterms.do";
    private static final String FILE_NAME = "solar_terms.json";

    /**
     * The solarTerm flag is cleared only once the list is stored.
     */
    public static void update(Context context) {
        try {
            HttpResponse response = AccountChecker.createHttpClient(context)
                    .execute(AccountChecker.createHttpGet(URL));
            // A status other than 200, or a response without an entity, leaves the file and the
            // flag as they were.
            if (response.getStatusLine().getStatusCode() == 200 && response.getEntity() != null) {
                String body = EntityUtils.toString(response.getEntity(), "UTF8");
                FileOutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
                new NotifyPreferences(context).disableSolarTerm();
            }
        } catch (Exception e) {
            // Any exception, from the request or the write, is only printed; it skips
            // disableSolarTerm, so the flag stays set.
            e.printStackTrace();
        }
    }
}
