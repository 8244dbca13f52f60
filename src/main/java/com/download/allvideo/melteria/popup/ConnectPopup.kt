/*
 * Shows a popup with rounded views: one button gets a SafeClickListener at once, while the close
 * button only starts working after a three-second countdown run in a coroutine on the main thread.
 */
package com.download.allvideo.melteria.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.click.SafeClickListener
import app.ui.base.ViewClickListener
import app.download.setRoundedOutline
import com.download.allvideo.melteria.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class ConnectPopup(context: Context?) : BasePopupWindow(context) {
    companion object{
        const val DEFAULT_FLAG = Color.TRANSPARENT
    }
    override fun onViewCreated(contentView: View) {
        // The !! assertions make the popup fail on creation if the layout lacks any of these ids.
        val ll = contentView.findViewById<View>(R.id.view_bg)!!
        ll.setRoundedOutline(10)
        val tvSafe = contentView.findViewById<TextView>(R.id.tv_safe)!!
        tvSafe.setRoundedOutline(10)
        tvSafe.setOnClickListener(SafeClickListener(this, tvSafe))
        val tvClose = contentView.findViewById<TextView>(R.id.tv_close)!!
        tvClose.setRoundedOutline(10)
        var countTime = 3
        // counts down once per second; at zero the button becomes a working close button
        GlobalScope.launch(Dispatchers.Main) {
            if (countTime == 0) return@launch
            delay(1000)
            while (true) {
                // Starting from 3, the label reads "Close (2s)" after one second and "Close (1s)"
                // after two. The third tick restyles the button, sets its final text and attaches
                // the ViewClickListener, then the coroutine ends. Before the first tick, the label
                // is whatever the layout gives it.
                countTime--
                if (countTime != 0) {
                    tvClose.text = "Close (${countTime}s)"
                } else {
                    tvClose.setBackgroundColor(ContextCompat.getColor(tvClose.context, R.color.cr_3bafff))
                    tvClose.text = "Close"
                    tvClose.setOnClickListener(ViewClickListener(this@ConnectPopup))
                }
                if (countTime == 0) return@launch
                delay(1000)
            }
        }
    }
}
