package app.crash;

import b5.b_2;

import com.facebook.c_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import l4.e0_2;
import l4.m_2;

public final class CrashShield {
	/**
	 * Weak keys let ignored objects be collected once nothing else refers to them.
	 */
	public static final Set<Object> ignoredObjects = Collections.newSetFromMap(new WeakHashMap<>());
	public static boolean enabled;
	
	public static void reportCrash(Throwable e, Object object) {
		if(enabled) {
			// Reported objects are remembered even when the follow-up reporting branch is skipped.
			ignoredObjects.add(object);
			HashSet<c_2> sdkSettings = m_2.a;
			if(e0_2.c()) {
				b_2.a(e);
				new b5.c_2(e, b5.c_2.b_2.CrashShield, null).c();
			}
		}
	}
	
	public static boolean isIgnored(Object object) {
		return ignoredObjects.contains(object);
	}
	
}
