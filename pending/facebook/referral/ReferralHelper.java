package facebook.referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.p_2;

import sdk.FlagRegistry;

@Deprecated
public class ReferralHelper {
    public static String getRedirectUri() {
        return "fb" + FlagRegistry.getAppId() + "://authorize";
    }


    public p_2 fragment;


    public String state;

    public String chromePackage;

    public ReferralHelper(p_2 fragment) {
        this.fragment = fragment;
    }

    public final void finishWithResult(int i2, Intent intent) {
        if (!this.fragment.u()) {
            return;
        }
        Activity activity = this.fragment.f();
        if (activity != null) {
            activity.setResult(i2, intent);
            activity.finish();
        }
    }
}
