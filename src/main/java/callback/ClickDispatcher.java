package callback;

import android.view.View;

/**
 * The click listener the data-binding compiler generates for lambda click handlers: it hands the
 * click back to the binding together with the number of the handler it stands for.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Implemented by the binding; sourceId tells which handler of the layout was clicked.
     */
    public interface Listener {
        void onClick(int sourceId, View view);
    }

    final Listener listener;
    final int sourceId;

    public ClickDispatcher(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // All handlers of a layout share one Listener; only sourceId tells them apart, so ids must
        // be unique per binding.
        listener.onClick(sourceId, view);
    }
}
