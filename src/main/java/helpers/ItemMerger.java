package helpers;

import com.brinora.data.model.List_Items;

/**
 * Copies one list row's key and value into another row object.
 */
public final class ItemMerger {

    private ItemMerger() {
    }

    /**
     * Only key and value are copied from source onto target.
     */
    public static void merge(List_Items source, List_Items target) {
        target.setKey(source.getKey());
        target.setValue(source.getValue());
    }
}
