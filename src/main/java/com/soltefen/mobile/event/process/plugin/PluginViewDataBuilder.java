package com.soltefen.mobile.event.process.plugin;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.process.handlers.EnginePluginHandler;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;
import com.soltefen.mobile.event.process.handlers.plugins.PluginViewResolver;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the created PluginViewData entries and classifies each one by its type string.
 */
public final class PluginViewDataBuilder {

    /**
     *  Shared instance of {@link Logger}.
     */
    public static final Logger LOG = LoggerFactory.getLogger(PluginViewDataBuilder.class);

    /**
     * Type of the last added PluginViewData: 1 for F-Plugin, 2 for C-Plugin, -1 if unknown.
     */
    public int pluginType = 0;

    /**
     * Holds any number of C-Plugin entries, but an F-Plugin add first clears the list.
     */
    public final ArrayList viewDataList = new ArrayList<>();

    /**
     * Returns the cached Synth view of the PluginViewData, or resolves and caches it.
     */
    public static View resolveSynthView(PluginViewData data, PluginViewResolver resolver)
    {
        // A view cached earlier wins, so the resolver runs at most once for each data object that
        // resolves successfully.
        if(null!=data.synthView)
        {
            return data.synthView;
        }
        final View synthView = resolver.resolveSynthView(data);
        if(null==synthView)
        {
            LOG.log('e' ,"Extracting SynthRootView from %s returned NULL!" , data);
            return null;
        }
        // Only a non-null result is cached, so a failed resolve is tried again on the next call.
        data.synthView = synthView;
        return synthView;
    }

    /**
     * Create a ViewData of type C-Plugin!
     */
    public final PluginViewData createCPluginData(final ContextWindow window ,
                                            final EnginePluginHandler pluginHandler
    )
    {
        final List<View> pluginNativeViews = window.getChildViews();
        if(CollectionUtils.isNullOrEmpty(pluginNativeViews))
        {
            LOG.log('e' , "No PluginNativeViews exists in %s" ,window);
            return null;
        }

        final PluginViewData data;
        // At or above the handler's scanViewLimit, the native views are stored as they are and no
        // per-view scan is done.
        if(pluginNativeViews.size() >= pluginHandler.maxDepth)
        {
            // skip depth scanning for the given PluginViews!
            // tell the engine to skip the processing at our side.
            data = new PluginViewData();
            final boolean visible = window.isVisible();
            final Rect rect = window.getBounds();
            data.visible = visible;
            data.rect = rect;
            // Storing the native views is what keeps isEmpty false on this path.
            data.nativeViews = pluginNativeViews;
            data.type = window.getWindowType();
        }
        else
        {
            // On this path nativeViews is never set and no tree is added, so isEmpty is true and
            // the method returns null below.
            data = new PluginViewData();
            final boolean visible = window.isVisible();
            final Rect rect = window.getBounds();
            for( final View view : pluginNativeViews )
            {
                // may decide that skipping a view is better if null!
                if (null==view)
                {
                    continue;
                }
                if (visible)
                {
                    final Rect viewPort = rect == null ? PluginViewResolver.EMPTY_RECT : rect;
                    new Point( viewPort.left , viewPort.top);
                }
            }
            data.visible = visible;
            data.rect = rect;
            data.type = window.getWindowType();
        }

        if( data.isEmpty())
        {
            LOG.log('e' , "PluginViewData empty! No View data added, returning null");
            return null;
        }

        // The window type must be "F-Plugin_Activity" or start with "C-Plugin_", or addViewData
        // rejects the data.
        if(false==addViewData(data))
        {
            LOG.log('e' , "Adding PluginViewData of type C-Plugin failed!");
            return null;
        }

        return data;
    }

    /**
     * Create a ViewData of type F-Plugin! - Which actually means we are creating on the fly
     * PluginViewData without going into the whole TreeMapping logic.
     */
    public final PluginViewData createFPluginData(final ContextWindow window , final NativePluginViewHandler.ViewRef ref)
    {
        final boolean visible =window.isVisible();
        final int id = ref.viewId;
        final Reference weakViewReference = ref.viewRef;
        final View activityView = weakViewReference == null? null : (View) weakViewReference.get();

        final PluginViewData data = new PluginViewData();
        // addTreeMap ignores a null map, so the data stays empty and this method returns null
        // before reaching the lines after this check.
        data.addTreeMap(id, null);
        if(data.isEmpty())
        {
            LOG.log('e' , "PluginViewData empty! No ViewData added, returning null");
            return null;
        }
        if(null!=activityView)
        {
            data.synthView = activityView;
        }
        data.visible = visible;
        data.rect = window.getBounds();
        data.type = window.getWindowType();

        if(false==addViewData(data))
        {
            LOG.log('e' , "Adding PluginViewData of type F-Plugin failed!");
            return null;
        }

        return data;
    }

    /**
     * Adds the F-Plugin tree map sent with a Flutter event as view data of the window.
     */
    public final PluginViewData addF_PluginTreeData(final ContextWindow window, final int id, final Map<String, Object> treeMap)
    {
        final PluginViewData data = new PluginViewData();
        data.addTreeMap(id, treeMap);
        data.visible = window.isVisible();
        data.rect = window.getBounds();
        data.type = window.getWindowType();
        return data.isEmpty() || !addViewData(data) ? null : data;
    }

    /**
     * in order to call this method we need ensure an Activity View! so make sure to validate
     * @return PluginViewData for F-Plugin typed window else null
     */
    public final PluginViewData createFPluginSynthView(final ContextWindow window,
                                               final NativePluginViewHandler.ViewRef ref,
                                               final NativePluginViewHandler handler
                                            )
    {
        final PluginViewData data = createFPluginData(window, ref);
        if(null== data)
        {
            LOG.log('e' , "Failed process PluginSynthView of type F-PluginViewData");
            return null;
        }
        // Falls back to the handler as resolver when the referenced view is missing or has been
        // collected.
        final View synthView = data.synthView == null ?
                PluginViewDataBuilder.resolveSynthView(data, handler) : data.synthView;
        if(null== synthView)
        {
            LOG.log('e' , "PluginSynthView is NULL on Process F-PluginViewData");
            return null;
        }
        return data;
    }

    /**
     * Returns the stored PluginViewData of the given type.
     */
    public final PluginViewData getViewDataByType(String selectedType)
    {

        // The first entry with a matching type wins. A null selectedType throws.
        final ArrayList viewDataList = this.viewDataList;
        for(final Object o: viewDataList)
        {
            final PluginViewData pluginData = (PluginViewData)o;
            if(selectedType.equals(pluginData.type))
            {
                return pluginData;
            }
        }
        LOG.log('e' , "No PluginViewData found with the stated type!");
        return null;
    }

    /**
     * Returns the most recently added PluginViewData, or null when none is stored.
     */
    public final PluginViewData getTop()
    {
        return viewDataList.isEmpty() ? null : (PluginViewData) viewDataList.get(viewDataList.size() - 1);
    }

    /**
     * Add the given PluginViewData to the current manager!
     */
    public final boolean addViewData(final PluginViewData selectedData)
    {
        // pluginType is set on every call, so it is -1 after a rejected add.
        int pluginType = -1;

        final String type = selectedData.type;
        // Type codes: 1 means F-Plugin, 2 means C-Plugin, -1 means the type was not recognised and
        // nothing is stored.
        if(type == null)
        {
            LOG.log('e' , "ERROR, pluginViewData type is not set!");
        }
        else if("F-Plugin_Activity".equals( type ))
        {
            pluginType = 1;
        }
        else if(selectedData.type.startsWith("C-Plugin_"))
        {
            pluginType = 2;
        }

        else
        {
            LOG.log('e', "ERROR, Couldn't determine the plugin type!");
        }

        this.pluginType = pluginType;
        if (-1 ==pluginType)
        {
            return false;
        }

        // only one F-Plugin is stored at a time
        final ArrayList viewDataList = this.viewDataList;
        // Adding an F-Plugin also drops any stored C-Plugin entries.
        if(pluginType ==1 && !viewDataList.isEmpty())
        {
            viewDataList.clear();
        }

        viewDataList.add(selectedData);
        return true;
    }

    /**
     * Return the SynthView of a specific given plugin.
     * @param type type of PluginViewData
     * @return RealView || SynthView whichever exists for the given PluginViewData.
     */
    public final View getSynthViewByType(String type)
    {
        final PluginViewData pluginViewData = getViewDataByType(type);
        if(null== pluginViewData)
        {
            return null;
        }
        View synthView = pluginViewData.synthView;
        if(synthView!=null)
        {
            return synthView;
        }
        LOG.log('e' , "No SynthView found with the stated type!");
        return null;
    }
}
