// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.acl.Acl (routing rule
// lists): where a named list is kept.
package com.github.shadowsocks.acl

import android.content.Context
import com.github.shadowsocks.Core
import java.io.File

class Acl {
    companion object {
        /** The file of the rule list [id], in the no-backup files of [context]. */
        fun getFile(id: String, context: Context = Core.deviceStorage) = File(context.noBackupFilesDir, "$id.acl")
    }
}
