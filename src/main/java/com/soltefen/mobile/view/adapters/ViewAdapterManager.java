/*
 * Holds the ordered list of view adapters and applies them to an activity's views. When an
 * activity is created, its decor view tree is walked breadth first and every view is offered to
 * each adapter that supports its class. adapt and onActivityVisible instead use only the first
 * supporting adapter in list order, the latter to flush the pending focus report of the focused
 * view. load removes every EditTextAdapter when configuration excludes the SetText action, which
 * changes what later scans and lookups find.
 */
package com.soltefen.mobile.view.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.lifecycle.ActivityLifecycleListener;
import com.soltefen.mobile.lifecycle.ActivityVisibilityListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.utils.MaskingModeUtils;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.ViewVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class ViewAdapterManager implements ActivityLifecycleListener, ViewFilter, ActivityVisibilityListener, ConfigurableSettings {
    public static final Logger logger = LoggerFactory.getLogger(ViewAdapterManager.class);

    public ArrayList adapters;
    public final ViewScanner scanner = new ViewScanner();
    public MaskingModeUtils collectionUtils;
    @Override
    public final void onActivityCreated(Activity activity) {
        Window window = activity.getWindow();
        View decor = null;
        // The root is scanned only when it is a ViewGroup; a missing window or decor view skips
        // scanning for this activity.
        if (window != null && (window.getDecorView() != null)) {
            decor = window.getDecorView().getRootView();
        }
        View rootView = decor;
        if (rootView instanceof ViewGroup) {
            Object[] args = new Object[1];
            args[0] = System.currentTimeMillis();
            logger.log('i', "begin views scanning started at %d", args);
            ViewTraversals.getInstance();
            // The scan runs synchronously, so the start and end log timestamps bracket its whole
            // duration.
            new ViewTraversals.BreadthFirstTraversal<>().start(rootView, scanner);
            logger.log('i', "view scanning ended at %d", System.currentTimeMillis());
        }
    }

    /**
     * Adapts the view with the first registered adapter that supports its class.
     *
     * @param view to inspect to be adapted
     * @return true if the view was adapted.
     */
    @Override
    public final boolean adapt(View view)
    {
        boolean adapted = false;
        // Only the first supporting adapter is tried here; if it declines, for example because the
        // view was already adapted, no later adapter gets the view.
        final ViewAdapter viewAdapter = getRelevantAdapter(view);

        if (viewAdapter != null)
        {
            if (viewAdapter.adapt(view))
            {
                adapted = true;
                Object[] args = new Object[2];
                args[0] = view.getClass().getSimpleName();
                args[1] = view.hashCode();
                logger.log('i', "view adapted type:%s hash:%d", args);
            }
        }

        return adapted;
    }


    @Override
    public final void onActivityVisible(Activity activity)
    {
        // A view that keeps focus gets no focus-loss callback, so its pending state is flushed
        // when the activity becomes visible; with no focused view nothing happens.
        View currentFocus = activity.getCurrentFocus();
        if(currentFocus != null)
        {
            ViewAdapter adapter = getRelevantAdapter(currentFocus);
            if(adapter != null)
            {
                adapter.flushFocus(currentFocus);
            }
        }
    }

    @Override
    public final void onActivityHidden(Activity activity)
    {

    }
    /**
     * Finds the first registered adapter that supports the view's class.
     * @return the adapter, or null if none supports the view
     */
    private ViewAdapter getRelevantAdapter(View view)
    {
        final Class<?> viewClass = view.getClass();
        ViewAdapter viewAdapter = null;
        // List order decides priority: when two adapters support the same class, the earlier one
        // always wins.
        for(Object obj: adapters)
        {
            ViewAdapter adapter = (ViewAdapter)obj;
            if(adapter.supports(viewClass))
            {
                 viewAdapter = adapter;
                 break;
            }
        }

        return viewAdapter;
    }

    @Override
    public final void onActivityPaused(Activity activity, String garbage) {
        logger.log('d', "onActivityAppear", new Object[0]);
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {

    }

    @Override
    public final void onActivityResumed(Activity activity, String garbage)
    {

    }

    @Override
    public final void load(Configuration config) {
        // The excluded actions default to an empty list, in which case nothing is removed.
        Collection props = config.getCollection(Collections.EMPTY_LIST, "excludedActions");
        Collection<?> eventTypes = collectionUtils.parseEvents(props);
        if (eventTypes.contains(EventType.SetText)) {
            // Removal goes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException; every EditTextAdapter instance is removed, not just
            // the first.
            Iterator<ViewAdapter> it = adapters.iterator();
            while (it.hasNext()) {
                if (it.next() instanceof EditTextAdapter) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public final HashSet getKeys() {
        return Configuration.VIEW_ADAPTER_KEYS;
    }

    public final class ViewScanner extends ViewVisitor {

        @Override
        public final TraversalResult visit(View view) {
            // Unlike adapt, this applies every supporting adapter to the view, and the traversal
            // always continues whatever the adapters return.
            for (Object obj : adapters)
            {
                ViewAdapter adapter = (ViewAdapter)obj;
                if(adapter.supports(view.getClass()))
                {
                    if(adapter.adapt(view))
                    {
                        logger.log('i', "View adapted type:%s hash:%d", view.getClass().getSimpleName(), view.hashCode());
                    }
                }
            }
            return TraversalResult.Continue;
        }
    }
}
