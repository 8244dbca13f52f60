package app.download;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves install referrer details into AppPrefs.installInfo and then calls onFinished.
 */
public final class ReferrerListener implements InstallReferrerStateListener {

    public final Function0 onFinished;

    public ReferrerListener(Function0 onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            // 0 is the OK response code. Any other code skips the read but still calls onFinished.
            if (responseCode == 0) {
                InstallReferrerClient client = InstallReferrerHolder.referrerClient;
                if (client == null) {
                    // Throws if the holder's client was never set.
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
                ReferrerDetails details = client.getInstallReferrer();
                JSONObject json = new JSONObject();
                // Readers of installInfo depend on these JSON key names.
                json.put("weaations", details.getInstallReferrer());
                json.put("traip", details.getReferrerClickTimestampSeconds());
                json.put("pley", details.getInstallBeginTimestampSeconds());
                json.put("whishase", details.getReferrerClickTimestampServerSeconds());
                json.put("magnins", details.getInstallBeginTimestampServerSeconds());
                json.put("guiance", details.getInstallVersion());
                AppPrefs prefs = AppPrefs.INSTANCE;
                String info = json.toString();
                Intrinsics.checkNotNullExpressionValue(info, "json.toString()");
                prefs.setInstallInfo(info);
            }
            // If reading or building the JSON throws, onFinished is not called and the exception
            // propagates.
            this.onFinished.invoke();
        } catch (Throwable th) {
            // Lets checked exceptions pass through without declaring them.
            throw rethrow(th);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // onFinished can therefore run a second time if the service disconnects after setup
        // finished.
        this.onFinished.invoke();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
