package app.ui;

import androidx.recyclerview.widget.m_2;

import app.photo.dialogs.PhotoAdapter;

public final class ItemSwipeCallback extends m_2.d_2 {
    public final PhotoAdapter listener;

    /**
     * Inherited field a is set to -1 before the adapter is stored.
     */
    public ItemSwipeCallback(final PhotoAdapter listener) {
        a = -1;
        this.listener = listener;
    }
}
