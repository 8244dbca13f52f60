/*
 * Drops app events whose names the fetched app settings mark as deprecated. loadDeprecatedEvents
 * reads the restrictive-data JSON from the Facebook app settings into two static collections: a
 * set of fully deprecated event names and a list of per-event parameter rules.
 * filterDeprecatedEvents later uses the name set to strip matching events from a batch. Both
 * methods route unexpected throwables to CrashShield instead of letting them escape.
 */
package app.analytics;

import app.crash.CrashShield;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.facebook.appevents.AppEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DeprecatedEvents {

    public static final DeprecatedEvents INSTANCE = new DeprecatedEvents();
    public static final List<DeprecatedEventRule> deprecatedEventRules = new ArrayList();
    public static final Set<String> deprecatedEventNames = new HashSet();
    public static boolean enabled;

    /**
     * Removes matching events from the caller's list in place, through the iterator, so the list
     * must be mutable. While enabled is false the list is left untouched, and an empty list passes
     * through with no effect.
     */
    public static final void filterDeprecatedEvents(List<AppEvent> events) {
        if (CrashShield.isIgnored(DeprecatedEvents.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(events, "events");
            if (!enabled) {
                return;
            }
            Iterator it = events.iterator();
            while (it.hasNext()) {
                AppEvent event = (AppEvent) it.next();
                // Matching is by exact name against the set filled by loadDeprecatedEvents.
                if (deprecatedEventNames.contains(event.getName())) {
                    it.remove();
                }
            }
        } catch (Throwable th) {
            CrashShield.reportCrash(th, DeprecatedEvents.class);
        }
    }

    /**
     * Expects the setting to be a JSON object keyed by event name. For example,
     * {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["p"]}} adds "a" to
     * deprecatedEventNames and appends a rule ("b", ["p"]).
     */
    public final synchronized void loadDeprecatedEvents() {
        if (CrashShield.isIgnored(this)) {
            return;
        }
        try {
            String appId = FacebookSdk.getApplicationId();
            // When no settings are cached yet, null comes back and nothing changes.
            FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(appId, false);
            if (appSettings == null) {
                return;
            }
            String deprecatedJson = appSettings.getRestrictiveDataSetting();
            if (deprecatedJson != null && deprecatedJson.length() > 0) {

                JSONObject jsonObject = new JSONObject(deprecatedJson);
                // Only the rule list is reset before parsing; the name set only ever has names
                // added to it here.
                deprecatedEventRules.clear();

                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // getJSONObject throws if a value is not an object. The Exception catch then
                    // ends the loop and keeps whatever entries were already parsed.
                    JSONObject eventObj = jsonObject.getJSONObject(key);
                    if (eventObj != null) {
                        if (eventObj.optBoolean("is_deprecated_event")) {
                            Intrinsics.checkNotNullExpressionValue(key, "key");
                            deprecatedEventNames.add(key);
                        } else {
                            JSONArray paramsArray = eventObj.optJSONArray("deprecated_param");
                            Intrinsics.checkNotNullExpressionValue(key, "key");

                            // The rule starts with an empty list, so an entry without
                            // deprecated_param still yields a rule that has no parameters.
                            DeprecatedEventRule rule = new DeprecatedEventRule(key, new ArrayList<>());
                            if (paramsArray != null) {
                                rule.deprecatedParams = Utility.convertJSONArrayToList(paramsArray);
                            }
                            deprecatedEventRules.add(rule);
                        }
                    }
                }
            }
        } catch (Exception e) {

        } catch (Throwable th) {
            CrashShield.reportCrash(th, this);
        }
    }

    public static final class DeprecatedEventRule {
        public List<String> deprecatedParams;
        public String eventName;

        public DeprecatedEventRule(String eventName, List<String> deprecatedParams) {
            this.eventName = eventName;
            this.deprecatedParams = deprecatedParams;
        }
    }
}
