/*
 * Binds the task detail screen to a ResultViewModel, a HotListAdapter and one click listener, and
 * writes edits of the link text back to the view model. Setters and observable changes each set a
 * bit in dirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, reads only the observables whose bits are set, and updates only the matching views. Eight
 * view-model observables are watched through local fields 0 to 7, and onFieldChange turns a change
 * in field n into bit n. Bit 0x100 marks a new view model, 0x200 the adapter, 0x400 the listener
 * and 0x800 a full refresh.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.download.allvideo.melteria.R;
import com.lihang.ShadowLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.download.ViewUtils;
import app.download.adapter.HotListAdapter;
import androidx.core.content.ContextCompat;
import viewmodel.ResultViewModel;
import com.download.allvideo.melteria.BR;

public class TaskDetailBinding extends ListScreenBinding {

    /**
     * Untagged views are placed into slots 17 to 23 by id. Slots 1 to 16 hold tagged views and
     * slot 0 holds the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.view_nav, 17);
        viewIds.put(R.id.view_top, 18);
        viewIds.put(R.id.layout_text, 19);
        viewIds.put(R.id.tv_content, 20);
        viewIds.put(R.id.tv_rc_content, 21);
        viewIds.put(R.id.tv_speed, 22);
        viewIds.put(R.id.layout_content, 23);
    }

    /**
     * Called from the text watcher that executeBindings installs on pathText, so each text change
     * is written to viewModel.link; with no view model or no link, the edit is dropped. Writing
     * link triggers a rebind that sets the same text back. TextViewBindingAdapter.setText skips it
     * because the content is unchanged, so the loop stops.
     */
    public androidx.databinding.InverseBindingListener inverseSetPathandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding: the edited link text goes back into viewModel.link.
            String text = TextViewBindingAdapter.getTextString(pathText);
            ResultViewModel vm = viewModel;
            if (vm != null && vm.link != null) {
                vm.link.set(text);
            }
        }
    };

    /**
     * These three views are held here rather than in the base binding; they come from slots 12, 16
     * and 8.
     */
    public final ShadowLayout shadowLayout;
    public final TextView detailText;
    public final Group infoGroup;

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIds));
    }

    /**
     * The 8 passed as localFieldCount matches the eight observables that executeBindings registers
     * with indices 0 to 7.
     */
    private TaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8,
                (ImageView) bindings[2],
                (ImageView) bindings[13],
                (TextView) bindings[5],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (FrameLayout) bindings[23],
                (RelativeLayout) bindings[15],
                (ShadowLayout) bindings[19],
                (TextView) bindings[11],
                (ProgressBar) bindings[14],
                (RecyclerView) bindings[10],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (View) bindings[7],
                (View) bindings[9],
                (View) bindings[6],
                (View) bindings[17],
                (View) bindings[18],
                (View) bindings[1]);
        this.primaryButton.setTag(null);
        this.coverImage.setTag(null);
        this.pathText.setTag(null);
        this.toggleIcon.setTag(null);
        this.secondaryButton.setTag(null);
        this.progressLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shadowLayout = (ShadowLayout) bindings[12];
        this.shadowLayout.setTag(null);
        this.detailText = (TextView) bindings[16];
        this.detailText.setTag(null);
        this.infoGroup = (Group) bindings[8];
        this.infoGroup.setTag(null);
        this.actionText.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.tapArea.setTag(null);
        this.roundedBackground.setTag(null);
        this.overlayArea.setTag(null);
        this.statusBarView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x800 is in every view-model mask, the listener mask 0xc00 and the adapter mask
            // 0xa00, so the first pass binds every view.
            this.dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // One pass works on these local copies; a setter called meanwhile sets a new bit and
        // requests another pass.
        ResultViewModel Vm = viewModel;
        HotListAdapter adapter = this.item;
        View.OnClickListener listener = clickListener;
        // Bit 0x100000 is ORed in when the download flag is false, and later triggers a second
        // read of showResult.
        long readSelectedFlag = 1048576L;
        long selectedFalseFlag = 4096L;
        int shadowVisibility;
        boolean downloading;
        String sizeAndSpeed;
        String path;
        String title;
        int progress;
        int hiddenVisibility;
        Drawable toggleDrawable;
        boolean selected;
        ObservableBoolean mSelectedGet;
        // Mask 0x9ff covers the eight observables, a new view model and a full refresh. When none
        // of these bits is set, every computed value keeps its default and no observable is read
        // or re-registered.
        if ((0x9ffL & dirtyFlags) != 0L) {
            // showResult is re-read on its own change, a new view model or a full refresh. True
            // makes the shadow layout visible (0) and false makes it gone (8).
            long selectedDirty = dirtyFlags & 0x901L;
            if (selectedDirty != 0L) {
                if (Vm != null) {
                    mSelectedGet = Vm.showResult;
                } else {
                    mSelectedGet = null;
                }
                // Registering under index 0 replaces any listener on an older view model's
                // observable; passing null just removes it.
                updateRegistration(0, mSelectedGet);
                if (mSelectedGet != null) {
                    selected = mSelectedGet.get();
                } else {
                    selected = false;
                }
                if (selectedDirty != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                shadowVisibility = selected ? 0 : 8;
            } else {
                mSelectedGet = null;
                shadowVisibility = 0;
                selected = false;
            }
            // isLogin is read here as the download flag. It picks the toggle icon and later hides
            // the info group.
            if ((dirtyFlags & 0x903L) != 0L) {
                ObservableBoolean mDownloadingGet;
                if (Vm != null) {
                    mDownloadingGet = Vm.isLogin;
                } else {
                    mDownloadingGet = null;
                }
                updateRegistration(1, mDownloadingGet);
                if (mDownloadingGet != null) {
                    downloading = mDownloadingGet.get();
                } else {
                    downloading = false;
                }
                if ((dirtyFlags & 0x902L) != 0L) {
                    dirtyFlags |= downloading ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x903L) != 0L) {
                    // Under mask 0x903, a false flag sets 0x100000, so showResult is read again
                    // below even when only isLogin changed.
                    dirtyFlags |= downloading ? 2097152L : readSelectedFlag;
                }
                if ((dirtyFlags & 0x902L) != 0L) {
                    // True gives ins_open_icon and false gives ins_close_icon, loaded with the
                    // root view's context.
                    int iconRes = downloading ? R.mipmap.ins_open_icon : R.mipmap.ins_close_icon;
                    Context context = getRoot().getContext();
                    toggleDrawable = ContextCompat.getDrawable(context, iconRes);
                } else {
                    toggleDrawable = null;
                }
            } else {
                toggleDrawable = null;
                downloading = false;
            }
            // mediaUrl is read as the title and later passed to ViewUtils.loadImage for the cover
            // image.
            if ((0x904L & dirtyFlags) != 0L) {
                ObservableField mTitleGet;
                if (Vm != null) {
                    mTitleGet = Vm.mediaUrl;
                } else {
                    mTitleGet = null;
                }
                updateRegistration(2, mTitleGet);
                if (mTitleGet != null) {
                    title = (String) mTitleGet.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // Mask 0x988 fires when currentSize (bit 0x8) or totalSize (bit 0x80) changes, and
            // both are read and re-registered whichever one changed.
            if ((dirtyFlags & 0x988L) != 0L) {
                ObservableField mSizeGet;
                ObservableField mSpeedGet;
                if (Vm != null) {
                    mSizeGet = Vm.currentSize;
                    mSpeedGet = Vm.totalSize;
                } else {
                    mSizeGet = null;
                    mSpeedGet = null;
                }
                updateRegistration(3, mSizeGet);
                updateRegistration(7, mSpeedGet);
                String sizeValue = mSizeGet != null ? (String) mSizeGet.get() : null;
                String speedValue = mSpeedGet != null ? (String) mSpeedGet.get() : null;
                // Joins the two values: for example, 3 MB and 10 MB give 3 MB / 10 MB. A null
                // value appears as the text null through string concatenation.
                sizeAndSpeed = sizeValue + " / " + speedValue;
            } else {
                sizeAndSpeed = null;
            }
            // link feeds pathText, and edits travel back through the inverse listener above.
            if ((dirtyFlags & 0x910L) != 0L) {
                ObservableField mPathGet;
                if (Vm != null) {
                    mPathGet = Vm.link;
                } else {
                    mPathGet = null;
                }
                updateRegistration(4, mPathGet);
                if (mPathGet != null) {
                    path = (String) mPathGet.get();
                } else {
                    path = null;
                }
            } else {
                path = null;
            }
            // isFinished true makes progressLayout and progressBar gone (8); false, or no view
            // model, shows them.
            long hiddenDirty = dirtyFlags & 0x920L;
            if (hiddenDirty != 0L) {
                ObservableBoolean mHiddenGet;
                if (Vm != null) {
                    mHiddenGet = Vm.isFinished;
                } else {
                    mHiddenGet = null;
                }
                updateRegistration(5, mHiddenGet);
                boolean hidden;
                if (mHiddenGet != null) {
                    hidden = mHiddenGet.get();
                } else {
                    hidden = false;
                }
                if (hiddenDirty != 0L) {
                    dirtyFlags |= hidden ? 524288L : 262144L;
                }
                if (hidden) {
                    hiddenVisibility = 8;
                } else {
                    hiddenVisibility = 0;
                }
            } else {
                hiddenVisibility = 0;
            }
            // progress defaults to 0 when there is no view model or no observable.
            if ((dirtyFlags & 0x940L) != 0L) {
                ObservableInt mProgressAnimateGet;
                if (Vm != null) {
                    mProgressAnimateGet = Vm.progress;
                } else {
                    mProgressAnimateGet = null;
                }
                updateRegistration(6, mProgressAnimateGet);
                if (mProgressAnimateGet != null) {
                    progress = mProgressAnimateGet.get();
                } else {
                    progress = 0;
                }
            } else {
                progress = 0;
            }
        } else {
            // Defaults for a pass that changes only the adapter or the listener. None of them is
            // applied, because every view update below checks its own mask.
            sizeAndSpeed = null;
            path = null;
            shadowVisibility = 0;
            title = null;
            toggleDrawable = null;
            downloading = false;
            progress = 0;
            selected = false;
            mSelectedGet = null;
            hiddenVisibility = 0;
        }
        int groupVisibility;
        // Reached only when the download flag is false. showResult is read again here because
        // above it was read only when its own bits were dirty. For example, if only isLogin
        // changed to false while showResult holds true, selected starts false and becomes true
        // here.
        if ((0x100000L & dirtyFlags) != 0L) {
            if (Vm != null) {
                mSelectedGet = Vm.showResult;
            }
            groupVisibility = 0;
            updateRegistration(0, mSelectedGet);
            if (mSelectedGet != null) {
                selected = mSelectedGet.get();
            }
            if ((dirtyFlags & 0x901L) != 0L) {
                dirtyFlags |= selected ? 8192L : selectedFalseFlag;
            }
        } else {
            groupVisibility = 0;
        }
        // The info group is hidden while downloading or while selected
        long downloadDirty = dirtyFlags & 0x903L;
        // Example: downloading true forces selected true and groupVisibility 8. Downloading false
        // with showResult false leaves groupVisibility 0, so the group shows.
        if (downloadDirty != 0L) {
            if (downloading) {
                selected = true;
            }
            if (downloadDirty != 0L) {
                dirtyFlags |= selected ? 32768L : 16384L;
            }
            if (selected) {
                groupVisibility = 8;
            }
        }
        // The same listener goes to all seven clickable views whenever it is set, and on a full
        // refresh.
        if ((dirtyFlags & 0xc00L) != 0L) {
            this.primaryButton.setOnClickListener(listener);
            this.coverImage.setOnClickListener(listener);
            this.toggleIcon.setOnClickListener(listener);
            this.secondaryButton.setOnClickListener(listener);
            this.actionText.setOnClickListener(listener);
            this.tapArea.setOnClickListener(listener);
            this.overlayArea.setOnClickListener(listener);
        }
        if ((0x904L & dirtyFlags) != 0L) {
            ViewUtils.loadImage(this.coverImage, title);
        }
        if ((0x910L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.pathText, path);
        }
        // The watcher is installed only on a full refresh, and the one stored under
        // R.id.textWatcher is removed first, so repeated invalidateAll calls never leave two
        // watchers firing the inverse listener. The outline on roundedBackground and the
        // status-bar padding are likewise applied only on a full refresh.
        if ((0x800L & dirtyFlags) != 0L) {
            TextView view = this.pathText;
            androidx.databinding.InverseBindingListener attrChanged = this.inverseSetPathandroidTextAttrChanged;
            TextWatcher watcherAdapter;
            if (attrChanged == null) {
                watcherAdapter = null;
            } else {
                // Only onTextChanged forwards, so the view model sees the text after each change.
                watcherAdapter = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        attrChanged.onChange();
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                    }
                };
            }
            // Swap the text watcher stored in the view's tag
            Object tag = view.getTag(R.id.textWatcher);
            view.setTag(R.id.textWatcher, watcherAdapter);
            TextWatcher watcher = (TextWatcher) tag;
            if (watcher != null) {
                view.removeTextChangedListener(watcher);
            }
            if (watcherAdapter != null) {
                view.addTextChangedListener(watcherAdapter);
            }
            ViewUtils.setRoundedOutline(this.roundedBackground, 13);
            ViewUtils.addStatusBarTopPadding(this.statusBarView, true);
        }
        if ((0x902L & dirtyFlags) != 0L) {
            this.toggleIcon.setImageDrawable(toggleDrawable);
        }
        if ((dirtyFlags & 0x920L) != 0L) {
            this.progressLayout.setVisibility(hiddenVisibility);
            this.progressBar.setVisibility(hiddenVisibility);
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            this.shadowLayout.setVisibility(shadowVisibility);
        }
        if ((0x988L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.detailText, sizeAndSpeed);
        }
        // infoGroup uses mask 0x903 because its visibility depends on both showResult and the
        // download flag.
        if ((dirtyFlags & 0x903L) != 0L) {
            this.infoGroup.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0x940L) != 0L) {
            this.progressBar.setProgress(progress);
        }
        // The adapter is set on the list only when setItem ran or on a full refresh; a view-model
        // change does not touch it.
        if ((dirtyFlags & 0xa00L) != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field n to dirty bit 1<<n, but only for fieldId 0, the whole-value change
        // that ObservableBoolean, ObservableInt and ObservableField report on set. Returning true
        // makes the library schedule a rebind. For example, a progress change arrives as field 6
        // and sets 0x40, and only the 0x940 branches react to it.
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 1L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 1:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 2L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 2:
                {
                    ObservableField observable = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 4L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 3:
                {
                    ObservableField observable = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 8L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 4:
                {
                    ObservableField observable = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x10L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 5:
                {
                    ObservableBoolean observable = (ObservableBoolean) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x20L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 6:
                {
                    ObservableInt observable = (ObservableInt) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 7:
                {
                    ObservableField observable = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x80L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            // Indices outside 0 to 7 are never registered here, so they are refused.
            default:
                return false;
        }
    }

    /**
     * Bit 0x200 reaches only the adapter branch; the view-model values are not recomputed.
     */
    @Override
    public void setItem(HotListAdapter adapter) {
        this.item = adapter;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
    }

    /**
     * Bit 0x100 is in every view-model mask, so a new view model re-reads all eight observables
     * and moves each registration to the new ones.
     */
    @Override
    public void setViewModel(ResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Shared by setters, observable callbacks and executeBindings; every later read and write goes
     * through synchronized(this). It starts with all bits set, but the constructor replaces it
     * with 0x800.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x800 alone already selects every update.
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the item, clickListener and viewModel ids to their setters and returns false for
        // any other id.
        if (BR.item == variableId) {
            setItem((HotListAdapter) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ResultViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
