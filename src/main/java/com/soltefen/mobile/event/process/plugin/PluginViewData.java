package com.soltefen.mobile.event.process.plugin;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import app.core2.CurrentApplication;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceInfoFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class which holds ( plugin data ) for plugins!
 * each object of this type will hold information regarding a specific ContainerWindow that contains a plugin.
 */
public final class PluginViewData {

    /**
     *  Shared instance of {@link Logger}.
     */
    public static final Logger LOG = LoggerFactory.getLogger(PluginViewData.class);

    public String type;
    public List nativeViews;
    public boolean visible;
    public Rect rect;

    /**
     * holds only IDS and their pluginViewsMap.
     */
    public final HashMap mappedViews = new HashMap<>();

    /* holds all of the PluginViewsData in a single TreeMap resolver, also caching the created TreeMap to avoid re-creation */
    public Map<String, Object> pluginTreeMap = null;

    /**
     * The synth view delivered by the plugin resolver, or the real view of an F-Plugin.
     */
    public View synthView = null;

    /**
     * Null or empty maps are logged and dropped, so mappedViews only ever holds non-empty trees. A
     * second tree under the same id replaces the first.
     */
    public final void addTreeMap(int id, Map<String, Object> pluginTreeMap)
    {
        if(CollectionUtils.isMapEmpty(pluginTreeMap))
        {
            final Logger log = LOG;
            log.log('e', "Error, passed pluginTreeMap: %s is NULL or EMPTY!", pluginTreeMap);
            return;
        }
        mappedViews.put(id, pluginTreeMap);
    }

    /**
     * The result is cached in pluginTreeMap. Trees added after the first call are not reflected
     * until pluginTreeMap is set back to null.
     */
    public final Map<String, Object> buildPluginTreeMap()
    {
        // should not create on each call.
        if(null!= pluginTreeMap)
        {
            return pluginTreeMap;
        }

        final HashMap<String,Object> treeMap;
        final Logger log = LOG;
        // With exactly one tree, that tree is returned as is and is not wrapped in a container.
        if (mappedViews.size() ==1)
        {
            final Collection dataTreeValues = mappedViews.values();
            Map<String, Object> tmpTree = null;
            if(CollectionUtils.isNullOrEmpty(dataTreeValues))
            {
                log.log('e' , "Returning NULL, mappedPluginViewData values returned NULL or empty cannot fetch first Item!");
            }
            else
            {
                tmpTree = (Map<String, Object>)dataTreeValues.iterator().next();
            }
           pluginTreeMap = tmpTree;
           return pluginTreeMap;
        }
        // only in this case do we need to add a container view
        // and special handling.
        else if(mappedViews.size() > 1)
        {
            // With several trees, a full-screen "container" root is built. For example, on a
            // 1080x1920 display it has x=0, y=0, w=1080, h=1920, and every tree is added to its
            // "z" child list.
            treeMap = new HashMap<>();
            final DisplayMetrics metrics = DeviceInfoFactory.getDisplayMetrics(CurrentApplication.get());

            treeMap.put("a" , "container");
            treeMap.put("x", 0f);
            treeMap.put("y", 0f);
            treeMap.put("w",metrics.widthPixels);
            treeMap.put("h" , metrics.heightPixels);
            treeMap.put("z" , new ArrayList());

            // The container is cached before stitching, so the parent check below always sees a
            // filled map.
            pluginTreeMap = treeMap;
            final Collection values = mappedViews.values();
            for(final Object eachTree: values)
            {
                final Map<String,Object> subTreeMap = (Map<String,Object>)eachTree;
                final Map<String,Object> parent = pluginTreeMap;
                if (CollectionUtils.isMapEmpty(subTreeMap))
                {
                    log.log('e' , "Cannot stitch Empty treeMap!");
                    continue;
                }
                if(CollectionUtils.isMapEmpty(parent))
                {
                    log.log('e' , "Cannot stitch on Empty container!");
                    continue;
                }
                // The child list is the ArrayList put under "z" above, so this cast holds.
                final ArrayList childList = (ArrayList)parent.get("z");
                childList.add(subTreeMap);
            }
            return pluginTreeMap;
        }
        else
        {
            // When no tree was added, null is returned and nothing is cached, so the next call
            // tries again.
            log.log('e', "Error, couldn't retrieve PluginMapTree, mappedPluginViewData might be NULL or EMPTY!");
            return null;
        }
    }

    /**
     * The data counts as empty only when it has neither a mapped tree nor any native views.
     */
    public final boolean isEmpty()
    {
        return CollectionUtils.isMapEmpty(mappedViews) && CollectionUtils.isNullOrEmpty(nativeViews);
    }
}
