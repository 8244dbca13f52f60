/*
 * Acts as a property delegate that stores a value in MMKV under the Kotlin property's name.
 * getValue reads through the decoder and setValue writes through the encoder. The MMKV instance
 * comes from the holder on each call, so neither method caches it. The thisRef argument is
 * ignored, and only the holder given at construction is used.
 */
package storage.mmkv;

import kotlin.jvm.functions.Function3;

import com.tencent.mmkv.MMKV;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class MmkvProperty<V> {

    // 0: the decoder gets null and a missing value falls back to the default; otherwise the default goes to the decoder
    public final int mode;
    public final MmkvHolder holder;
    public final Function3<MMKV, String, V, V> decoder;
    public final Function3<MMKV, String, V, Boolean> encoder;

    public final V defaultValue;

    public MmkvProperty(MmkvHolder mmkvHolder, Function3 function3, Function3 function32, Object v, int mode) {
        this.mode = mode;
        this.holder = mmkvHolder;
        this.decoder = function3;
        this.encoder = function32;
        this.defaultValue = (V) v;
    }

    public V getValue(MmkvHolder thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        switch (this.mode) {
            case 0: {
                // If the decoder returns null, for example because the key is absent, defaultValue
                // is returned instead.
                V v = this.decoder.invoke(this.holder.getMmkv(), property.getName(), null);
                return v != null ? v : this.defaultValue;
            }
            default:
                // In other modes the decoder receives defaultValue and must return it itself when
                // the key is absent.
                return this.decoder.invoke(this.holder.getMmkv(), property.getName(), this.defaultValue);
        }
    }

    public void setValue(MmkvHolder thisRef, KProperty<?> property, V value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The encoder's Boolean result is discarded, so a failed write goes unreported to the
        // caller.
        this.encoder.invoke(this.holder.getMmkv(), property.getName(), value);
    }
}
