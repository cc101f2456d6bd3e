// Stand-in for the SyncML client library's sync manager (obfuscated as com.funambol.a.a.b): syncs the notes
// (the only source) with the sync endpoint of the stand-in server (stubs/stubserver) in one JSON exchange.
package com.funambol.a.a;

import android.content.Context;
import android.util.Base64;

import com.funambol.syncml.spds.SyncException;
import com.funambol.syncml.spds.f;
import com.funambol.syncml.spds.i;
import com.funambol.syncml.spds.k;
import com.funambol.syncml.spds.p;
import com.sollerix.android.calendar365.account.AccountChecker;
import com.sollerix.android.calendar365.account.AccountControl;
import com.sollerix.android.calendar365.auth.AuthUtils;
import com.sollerix.android.calendar365.data.Account;
import com.sollerix.android.calendar365.sync.funambol.client.NoteSyncSource;
import com.sollerix.android.calendar365.sync.funambol.client.SyncListener;
import com.sollerix.android.calendar365.sync.funambol.client.SyncMessenger;
import com.sollerix.android.calendar365.sync.funambol.client.SyncStatusListener;

import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class b {
    private static final String URL = "http://mapi.calendar-service.example/sync/note.do";
    private static final String TYPE = "text/protobuf";
    private static final String[] COMMANDS = { "Add", "Replace", "Delete" };
    private final Context context;

    public b(Context context) {
        this.context = context;
    }

    /** Syncs the notes off the calling thread; while a sync runs, the request is only recorded. */
    public void c() {
        if (!com.funambol.a.c.a().b())
            return;
        SyncMessenger.getInstance().sendWhat(1);
        new Thread(this::sync).start();
    }

    /** Syncs when the notes (the third flag) are asked for; the other sources do not exist here. */
    public void a(boolean events, boolean tasks, boolean notes, boolean birthdays, boolean contacts) {
        if (notes)
            c();
    }

    /** Whether a sync was asked for while one ran. */
    public static boolean a() {
        return com.funambol.a.c.a().c();
    }

    /** Runs the sync that was asked for while one ran. */
    public static void a(Context context) {
        new b(context).c();
    }

    /**
     * Request {device, anchor, maps {server id: local key}, items [{cmd, key, data}]}; reply {status [{key, cmd,
     * code}], items [{cmd, key, data}], anchor}. data is the base64 of the item's content.
     */
    private void sync() {
        SyncMessenger messenger = SyncMessenger.getInstance();
        SyncListener listener = new SyncListener(context, messenger);
        NoteSyncSource source = null;
        try {
            Account account = new AccountControl(context).getAccount();
            i config = new i(account.getUserId(), context.getSharedPreferences("syncPref", Context.MODE_PRIVATE)
                    .getString("SOURCE_CONFIG" + 4, null));
            source = new NoteSyncSource(config, context);
            SyncStatusListener status = new SyncStatusListener(context, messenger);
            status.a();
            status.b(4);
            source.b(config.anchor == 0 ? 201 : 200);
            k[][] items = source.changes();
            status.a(items[0].length, items[1].length, items[2].length);

            JSONArray sent = new JSONArray();
            for (int n = 0; n < items.length; n++) {
                for (k item : items[n]) {
                    JSONObject json = new JSONObject().put("cmd", COMMANDS[n]).put("key", item.a());
                    if (item.h() != null)
                        json.put("data", Base64.encodeToString(item.h(), Base64.NO_WRAP));
                    sent.put(json);
                }
            }
            JSONObject request = new JSONObject().put("device", config.deviceId).put("anchor", config.anchor)
                    .put("maps", new JSONObject(config.maps)).put("items", sent);
            HttpPost post = AccountChecker.createHttpPost(URL);
            post.setHeader("Authorization", AuthUtils.buildAuthorization(account.getUserId(), account.getPassword()));
            post.setEntity(new StringEntity(request.toString(), "UTF-8"));
            HttpResponse response = AccountChecker.createHttpClient(context).execute(post);
            int code = response.getStatusLine().getStatusCode();
            if (code == 401) {
                listener.b();
            } else if (code != 200) {
                throw new SyncException("HTTP " + code);
            } else {
                JSONObject reply = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
                JSONArray statuses = reply.getJSONArray("status");
                Vector<f> report = new Vector<f>();
                for (int n = 0; n < statuses.length(); n++) {
                    JSONObject json = statuses.getJSONObject(n);
                    f itemStatus = new f(json.getString("key"), json.getString("cmd"), json.getInt("code"));
                    report.add(itemStatus);
                    if (itemStatus.b().equals("Delete"))
                        status.d(TYPE, itemStatus.a(), itemStatus.c());
                    else
                        status.a(TYPE, itemStatus.a(), itemStatus.c());
                }
                status.a(new p(report));

                // The maps went with this request; the adds below make the next ones.
                config.maps.clear();
                JSONArray changes = reply.getJSONArray("items");
                status.c(changes.length());
                for (int n = 0; n < changes.length(); n++) {
                    JSONObject json = changes.getJSONObject(n);
                    String command = json.getString("cmd");
                    k item = new k(json.getString("key"));
                    item.b(TYPE);
                    if (command.equals("Delete")) {
                        source.a(item.a());
                        status.a(item);
                        continue;
                    }
                    item.a(Base64.decode(json.getString("data"), Base64.NO_WRAP));
                    if (command.equals("Add")) {
                        String serverId = item.a();
                        source.b(item);
                        config.maps.put(serverId, item.a());
                        status.b(item);
                    } else {
                        source.c(item);
                        status.a(item);
                    }
                }
                config.anchor = reply.getLong("anchor");
                source.q();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.a(source, e instanceof SyncException ? (SyncException) e : new SyncException(e.toString()));
        }
        listener.f();
    }
}
