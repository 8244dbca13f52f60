/*
 * Holds a fragment's referral state and finishes its host activity with a result. finishWithResult
 * does nothing when the fragment is not added or has no activity.
 */
package facebook.referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

@Deprecated
public class ReferralHelper {
    public static String getRedirectUri() {
        return "fb" + FacebookSdk.getApplicationId() + "://authorize";
    }


    public Fragment fragment;


    public String state;

    public String chromePackage;

    public ReferralHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void finishWithResult(int i2, Intent intent) {
        if (!this.fragment.isAdded()) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.setResult(i2, intent);
            activity.finish();
        }
    }
}
