/*
 * Shows a centered tips popup with a picture, a title and three lines of text, closed by one
 * button. Each showTips call inflates popup_tips afresh, fills the views from its arguments, wires
 * the button to a ViewClickListener bound to this popup, then centers and shows it.
 */
package com.download.allvideo.melteria.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.download.allvideo.melteria.R;

import app.ui.base.ViewClickListener;

import razerdp.basepopup.BasePopupWindow;

public final class TipsPopup extends BasePopupWindow {

    public TipsPopup(Context context) {
        super(context);
    }

    /**
     * drawable is a drawable resource id, passed to setImageResource; the three text arguments
     * fill the tip lines in order.
     */
    public final void showTips(int drawable, String title, String text1, String text2, String text3) {
        setContentView(createPopupById(R.layout.popup_tips));
        View dialog = getContentView();
        ((ImageView) dialog.findViewById(R.id.iv_bg)).setImageResource(drawable);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_tips1)).setText(text1);
        ((TextView) dialog.findViewById(R.id.tv_tips2)).setText(text2);
        ((TextView) dialog.findViewById(R.id.tv_tips3)).setText(text3);
        ((TextView) dialog.findViewById(R.id.tv_go_it)).setOnClickListener(new ViewClickListener(this));
        // Gravity is set after the content is filled and before the window is shown.
        setPopupGravity(Gravity.CENTER);
        showPopupWindow();
    }
}
