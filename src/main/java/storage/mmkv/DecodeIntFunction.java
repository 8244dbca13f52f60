/*
 * Wraps MMKV.decodeInt as a three-argument function reference (receiver, key, default);
 * intProperty passes INSTANCE as its decoder.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeIntFunction extends FunctionReferenceImpl implements Function3 {
    public static final DecodeIntFunction INSTANCE = new DecodeIntFunction();

    public DecodeIntFunction() {
        super(3, MMKV.class, "decodeInt", "decodeInt(Ljava/lang/String;I)I", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // Any Number is accepted as the default; for example, a Long 5 becomes int 5. A null
        // default throws.
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return Integer.valueOf(mMKV.decodeInt(str, intValue));
    }
}
