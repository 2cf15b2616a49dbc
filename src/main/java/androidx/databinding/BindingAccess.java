package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * com.brinora.DataBinderMapperImpl builds most bindings inline, as they stood once the bindings'
 * constructors had been folded into it; these are the runtime's protected members it calls.
 */
public final class BindingAccess {

    /**
     * This class sits in the runtime's own package because protected members are reachable from
     * there; each method only forwards its arguments.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding included) {
        binding.setContainedBinding(included);
    }

    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }
}
