package app.click

import android.content.Intent
import android.view.View
import com.download.allvideo.melteria.models.connect.ConnectActivity
import com.download.allvideo.melteria.popup.ConnectPopup

/**
 * The connect guide's "go" button: closes the guide and opens the connect screen, which connects at
 * once (its "isConnect" extra).
 */
class SafeClickListener(private val popup: ConnectPopup, private val view: View) : View.OnClickListener {
    override fun onClick(v: View) {
        // The guide is dismissed before the screen starts, so it is closed even if starting the
        // screen fails.
        popup.dismiss()
        popup.context.startActivity(Intent(popup.context, ConnectActivity::class.java).putExtra("isConnect", true))
    }
}
