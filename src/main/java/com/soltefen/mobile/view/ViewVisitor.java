/*
 * Adapts TraversalCallback to a single visit(View) method: each node is cast to View and its paths
 * are dropped. Its options turn both path kinds off, so traversals neither push nodes nor build
 * paths, and its selector settings are null.
 */
package com.soltefen.mobile.view;

import android.view.View;

import traversal.TraversalCallback;

import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;

public abstract class ViewVisitor extends TraversalCallback {
    public final TraversalOptions options = new TraversalOptions(false, false);

    public ViewVisitor() {
        super(0);
    }

    @Override
    public final SelectorBuilderSettings getSelectorSettings() {
        return null;
    }

    @Override
    public final TraversalResult visitNode(int nodeDepth, Object obj, String idPath, String classPath) {
        return visit((View) obj);
    }

    public abstract TraversalResult visit(View view);

    @Override
    public final TraversalOptions getOptions() {
        return options;
    }

}
