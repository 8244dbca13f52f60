/*
 * Holds the progress item layout's views, keeping only the background view; the progress bar and
 * title text are accepted by the constructor but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
  public final View layoutBg;

  public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewBg, ProgressBar progressBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBg = viewBg;
  }
}
