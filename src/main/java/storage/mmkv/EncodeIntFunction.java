/*
 * Wraps MMKV.encode for ints as a three-argument function reference (receiver, key, value);
 * intProperty uses INSTANCE as its encoder.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class EncodeIntFunction extends FunctionReferenceImpl implements Function3 {
    public static final EncodeIntFunction INSTANCE = new EncodeIntFunction();

    public EncodeIntFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;I)Z", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Any Number is narrowed with intValue; for example, a Long 2^32+1 becomes 1.
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, intValue));
    }
}
