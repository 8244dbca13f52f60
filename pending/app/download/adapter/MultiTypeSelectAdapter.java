package app.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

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

import a0.a_2;

import app.server.ConnectInfo;

import w7.hw;

/**
 * One adapter whose viewType picks both the layout in createBinding and the binding cast in n. The
 * list must hold Strings for type 0, DownloadResultItemBean for type 1 and ConnectInfo otherwise,
 * or the casts in n throw.
 */
public final class MultiTypeSelectAdapter extends BindingQuickAdapter {
    /**
     * Layout position of the highlighted row. With the three-argument constructor it starts at 0,
     * so the first row begins selected.
     */
    public int selectedPosition;
    // 0: item_download_select, 1: item_indicator, otherwise item_server
    public final int viewType;

    /**
     * The qualityOption argument is never stored or read.
     */
    public MultiTypeSelectAdapter(List list, int viewType, a_2 qualityOption) {
        super(list);
        this.viewType = viewType;
        hw.e(list, "list");
    }

    /**
     * This constructor always builds the server list (viewType 2) with a given initial selection.
     */
    public MultiTypeSelectAdapter(List list, int selectedPosition) {
        super(list);
        this.viewType = 2;
        hw.e(list, "list");
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void n(BaseViewHolder viewHolder, Object itemData) {
        switch (this.viewType) {
            case 0: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                String item = (String) itemData;
                hw.e(item, "item");
                ItemSelectBinding binding = (ItemSelectBinding) holder.binding;
                binding.setText(item);
                // Only type 0 rows install a click listener, so only this type changes
                // selectedPosition from a tap. The other types show whatever selection the owner
                // sets.
                binding.setSelected(this.selectedPosition == holder.getLayoutPosition());
                holder.itemView.setOnClickListener(new AdapterClickListener(this, holder));
                return;
            }

            case 1: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                DownloadResultItemBean item = (DownloadResultItemBean) itemData;
                hw.e(item, "item");
                ToggleBaseBinding binding = (ToggleBaseBinding) holder.binding;
                // Both branches set the same value, so the inner switch has no effect on the
                // result.
                switch (this.viewType) {
                    case 1:
                        binding.setChecked(this.selectedPosition == holder.getLayoutPosition());
                        break;
                    default:
                        binding.setChecked(this.selectedPosition == holder.getLayoutPosition());
                        break;
                }
                // Applies the pending binding values at once, so the row does not show stale state
                // for a frame.
                binding.o();
                return;
            }

            default: {
                BindingViewHolder holder = (BindingViewHolder) viewHolder;
                ConnectInfo item = (ConnectInfo) itemData;
                hw.e(item, "item");
                ConnectStatusBinding binding = (ConnectStatusBinding) holder.binding;
                switch (this.viewType) {
                    case 1:
                        binding.setIsSelected(this.selectedPosition == holder.getLayoutPosition());
                        break;
                    default:
                        binding.setIsSelected(this.selectedPosition == holder.getLayoutPosition());
                        break;
                }
                // The selection flag is set before the info, and one o() call then applies both.
                binding.setInfo(item);
                binding.o();
                return;
            }
        }
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                int index = ItemSelectBinding.DEFAULT_INDEX;
                androidx.databinding.e_2 component = androidx.databinding.g_2.a;
                ItemSelectBinding holder = (ItemSelectBinding) ViewDataBinding.v(inflater, R.layout.item_download_select, parent, false, null);
                hw.d(holder, "inflate(inflater,parent,false)");
                return holder;
            }

            case 1: {
                int index = ToggleBaseBinding.defaultIndex;
                androidx.databinding.e_2 component = androidx.databinding.g_2.a;
                ToggleBaseBinding holder = (ToggleBaseBinding) ViewDataBinding.v(inflater, R.layout.item_indicator, parent, false, null);
                hw.d(holder, "inflate(inflater,parent,false)");
                return holder;
            }

            default: {
                int index = ConnectStatusBinding.DEFAULT_INDEX;
                androidx.databinding.e_2 component = androidx.databinding.g_2.a;
                ConnectStatusBinding holder = (ConnectStatusBinding) ViewDataBinding.v(inflater, R.layout.item_server, parent, false, null);
                hw.d(holder, "inflate(inflater,parent,false)");
                return holder;
            }
        }
    }
}
