/*
 * Handles the keyboard's search action for one text field: when the field holds text, it hides the
 * soft keyboard and opens WebActivity with that text as the "url" extra, with no transition
 * animation.
 */
package app.search

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.download.allvideo.melteria.App
import com.download.allvideo.melteria.models.WebActivity
import com.download.allvideo.melteria.models.discover.DiscoverActivity

class SearchActionListener(@JvmField val editText: EditText, @JvmField val activity: DiscoverActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var ret = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val editTextVal = editText.text.toString()
            // Empty input and every other IME action fall through and return false, which leaves
            // the event to default handling; only a search that starts WebActivity returns true.
            if (editTextVal.isNotEmpty()) {
                val imm = App.app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("url", editText.text.toString())
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
                ret = true
            }
        }
        return ret
    }
}
