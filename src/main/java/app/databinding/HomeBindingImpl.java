/*
 * Keeps the connection screen in step with a StateHolder. setState and setClickListener set dirty
 * bits and request a rebind. The four ObservableFields read from the state (timeText,
 * trafficState, connectTypeField and selectedServer) are registered in local slots 0 to 3, so
 * their changes come back through onFieldChange as bits 0x1 to 0x8. executeBindings swaps the bits
 * out under the lock, recomputes only the values whose masks match, and re-registers each
 * observable it reads. It then pushes text, click listeners, enabled state, ring progress, the
 * flag and the one-time styling into the views. Bits 0x10 (state) and 0x40 (initial bind) are part
 * of every value mask, so a new state or the first pass refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.download.allvideo.melteria.R;
import com.download.allvideo.melteria.bean.TrafficStateBean;
import com.download.allvideo.melteria.helper.ConnectType;
import com.download.allvideo.melteria.views.ConnectProgress;

import server.ConnectInfo;
import app.download.ViewUtils;
import viewmodel.StateHolder;
import com.download.allvideo.melteria.BR;

public class HomeBindingImpl extends HomeBinding {
/**
 * Views with no binding tag are found by id into slots 12 to 19 of the 20-slot array. Slots 0 to
 * 11 hold the root and the views whose tags the constructor clears.
 */
public static final SparseIntArray VIEW_IDS
;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_top_bg, 12);
        VIEW_IDS.put(R.id.view_nav, 13);
        VIEW_IDS.put(R.id.view_progress_bg, 14);
        VIEW_IDS.put(R.id.layout_upload, 15);
        VIEW_IDS.put(R.id.tv_download_title, 16);
        VIEW_IDS.put(R.id.layout_download, 17);
        VIEW_IDS.put(R.id.tv_upload_title, 18);
        VIEW_IDS.put(R.id.layout_content, 19);
    }
// views
public final android.widget.TextView tvDownloadTitle;
/**
 * Both title views are kept on this class, taken from slots 6 and 7, and receive the traffic
 * strings in executeBindings.
 */
public final android.widget.TextView tvUploadTitle;

// dirty bits: 0x1 title, 0x2 traffic, 0x4 connect type, 0x8 connect info,
// 0x10 state, 0x20 click listener, 0x40 initial bind
public long mDirtyFlags = -1L;

public HomeBindingImpl(DataBindingComponent bindingComponent, View root) {
// 20 slots: the root, eleven tagged views and the eight ids in VIEW_IDS.
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
}
private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// The 4 reserves four observable-listener slots in the base class. These match the local field ids
// 0 to 3 used by updateRegistration and onFieldChange.
super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (com.download.allvideo.melteria.views.ConnectProgress) bindings[5]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.FrameLayout) bindings[19]
        , (com.lihang.ShadowLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.lihang.ShadowLayout) bindings[4]
        , (com.lihang.ShadowLayout) bindings[15]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[1]
        );
        this.ivTopBg.setTag(null);
        this.ivNav.setTag(null);
        this.connectProgress.setTag(null);
        this.rootLayout.setTag(null);
        this.layoutUpload.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.tvDownloadTitle = (android.widget.TextView) bindings[6];
        this.tvDownloadTitle.setTag(null);
        this.tvUploadTitle = (android.widget.TextView) bindings[7];
        this.tvUploadTitle.setTag(null);
        this.viewDownloadBg.setTag(null);
        this.tvDownloadSpeed.setTag(null);
        this.tvUploadSpeed.setTag(null);
        this.viewBottom.setTag(null);
root.setTag(R.id.dataBinding, this);
synchronized(this) {
        // Only 0x40 is set. Because it is inside every mask in executeBindings, the first pass
        // binds every view, registers all four observables and applies the outline and padding.
        mDirtyFlags = 0x40L;
}
requestRebind();
}

@Override
public boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

/**
 * Bit 0x10 makes the next pass reread all four observables from the new holder and move the
 * registrations to them. A null holder unregisters the old ones.
 */
@Override
public void setState(StateHolder State) {
    this.state = State;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    requestRebind();
}
/**
 * Bit 0x20 only reaches the listener mask 0x60 and misses the outer 0x5f check, so a new listener
 * reattaches to the four views without recomputing any state value.
 */
@Override
public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.clickListener);
    requestRebind();
}

/**
 * Called when a registered observable changes. localFieldId is the slot given to
 * updateRegistration, so 0 is timeText, 1 trafficState, 2 connectTypeField and 3 selectedServer.
 * Returning true tells the base class to schedule a rebind.
 */
@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
switch (localFieldId) {
        case 0 :
            return onChangeStateTitleObs((ObservableField) object, fieldId);
        case 1 :
            return onChangeStateTrafficObs((ObservableField) object, fieldId);
        case 2 :
            return onChangeStateConnectTypeObs((ObservableField) object, fieldId);
        case 3 :
            return onChangeStateConnectInfoObs((ObservableField) object, fieldId);
}
return false;
}
private boolean onChangeStateTitleObs(ObservableField StateTitleObs, int fieldId) {
        // An ObservableField reports a set with fieldId 0, which marks bit 0x1. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    return false;
}
private boolean onChangeStateTrafficObs(ObservableField StateTrafficObs, int fieldId) {
        // Marks bit 0x2, which the 0x52 mask picks up to rebuild both traffic strings.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
    return false;
}
private boolean onChangeStateConnectTypeObs(ObservableField StateConnectTypeObs, int fieldId) {
        // Marks bit 0x4 for the 0x54 mask, which drives the enabled state of four views and the
        // ring progress.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
    return false;
}
private boolean onChangeStateConnectInfoObs(ObservableField StateConnectInfoObs, int fieldId) {
        // Marks bit 0x8 for the 0x58 mask, which rebinds the flag image and the name text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
    return false;
}

/**
 * Takes and clears the bits under the lock, then reads state and listener once, so every update in
 * the pass uses the same values. Example: setting selectedServer to a new ConnectInfo leaves 0x8.
 * The outer 0x5f check passes and only the 0x58 value block runs. Of the update blocks below, only
 * 0x58 matches, so just ivNav and tvDownloadSpeed change.
 */
@Override
public void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        StateHolder state = this.state;
        View.OnClickListener clickListener = this.clickListener;
        java.lang.String stateTitleObsValue = null;
        java.lang.String stateTrafficObsDownString = null;
        java.lang.String stateTrafficObsUploadString = null;
        ConnectType stateConnectTypeObsValue = null;
        java.lang.String stateConnectInfoObsValueCountry = null;

        if ((dirtyFlags & 0x5fL) != 0) {

                if ((dirtyFlags & 0x51L) != 0) {
                        ObservableField stateTitleObs = null;

                        if (state != null) {
                            // read state.titleObs
                            stateTitleObs = state.timeText;
                        }
                        // Registering even a null field keeps slot 0 tied to the current holder
                        // and drops any listener on an older holder's field.
                        updateRegistration(0, stateTitleObs);

                        if (stateTitleObs != null) {
                            // read state.titleObs.value
                            stateTitleObsValue = (java.lang.String) stateTitleObs.get();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        ObservableField stateTrafficObs = null;
                        TrafficStateBean stateTrafficObsValue = null;
                        java.lang.String stateTrafficObsValueUpload = null;
                        java.lang.String stateTrafficObsValueDownload = null;
                        java.lang.String stateTrafficObsDownloadUnit = null;
                        java.lang.String stateTrafficObsUploadUnit = null;

                        if (state != null) {
                            // read state.trafficObs
                            stateTrafficObs = state.trafficState;
                        }
                        updateRegistration(1, stateTrafficObs);


                        if (stateTrafficObs != null) {
                            // read state.trafficObs.value
                            stateTrafficObsValue = (TrafficStateBean) stateTrafficObs.get();
                        }


                        if (stateTrafficObsValue != null) {
                            // read state.trafficObs.value.upload
                            stateTrafficObsValueUpload = stateTrafficObsValue.getUpload();
                            // read state.trafficObs.value.download
                            stateTrafficObsValueDownload = stateTrafficObsValue.getDownload();
                            // read state.trafficObs.value.downloadUnit
                            stateTrafficObsDownloadUnit = stateTrafficObsValue.getDownloadUnit();
                            // read state.trafficObs.value.uploadUnit
                            stateTrafficObsUploadUnit = stateTrafficObsValue.getUploadUnit();
                        }
                        // Plain concatenation with no separator: a download of "12.5" and a unit
                        // of "KB/s" gives "12.5KB/s".
                        stateTrafficObsDownString = stateTrafficObsValueDownload + stateTrafficObsDownloadUnit;
                        stateTrafficObsUploadString = stateTrafficObsValueUpload + stateTrafficObsUploadUnit;
                }
                if ((dirtyFlags & 0x54L) != 0) {
                        ObservableField stateConnectTypeObs = null;

                        if (state != null) {
                            // read state.connectTypeObs
                            stateConnectTypeObs = state.connectTypeField;
                        }
                        updateRegistration(2, stateConnectTypeObs);


                        if (stateConnectTypeObs != null) {
                            // read state.connectTypeObs.value
                            stateConnectTypeObsValue = (ConnectType) stateConnectTypeObs.get();
                        }
                }
                if ((dirtyFlags & 0x58L) != 0) {
                        ObservableField stateConnectInfoObs = null;
                        ConnectInfo stateConnectInfoObsValue = null;

                        if (state != null) {
                            // read state.connectInfoObs
                            stateConnectInfoObs = state.selectedServer;
                        }
                        updateRegistration(3, stateConnectInfoObs);


                        if (stateConnectInfoObs != null) {
                            // read state.connectInfoObs.value
                            stateConnectInfoObsValue = (ConnectInfo) stateConnectInfoObs.get();
                        }


                        // Only the ConnectInfo's name field is read. It feeds both the flag lookup
                        // and the text of tvDownloadSpeed.
                        if (stateConnectInfoObsValue != null) {
                            // read state.connectInfoObs.value.country
                            stateConnectInfoObsValueCountry = stateConnectInfoObsValue.name;
                        }
                }
            }
        // Bit 0x20 or the initial bind attaches the shared listener to ivTopBg, rootLayout,
        // layoutUpload and viewDownloadBg. A null listener clears all four.
        if ((dirtyFlags & 0x60L) != 0) {
            this.ivTopBg.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
            this.layoutUpload.setOnClickListener(clickListener);
            this.viewDownloadBg.setOnClickListener(clickListener);
        }
        // Every connect type, null included, goes to ViewUtils for the four views. For the ring,
        // null matches neither branch below, so the progress keeps its last value.
        if ((dirtyFlags & 0x54L) != 0) {
            ViewUtils.setConnectEnabled(this.ivTopBg, stateConnectTypeObsValue);
            ConnectProgress progress = this.connectProgress;
            // full ring when connected, empty when disconnected, unchanged otherwise
            if (stateConnectTypeObsValue == ConnectType.CONNECT) {
                progress.setConnectProgress(100);
            } else if (stateConnectTypeObsValue == ConnectType.DISCONNECT) {
                progress.setConnectProgress(0);
            }
            ViewUtils.setConnectEnabled(this.rootLayout, stateConnectTypeObsValue);
            ViewUtils.setConnectEnabled(this.layoutUpload, stateConnectTypeObsValue);
            ViewUtils.setConnectEnabled(this.viewDownloadBg, stateConnectTypeObsValue);
        }
        // Runs for a server change, a new state or the first pass. The same name string is used
        // for the flag image and as tvDownloadSpeed's text.
        if ((dirtyFlags & 0x58L) != 0) {
            ViewUtils.setCountryFlag(this.ivNav, stateConnectInfoObsValueCountry, (true));
            TextViewBindingAdapter.setText(this.tvDownloadSpeed, (stateConnectInfoObsValueCountry));
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.tvDownloadTitle, (stateTrafficObsUploadString));
            TextViewBindingAdapter.setText(this.tvUploadTitle, (stateTrafficObsDownString));
        }
        // Only the constructor and invalidateAll set 0x40, so the rounded outline and the
        // status-bar padding are applied on a full bind, not on every change.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewUtils.setRoundedOutline(this.viewDownloadBg, (18));
            ViewUtils.addStatusBarTopPadding(this.viewBottom, (true));
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.tvUploadSpeed, (stateTitleObsValue));
        }
}

/**
 * Replaces any pending bits with 0x40. That bit lies in every mask, so the next pass redoes all
 * bindings, including the outline and the padding.
 */
@Override
public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
}

/**
 * Routes BR.clickListener and BR.state to their setters. Any other id returns false and leaves the
 * binding untouched.
 */
@Override
public boolean setVariable(int variableId, Object variable) {
    if (BR.clickListener == variableId) {
        setClickListener((View.OnClickListener) variable);
    } else if (BR.state == variableId) {
        setState((StateHolder) variable);
    } else {
        return false;
    }
    return true;
}
}
