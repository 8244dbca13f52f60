package app.analytics;

import com.facebook.internal.b_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import m4.AppEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import w7.hw;

/**
 * Holds deprecated event names and per-event parameter rules read from the app settings, and drops
 * events whose name is deprecated.
 */
public final class DeprecatedEvents {

    public static final DeprecatedEvents INSTANCE = new DeprecatedEvents();
    public static final List<DeprecatedEventRule> deprecatedEventRules = new ArrayList();
    public static final Set<String> deprecatedEventNames = new HashSet();
    public static boolean enabled;

    /**
     * Matching events are removed in place through the iterator, so the list must support removal.
     * Nothing is removed until enabled is true, and parameter rules are not applied here.
     */
    public static final void filterDeprecatedEvents(List<AppEvent> events) {
        if (e5.a_2.b(DeprecatedEvents.class)) {
            return;
        }
        try {
            hw.e(events, "events");
            if (!enabled) {
                return;
            }
            Iterator it = events.iterator();
            while (it.hasNext()) {
                AppEvent event = (AppEvent) it.next();
                if (deprecatedEventNames.contains(event.u)) {
                    it.remove();
                }
            }
        } catch (Throwable th) {
            e5.a_2.a(th, DeprecatedEvents.class);
        }
    }

    public final synchronized void loadDeprecatedEvents() {
        if (e5.a_2.b(this)) {
            return;
        }
        try {
            String appId = l4.m_2.c();
            z4.m_2 appSettings = b_2.f(appId, false);
            if (appSettings == null) {
                return;
            }
            String deprecatedJson = appSettings.m;
            // A null settings object or an empty string keeps the names and rules loaded earlier.
            if (deprecatedJson != null && deprecatedJson.length() > 0) {

                JSONObject jsonObject = new JSONObject(deprecatedJson);
                // The rules are rebuilt on each load, but names only accumulate, and this method
                // never removes a name.
                deprecatedEventRules.clear();

                Iterator keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    JSONObject eventObj = jsonObject.getJSONObject(key);
                    if (eventObj != null) {
                        if (eventObj.optBoolean("is_deprecated_event")) {
                            hw.d(key, "key");
                            deprecatedEventNames.add(key);
                        } else {
                            JSONArray paramsArray = eventObj.optJSONArray("deprecated_param");
                            hw.d(key, "key");

                            DeprecatedEventRule rule = new DeprecatedEventRule(key, new ArrayList<>());
                            if (paramsArray != null) {
                                // Without deprecated_param, the rule keeps an empty list.
                                rule.deprecatedParams = z4.w_2.f(paramsArray);
                            }
                            deprecatedEventRules.add(rule);
                        }
                    }
                }
            }
        } catch (Exception e) {

        } catch (Throwable th) {
            e5.a_2.a(th, this);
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
