package search;

/**
 * Refine-search state shared by the refine lists: 1 once a list has been searched or cleared.
 */
public final class RefineSearchState {
    /**
     * Static, so its value lasts across screens until the process ends.
     */
    public static int refineCount = 0;

    private RefineSearchState() {
    }
}
