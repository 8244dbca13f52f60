package viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.base.BaseViewModel;

/**
 * State of the Instagram screen (InstagramActivity).
 */
public final class ResultViewModel extends BaseViewModel {
    // Shows the download result card
    public final ObservableBoolean showResult = new ObservableBoolean();
    // Logged in to Instagram
    public final ObservableBoolean isLogin = new ObservableBoolean();
    // Cover image URL
    public final ObservableField<String> mediaUrl = new ObservableField<>();
    // Downloaded size
    public final ObservableField<String> currentSize = new ObservableField<>();
    // Total size
    public final ObservableField<String> totalSize = new ObservableField<>();
    // Post link in the input box
    public final ObservableField<String> link = new ObservableField<>();
    // Download finished
    public final ObservableBoolean isFinished = new ObservableBoolean();
    // Download progress, 0..100
    public final ObservableInt progress = new ObservableInt();
}
