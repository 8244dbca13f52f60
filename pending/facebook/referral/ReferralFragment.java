package facebook.referral;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.p_2;

import com.facebook.CustomTabMainActivity;

import java.util.Objects;

import internal.CustomTabSupport;
import internal.DialogUris;
import internal.SdkUtils;

import prefetch.CustomTabPrefetcher;

import sdk.FlagRegistry;

@Deprecated
public class ReferralFragment extends p_2 {

    ReferralHelper helper;

    @Override // androidx.fragment.app.p_2
    public void A(Bundle bundle) {
        super.A(bundle);
        this.helper = new ReferralHelper(this);
    }

    @Override // androidx.fragment.app.p_2
    public void I() {
        boolean z;
        super.U = true;
        ReferralHelper referralHelper = this.helper;
        // Without an activity, or with INTERNET not granted (0), z stays false and the error
        // result below is sent.
        if (referralHelper.fragment.f() == null || referralHelper.fragment.f().checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
            z = false;
        } else {
            if (referralHelper.chromePackage == null) {
                referralHelper.chromePackage = CustomTabSupport.getChromePackage();
            }
            z = referralHelper.chromePackage != null;
            if (z) {
                Bundle bundle = new Bundle();
                // A fresh 20-character state per launch; y later compares the returned state
                // against it.
                referralHelper.state = SdkUtils.randomString(20);
                bundle.putString("redirect_uri", CustomTabSupport.getValidRedirectUri(ReferralHelper.getRedirectUri()));
                bundle.putString("app_id", FlagRegistry.getAppId());
                bundle.putString("state", referralHelper.state);
                if (FlagRegistry.prefetchEnabled) {
                    CustomTabPrefetcher.prefetch(DialogUris.forAction("share_referral", bundle));
                }
                Intent intent = new Intent(referralHelper.fragment.f(), (Class<?>) CustomTabMainActivity.class);
                // read only for its side effect of loading the activity class
                int initTrigger = CustomTabMainActivity.t;
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", bundle);
                if (referralHelper.chromePackage == null) {
                    referralHelper.chromePackage = CustomTabSupport.getChromePackage();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", referralHelper.chromePackage);
                // Request code 1 must match the check in y, or the result is never handled.
                referralHelper.fragment.b0(intent, 1);
            }
        }
        if (!z) {
            Intent intent2 = new Intent();
            intent2.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            referralHelper.finishWithResult(0, intent2);
        }
    }

    @Override // androidx.fragment.app.p_2
    public void y(int i2, int i4, Intent intent) {
        super.y(i2, i4, intent);
        ReferralHelper referralHelper = this.helper;
        Objects.requireNonNull(referralHelper);
        boolean z = true;
        // Results for any other request code are ignored and do not finish the activity.
        if (i2 == 1) {
            if (intent != null) {
                // read only for its side effect of loading the activity class
                int initTrigger = CustomTabMainActivity.t;
                String stringExtra = intent.getStringExtra("CustomTabMainActivity.extra_url");
                // Only URLs starting with this app's redirect URI are parsed; others pass the
                // intent and code through unchanged.
                if (stringExtra != null && stringExtra.startsWith(CustomTabSupport.getValidRedirectUri(ReferralHelper.getRedirectUri()))) {
                    Bundle query = SdkUtils.parseUrlQuery(Uri.parse(stringExtra).getQuery());
                    String str = referralHelper.state;
                    // With no stored state z stays true and the response is accepted; clearing it
                    // lets a state match only once.
                    if (str != null) {
                        String string = query.getString("state");
                        z = str.equals(string);
                        referralHelper.state = null;
                    }
                    if (z) {
                        intent.putExtras(query);
                    } else {
                        // A state mismatch turns the result into code 0 with an error message,
                        // whatever code came back.
                        i4 = 0;
                        intent.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            referralHelper.finishWithResult(i4, intent);
        }
    }
}
