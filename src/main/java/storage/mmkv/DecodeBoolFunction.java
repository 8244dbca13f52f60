/*
 * Wraps MMKV.decodeBool as a three-argument Kotlin function reference (receiver, key, default), so
 * a property delegate can read a boolean by key. The single INSTANCE is shared.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

public final class DecodeBoolFunction extends FunctionReferenceImpl implements Function3 {
    public static final DecodeBoolFunction INSTANCE = new DecodeBoolFunction();

    public DecodeBoolFunction() {
        super(3, MMKV.class, "decodeBool", "decodeBool(Ljava/lang/String;Z)Z", 0);
    }

    @Override // q_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        MMKV mMKV = (MMKV) obj;
        String str = (String) obj2;
        // A null or non-Boolean default throws here.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // Only the MMKV receiver is null-checked; the key is passed on unchecked.
        Intrinsics.checkNotNullParameter(mMKV, "p0");
        return Boolean.valueOf(mMKV.decodeBool(str, booleanValue));
    }
}
