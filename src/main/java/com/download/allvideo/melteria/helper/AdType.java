/*
 * Nine ad type constants, each holding a fixed index from 0 to 8 that matches its declaration
 * order and is read back through getIndex.
 */
package com.download.allvideo.melteria.helper;

import androidx.annotation.Keep;

@Keep
public enum  AdType {
    O(0),
    NH(1),
    NDL(2),

    NHH(3),

    NRE(4),

    NADL(5),


    IDL(6),

    ICON(7),

    ISB(8);

    private final int index;
    AdType(int index) {
        this.index = index;
    }
    public final int getIndex() {
        return index;
    }



}
