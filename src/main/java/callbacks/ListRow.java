package callbacks;

/**
 * A row of a sectioned picker list: a section header or a selectable item.
 */
public interface ListRow {
    /**
     * True for a section header, false for a selectable item.
     */
    boolean isSection();
}
