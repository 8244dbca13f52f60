/*
 * Wraps MMKV.decodeString as a three-argument function reference (receiver, key, default);
 * stringProperty passes INSTANCE as its decoder.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeStringFunction extends FunctionReferenceImpl implements Function3 {
    public static final DecodeStringFunction INSTANCE = new DecodeStringFunction();

    public DecodeStringFunction() {
        super(3, MMKV.class, "decodeString", "decodeString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // The default passes through as is and may be null. In MmkvProperty mode 0 it is null, and
        // the caller substitutes its own default.
        String str2 = (String) obj3;
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return mMKV.decodeString(str, str2);
    }
}
