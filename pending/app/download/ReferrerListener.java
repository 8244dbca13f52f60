package app.download;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.json.JSONObject;

import w7.hw;

public final class ReferrerListener implements InstallReferrerStateListener {

    public final bd.a_2<pc.n_2> onFinished;

    public ReferrerListener(bd.a_2<pc.n_2> onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == 0) {
                InstallReferrerClient client = InstallReferrerHolder.referrerClient;
                if (client == null) {
                    hw.n("referrerClient");
                    throw null;
                }
                ReferrerDetails details = client.getInstallReferrer();
                JSONObject json = new JSONObject();
                json.put("weaations", details.a.getString("install_referrer"));
                json.put("traip", details.a.getLong("referrer_click_timestamp_seconds"));
                json.put("pley", details.a.getLong("install_begin_timestamp_seconds"));
                json.put("whishase", details.a.getLong("referrer_click_timestamp_server_seconds"));
                json.put("magnins", details.a.getLong("install_begin_timestamp_server_seconds"));
                json.put("guiance", details.a.getString("install_version"));
                AppPrefs prefs = AppPrefs.INSTANCE;
                String info = json.toString();
                hw.d(info, "json.toString()");
                AppPrefs.installInfo.b(prefs, AppPrefs.$$delegatedProperties[6], info);
            }
            this.onFinished.b();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        this.onFinished.b();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
