package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.download.allvideo.melteria.BR;
import com.download.allvideo.melteria.R;

import app.download.ViewUtils;
import viewmodel.WebViewModel;

/**
 * Binding of the web screen (activity_web): the click listener goes to the back, download and
 * refresh buttons, the loading bar follows webModel.progressValue, and the top view gets the
 * status bar padding once.
 */
public class ActivityWebBinding extends WebPageBinding2 {

    /**
     * Views found by id alone, with their slots in the bindings array; the other slots are views
     * tagged in the layout, slot 0 being the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.web_view, 7);
    }

    public ActivityWebBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is one past the highest slot used (7).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes webModel.progressValue.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ProgressBar) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (WebView) bindings[7]);
        // The tags used to find these views are cleared now that the views are held in fields.
        this.backButton.setTag(null);
        this.downloadIcon.setTag(null);
        this.closeButton.setTag(null);
        this.loadingBar.setTag(null);
        this.topDivider.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Marks root as belonging to this binding, so DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        // Every view is bound on the first pass, not only those whose variables get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the initial-bind bit; every mask below includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable this layout lacks returns false, so the caller can tell it was ignored.
        if (BR.webModel == variableId) {
            setWebModel((WebViewModel) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWebModel(WebViewModel webModel) {
        this.mWebModel = webModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the change now; the rebind itself only runs later.
        notifyPropertyChanged(BR.webModel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of webModel.progressValue marks the progress dirty.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, so it schedules a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives during binding
            // sets a fresh bit and brings another rebind instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        WebViewModel webModel = this.mWebModel;
        View.OnClickListener clickListener = this.mClickListener;
        // Stays 0 when there is no model or no progress value, so the bar shows empty.
        int progress = 0;
        // 0xb is the progress, the view model or the initial bind.
        if ((flags & 0xbL) != 0L) {
            ObservableInt progressValue = webModel != null ? webModel.progressValue : null;
            // Registering a null observable drops the observer of a previous model.
            updateRegistration(0, progressValue);
            progress = progressValue != null ? progressValue.get() : 0;
        }
        // 0xc is the listener or the initial bind; one listener serves the three buttons.
        if ((flags & 0xcL) != 0L) {
            this.backButton.setOnClickListener(clickListener);
            this.downloadIcon.setOnClickListener(clickListener);
            this.closeButton.setOnClickListener(clickListener);
        }
        // A new listener alone leaves the bar as it is.
        if ((flags & 0xbL) != 0L) {
            this.loadingBar.setProgress(progress);
        }
        if ((flags & 0x8L) != 0L) {
            // Tied only to the initial-bind bit; invalidateAll sets that bit again and so repeats
            // this call.
            ViewUtils.addStatusBarTopPadding(this.topDivider, true);
        }
    }

    // 0x1 webModel.progressValue, 0x2 webModel, 0x4 clickListener, 0x8 initial bind
    public long dirtyFlags = -1L;
}
