// Stand-in for UltimateBarX's BarConfig (com.zackratos.ultimatebarx, not on Maven Central): the two
// settings the app gives statusBarOnly.
package com.zackratos.ultimatebarx.ultimatebarx.bean

class BarConfig {
    /** true: the content stays below the status bar; false: it is drawn under it. */
    var fitWindow: Boolean = true

    /** true: dark status-bar icons for a light background. */
    var light: Boolean = false
}
