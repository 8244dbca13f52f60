/*
 * Dispatches view clicks on an action code fixed by whichever constructor built the listener, then
 * casts the Object-typed owner and extra back to the types that constructor took. The quality
 * branch swaps the player's current URL index, keeps the playback position as a pending seek,
 * re-prepares, refreshes the labels and recolours the menu entries. The other two branches forward
 * the click to a callback held by the adapter or the popup.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.download.adapter.DownloadingAdapter;
import app.download.adapter.MultiTypeSelectAdapter;

import com.download.allvideo.melteria.bean.DownloadBean;
import com.download.allvideo.melteria.popup.DownloadSelectPopup;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * View click listener shared by the player's quality menu, the download list items
 * and the download selection popup.
 */
public final class OptionClickListener implements View.OnClickListener {

    /**
     * Each constructor sets exactly one of these codes; any other value would fall into the popup
     * branch of onClick.
     */
    static final int QUALITY_ACTION = 0;
    static final int MENU_ACTION = 1;
    static final int DOWNLOAD_ACTION = 2;

    public final int action;
    /**
     * Declared as Object, so the casts in onClick are correct only because each constructor pairs
     * a fixed action with fixed owner and extra types.
     */
    public final Object owner;
    public final Object extra;

    public OptionClickListener(JzvdStd owner, LinearLayout layout) {
        this.action = QUALITY_ACTION;
        this.owner = owner;
        this.extra = layout;
    }

    public OptionClickListener(DownloadingAdapter owner, DownloadBean bean) {
        this.action = MENU_ACTION;
        this.owner = owner;
        this.extra = bean;
    }


    // Selection popup click: reports the adapter's selection and dismisses the popup
    public OptionClickListener(
            DownloadSelectPopup owner,
            MultiTypeSelectAdapter adapter
    ) {
        this.action = DOWNLOAD_ACTION;
        this.owner = owner;
        this.extra = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            case QUALITY_ACTION:
                JzvdStd jc = (JzvdStd) owner;
                LinearLayout linearLayout = (LinearLayout) extra;

                // The clicked view's tag must be a boxed int index; a null tag throws when
                // unboxed.
                int position = (int) v.getTag();

                JZDataSource dataSource = jc.jzDataSource;
                dataSource.currentUrlIndex = position;

                // Read before re-preparing, so a click at position 30000 stores 30000 as
                // seekToInAdvance and playback resumes there in the new quality.
                long currentPosition = jc.getCurrentPositionWhenPlaying();

                jc.jzDataSource = dataSource;

                jc.seekToInAdvance = currentPosition;
                jc.onStatePreparingChangeUrl();

                jc.titleTextView.setText(dataSource.title);
                jc.clarity.setText(jc.jzDataSource.getCurrentKey().toString());

                // Highlight the selected entry
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    // The highlight assumes the tag index matches the child's position in the
                    // layout.
                    if(j == jc.jzDataSource.currentUrlIndex) {
                        ((TextView)linearLayout.getChildAt(j)).setTextColor(Color.parseColor("#fff85959"));
                    } else {
                        ((TextView)linearLayout.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                    }
                }

                if(jc.clarityPopWindow != null) {
                    jc.clarityPopWindow.dismiss();
                }
                return;

            case MENU_ACTION:
                DownloadingAdapter adapter =
                        (DownloadingAdapter) owner;

                DownloadBean item =
                        (DownloadBean) extra;

                // Passes the clicked view and the bound bean together.
                adapter.onItemAction.invoke(v, item);
                return;

            default:
                DownloadSelectPopup popup =
                        (DownloadSelectPopup) owner;

                MultiTypeSelectAdapter selectAdapter =
                        (MultiTypeSelectAdapter) extra;

                // The listener is optional; the popup is dismissed whether or not it is set.
                if (popup.onSelectListener != null) {
                    popup.onSelectListener.invoke(selectAdapter.selectedPosition);
                }
                popup.dismiss();
                return;
        }
    }
}
