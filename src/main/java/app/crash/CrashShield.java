/*
 * Remembers each object passed to reportCrash while enabled, so isIgnored reports it, and also
 * analyzes and saves the exception when the SDK's automatic event logging is on.
 */
package app.crash;

import com.facebook.internal.instrument.ExceptionAnalyzer;

import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import com.facebook.FacebookSdk;

public final class CrashShield {
	/**
	 * Weak keys keep the set from holding recorded objects alive.
	 */
	public static final Set<Object> ignoredObjects = Collections.newSetFromMap(new WeakHashMap<>());
	public static boolean enabled;
	
	public static void reportCrash(Throwable e, Object object) {
		if(enabled) {
			ignoredObjects.add(object);
			if(FacebookSdk.getAutoLogAppEventsEnabled()) {
				ExceptionAnalyzer.execute(e);
				InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save();
			}
		}
	}
	
	public static boolean isIgnored(Object object) {
		return ignoredObjects.contains(object);
	}
	
}
