package app.ui.handlers;

import android.content.DialogInterface;

import cn.jzvd.JzvdStd;

/**
 * Click listener for the player's dialogs.
 * Either resumes playback or releases all players, depending on the action.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Action codes select the onClick branch; any value other than REFRESH_ACTION takes the
     * release path.
     */
    static final int REFRESH_ACTION = 0;
    static final int CONFIRM_ACTION = 1;

    public final int action;
    public final JzvdStd owner;

    public DialogClickListener(JzvdStd owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first in both branches, before playback state changes.
        switch (action) {
            case REFRESH_ACTION:
                dialog.dismiss();
                JzvdStd.WIFI_TIP_DIALOG_SHOWED = true;
                // In state 6 playback goes through the start button
                if (owner.state == JzvdStd.STATE_PAUSE) {
                    owner.startButton.performClick();
                } else {
                    owner.startVideo();
                }
                return;
            default:
                dialog.dismiss();
                // Static release of all players runs before this owner's own call.
                JzvdStd.releaseAllVideos();
                owner.clearFloatScreen();
                return;
        }
    }
}
