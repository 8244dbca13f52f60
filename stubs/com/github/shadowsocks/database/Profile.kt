// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.database.Profile: the
// server settings of one connection (stored by ProfileManager).
package com.github.shadowsocks.database

class Profile {
    var id: Long = 0
    var name: String? = ""
    var host: String = ""
    var remotePort: Int = 8388
    var password: String = ""
    var method: String = ""
}
