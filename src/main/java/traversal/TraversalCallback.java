package traversal;

import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;
import com.soltefen.mobile.view.TraversalOptions;
import com.soltefen.mobile.view.TraversalResult;

/**
 * Visitor that a view tree traversal calls for each node; groups are announced before and after
 * their children.
 */
public abstract class TraversalCallback {

    public TraversalCallback(int unused) {
    }

    public abstract TraversalOptions getOptions();

    public abstract SelectorBuilderSettings getSelectorSettings();

    public abstract TraversalResult visitNode(int nodeDepth, Object node, String idPath, String classPath);

    /**
     * Empty by default; override only to act where a group's children begin and end.
     */
    public void enterGroup(Object group) {
    }

    public void exitGroup(Object group) {
    }
}
