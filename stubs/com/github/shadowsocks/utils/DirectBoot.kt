// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.utils.DirectBoot (its
// direct-boot support).
package com.github.shadowsocks.utils

object DirectBoot {
    /**
     * Called once the user unlocks the device, to take over what the service kept in device storage
     * before. The stand-in service never runs in direct-boot mode, so there is nothing to take over.
     */
    fun onUserUnlocked() {
    }
}
