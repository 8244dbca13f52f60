/*
 * Empty ViewModel subclass that adds no state or behavior.
 */
package app.ui.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

}
