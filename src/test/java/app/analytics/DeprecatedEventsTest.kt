package app.analytics

import android.app.Application
import app.crash.FacebookTestSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeprecatedEventsTest {
    @After
    fun reset() {
        // The flag and rules are shared state, reset so that no test sees another's rules.
        DeprecatedEvents.enabled = false
        DeprecatedEvents.deprecatedEventNames.clear()
        DeprecatedEvents.deprecatedEventRules.clear()
    }

    private fun event(name: String) = AppEvent("test", name, null, null, false, false, null)

    @Test
    fun loadsTheRulesAndDropsDeprecatedEventsOnceEnabled() {
        FacebookTestSdk.start(RuntimeEnvironment.getApplication())
        // The app settings as the SDK caches them after a fetch.
        val rules = """{"old_event":{"is_deprecated_event":true},"fb_buy":{"deprecated_param":["coupon"]}}"""
        // The parser is internal to the SDK, so the test reaches it by reflection to fill the
        // settings cache.
        FetchedAppSettingsManager::class.java
            .getMethod("parseAppSettingsFromJSON\$facebook_core_release", String::class.java, JSONObject::class.java)
            .invoke(FetchedAppSettingsManager, FacebookTestSdk.APP_ID, JSONObject().put("restrictive_data_filter_params", rules))

        DeprecatedEvents.INSTANCE.loadDeprecatedEvents()
        assertEquals(setOf("old_event"), DeprecatedEvents.deprecatedEventNames)
        assertEquals(listOf("fb_buy" to listOf("coupon")), DeprecatedEvents.deprecatedEventRules.map { it.eventName to it.deprecatedParams })

        val events = mutableListOf(event("old_event"), event("fb_buy"))
        // While disabled, the filter leaves the list as it is.
        DeprecatedEvents.filterDeprecatedEvents(events)
        assertEquals(2, events.size)
        DeprecatedEvents.enabled = true
        DeprecatedEvents.filterDeprecatedEvents(events)
        // Only the event marked deprecated is dropped; fb_buy stays, as its rule covers only a
        // parameter.
        assertEquals(listOf("fb_buy"), events.map { it.name })
    }
}
