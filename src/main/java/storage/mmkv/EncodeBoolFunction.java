/*
 * Wraps MMKV.encode for booleans as a three-argument function reference (receiver, key, value).
 * invoke returns MMKV's Boolean result.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class EncodeBoolFunction extends FunctionReferenceImpl implements Function3 {
    public static final EncodeBoolFunction INSTANCE = new EncodeBoolFunction();

    public EncodeBoolFunction() {
        super(3, MMKV.class, "encode", "encode(Ljava/lang/String;Z)Z", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // A null or non-Boolean value throws here, before anything is written.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return Boolean.valueOf(mMKV.encode(str, booleanValue));
    }
}
