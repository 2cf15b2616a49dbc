package branch;

import android.view.View;

/** What the branch locator screen does with a click on its retry view. */
public interface BranchHandler {
    void onViewClick(View view);
}
