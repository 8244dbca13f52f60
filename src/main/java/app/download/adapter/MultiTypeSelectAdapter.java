/*
 * A single-selection list drawn in one of three layouts chosen by viewType: strings in
 * item_download_select, DownloadResultItemBean toggles in item_indicator, and ConnectInfo entries
 * in item_server. createBinding and convert switch on the same final viewType, so the inflated
 * binding always matches the cast in convert. A row counts as selected when its layout position
 * equals selectedPosition. Only type 0 rows get a click listener here, and it uses
 * AdapterClickListener to move selectedPosition and rebind all rows.
 */
package app.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ConnectStatusBinding;
import app.databinding.ItemSelectBinding;
import app.databinding.ToggleBaseBinding;
import app.download.BindingQuickAdapter;
import app.download.BindingViewHolder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.download.DownloadResultItemBean;

import java.util.List;

import server.ConnectInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeSelectAdapter extends BindingQuickAdapter {
    /**
     * The index of the selected row. A value that matches no row, such as -1, leaves every row
     * unselected. AdapterClickListener writes it, and every bind reads it.
     */
    public int selectedPosition;
    // 0: item_download_select, 1: item_indicator, otherwise item_server
    public final int viewType;

    /**
     * viewType is kept as given, so any value other than 0 or 1 falls through to the server
     * layout. selectedPosition keeps its default of 0, so the first row is selected until it is
     * changed.
     */
    public MultiTypeSelectAdapter(List list, int viewType, Object qualityOption) {
        super(list);
        this.viewType = viewType;
        Intrinsics.checkNotNullParameter(list, "list");
    }

    /**
     * Fixes viewType at 2, which is the server layout, and starts with the given row selected.
     */
    public MultiTypeSelectAdapter(List list, int selectedPosition) {
        super(list);
        this.viewType = 2;
        Intrinsics.checkNotNullParameter(list, "list");
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object itemData) {
        switch (this.viewType) {
            case 0: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                String item = (String) itemData;
                Intrinsics.checkNotNullParameter(item, "item");
                ItemSelectBinding binding = (ItemSelectBinding) holder.binding;
                binding.setText(item);
                // Selection is compared by layout position at bind time; after a click,
                // notifyDataSetChanged rebinds every row so that only the clicked row reads as
                // selected.
                binding.setSelected(this.selectedPosition == holder.getLayoutPosition());
                holder.itemView.setOnClickListener(new AdapterClickListener(this, holder));
                return;
            }

            case 1: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                DownloadResultItemBean item = (DownloadResultItemBean) itemData;
                Intrinsics.checkNotNullParameter(item, "item");
                ToggleBaseBinding binding = (ToggleBaseBinding) holder.binding;
                switch (this.viewType) {
                    case 1:
                        // Type 1 rows are drawn checked or unchecked but get no click listener
                        // here, so their selection moves only when selectedPosition is changed
                        // outside this method.
                        binding.setChecked(this.selectedPosition == holder.getLayoutPosition());
                        break;
                    default:
                        binding.setChecked(this.selectedPosition == holder.getLayoutPosition());
                        break;
                }
                binding.executePendingBindings();
                return;
            }

            default: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                ConnectInfo item = (ConnectInfo) itemData;
                Intrinsics.checkNotNullParameter(item, "item");
                ConnectStatusBinding binding = (ConnectStatusBinding) holder.binding;
                switch (this.viewType) {
                    case 1:
                        binding.setIsSelected(this.selectedPosition == holder.getLayoutPosition());
                        break;
                    default:
                        binding.setIsSelected(this.selectedPosition == holder.getLayoutPosition());
                        break;
                }
                // setIsSelected runs before setInfo, and executePendingBindings then applies both
                // to the recycled row at once.
                binding.setInfo(item);
                binding.executePendingBindings();
                return;
            }
        }
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                ItemSelectBinding holder = DataBindingUtil.inflate(inflater, R.layout.item_download_select, parent, false);
                Intrinsics.checkNotNullExpressionValue(holder, "inflate(inflater,parent,false)");
                return holder;
            }

            case 1: {
                int index = ToggleBaseBinding.defaultIndex;
                ToggleBaseBinding holder = DataBindingUtil.inflate(inflater, R.layout.item_indicator, parent, false);
                Intrinsics.checkNotNullExpressionValue(holder, "inflate(inflater,parent,false)");
                return holder;
            }

            default: {
                ConnectStatusBinding holder = DataBindingUtil.inflate(inflater, R.layout.item_server, parent, false);
                Intrinsics.checkNotNullExpressionValue(holder, "inflate(inflater,parent,false)");
                return holder;
            }
        }
    }
}
