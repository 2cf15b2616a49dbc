/*
 * Runnable that tells the StrictFilterAdapter the row at the stored position has changed, so that
 * refresh can be scheduled to run later.
 */
package app.ui.adapters;

public final class NotifyItemRunnable
        implements Runnable {
    public final StrictFilterAdapter adapter;
    public final int position;

    public NotifyItemRunnable(StrictFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.notifyItemChanged(position);
    }
}
