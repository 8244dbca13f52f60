package listener;

import android.content.Intent;
import android.view.View;

import app.download.AppPrefs;
import app.download.adapter.MultiTypeSelectAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.download.allvideo.melteria.bean.HotBean;
import com.download.allvideo.melteria.models.WebActivity;
import com.download.allvideo.melteria.models.connect.ConnectActivity;
import com.download.allvideo.melteria.models.connect.ServerActivity;
import com.download.allvideo.melteria.models.discover.DiscoverActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One item click listener for two lists. The constructor used fixes kind: 0 opens a hot site of
 * the discover screen, 1 picks a server of the server list.
 */
public final class ItemClickListener implements OnItemClickListener {
    /**
     * kind is fixed at construction and picks both the cast of target and the branch taken.
     */
    public final int kind;
    public final Object target;

    public ItemClickListener(DiscoverActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ItemClickListener(ServerActivity target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Any kind other than 0 takes the server branch.
        switch (kind) {
            case 0: {
                DiscoverActivity activity = (DiscoverActivity) this.target;
                HotBean bean = activity.hotItems.get(position);
                Intent intent;
                // Titles are matched exactly, case included; any other title falls to the default.
                switch (bean.getTitle()) {
                    case "Vimeo":
                        intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", "https://vimeo.com/");
                        // This extra flag is set for this one site only; the others pass just a
                        // url.
                        intent.putExtra("isVimeo", true);
                        break;
                    case "Youtube":
                        intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", "https://m.youtube.com/");
                        break;
                    case "Tiktok":
                        intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", "https://www.tiktok.com/");
                        break;
                    default:
                        // The untitled item is the VPN entry.
                        intent = new Intent(activity, ConnectActivity.class);
                        break;
                }
                activity.startActivity(intent);
                // Passing 0, 0 turns the transition animation off, so the new screen appears at
                // once.
                activity.overridePendingTransition(0, 0);
                return;
            }
            default: {
                ServerActivity activity = (ServerActivity) this.target;
                // While connected, the old choice is kept so the connected server still shows
                // until the connection is redone.
                if (ConnectActivity.Companion.getConnectState().getCanStop()) {
                    AppPrefs.INSTANCE.setOldSelect(AppPrefs.INSTANCE.getSelectConnect());
                }
                // Stored as the list position, so the saved choice depends on the server list
                // keeping its order.
                AppPrefs.INSTANCE.setSelectConnect(position);
                MultiTypeSelectAdapter selectAdapter = (MultiTypeSelectAdapter) adapter;
                selectAdapter.selectedPosition = position;
                selectAdapter.notifyDataSetChanged();
                // finish() only schedules the close, so the action below still runs in this call.
                activity.finish();
                // The connect screen (re)connects with the new server.
                Function0<Unit> startServiceAction = ConnectActivity.Companion.getStartServiceAction();
                // When the action is null, the choice is saved and nothing reconnects.
                if (startServiceAction != null) {
                    startServiceAction.invoke();
                }
                return;
            }
        }
    }
}
