package payment.listeners

import android.view.View

/**
 * A tap on a plan group's tab: the adapter selects the tab at the position, with its tab index (the
 * key the plans' TABINDEX names).
 */
internal class TabClickListener(private val adapter: TabsAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The index is the position-th key of tabs; a position past the last key throws.
        adapter.selectTab(position, adapter.tabs.keys.toTypedArray()[position].toString())
    }
}
