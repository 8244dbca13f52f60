/*
 * Wraps MMKV.encode for longs as a three-argument function reference (receiver, key, value);
 * longProperty uses INSTANCE as its encoder.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class EncodeLongFunction extends FunctionReferenceImpl implements Function3 {
    public static final EncodeLongFunction INSTANCE = new EncodeLongFunction();

    public EncodeLongFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;J)Z", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Any Number is widened or converted with longValue. A null value throws.
        long longValue = ((Number) obj3).longValue();
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, longValue));
    }
}
