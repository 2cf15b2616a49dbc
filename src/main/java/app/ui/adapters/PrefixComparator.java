/*
 * Comparator for refine-search items that puts values starting with prefix ahead of all others and
 * sorts within each group by lowercase value. The prefix should already be lowercase, since only
 * the item values are lowercased here.
 */
package app.ui.adapters;

import com.brinora.data.model.RefineSearchCheckBox_ModelClass;

import java.util.Comparator;

public final class PrefixComparator implements Comparator {
    public final String prefix;

    public PrefixComparator(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String s1 = ((RefineSearchCheckBox_ModelClass) o1).getValue().toLowerCase();
        String s2 = ((RefineSearchCheckBox_ModelClass) o2).getValue().toLowerCase();
        // E.g. with prefix "ch", "chennai" against "manchester" gives -1, while "chennai" against
        // "chandigarh" is compared alphabetically.
        if (s1.startsWith(prefix) || s2.startsWith(prefix)) {
            if (s1.startsWith(prefix) && s2.startsWith(prefix)) {
                return s1.compareTo(s2);
            }
            if (s1.startsWith(prefix) && !s2.startsWith(prefix)) {
                return -1;
            }
            if (!s1.startsWith(prefix) && s2.startsWith(prefix)) {
                return 1;
            }
            return 0;
        }
        return s1.compareTo(s2);
    }
}
