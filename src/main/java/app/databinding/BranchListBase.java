/*
 * Declares the views of a branch-list screen: a heading, a list, a web view, a progress bar and an
 * included connection-timeout layout. It also holds the BranchHandler variable that subclasses
 * bind. New handlers go through the abstract setBranchHandler, so the subclass can flag the change
 * as dirty and notify observers.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

import branch.BranchHandler;

public abstract class BranchListBase extends ViewDataBinding {

    @NonNull
    public final WebView WebviewBranch;

    @NonNull
    public final ConnectionTimeoutBinding btnonnectionTimout;

    @NonNull
    public final ConstraintLayout layBranchList;

    @NonNull
    public final ListView lvBranchList;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ProgressBar progressBranch;

    @NonNull
    public final CustomTextView tvHead;

    /**
     * The subclass reads this at click time; while it is null, clicks are ignored.
     */
    public BranchHandler mBranchHandler;

    public BranchListBase(DataBindingComponent _bindingComponent, View _root, WebView WebviewBranch, ConnectionTimeoutBinding btnonnectionTimout, ConstraintLayout layBranchList, ListView lvBranchList, ConstraintLayout main, ProgressBar progressBranch, CustomTextView tvHead) {
        // One observed local field, the included connection-timeout binding, which the subclass
        // handles as local field 0.
        super(_bindingComponent, _root, 1);
        this.WebviewBranch = WebviewBranch;
        this.btnonnectionTimout = btnonnectionTimout;
        this.layBranchList = layBranchList;
        this.lvBranchList = lvBranchList;
        this.main = main;
        this.progressBranch = progressBranch;
        this.tvHead = tvHead;
    }

    public abstract void setBranchHandler(BranchHandler branchHandler);
}
