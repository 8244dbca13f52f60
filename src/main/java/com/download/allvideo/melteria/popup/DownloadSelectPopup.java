/*
 * Shows a popup in which options from optionList are laid out in a two-column grid, with timeText
 * shown above them. Callers must fill optionList and set timeText before the view is created,
 * because onViewCreated reads both only once. A confirm button is wired to an OptionClickListener
 * that holds both the popup and the grid's adapter, and a close icon is wired to a
 * ViewClickListener. AllSaverLoad is then asked for AdType.NADL with an AdLoadCallback bound to
 * this popup. On dismiss, the optional dismissCallback is forwarded the event.
 */
package com.download.allvideo.melteria.popup;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.adapter.MultiTypeSelectAdapter;

import adcallbacks.AdLoadCallback;

import melteria.ad.AllSaverLoad;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.helper.AdType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.base.ViewClickListener;

import android.widget.PopupWindow.OnDismissListener;

import razerdp.basepopup.BasePopupWindow;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.ui.handlers.OptionClickListener;

public final class DownloadSelectPopup extends BasePopupWindow {
    public final Activity activity;
    public FrameLayout contentLayout;

    /**
     * Starts empty, and the same list object is passed to the adapter in onViewCreated, so it must
     * be filled before the popup's view is built.
     */
    public final List<String> optionList;

    public String timeText;

    public OnDismissListener dismissCallback;

    /**
     * Fixed set of three labels, highest first, built once per popup.
     */
    public final List<String> resolutionList;
    public Function1<? super Integer, Unit> onSelectListener;

    public DownloadSelectPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        this.optionList = new ArrayList<>();
        this.timeText = "";
        this.resolutionList = CollectionsKt.listOf(new String[]{"720P", "480P", "288P"});
    }



    @Override
    public void onViewCreated(View contentView) {
        Intrinsics.checkNotNullParameter(contentView, "contentView");
        View findViewById = contentView.findViewById(R.id.layout_content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.layout_content)");
        // Kept as a field so other code holding the popup can reach the content container after
        // the view exists.
        this.contentLayout = (FrameLayout) findViewById;
        ((TextView) contentView.findViewById(R.id.tv_time)).setText(this.timeText);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rc_view);
        recyclerView.setLayoutManager(new GridLayoutManager(contentView.getContext(), 2));
        // This one adapter instance is both shown in the grid and given to the confirm listener,
        // so the confirm handler works on the same data the user sees.
        MultiTypeSelectAdapter adapter = new MultiTypeSelectAdapter(this.optionList, 0, null);
        recyclerView.setAdapter(adapter);
        ((TextView) contentView.findViewById(R.id.tv_confirm)).setOnClickListener(new OptionClickListener(this, adapter));
        ((ImageView) contentView.findViewById(R.id.iv_close)).setOnClickListener(new ViewClickListener(this));
        // Requested last, after every view is wired, with a callback that receives this popup.
        AllSaverLoad.INSTANCE.getAd(AdType.NADL, new AdLoadCallback(this));
    }

    @Override
    public void onDismiss() {
        // Read into a local before the null check, so the check and the call use the same
        // reference; with no callback set, dismissing does nothing extra.
        OnDismissListener callback = this.dismissCallback;
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
