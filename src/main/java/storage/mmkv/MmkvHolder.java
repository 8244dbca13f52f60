/*
 * Supplies the MMKV instance that MmkvProperty fetches on every get and set.
 */
package storage.mmkv;

import com.tencent.mmkv.MMKV;

public interface MmkvHolder {
    MMKV getMmkv();
}
