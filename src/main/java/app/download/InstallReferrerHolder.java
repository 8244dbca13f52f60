package app.download;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * The install-referrer client of the current start-up: App sets it before connecting, and
 * ReferrerListener reads the referrer details through it once the connection is set up.
 */
public final class InstallReferrerHolder {
    /**
     * Null until assigned; each start-up replaces it, and nothing here ends the connection.
     */
    public static InstallReferrerClient referrerClient;

    private InstallReferrerHolder() {
    }
}
