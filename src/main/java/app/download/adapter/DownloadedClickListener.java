/*
 * Handles clicks on a downloaded row's delete icon. It reads the holder's layout position when the
 * click happens and passes it to the owning DownloadedAdapter's onPositionClick, so the callback
 * gets the row's current index even after rows shift.
 */
package app.download.adapter;

import android.view.View;

import app.download.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedClickListener implements View.OnClickListener {
    public final DownloadedAdapter owner;
    public final BindingViewHolder holder;

    @Override
    public final void onClick(View unused__) {
        DownloadedAdapter adapter = this.owner;
        BindingViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        adapter.onPositionClick.invoke(holder.getLayoutPosition());
    }

    public DownloadedClickListener(DownloadedAdapter adapter, BindingViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }
}
