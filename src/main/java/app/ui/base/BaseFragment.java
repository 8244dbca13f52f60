/*
 * Fragment base whose view is the root of the subclass's binding, so getBinding must return an
 * inflated binding by the time onCreateView runs. The inflater and container are not used.
 * setupViews runs once the view exists.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {
public abstract ViewDataBinding getBinding();

public abstract void setupViews();

@Override
public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
return getBinding().getRoot();
}

@Override
public void onViewCreated(View view, Bundle bundle) {
Intrinsics.checkNotNullParameter(view, "view");
setupViews();
}
}
