/*
 * Wraps MMKV.encode for strings as a three-argument function reference (receiver, key, value);
 * stringProperty uses INSTANCE as its encoder.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class EncodeStringFunction extends FunctionReferenceImpl implements Function3 {
    public static final EncodeStringFunction INSTANCE = new EncodeStringFunction();

    public EncodeStringFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;Ljava/lang/String;)Z", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // The value is passed through without a null check.
        String str2 = (String) obj3;
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, str2));
    }
}
