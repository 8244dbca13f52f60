/*
 * One click handler class serves two adapters: the constructor that is used sets kind, and onClick
 * casts source and payload back to the types that constructor received. For a
 * MultiTypeSelectAdapter row it moves the selection to that row. For a DownloadingAdapter row it
 * passes the clicked view and its DownloadBean to the adapter's callback.
 */
package app.download.adapter;

import android.view.View;

import app.download.BindingViewHolder;

import kotlin.jvm.functions.Function2;

import com.download.allvideo.melteria.bean.DownloadBean;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterClickListener implements View.OnClickListener {
    // 0: select the clicked row of a MultiTypeSelectAdapter, otherwise forward a click on a download item
    public final int kind;
    public final Object source;
    public final Object payload;

    public AdapterClickListener(MultiTypeSelectAdapter adapter, BindingViewHolder holder) {
        this.kind = 0;
        this.source = adapter;
        this.payload = holder;
    }

    public AdapterClickListener(DownloadingAdapter adapter, DownloadBean item) {
        this.kind = 1;
        this.source = adapter;
        this.payload = item;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                MultiTypeSelectAdapter adapter = (MultiTypeSelectAdapter) this.source;
                BindingViewHolder holder = (BindingViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The layout position is read when the click happens, not stored at bind time, so
                // it is still correct after rows move. Notifying the whole data set rebinds every
                // row, which clears the old selection and draws the new one.
                adapter.selectedPosition = holder.getLayoutPosition();
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                DownloadingAdapter adapter = (DownloadingAdapter) this.source;
                DownloadBean item = (DownloadBean) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Function2<View, DownloadBean, Unit> onItemAction = adapter.onItemAction;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                onItemAction.invoke(it, item);
                return;
            }
        }
    }
}
