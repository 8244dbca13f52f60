/*
 * Declares the view model variable of a progress layout. ProgressBindingImpl observes the model's
 * progress value and pushes it into a progress view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import progress.ProgressViewModel;

public abstract class ProgressBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public ProgressViewModel mViewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ProgressViewModel viewModel);
}
