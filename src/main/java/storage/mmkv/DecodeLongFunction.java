/*
 * Wraps MMKV.decodeLong as a three-argument function reference (receiver, key, default);
 * longProperty passes INSTANCE as its decoder.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeLongFunction extends FunctionReferenceImpl implements Function3 {
    public static final DecodeLongFunction INSTANCE = new DecodeLongFunction();

    public DecodeLongFunction() {
        super(3, MMKV.class, "decodeLong", "decodeLong(Ljava/lang/String;J)J", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Any Number is accepted as the default; for example, an Integer 7 widens to 7L. A null
        // default throws.
        long longValue = ((Number) obj3).longValue();
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return Long.valueOf(mMKV.decodeLong(str, longValue));
    }
}
