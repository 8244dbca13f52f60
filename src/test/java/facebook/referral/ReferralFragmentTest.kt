package facebook.referral

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import app.crash.FacebookTestSdk
import com.facebook.CustomTabMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The referral dialog opens in a Chrome custom tab and its answer becomes the activity result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The service answers the custom tabs action, so Chrome is found as a package that can show a
     * custom tab.
     */
    private fun installChrome() {
        val tabs = ComponentName("com.android.chrome", "CustomTabsService")
        shadowOf(app.packageManager).addServiceIfNotPresent(tabs)
        shadowOf(app.packageManager)
            .addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    }

    private fun open(): Pair<FragmentActivity, ReferralFragment> {
        // The SDK is started before the fragment is added, because adding the fragment is what
        // opens the dialog.
        FacebookTestSdk.start(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ReferralFragment()
        // commitNow runs the fragment at once, so the started intent can be read right after.
        activity.supportFragmentManager.beginTransaction().add(fragment, "referral").commitNow()
        return activity to fragment
    }

    /** Opens the dialog, checks the custom tab it starts and returns the state it sent. */
    private fun openInChrome(): Triple<FragmentActivity, ReferralFragment, String> {
        installChrome()
        val (activity, fragment) = open()
        // The state sent to the tab is returned so that an answer can echo it, or deliberately
        // not.
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CustomTabMainActivity::class.java.name, intent.component!!.className)
        assertEquals("share_referral", intent.getStringExtra("CustomTabMainActivity.extra_action"))
        assertEquals("com.android.chrome", intent.getStringExtra("CustomTabMainActivity.extra_chromePackage"))
        val params = intent.getBundleExtra("CustomTabMainActivity.extra_params")!!
        assertEquals(FacebookTestSdk.APP_ID, params.getString("app_id"))
        return Triple(activity, fragment, params.getString("state")!!)
    }

    /**
     * The answer comes back on the app's fb<app id>:// scheme, with the state and the code in its
     * query.
     */
    private fun answer(state: String) = Intent()
        .putExtra("CustomTabMainActivity.extra_url", "fb${FacebookTestSdk.APP_ID}://authorize?state=$state&code=42")

    @Test
    fun returnsTheAnswerWithTheSentState() {
        val (activity, fragment, state) = openInChrome()
        fragment.onActivityResult(1, Activity.RESULT_OK, answer(state))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("42", shadowOf(activity).resultIntent.getStringExtra("code"))
    }

    @Test
    fun failsOnAForeignStateOrWithoutChrome() {
        val (activity, fragment, _) = openInChrome()
        // A state the fragment did not send cancels the result and carries this error message.
        fragment.onActivityResult(1, Activity.RESULT_OK, answer("forged"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(
            "The referral response was missing a valid challenge string.",
            shadowOf(activity).resultIntent.getStringExtra("error_message"),
        )

        // With the custom tabs service gone, the next open fails at once and finishes its activity
        // cancelled.
        shadowOf(app.packageManager).removeService(ComponentName("com.android.chrome", "CustomTabsService"))
        val (noChrome, _) = open()
        assertTrue(noChrome.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noChrome).resultCode)
        assertTrue(shadowOf(noChrome).resultIntent.getStringExtra("error_message")!!.startsWith("Failed to open Referral dialog"))
    }
}
