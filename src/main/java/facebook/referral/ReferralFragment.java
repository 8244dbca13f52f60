/*
 * Opens a referral dialog in a custom tab and relays its outcome to the host activity. onResume
 * checks for the INTERNET permission and a browser package, then launches CustomTabMainActivity
 * with a share_referral action, a redirect URI, the app id and a state value. onActivityResult
 * takes the returned URL and accepts its query only when the URL starts with the redirect URI and
 * echoes that state. Both paths end through ReferralHelper.finishWithResult. The helper built in
 * onCreate keeps the state and package between the two calls.
 */
package facebook.referral;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;

import java.util.Objects;

import com.facebook.internal.CustomTabUtils;
import com.facebook.internal.CustomTab;
import com.facebook.internal.Utility;

import com.facebook.login.CustomTabPrefetchHelper;

import com.facebook.FacebookSdk;

@Deprecated
public class ReferralFragment extends Fragment {

    /**
     * Created in onCreate; onResume and onActivityResult both dereference it, so it must exist
     * before either runs.
     */
    ReferralHelper helper;

    @Override // androidx.fragment.app.p_2
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.helper = new ReferralHelper(this);
    }

    @Override // androidx.fragment.app.p_2
    public void onResume() {
        boolean z;
        super.onResume();
        ReferralHelper referralHelper = this.helper;
        // z ends true only when an activity is attached, INTERNET is granted and a package is
        // found. Every false case falls through to the error result below.
        if (referralHelper.fragment.getActivity() == null || referralHelper.fragment.getActivity().checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            z = false;
        } else {
            // The lookup is cached on the helper, so it is repeated only while the stored value is
            // still null.
            if (referralHelper.chromePackage == null) {
                referralHelper.chromePackage = CustomTabUtils.getChromePackage();
            }
            z = referralHelper.chromePackage != null;
            if (z) {
                Bundle bundle = new Bundle();
                // A new state is stored on every launch; onActivityResult compares the returned
                // state with it and then clears it.
                referralHelper.state = Utility.generateRandomString(20);
                bundle.putString("redirect_uri", CustomTabUtils.getValidRedirectURI(ReferralHelper.getRedirectUri()));
                bundle.putString("app_id", FacebookSdk.getApplicationId());
                bundle.putString("state", referralHelper.state);
                // Prefetching only hints the URL ahead of time; the activity launch below happens
                // whether or not it runs.
                if (FacebookSdk.hasCustomTabsPrefetching) {
                    CustomTabPrefetchHelper.mayLaunchUrl(CustomTab.getURIForAction("share_referral", bundle));
                }
                Intent intent = new Intent(referralHelper.fragment.getActivity(), CustomTabMainActivity.class);
                // read only for its side effect of loading the activity class
                Object initTrigger = CustomTabMainActivity.Companion;
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", bundle);
                if (referralHelper.chromePackage == null) {
                    referralHelper.chromePackage = CustomTabUtils.getChromePackage();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", referralHelper.chromePackage);
                // Request code 1 is the only code that onActivityResult handles.
                referralHelper.fragment.startActivityForResult(intent, 1);
            }
        }
        if (!z) {
            Intent intent2 = new Intent();
            intent2.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            // Code 0 is Activity.RESULT_CANCELED, so the host sees a cancel together with the
            // error message.
            referralHelper.finishWithResult(0, intent2);
        }
    }

    @Override // androidx.fragment.app.p_2
    public void onActivityResult(int i2, int i4, Intent intent) {
        super.onActivityResult(i2, i4, intent);
        ReferralHelper referralHelper = this.helper;
        Objects.requireNonNull(referralHelper);
        boolean z = true;
        // A null intent, or a URL missing the redirect prefix, skips the checks, and the original
        // result code and intent pass through unchanged.
        if (i2 == 1) {
            if (intent != null) {
                // read only for its side effect of loading the activity class
                Object initTrigger = CustomTabMainActivity.Companion;
                String stringExtra = intent.getStringExtra("CustomTabMainActivity.extra_url");
                if (stringExtra != null && stringExtra.startsWith(CustomTabUtils.getValidRedirectURI(ReferralHelper.getRedirectUri()))) {
                    Bundle query = Utility.parseUrlQueryString(Uri.parse(stringExtra).getQuery());
                    String str = referralHelper.state;
                    // z starts true, so when no state is stored the query is accepted without any
                    // comparison.
                    if (str != null) {
                        String string = query.getString("state");
                        // A missing state parameter yields null, and equals then returns false.
                        z = str.equals(string);
                        referralHelper.state = null;
                    }
                    if (z) {
                        // On a match, the parsed query parameters become extras on the result
                        // intent.
                        intent.putExtras(query);
                    } else {
                        // A mismatch becomes code 0 (RESULT_CANCELED) with an explanatory message.
                        i4 = 0;
                        intent.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            referralHelper.finishWithResult(i4, intent);
        }
    }
}
