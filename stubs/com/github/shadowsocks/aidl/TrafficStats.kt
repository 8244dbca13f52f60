// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.aidl.TrafficStats: the
// traffic figures the service reports (rates in bytes per second, totals in bytes), as a Parcelable.
package com.github.shadowsocks.aidl

import android.os.Parcel
import android.os.Parcelable

data class TrafficStats(
    var txRate: Long = 0,
    var rxRate: Long = 0,
    var txTotal: Long = 0,
    var rxTotal: Long = 0,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(txRate)
        dest.writeLong(rxRate)
        dest.writeLong(txTotal)
        dest.writeLong(rxTotal)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrafficStats> {
            override fun createFromParcel(source: Parcel) =
                TrafficStats(source.readLong(), source.readLong(), source.readLong(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<TrafficStats>(size)
        }
    }
}
