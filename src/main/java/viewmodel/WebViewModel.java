package viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

/**
 * State of the web screen (WebActivity).
 */
public final class WebViewModel extends BaseViewModel {
    // URL to open
    public final MutableLiveData<String> urlData = new MutableLiveData<>();
    // Page load progress, 0..100
    public final ObservableInt progressValue = new ObservableInt();
    // URL of the last finished page
    public final ObservableField<String> titleData = new ObservableField<>();
    // A downloadable video was found on the page
    public final ObservableBoolean downloadEnabled = new ObservableBoolean();
}
