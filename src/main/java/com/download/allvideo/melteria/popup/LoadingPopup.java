/*
 * Shows a centered popup with a loading message. showLoading inflates pop_loading, puts the given
 * text in its title, centers the popup and shows it. onViewCreated rounds the corners of the
 * background view.
 */
package com.download.allvideo.melteria.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.download.allvideo.melteria.R;

import razerdp.basepopup.BasePopupWindow;

import app.download.ViewUtils;

public final class LoadingPopup extends BasePopupWindow {

    public LoadingPopup(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        // Corner rounding is best effort: any exception is swallowed, so the popup still appears,
        // only without rounded corners.
        try {
            View findViewById = contentView.findViewById(R.id.layout_bg);
            Intrinsics.checkNotNullExpressionValue(findViewById, "this");
            ViewUtils.setRoundedOutline(findViewById, 16);
        } catch (Exception unused) {
        }
    }

    public final void showLoading(String content) {
        // The content view is inflated again on every call, so text from an earlier call does not
        // carry over.
        setContentView(createPopupById(R.layout.pop_loading));
        ((TextView) getContentView().findViewById(R.id.tv_title)).setText(content);
        setPopupGravity(Gravity.CENTER);
        showPopupWindow();
    }
}
