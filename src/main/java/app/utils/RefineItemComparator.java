package app.utils;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.Comparator;

/**
 * Orders list entries by one of their fields, ignoring case: 1 by the shown value, any other
 * field by the key. Entries equal in that field count as one.
 */
public final class RefineItemComparator implements Comparator<RefineSearchCheckBox_ModelClass> {
    public final int field;

    /**
     * 1 sorts by the shown value; every other number sorts by the key.
     */
    public RefineItemComparator(int field) {
        this.field = field;
    }

    @Override
    public int compare(RefineSearchCheckBox_ModelClass o1, RefineSearchCheckBox_ModelClass o2) {
        // String.valueOf turns a null field into the text "null", so nulls sort as that text
        // instead of throwing.
        return field == 1 ? String.valueOf(o1.getValue()).compareToIgnoreCase(String.valueOf(o2.getValue()))
                : String.valueOf(o1.getPosition()).compareToIgnoreCase(String.valueOf(o2.getPosition()));
    }
}
