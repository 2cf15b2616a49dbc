package selection;

/** Told the index of the entry a wheel (com.brinora.ui.activities.LoopView) stopped on. */
public interface SelectionListener {
    /**
     * index counts from 0 in the order of the wheel's data list.
     */
    void onSelected(int index);
}
