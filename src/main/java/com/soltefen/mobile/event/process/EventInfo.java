/*
 * Collects everything known about one captured event in public mutable fields that the processing
 * code fills in and reads directly. The constructors differ only in their defaults: the session
 * constructors mark orientation, anrSequenceCount and timestamp as unset with -1, while the int
 * constructor leaves all of them at Java defaults. Collections and the plugin builder start null
 * and are created on first use by the add and put helpers, so readers must expect null where
 * nothing was added.
 */
package com.soltefen.mobile.event.process;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.network.HttpExchange;
import com.soltefen.mobile.event.process.handlers.TagSource;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.AppInfoModel;
import com.soltefen.mobile.model.MemoryModel;
import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.monitoring.PageTimers;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.configuration.ScaleQuality;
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

    public static final Point UNSET_POINT = new Point(-1, -1);

    public String sessionId, userId, eventName, screenName, previousScreen, message, errorMessage, encryptedKeys;

    public EventType eventType;
    public EventType2 eventType2;

    /**
     * rootView is the window or screen the event happened on; view is its target within it.
     */
    public View view, rootView;

    public Class<?> activityClass;

    public UUID eventId;

    public int orientation, anrSequenceCount, customType, debugId, depth, eventBits, flags, formatVersion, sourceType, visitedViewCount;

    public long timestamp, cpuTime, crashDuration, snapshotKey;

    public Long focusTime;

    public boolean restored, fatal, isFlutter, snapshotTaken, snapshotExcluded, hasScreenshot, contentCaptured, failed, synced,
            keepEvent, textFound, skipMasking, skipScreenFilter, sensitiveScreen, suppressed;

    public Point location, touchPoint, target;

    public MotionEventClone startTouch, endTouch;

    public Rect viewRect;

    /**
     * Starts null; putProperty and putAllProperties create it as a HashMap on the first real
     * write.
     */
    public HashMap properties;
    public Map<String, Object> parameters, customData;
    public Collection<Map<String, Object>> previousEvents;

    public JsonSupplier payload;
    public AppInfoModel appInfo;
    public MemoryModel memoryModel;
    public JSONObject deviceInfo, accessibilityReport;
    public HttpExchange httpExchange;
    public HybridViewInfo hybridViewInfo;
    public Object pendingMask, traversalData;

    public Throwable exception;
    public Thread thread;
    public Map<Thread, StackTraceElement[]> threadStackTraces;

    public PageTimers pageTimers;
    public Map<String, PageTimers> fragmentTimers;

    public SequenceInfo struggle;
    public ScreenMonitor.ScreenNamesState screenNames;
    public ViewTypeClassifier viewClassifier;
    public ViewInfo viewInfo;
    public ScaleQuality scaleQuality;
    public ByteArrayWrapper screenshot;
    public PluginViewDataBuilder pluginBuilder;

    public LinkedHashSet plugins;
    /**
     * These collections start null; of them only tags, texts and viewRects have helpers here that
     * create them.
     */
    public HashSet texts, tags, viewElements, viewDataSet;
    public ArrayList viewRects, gestureElements, clickables;
    public Collection maskedAreas, unmaskedTags;
    public HashMap<Integer, Integer> viewOrder;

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
        // Empty keys and null values are dropped silently, which can leave properties null.
        if (TextUtils.isEmpty(key) || value == null)
        {
            return;
        }

        if (properties == null)
        {
            properties = new HashMap<>();
        }

        if (properties.containsKey(key))
        {
            // Example: with "a" stored under the key, putting "b" stores "a \n b"; a stored value
            // that is not a String is simply replaced below.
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

    /**
     * Appends in order and keeps duplicates; a null collection leaves viewRects untouched,
     * possibly still null.
     */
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

    /**
     * Copies every entry, overwriting matching keys instead of appending to Strings as putProperty
     * does; a null or empty map leaves properties as it was.
     */
    public void putAllProperties(Map<String, Object> properties) {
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
     * Leaves every field at its Java default, so orientation, anrSequenceCount and timestamp are 0
     * here rather than -1.
     */
    public EventInfo(int i) {}
    /**
     * Sets the same unset markers as the session constructor, but uses the DEFAULT category and no
     * session id.
     */
    public EventInfo()
    {
        // -1 marks orientation, anrSequenceCount and timestamp as not yet set.
        orientation = -1;
        anrSequenceCount = -1;
        timestamp = -1L;
        eventType2 = EventType2.DEFAULT;
        screenNames = null;
        sessionId = null;
        Object[] args = new Object[0];
        LOG.log('i', "create empty EventInfo, for unit test only!!!!", args);
    }

    /**
     * Leaves eventType null; the EventType constructor below is the one that sets it.
     */
    public EventInfo(String sessionId, EventType2 eventType2) {
        // -1 marks orientation, anrSequenceCount and timestamp as not yet set.
        orientation = -1;
        anrSequenceCount = -1;
        timestamp = -1L;
        this.sessionId = sessionId;
        this.eventType2 = eventType2;
    }

    public EventInfo(String sessionId, EventType eventType) {
        // Events created by action type are reported in the default category.
        this(sessionId, EventType2.DEFAULT);
        this.eventType = eventType;
    }

    /**
     * A null or empty collection changes nothing and can leave tags null.
     */
    public void addTags(Collection<TagSource> t)
    {
        if(CollectionUtils.isNullOrEmpty(t))
        {
            return;
        }
        if(tags == null)
        {
            tags = new HashSet();
        }

        // Only the tag sources' tags are stored, so two sources sharing a tag count once.
        for (TagSource tagSource : t)
        {
            tags.add(tagSource.tag);
        }
    }

    /**
     * A null or empty collection changes nothing and can leave texts null.
     */
    public void addTexts(Collection<ViewElementInfo> t)
    {
        if(CollectionUtils.isNullOrEmpty(t))
        {
            return;
        }

        if(texts == null)
        {
            texts = new HashSet();
        }

        texts.addAll(t);
    }
}
