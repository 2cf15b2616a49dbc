package com.soltefen.mobile.event.process;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.network.HttpExchange;
import com.soltefen.mobile.event.process.handlers.TagSource;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.lifecycle.LifecycleState;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.AppInfoModel;
import com.soltefen.mobile.model.MemoryModel;
import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.monitoring.PageTimers;
import com.soltefen.mobile.monitoring.ScreenNamesMonitor;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.hybrid.HybridViewInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class EventInfo
{
    public static final Logger LOG = LoggerFactory.getLogger(EventInfo.class);

    /**
     * Shared instance; android.graphics.Point is mutable, so callers must not change it.
     */
    public static final Point UNSET_POINT = new Point(-1, -1);

    public boolean handled, active, wasHandled, secure, batched, pending;

    public Point downPoint, upPoint;

    public View view, targetView;

    public String sessionId, description, sourceName, screenId, fragment, secondaryName, customName, packageName;

    public EventType2 type;
    public EventCategory category;

    public HashSet handlers, monitors;
    public HashSet excludedKeys;

    public Class<?> targetClass;

    public HashMap keyValues, properties;

    public Map<String, Object> objKeys;
    public Map<String, Object> parameters;

    public Collection<Map<String, Object>> flatParams;


    public JSONObject jsonObject;
    public JsonSupplier jsonSupplier;

    public MotionEventClone downEvent, upEvent;

    public int index, sequence, eventCount, typeCode, depth, subType;

    public Rect bounds;

    public long duration, startTime, timestamp;

    public UUID batchId;

    public ByteArrayWrapper payloadWrapper;

    public MemoryModel memoryModel;

    public Long eventTime;

    public PageTimers pageTimers;
    public Map<String, PageTimers> pageTimersByName;

    public Throwable error;

    public boolean root;

    public AppInfoModel extraInfo;

    public JSONObject metadata;

    public HybridViewInfo hybridViewInfo;

    public HttpExchange httpExchange;

    public SequenceInfo sequenceInfo;

    public ScreenNamesMonitor.ScreenNamesState screenNames;

    public ViewInfo viewInfo;

    public Configuration configuration;

    public LifecycleState lifecycleState;

    public LinkedHashSet linkedViews;

    public ArrayList extras, entries;

    public Thread thread;

    public Map<Thread, StackTraceElement[]> threadStackTraces;

    public ArrayList viewRects;

    public PluginViewDataBuilder pluginBuilder;

    /**
     * retrieves the {@link PluginViewDataBuilder} if initialized, or, initializes and returns it.
     * @return the {@link PluginViewDataBuilder}
     */
    public PluginViewDataBuilder getPluginRegistry(){
        if (pluginBuilder == null){
            pluginBuilder = new PluginViewDataBuilder();
        }

        return pluginBuilder;
    }

    /**
     * inserts a Serializable key-value pair to the built in {@link EventInfo} properties;
     * a value for a key that already holds a String is appended to it
     * @param key String - the property key
     * @param value {@link Serializable} - the property value
     */
    public void putProperty(String key, Serializable value)
    {
        // Empty keys and null values are dropped without notice.
        if (TextUtils.isEmpty(key) || value == null)
        {
            return;
        }

        if (properties == null)
        {
            properties = new HashMap<>();
        }

        // Repeated String values accumulate, joined by " \n ". Example: "a" followed by "b" stores
        // "a \n b". A non-String existing value is simply overwritten.
        if (properties.containsKey(key))
        {
            if (properties.get(key) instanceof String)
            {
                String existingValue = (String) properties.get(key);
                String newValue = existingValue + " \n " + value;
                properties.put(key, newValue);
                return;
            }
        }

        properties.put(key, value);
    }

    public void addViewRects(Collection<Rect> rects)
    {
        if (rects == null)
        {
            return;
        }

        if (viewRects == null)
        {
            viewRects = new ArrayList<Rect>();
        }

        viewRects.addAll(rects);
    }

    public void putAllProperties(Map<String, Object> properties) {
        // Entries are copied into the property map, replacing existing keys, without the String
        // appending that putProperty does.
        if (properties != null && !properties.isEmpty())
        {
            if (this.properties == null)
            {
                this.properties = new HashMap();
            }
            this.properties.putAll(properties);
        }
    }

    /**
     * Leaves every field at its Java default, so index, sequence and startTime are 0 here rather
     * than -1.
     */
    public EventInfo(int i) {}
    public EventInfo()
    {
        // -1 marks index, sequence and startTime as not yet set.
        index = -1;
        sequence = -1;
        root = false;
        startTime = -1L;
        type = EventType2.defaultEvent;
        screenNames = null;
        sessionId = null;
        Object[] args = new Object[0];
        LOG.log('i', "create empty EventInfo, for unit test only!!!!", args);
    }

    public EventInfo(String sessionId, EventType2 type) {
        index = -1;
        sequence = -1;
        root = false;
        startTime = -1L;
        this.sessionId = sessionId;
        this.type = type;
    }

    public EventInfo(String sessionId, EventCategory category) {
        index = -1;
        sequence = -1;
        root = false;
        startTime = -1L;
        // Events created by category start out with the default event type.
        type = EventType2.defaultEvent;
        this.sessionId = sessionId;
        this.category = category;
    }

    public void addHandlers(Collection<TagSource> t)
    {
        if(CollectionUtils.isNullOrEmpty(t))
        {
            return;
        }
        if(handlers == null)
        {
            handlers = new HashSet();
        }

        // Only the tag sources' names are stored, so two sources sharing a name count once.
        for (TagSource tagSource : t)
        {
            handlers.add(tagSource.name);
        }
    }

    public void addMonitors(Collection<ViewElementInfo> t)
    {
        if(CollectionUtils.isNullOrEmpty(t))
        {
            return;
        }

        if(monitors == null)
        {
            monitors = new HashSet();
        }

        // Entries are deduplicated by ViewElementInfo's own equals and hashCode.
        monitors.addAll(t);
    }
}
