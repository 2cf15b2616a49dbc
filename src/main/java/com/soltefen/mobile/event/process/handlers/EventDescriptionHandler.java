/*
 * Builds the payload attached to each event: debug events get a plain JSON object, and every other
 * type except PayLoad goes through buildDescription. buildDescription picks its fields by the
 * event type's ordinal. For touch-style events, the view info supplies a class name, input and
 * visual text (masked when sensitive), and a description. That description is the first non-empty
 * value from a per-class priority list of sources. Activity and fragment events arm the shared
 * firstTapPending flag, and the next tap-like touch event this handler sees consumes it and is
 * marked isFirstTap. drainReady moves the texts of unrendered view elements out of the event into
 * the payload's view content.
 */
package com.soltefen.mobile.event.process.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.ViewEventModel;
import com.soltefen.mobile.model.WrappedJsonProvider;
import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.view.ClassKeyedMap;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.hybrid.HybridViewInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDescriptionHandler extends ChainedEventProcessor {

    public static final Logger LOG = LoggerFactory.getLogger(EventDescriptionHandler.class);

    /**
     * Friendly class names reported as className; when a lookup yields an empty name,
     * buildDescription falls back to the class's simple name.
     */
    public static final ClassKeyedMap<String> classNames = new ClassKeyedMap<>();

    /**
     * Description source order used for any view class that has no entry in fieldsByClass.
     */
    public static final ArrayList defaultFields =
            new ArrayList<>(Arrays.asList(
                    DescriptionSource.Tag,
                    DescriptionSource.Text,
                    DescriptionSource.ContentDescription,
                    DescriptionSource.Id,
                    DescriptionSource.Class));
    /**
     * For each class, the order in which description sources are tried; the first that yields a
     * non-empty string wins.
     */
    public static final ClassKeyedMap<List<DescriptionSource>> fieldsByClass =
            new ClassKeyedMap<>();
    static {
        classNames.put(TextView.class       , "Label");
        classNames.put(EditText.class       , "Input");
        classNames.put(Button.class         , "Button");
        classNames.put(CompoundButton.class , "CheckBox");
        classNames.put(RadioButton.class    , "RadioButton");
        classNames.put(DatePicker.class     , "DateSelector");
        classNames.put(Activity.class       , "Activity");
        classNames.put(Dialog.class         , "AlertDialog");
        classNames.put(WebView.class        , "WebView");
        classNames.put(ImageView.class      , "ImageView");

        fieldsByClass.put(TextView.class, new ArrayList<>(
                Arrays.asList(
                        DescriptionSource.Tag,
                        DescriptionSource.Text,
                        DescriptionSource.ContentDescription,
                        DescriptionSource.Id,
                        DescriptionSource.Class)));
        fieldsByClass.put(CompoundButton.class, new ArrayList<>(
                Arrays.asList(
                        DescriptionSource.Tag,
                        DescriptionSource.Id,
                        DescriptionSource.Text,
                        DescriptionSource.Class)));
        // Input fields try Hint where other views try Text, so typed content is not used as the
        // description.
        fieldsByClass.put(EditText.class, new ArrayList<>(
                Arrays.asList(
                        DescriptionSource.Tag,
                        DescriptionSource.Hint,
                        DescriptionSource.ContentDescription,
                        DescriptionSource.Id,
                        DescriptionSource.Class)));
        // Keyed by HybridViewInfo, so only the tag and content description are tried.
        fieldsByClass.put(HybridViewInfo.class, new ArrayList<>(
                Arrays.asList(
                        DescriptionSource.Tag,
                        DescriptionSource.ContentDescription)));
        fieldsByClass.put(Dialog.class, new ArrayList<>(
                Arrays.asList(
                        DescriptionSource.Tag,
                        DescriptionSource.ContentDescription,
                        DescriptionSource.Text)));
    }

    /**
     * Shared with whoever passed it in; set to true on activity or fragment events and
     * read-and-cleared by the first tap-like touch afterwards.
     */
    public final AtomicBoolean firstTapPending;
    /**
     * Used only for glyph checks in resolveText.
     */
    public final Paint paint;
    public static final String simpleName = EventDescriptionHandler.class.getSimpleName();

    /**
     * The sources a view description can be taken from.
     */
    public enum DescriptionSource {
        ContentDescription,
        Text,
        Hint,
        Id,
        Class,
        Rect,
        Tag;

        /**
         * Returns a new array on each call, in declaration order, so callers may modify it freely.
         */
        public static DescriptionSource[] all() {
            return new DescriptionSource[]{
                    ContentDescription,
                    Text,
                    Hint,
                    Id,
                    Class,
                    Rect,
                    Tag};
        }
    }

    /**
     * Mutates the given set: unrendered elements are removed and their texts returned, while
     * rendered ones stay for a later call. Example: {A rendered, B not rendered} returns [B.text]
     * and leaves {A}. The result follows HashSet iteration order, and a null or empty set yields
     * null rather than an empty list.
     */
    public static ArrayList drainReady(HashSet toRemove){
        if (CollectionUtils.isNullOrEmpty(toRemove)) {
            return null;
        }
        ArrayList ret = new ArrayList(toRemove.size());
        for (Iterator iterator = toRemove.iterator(); iterator.hasNext();){
            ViewElementInfo viewElementInfo=(ViewElementInfo) iterator.next();
            // Take the text of elements that were not rendered and remove them from the set
           if(!viewElementInfo.isRender){
                ret.add(viewElementInfo.text);
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over the same set.
                iterator.remove();
            }
        }
        return ret;
    }

    @Override
    public final String toString() {
        return simpleName;
    }

    public EventDescriptionHandler(AtomicBoolean firstTapPending) {
        this.firstTapPending = firstTapPending;
        paint = new Paint();
    }

    @Override
    public ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType, EventInfo info, ActiveAnimationTracker flags) {
        // PayLoad events are passed on with no payload built and without touching the first-tap
        // flag.
        if (EventType.PayLoad == eventType) {
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }

        if (EventType.Activity == eventType || EventType.Fragment == eventType) {
            firstTapPending.set(true);
        }

        JsonSupplier event;

        if (eventType == EventType.Debug) {
            JSONObject json = new JSONObject();
            JsonUtils.safePut("id", json, info.debugId);
            JsonUtils.safePut("timestamp", json, info.timestamp);
            String message = info.message;
            if (!TextUtils.isEmpty(message)) {
                JsonUtils.safePut("message", json,message);
            }
            String errorMessage = info.errorMessage;
            if (!TextUtils.isEmpty(errorMessage)) {
                JsonUtils.safePut("errorMessage", json,errorMessage);
            }

            Collection<Map<String, Object>> previousEvents = info.previousEvents;
            JSONArray prevArr = new JSONArray();
            // Each previous event map becomes one JSON object; previousEvents must not be null
            // here.
            for (Map<String, Object> map : previousEvents) {
                prevArr.put(new JSONObject(map));
            }

            // The "prev" key is left out entirely when there are no previous events.
            if (prevArr.length() > 0) {
                JsonUtils.safePut("prev", json, prevArr);
            }
            WrappedJsonProvider wrapped = new WrappedJsonProvider();
            event = wrapped;
            wrapped.json = json;
        } else {
            event = buildDescription(info, eventType);
        }

        // Only a null description leads to Discard, as happens when a touch-style event has no
        // view info.
        if (event != null) {
            info.payload = event;
            return ChainedEventProcessor.ProcessOutcome.Processed;
        }

        LOG.log('w', "Could not build a ViewDescription for " + info.viewInfo);
        return ChainedEventProcessor.ProcessOutcome.Discard;
    }

    public final ViewEventModel buildDescription(EventInfo info, EventType eventType) {
        String prevAppPage = info.previousScreen;
        com.soltefen.mobile.event.EventType method = info.eventType;
        String appPage = info.screenName;
        JSONObject control = ViewEventModel.EMPTY_JSON;
        ViewEventModel.ViewEventBuilder eventBuilder = new ViewEventModel.ViewEventBuilder();

        // A missing trigger method is put as a null action.
        String triggerMethodName = method != null ? method.displayName : null;
        JsonUtils.safePut("action", eventBuilder.json,triggerMethodName);

        eventBuilder.setParentPage(appPage);
        // Cases are ordinals of the trigger method
        switch (eventType.ordinal()) {
            case 0:
            case 6:
            case 8: {
                ViewInfo viewInfo = info.viewInfo;
                if (viewInfo == null) {
                    LOG.log('w',"View Info is null, there won't be a EventDescription associated with last User event");
                    // The null return makes evaluate discard the event with a warning.
                    return null;
                }
                String cd = viewInfo.description;
                String id = viewInfo.resourceId;
                String tag = viewInfo.tagValue;
                String className = viewInfo.className;
                String text = viewInfo.text;
                boolean sensitive = viewInfo.isSensitive;
                Rect rect = viewInfo.bounds;
                Class vc = viewInfo.viewClass;
                // The view's top-left corner is used as the location only when the event carries
                // no touch point.
                Point rectPoint  = rect != null ? new Point(rect.left, rect.top) : null;

                ViewEventModel.ViewEventBuilder touchBuilder = new ViewEventModel.ViewEventBuilder();
                String cn;
                String visualName = "", input = "";
                Point location = info.touchPoint;
                if(location != null){
                    touchBuilder.setLocation(location);
                }else{
                    touchBuilder.setLocation(rectPoint);
                }

                // Sensitive views have both the visual name and the input masked, and the ON/OFF
                // and glyph handling below is skipped.
                if (sensitive) {
                    visualName = "*****";
                    input = "*****";
                }else{
                    String inputText = text;
                    // Check boxes and other non-radio compound buttons report their checked state;
                    // radio buttons keep their text.
                    if (!RadioButton.class.isAssignableFrom(vc) && CompoundButton.class.isAssignableFrom(vc)) {
                        inputText = viewInfo.checked ? "ON" : "OFF";
                    }
                    //For checkboxes ! input text should be ON\OFF and visual name is text.
                    input = resolveText(viewInfo,sensitive ? null : inputText);
                    // The visual name comes from the display text, which may differ from the input
                    // text.
                    visualName = resolveText(viewInfo,viewInfo.displayText);
                }

                //The index of the child view when it's part of a parent.
                int index = viewInfo.childIndex;
                // A negative index means the view has no position in a parent, so selectedIdx is
                // omitted.
                if (index >= 0) {
                    JsonUtils.safePut("selectedIdx", touchBuilder.getControl(), index);
                }

                boolean firstTap = false;
                // Non-tap touch events leave the flag armed for a later tap.
                if (com.soltefen.mobile.event.EventType.isTapLike(info.eventType)) {
                    firstTap = firstTapPending.getAndSet(false);
                }

                com.soltefen.mobile.event.EventType our = info.eventType;
                String name = our != null ? our.displayName : null;
                JsonUtils.safePut("action", touchBuilder.json ,name);
                if (firstTap) {
                    JsonUtils.safePut("isFirstTap", touchBuilder.json,true);
                }

                JsonUtils.safePut("visualName", touchBuilder.getControl(), visualName);
                JsonUtils.safePut("input", touchBuilder.getControl(), input);

                // className prefers the friendly name, while nativeClassName prefers
                // viewInfo.className. Example: a Dialog view with no class name of its own gives
                // "AlertDialog" and "Dialog".
                cn = classNames.get(vc);
                touchBuilder.setClassName(TextUtils.isEmpty(cn) ? vc.getSimpleName() : cn);
                cn = TextUtils.isEmpty(className) ? vc.getSimpleName() :className;
                JsonUtils.safePut("nativeClassName", touchBuilder.getControl(), cn);

                String descriptionToSet = null;

                List<DescriptionSource> descriptionLookup = fieldsByClass.get(vc);
                if (descriptionLookup == null) {
                    descriptionLookup = defaultFields;
                }

                // Stops at the first non-empty value. Sensitive views skip Text and
                // ContentDescription, so a sensitive label with an empty tag falls to its Id.
                for (DescriptionSource desc : descriptionLookup) {
                    switch (desc) {

                        case ContentDescription:
                            if (!sensitive) {
                                descriptionToSet = cd;
                            }
                            break;
                        case Text:
                            if (!sensitive) {
                                descriptionToSet = text;
                            }
                            break;
                        case Hint:
                            descriptionToSet = viewInfo.hint;
                            break;
                        case Id:
                            descriptionToSet = id;
                            break;
                        case Class:
                            descriptionToSet = vc.getSimpleName();
                            break;
                        case Rect:
                            rect.flattenToString();
                            // falls through to Tag
                        case Tag:
                            descriptionToSet = tag;
                            break;
                    }
                    if (!TextUtils.isEmpty(descriptionToSet)) {
                        break;
                    }
                }
                // An empty string is turned into null so that "no description" is always sent the
                // same way.
                if (TextUtils.isEmpty(descriptionToSet)) {
                    descriptionToSet = null;
                }

                touchBuilder.setDescription(descriptionToSet);
                touchBuilder.setParentPage(info.screenName);
                String curSequenceCounter = info.screenNames.screenName;
                JsonUtils.safePut("nativeScreen", touchBuilder.getControl(), curSequenceCounter);
                // A view without a resource id reports the componentId "0".
                String componentId = id == null ? "0" : id;
                JsonUtils.safePut("componentId", touchBuilder.getControl(), componentId);
                touchBuilder.setTouchStart(info);
                touchBuilder.setTouchEnd(info);
                String selector = viewInfo.selector;
                JsonUtils.safePut("selector", touchBuilder.getControl(), selector);
                String viewId = viewInfo.viewId;
                JsonUtils.safePut("viewId", touchBuilder.getControl(),viewId);
                touchBuilder.setViewContent(drainReady(info.viewElements));
                // The accessibility label is sent as null for sensitive views, matching the
                // masking above.
                JsonUtils.safePut("accLabel", touchBuilder.getControl(), sensitive ? null : cd);
                JsonUtils.safePut("accId", touchBuilder.getControl(), tag);

                return touchBuilder.build();
            }
            // Screen-type events. The description starts as the current page, falls back to the
            // activity class's simple name, and is overridden by the screen name for Activity
            // events. For Fragment events it is overridden by the last fragment name.
            case 1:
            case 13:
            case 2:
            case 3: {
                Class nativeClass = info.activityClass;
                String description = appPage;
                if (nativeClass != null) {
                    String name = classNames.get(nativeClass);
                    eventBuilder.setClassName(TextUtils.isEmpty(name) ? nativeClass.getSimpleName() : name);
                    if (TextUtils.isEmpty(description)) {
                        description = nativeClass.getSimpleName();
                    }
                }

                if(eventType == EventType.Activity){
                    if(!TextUtils.isEmpty(info.screenNames.screenName)){
                        description = info.screenNames.screenName;
                    }
                }

                if (eventType == EventType.Fragment) {
                    eventBuilder.setClassName("Fragment");
                    JsonUtils.safePut("isSegment",eventBuilder.json,true);
                    // With no fragment names, the screen name resolved by screenNames is used
                    // instead.
                    description = CollectionUtils.lastOrNull(info.screenNames.fragmentNames);
                    if(TextUtils.isEmpty(description)){
                        description = info.screenNames.resolveScreenName();
                    }else{
                        description = CollectionUtils.lastOrNull(info.screenNames.fragmentNames);
                    }
                }

                if (!TextUtils.isEmpty(prevAppPage)){
                    JsonUtils.safePut("prevApplicationPage", eventBuilder.getControl(),prevAppPage);
                }
                eventBuilder.setDescription(description);
                String curSequenceCounter = info.screenNames.screenName;
                JsonUtils.safePut("nativeScreen", eventBuilder.getControl(), curSequenceCounter);
                // Replaces the parent page set before the switch, so screen events report their
                // own resolved description as parent.
                eventBuilder.setParentPage(description);
                eventBuilder.setViewContent(drainReady(info.viewElements));
                break;
            }
            case 7: {
                HybridViewInfo hybridInfo = info.hybridViewInfo;
                // The hybrid info supplies every field directly, with no masking or fallbacks
                // applied here.
                eventBuilder.setDescription(hybridInfo.description);
                eventBuilder.setClassName(hybridInfo.className);
                JsonUtils.safePut("input", eventBuilder.getControl(),hybridInfo.input);
                JsonUtils.safePut("visualName", eventBuilder.getControl(), hybridInfo.visualName);
                JsonUtils.safePut("beaconValue", eventBuilder.getControl(),hybridInfo.beaconValue);
                JsonUtils.safePut("isSensitive", eventBuilder.getControl(),hybridInfo.isSensitive);
                break;
            }
            case 4:
                // Hardware key events use the trigger method's display name as the description.
                eventBuilder.setDescription(info.eventType.displayName);
                eventBuilder.setViewContent(drainReady(info.viewElements));
                eventBuilder.setClassName("Hardware Key");
                break;
            case 5: {
                int orientation = info.orientation;
                String orType;
                // Any value other than landscape or undefined, including ORIENTATION_PORTRAIT, is
                // reported as "Portrait".
                switch (orientation){
                    case Configuration.ORIENTATION_LANDSCAPE:
                        orType = "Landscape";
                        break;
                    case Configuration.ORIENTATION_UNDEFINED:
                        orType = "Undefined";
                        break;
                    default:
                        orType = "Portrait";
                        break;
                }
                eventBuilder.setDescription(orType);
                eventBuilder.setClassName("Device");
                break;
            }
            case 14:
                eventBuilder.setDescription("AppBackground");
                eventBuilder.setClassName(info.eventType.displayName);
                break;
            // Unlisted ordinals produce a payload with only the action and parent page set.
            default:
                break;
        }
        return eventBuilder.build();
    }

    /**
     * If the trimmed text is a single character the Paint cannot draw, such as an icon-font
     * symbol, the view's content description is returned instead when it is non-empty. In every
     * other case the text comes back unchanged and untrimmed.
     */
    public final String resolveText(ViewInfo viewInfo, String displayText) {
        if(!TextUtils.isEmpty(displayText) && displayText.trim().length() == 1) {
            if (!paint.hasGlyph(displayText.trim())) {
                String viewDescription = viewInfo.description;
                if (!TextUtils.isEmpty(viewDescription)) {
                    displayText = viewDescription;
                }
            }
        }
        return displayText;
    }
}
