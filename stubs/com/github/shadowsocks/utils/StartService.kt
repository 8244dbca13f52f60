// Stand-in for the shadowsocks-android core library's com.github.shadowsocks.utils.StartService, as
// this app uses it: asks for the VPN permission. Result true means granted; it starts nothing (the
// app starts the service itself with Core.startService()).
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

class StartService : ActivityResultContract<Void?, Boolean>() {
    private var permissionIntent: Intent? = null

    /** Granted at once when the system needs no confirmation; otherwise the confirmation screen runs. */
    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? {
        val intent = VpnService.prepare(context) ?: return SynchronousResult(true)
        permissionIntent = intent
        return null
    }

    override fun createIntent(context: Context, input: Void?): Intent = permissionIntent!!.also { permissionIntent = null }

    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}
