package app.config;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.OnCompleteListener;

import com.download.allvideo.melteria.App;
import com.download.allvideo.melteria.bean.AllSaverAdBean;

import melteria.ad.AdCache;

import app.download.ServerRegistry;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import kotlin.text.StringsKt;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import server.ConnectInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs when the remote config fetch completes: copies the values into the server registry and the
 * ad cache.
 */
public final class SaverConfigLoader
        implements OnCompleteListener<Boolean> {

    public final FirebaseRemoteConfig remoteConfig;

    /**
     * kind is not stored, so every instance behaves the same.
     */
    public SaverConfigLoader(FirebaseRemoteConfig remoteConfig, int kind) {
        this.remoteConfig = remoteConfig;
    }

    /* Firebase Remote Config's own activate() steps; they belong to the library (its stand-in does
       this itself) and nothing in the app calls them.
    // ── Loads both config caches and continues once both have completed ──
    @Override
    public Task c(Object obj) {
        FirebaseRemoteConfig rc = remoteConfig;
        Task<ConfigContainer> fetchedTask = rc.c.b();
        Task<ConfigContainer> activatedTask = rc.d.b();
        // Tasks.g waits for both cache loads, so the continuation on executor rc.b runs only after
        // both have completed, including when one has failed.
        return Tasks.g(fetchedTask, activatedTask).h(rc.b, new l6.b_2(rc, fetchedTask, activatedTask));
    }

    // ── On success clears the fetched cache and updates the ABT experiments ──
    @Override
    public Object m(Task task) {
        FirebaseRemoteConfig rc = remoteConfig;
        boolean activated;
        // A failed task leaves the caches and the file untouched and yields false.
        if (task.n()) {
            bb.d_2 fetchedCache = rc.c;
            synchronized (fetchedCache) {
                // The in-memory cache is reset to an already completed null task first, then its
                // file is deleted.
                fetchedCache.c = Tasks.e(null);
            }
            bb.g_2 storage = fetchedCache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            // Parse or ABT failures are only logged, and the result is still true.
            if (task.k() != null) {
                JSONArray experiments = ((ConfigContainer) task.k()).d;
                if (rc.a != null) {
                    try {
                        List<Map<String, String>> experimentMaps = FirebaseRemoteConfig.b(experiments);
                        rc.a.c(experimentMaps);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }
    */

    // ── Applies the server lists and the ad configuration ────────────────
    @Override
    public void onComplete(Task<Boolean> result) {
        FirebaseRemoteConfig rc = remoteConfig;
        Intrinsics.checkNotNullParameter(rc, "$remoteConfig");
        Intrinsics.checkNotNullParameter(result, "it");

        // On failure nothing changes, and the earlier lists and ad config remain.
        if (!result.isSuccessful()) return;

        // ── Server pool ──────────────────────────────────────────────────
        ServerRegistry registry = ServerRegistry.INSTANCE;
        String serversJson = remoteConfig.getString("all_saver");
        Intrinsics.checkNotNullParameter(serversJson, "txt");

        // An empty value keeps the current server list.
        if (!serversJson.isEmpty()) {
            List parsed = new ArrayList();
            // A malformed entry or missing field stops the loop, but the entries parsed before it
            // are still applied.
            try {
                JSONArray arr = new JSONObject(serversJson).getJSONArray("all_saver");
                int len = arr.length();
                if (len > 0) {
                    int i = 0;
                    do {
                        int next = i + 1;
                        JSONObject item = arr.getJSONObject(i);
                        String host     = item.getString("saver_ip");
                        Intrinsics.checkNotNullExpressionValue(host, "item.getString(\"saver_ip\")");
                        String city     = item.getString("saver_city");
                        Intrinsics.checkNotNullExpressionValue(city, "item.getString(\"saver_city\")");
                        int port        = item.getInt("saver_port");
                        String protocol = item.getString("saver_menthod");
                        Intrinsics.checkNotNullExpressionValue(protocol, "item.getString(\"saver_menthod\")");
                        String pass     = item.getString("saver_password");
                        Intrinsics.checkNotNullExpressionValue(pass, "item.getString(\"saver_password\")");

                        ((ArrayList) parsed).add(new ConnectInfo(host, city, port, protocol, pass));
                        i = next;
                    } while (i < len);
                }
            } catch (Exception ignored) {}

            // The registry list is replaced only when at least one server parsed, so a broken
            // value never empties it.
            if (((ArrayList) parsed).size() > 0) {
                ArrayList vpnServers = (ArrayList) ServerRegistry.servers;
                vpnServers.clear();
                // This entry, built with no host, is always put at index 0 ahead of the parsed
                // servers.
                ConnectInfo autoConnect = new ConnectInfo(null, null, 0, null, null, 31);
                vpnServers.add(autoConnect);
                vpnServers.addAll((ArrayList) parsed);
            }
        }

        // ── Fallback list ────────────────────────────────────────────────
        registry = ServerRegistry.INSTANCE;
        String fallbackJson = remoteConfig.getString("all_faster");
        Intrinsics.checkNotNullParameter(fallbackJson, "txt");
        if (!fallbackJson.isEmpty()) {
            List parsed = new ArrayList();
            try {
                JSONArray arr = new JSONObject(fallbackJson).getJSONArray("all_faster");
                int len = arr.length();
                if (len > 0) {
                    int i = 0;
                    do {
                        int next = i + 1;
                        String cityName = arr.getString(i);

                        // Find the server from the main pool whose city matches, ignoring case
                        ConnectInfo match = null;
                        for (Object srv : (ArrayList) ServerRegistry.servers) {
                            ConnectInfo info = (ConnectInfo) srv;
                            String cityMatch = info.name;
                            Intrinsics.checkNotNullExpressionValue(cityName, "name");
                            if (StringsKt.equals(cityMatch, cityName, true)) {
                                match = (ConnectInfo) srv;
                                break;
                            }
                        }

                        if (match != null) {
                            ((ArrayList) parsed).add(
                                    match.copy());
                        }
                        i = next;
                    } while (i < len);
                }
            } catch (Exception ignored) {}

            // The fallback list is replaced only if one or more cities matched.
            if (((ArrayList) parsed).size() > 0) {
                ArrayList fallbackList = (ArrayList) ServerRegistry.fallbackServers;
                fallbackList.clear();
                fallbackList.addAll((ArrayList) parsed);
            }
        }

        // ── Ad configuration ─────────────────────────────────────────────
        String adConfigJson = remoteConfig.getString("all_saver_configuration");
        Intrinsics.checkNotNullParameter(adConfigJson, "txt");
        if (!adConfigJson.isEmpty()) {
            Moshi moshi = new Moshi.Builder().build();
            AllSaverAdBean adBean;
            try {
                adBean = moshi.adapter(AllSaverAdBean.class).fromJson(adConfigJson);
            } catch (IOException | JsonDataException e) {
                adBean = null;
            }
            // A null parse result keeps the previous AdCache.config.
            if (adBean != null) {
                AdCache.config = adBean;
            }
        }

        String rawConfig = remoteConfig.getString("all_saver_configuration");
        String logMsg = Intrinsics.stringPlus("====", rawConfig);
        Intrinsics.checkNotNullParameter(logMsg, "msg");
    }
}
