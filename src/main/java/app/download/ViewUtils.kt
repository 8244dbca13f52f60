/*
 * Stateless helpers that adjust the view passed in. They load images, pad and grow views below the
 * status bar, pick flag icons, toggle the enabled state and clip views to rounded corners. The
 * @JvmStatic marks let Java callers use them as static methods of ViewUtils, and the top-level
 * extension forwards to setRoundedOutline. The only shared piece is statusBarHeight, which is
 * looked up from platform resources again on each use by addStatusBarTopPadding.
 */
package app.download

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.download.allvideo.melteria.R
import com.download.allvideo.melteria.helper.ConnectType
import java.io.File
import java.util.Locale

object ViewUtils {
    @JvmStatic
    fun loadImage(img: ImageView, url: String?) {
        // A null url returns before Glide is called, so whatever the ImageView already shows stays
        // in place.
        if (url == null) return
        // Any string that contains "http" anywhere is loaded as a remote URL. Everything else is
        // taken as a local file path, so "/storage/emulated/0/a.jpg" goes through File.
        if (url.contains("http")) {
            Glide.with(img.context)
                .asDrawable()
                .load(url)
                .into(img)
        } else {
            val file = File(url)
            Glide.with(img.context)
                .asDrawable()
                .load(file)
                .into(img)
        }
    }

    @JvmStatic
    fun addStatusBarTopPadding(view: View, status: Boolean) {
        // Padding and height both grow by the status bar height, so the content keeps its original
        // space below the bar. Each call adds the height again, so two calls leave twice the
        // offset; status false changes nothing.
        if (status) {
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight(view),
                view.paddingRight, view.paddingBottom)
            val params = view.layoutParams
            if (view is Toolbar) {
                // MATCH_PARENT and WRAP_CONTENT are negative constants, and adding pixels to them
                // would give a wrong size. Instead the posted block runs after layout, reads the
                // real height and adds the bar height to that.
                when (params.height) {
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT -> view.post { params.height = view.height + statusBarHeight(view); view.layoutParams = params }
                    else -> {
                        // A fixed height gets the bar height added directly: 168 px with a 72 px
                        // bar becomes 240 px.
                        params.height += statusBarHeight(view)
                        view.setLayoutParams(params)
                    }
                }
            } else {
                when (params.height) {
                    // For a view that is not a Toolbar, WRAP_CONTENT leaves the layout params
                    // alone, and only the top padding set above changes.
                    ViewGroup.LayoutParams.WRAP_CONTENT -> {}
                    ViewGroup.LayoutParams.MATCH_PARENT ->  view.post { params.height = view.height + statusBarHeight(view); view.layoutParams = params }
                    else -> {
                        params.height += statusBarHeight(view)
                        view.setLayoutParams(params)
                    }
                }
            }
        }
    }


    @JvmStatic
    fun setCountryFlag(view: ImageView, iconName: String?, colored: Boolean) {
        // Example: "United States - New York" loses its spaces to become "UnitedStates-NewYork".
        // The part before the first "-" is "UnitedStates", and lowercasing gives "unitedstates". A
        // null name becomes "".
        val realName = iconName.orEmpty().replace(" ", "")
            .split("-")[0]
            .lowercase(Locale.getDefault())
        // Each branch picks the "_y" variant of the mipmap when colored is true and the plain one
        // otherwise.
        when (realName) {
            "ireland" -> if (colored) {
                view.setImageResource(R.mipmap.ireland_y)
            } else {
                view.setImageResource(R.mipmap.ireland)
            }

            "netherlands" -> if (colored) {
                view.setImageResource(R.mipmap.netherlands_y)
            } else {
                view.setImageResource(R.mipmap.netherlands)
            }

            "unitedstates" -> if (colored) {
                view.setImageResource(R.mipmap.unitedstates_y)
            } else {
                view.setImageResource(R.mipmap.unitedstates)
            }

            "switzerland" -> if (colored) {
                view.setImageResource(R.mipmap.switzerland_y)
            } else {
                view.setImageResource(R.mipmap.switzerland)
            }

            "australia" -> if (colored) {
                view.setImageResource(R.mipmap.australia_y)
            } else {
                view.setImageResource(R.mipmap.australia)
            }

            "koreasouth" -> if (colored) {
                view.setImageResource(R.mipmap.koreasouth_y)
            } else {
                view.setImageResource(R.mipmap.koreasouth)
            }

            "japan" -> if (colored) {
                view.setImageResource(R.mipmap.japan_y)
            } else {
                view.setImageResource(R.mipmap.japan)
            }

            "italy" -> if (colored) {
                view.setImageResource(R.mipmap.italy_y)
            } else {
                view.setImageResource(R.mipmap.italy)
            }

            "india" -> if (colored) {
                view.setImageResource(R.mipmap.india_y)
            } else {
                view.setImageResource(R.mipmap.india)
            }

            "unitedkingdom" -> if (colored) {
                view.setImageResource(R.mipmap.unitedkingdom_y)
            } else {
                view.setImageResource(R.mipmap.unitedkingdom)
            }

            "germany" -> if (colored) {
                view.setImageResource(R.mipmap.germany_y)
            } else {
                view.setImageResource(R.mipmap.germany)
            }

            "belgium" -> if (colored) {
                view.setImageResource(R.mipmap.belgium_y)
            } else {
                view.setImageResource(R.mipmap.belgium)
            }

            "hongkong" -> if (colored) {
                view.setImageResource(R.mipmap.hongkong_y)
            } else {
                view.setImageResource(R.mipmap.hongkong)
            }

            "taiwan" -> if (colored) {
                view.setImageResource(R.mipmap.taiwan_y)
            } else {
                view.setImageResource(R.mipmap.taiwan)
            }

            "sweden" -> if (colored) {
                view.setImageResource(R.mipmap.sweden_y)
            } else {
                view.setImageResource(R.mipmap.sweden)
            }

            "unitedarabemirates" -> if (colored) {
                view.setImageResource(R.mipmap.unitedarabemirates_y)
            } else {
                view.setImageResource(R.mipmap.unitedarabemirates)
            }

            "norway" -> if (colored) {
                view.setImageResource(R.mipmap.norway_y)
            } else {
                view.setImageResource(R.mipmap.norway)
            }

            "france" -> if (colored) {
                view.setImageResource(R.mipmap.france_y)
            } else {
                view.setImageResource(R.mipmap.france)
            }

            "canada" -> if (colored) {
                view.setImageResource(R.mipmap.canada_y)
            } else {
                view.setImageResource(R.mipmap.canada)
            }

            "brazil" -> if (colored) {
                view.setImageResource(R.mipmap.brazil_y)
            } else {
                view.setImageResource(R.mipmap.brazil)
            }

            "newzealand" -> if (colored) {
                view.setImageResource(R.mipmap.newzealand_y)
            } else {
                view.setImageResource(R.mipmap.newzealand)
            }

            "singapore" -> if (colored) {
                view.setImageResource(R.mipmap.singapore_y)
            } else {
                view.setImageResource(R.mipmap.singapore)
            }

            "russianfederation" -> if (colored) {
                view.setImageResource(R.mipmap.russianfederation_y)
            } else {
                view.setImageResource(R.mipmap.russianfederation)
            }

            else -> if (colored) {
                view.setImageResource(R.mipmap.connect_master_icon_y)
            } else {
                view.setImageResource(R.mipmap.connect_master_icon)
            }
        }
    }

    @JvmStatic
    fun setConnectEnabled(view: View, type: ConnectType) {
        // The view is disabled only during CONNECTING and DISCONNECTING; every other ConnectType
        // leaves it enabled.
        view.isEnabled = !(type == ConnectType.CONNECTING || type == ConnectType.DISCONNECTING)
    }

    @JvmStatic
    fun setRoundedOutline(view: View, radiusDp: Int) {
        // The dp value is turned into pixels by screen density, so 8 dp at density 2.75 gives a
        // radius of 22 px.
        val radius = radiusDp * view.context.resources.displayMetrics.density

        view.clipToOutline = true

        // The outline is built from the view's current width and height on each getOutline call,
        // so it follows later resizes. clipToOutline, set above, makes the view's drawing clip to
        // it.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0,
                    v.width,
                    v.height,
                    radius
                )
            }
        }
    }

    // Height of the system status bar, 0 when the platform declares none.
    private fun statusBarHeight(view: View): Int {
        // getIdentifier returns 0 when the "android" package has no dimen of that name, which is
        // why the check is id > 0.
        val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) view.resources.getDimensionPixelSize(id) else 0
    }
}

/**
 * Lets Kotlin callers write view.setRoundedOutline(8) instead of calling through ViewUtils.
 */
fun View.setRoundedOutline(radiusDp: Int) = ViewUtils.setRoundedOutline(this, radiusDp)
