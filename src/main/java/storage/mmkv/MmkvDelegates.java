/*
 * Builds MmkvProperty delegates that pair the matching decode and encode references with a default
 * value.
 */
package storage.mmkv;

public final class MmkvDelegates {

    public static final MmkvProperty<Integer> intProperty(MmkvHolder mmkvHolder, int i2) {
        // Mode 1 hands the default straight to MMKV's decoder.
        return new MmkvProperty<>(mmkvHolder, DecodeIntFunction.INSTANCE, EncodeIntFunction.INSTANCE, Integer.valueOf(i2), 1);
    }

    public static final MmkvProperty<Long> longProperty(MmkvHolder mmkvHolder, long j) {
        return new MmkvProperty<>(mmkvHolder, DecodeLongFunction.INSTANCE, EncodeLongFunction.INSTANCE, Long.valueOf(j), 1);
    }

    public static final MmkvProperty<String> stringProperty(MmkvHolder mmkvHolder, String str) {
        // Mode 0 reads with a null default and substitutes str afterwards, so a null str makes a
        // missing key read as null.
        return new MmkvProperty<>(mmkvHolder, DecodeStringFunction.INSTANCE, EncodeStringFunction.INSTANCE, str, 0);
    }
}
