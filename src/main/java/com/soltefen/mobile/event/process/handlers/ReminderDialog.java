/*
 * Turns captured user-interaction events into ViewInfo records that later stages read from
 * eventInfo.viewInfo. evaluate branches on the event type's ordinal. Ordinals 0 and 6 call
 * buildViewInfo on the event's view, with isTouch true and false respectively. Ordinal 8 handles
 * Alert events by walking the dialog's views with DialogViewVisitor to pull out a title and
 * message, and aborts processing if no text can be found. buildViewInfo walks up the parent chain
 * with SelectorViewVisitor to build path strings, then asks the ViewLocator for masking flags that
 * drive sensitivity, touch-point rewriting and interactivity. Both paths first refresh the event's
 * screenNames and viewClassifier from ScreenMonitor.
 */
package com.soltefen.mobile.event.process.handlers;

import android.app.Dialog;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltefen.mobile.context.ViewFinder;
import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.handlers.ViewPathBuilder.ViewPathBuilderImpl;
import com.soltefen.mobile.event.process.plugin.PluginViewDataBuilder;
import com.soltefen.mobile.exceptions.ProcessingAbortException;
import com.soltefen.mobile.lifecycle.MaskViewProperty;
import com.soltefen.mobile.lifecycle.ViewLocator;
import com.soltefen.mobile.lifecycle.ViewMaskingRulesManager;
import com.soltefen.mobile.lifecycle.ViewTypeClassifier;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.monitoring.ScreenMonitor;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.view.TrackableView;
import com.soltefen.mobile.view.TraversalOptions;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.ViewInfo.ViewInfoBuilder;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.ViewTraversals.MaskingVisitor;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.ViewVisitor;
import com.soltefen.mobile.view.tags.TagResolver;

import app.core2.PropertySink;
import app.core2.AgentCore.ComponentProvider;
import app.core2.VisibilityFlags;

import traversal.TraversalCallback;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.TreeMap;

/**
 * Every collaborator is fetched from the ComponentProvider once, in the constructor, so later
 * changes to the provider are not seen by an existing instance.
 */
public final class ReminderDialog extends ChainedEventProcessor {

    public static final Logger LOG = LoggerFactory.getLogger(ReminderDialog.class);
    public static final String TAG = ReminderDialog.class.getSimpleName();
    /**
     * findVisibleText only recurses while level is below 5. A walk that starts at level 0
     * therefore inspects descendants at most five levels below the starting view.
     */
    private static final int MAX_TEXT_WALK_LEVEL = 5;
    /**
     * findAncestorDescription gives up once level reaches 3. Starting from 0, it checks at most
     * four ancestors and returns the fourth one's description even when it is empty.
     */
    private static final int MAX_DESC_WALK_LEVEL = 3;
    /**
     * Key passed to eventReporter when an alert event is dropped because it has no title or
     * message.
     */
    private static final String DISCARD_EVENT_KEY = "DISCARD_EVENT";

    public final ViewLocator lifecycleManager;
    public final ComponentProvider provider;
    public final TagResolver tagResolver;
    public final PropertySink eventReporter;
    public final ScreenMonitor monitor;
    public final ViewTraversals.ParentChainTraversal viewTraverser;
    public final ViewTraversals.PreOrderTraversal viewWalker;

    /**
     * When true, the plugin-supplied dialog view is walked for a title and text if the root view
     * produced neither.
     */
    public final boolean fallbackToDialogText;
    /**
     * When true, a view with an empty content description borrows the nearest ancestor's
     * description via findAncestorDescription.
     */
    public final boolean useParentContentDescription;
    /**
     * When true, every ViewInfo built by buildViewInfo is flagged sensitive, regardless of the
     * per-view masking flags.
     */
    public final boolean sensitiveDataHardening;

    public ReminderDialog(ComponentProvider provider,
                          ViewTraversals.ParentChainTraversal viewTraverser,
                          ViewTraversals.PreOrderTraversal viewWalker,
                          boolean useParentContentDescription,
                          boolean fallbackToDialogText) {
        lifecycleManager = (ViewLocator) provider.find(7);
        this.viewTraverser = viewTraverser;
        this.viewWalker = viewWalker;
        this.provider = provider;
        tagResolver = (TagResolver) provider.find(16);
        eventReporter = (PropertySink) provider.find(31);
        ServiceProperties serviceProperties = (ServiceProperties) provider.find(3);
        // Read from the service property "sensitiveDataHardeningAnalytics", with FALSE passed as
        // the default. The cast and unboxing require the stored value to be a Boolean.
        sensitiveDataHardening = (Boolean) serviceProperties.getOrDefault(Boolean.FALSE, "sensitiveDataHardeningAnalytics");
        monitor = (ScreenMonitor) provider.find(28);
        ViewStackTracker viewStackTracker = (ViewStackTracker) provider.find(2);

        this.fallbackToDialogText = fallbackToDialogText;
        this.useParentContentDescription = useParentContentDescription;
    }

    /**
     * Branching is on eventType.ordinal(), so reordering that enum changes which branch runs.
     * Discard is returned only when a handled branch leaves viewInfo null. That includes ordinal 8
     * with a non-Alert event and a null view for ordinals 0 or 6. Unhandled ordinals return
     * Processed without touching eventInfo.
     */
    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType,
                                        EventInfo eventInfo,
                                        ActiveAnimationTracker animationTracker) throws ProcessingAbortException {
        ViewInfo viewInfo = null;
        switch (eventType.ordinal()) {
            // A null view leaves viewInfo null, which turns into Discard below.
            case 0:
                if (eventInfo.view != null) {
                    viewInfo = buildViewInfo(eventInfo.view, eventInfo, true);
                }
                break;
            case 6:
                if (eventInfo.view != null) {
                    viewInfo = buildViewInfo(eventInfo.view, eventInfo, false);
                }
                break;
            case 8:
                // only alert events are turned into dialog view info, others are discarded
                if (eventInfo.eventType != com.soltefen.mobile.event.EventType.Alert) {
                    break;
                }
                // The screen state is rebuilt so the classifier matches the current screen. The
                // classifier is fetched again only when the state differs from the one stored on
                // the event.
                ScreenMonitor.ScreenNamesState screenState = monitor.buildScreenNamesState();
                if (!eventInfo.screenNames.equals(screenState)) {
                    eventInfo.screenNames = screenState;
                    eventInfo.viewClassifier = lifecycleManager.getTracker(screenState);
                }
                // A single visitor collects across both possible walks below, so texts found in
                // the root view stay in its map if the plugin view is walked as well.
                final DialogViewVisitor dialogVisitor = new DialogViewVisitor(eventInfo.viewClassifier);
                View view = eventInfo.rootView;
                View dialogView = null;

                // check if we have dialog_title plugin
                PluginViewDataBuilder pluginRegistry = eventInfo.getPluginRegistry();

                // plugin type 2 supplies a dialog view of its own
                if (null != pluginRegistry && pluginRegistry.pluginType == 2) {
                    dialogView = pluginRegistry.getSynthViewByType("C-Plugin_Dialog");
                }

                viewWalker.start(view, dialogVisitor);
                // When no view named DialogTitle was found, ensureTitle promotes the top-most text
                // to be the title.
                dialogVisitor.ensureTitle();

                String merchantTitle = !TextUtils.isEmpty(dialogVisitor.dialogTitle) ? dialogVisitor.dialogTitle.toString() : null;
                // The message is kept only when exactly one text remains once the title has been
                // taken. For example, texts at y=100 and y=300 give the y=100 text as title and
                // the y=300 text as message. A third text would leave two entries, so the message
                // becomes null.
                String merchantText = dialogVisitor.getSingleText();

                // When enabled, fall back to the plugin's dialog view if the root yielded no title or text
                if (fallbackToDialogText && merchantTitle == null && merchantText == null && dialogView != null) {
                    viewWalker.start(dialogView, dialogVisitor);
                    dialogVisitor.ensureTitle();
                    merchantTitle = !TextUtils.isEmpty(dialogVisitor.dialogTitle) ? dialogVisitor.dialogTitle.toString() : null;
                    merchantText = dialogVisitor.getSingleText();
                }

                String title = null;
                String text = null;
                // Either a title or a message alone is enough to record the dialog; the missing
                // one stays null.
                if (merchantTitle != null || merchantText != null) {
                    title = merchantTitle;
                    text = merchantText;
                } else {
                    // With no title and no message, a masking walk over the root view, and then
                    // the plugin view, decides the outcome. If the walk sets masked, the dialog is
                    // still recorded with null title and text; otherwise the event is aborted.
                    final MaskingVisitor maskingVisitor = new ViewTraversals.MaskingVisitor(new ViewPredicate());
                    viewWalker.start(view, maskingVisitor);
                    // inspect the dialog to see if it has any textual content.

                    if (!maskingVisitor.masked && dialogView != null) {
                        viewWalker.start(dialogView, maskingVisitor);
                    }

                    if (!maskingVisitor.masked) {
                        PropertySink analytics = eventReporter;
                        if (null != analytics)
                            analytics.accept(DISCARD_EVENT_KEY,
                                    "Discard dialog event [screen: " + eventInfo.screenNames
                                            + "] as dialog does not contain title or message");

                        LOG.log('e', "Could not extract title or message for alert dialog, no underlying ui components found");
                        // Aborting throws instead of returning Discard, after the optional report
                        // and the log entry, so the caller receives a ProcessingAbortException.
                        throw new ProcessingAbortException("Dialog with no title or message");
                    }
                }

                ViewInfoBuilder builder = new ViewInfoBuilder();
                // Trackable text comes only from a plugin dialog view, never from the root view.
                if (dialogView instanceof TrackableView) {
                    builder.trackableText = ((TrackableView) dialogView).getText();
                }
                builder.viewClass = Dialog.class;
                builder.displayText = title;
                builder.description = text;
                viewInfo = builder.build();
                break;
            default:
                LOG.log('d', "ViewInfo should not be created for trigger methods %s", eventType);
                return ChainedEventProcessor.ProcessOutcome.Processed;
        }
        // Reached only from the handled branches; the default branch has already returned.
        if (null == viewInfo) {
            return ChainedEventProcessor.ProcessOutcome.Discard;
        }
        eventInfo.viewInfo = viewInfo;
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    /**
     * Looks for text to show for a view, with masking. A TextView uses its text, falling back to
     * its hint. Non-empty text on a sensitive view becomes "*****". An empty, sensitive view
     * returns null without searching its children. Otherwise a ViewGroup searches its children in
     * order and keeps a child's result when the current text is empty or the child's text is
     * longer. It stops as soon as the text reaches 4 characters. For example, children "OK" and
     * "Cancel" first give "OK" (length 2, keep going), then "Cancel" replaces it and ends the
     * loop.
     */
    public static String findVisibleText(ViewTypeClassifier screenState, View currentView, int level) {

        String text = null;
        VisibilityFlags visibilityFlags = screenState.classifyView(currentView, null, false);
        boolean sensitive = visibilityFlags.isSensitive;


        if (currentView instanceof TextView) {
            final TextView textView = (TextView) currentView;
            String t = !TextUtils.isEmpty(textView.getText()) ? textView.getText().toString() :
                    !TextUtils.isEmpty(textView.getHint()) ? textView.getHint().toString() : null;
            text = t;
        }

        if (!TextUtils.isEmpty(text)) {
            if (sensitive) {
                return "*****";
            }
        } else if (sensitive) {
            return null;
        } else if (currentView instanceof ViewGroup) {

            String tempText;
            final ViewGroup viewGroup = (ViewGroup) currentView;

            // At level 5 this loop still runs over the children but skips the recursion, so no
            // deeper text is collected.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                tempText = null;

                final View child = viewGroup.getChildAt(i);

                if (level < MAX_TEXT_WALK_LEVEL) {

                    tempText = findVisibleText(screenState, child, level + 1);
                    // An empty child result can replace an empty text, turning null into "", but
                    // it never replaces non-empty text.
                    if (TextUtils.isEmpty(text) ||
                            (!TextUtils.isEmpty(tempText) && tempText.length() > text.length())) {
                        text = tempText;
                    }

                    if (!TextUtils.isEmpty(text) && text.length() >= 4) {
                        break;
                    }
                }
            }
        }
        return text;
    }

    /**
     * Walks up from view's parent, returning the first non-empty content description, or the
     * fourth ancestor's value once level reaches 3. It returns null as soon as a parent is not a
     * ViewGroup, for example at the top of the hierarchy.
     */
    public static CharSequence findAncestorDescription(int level, View view) {
        ViewParent parent = view.getParent();

        if (parent instanceof ViewGroup) {
            final ViewGroup parentViewGroup = (ViewGroup) parent;

            CharSequence characterSequence = null;

            if (!TextUtils.isEmpty(parentViewGroup.getContentDescription()) || (level >= MAX_DESC_WALK_LEVEL)) {
                characterSequence = parentViewGroup.getContentDescription();
            } else {
                characterSequence = findAncestorDescription(level + 1, parentViewGroup);
            }
            return characterSequence;
        }
        return null;
    }


    /**
     * Builds the ViewInfo in a fixed order: refresh the screen state, take the description, build
     * paths from the parent chain, and resolve the masking flags. Only then does it apply
     * touch-point rewriting, interactivity, text and tag data, because the later steps depend on
     * the flags and paths. It returns null when the view is null or no masking flags are found,
     * which evaluate treats as Discard.
     */
    public final ViewInfo buildViewInfo(View view, EventInfo eventInfo, boolean isTouch) {

        View capturedView = null;
        if (null == (capturedView = view)) {
            LOG.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        }

        CharSequence contentDescription;
        ScreenMonitor.ScreenNamesState screenState = monitor.buildScreenNamesState();
        if (!eventInfo.screenNames.equals(screenState)) {
            eventInfo.screenNames = screenState;
            eventInfo.viewClassifier = lifecycleManager.getTracker(eventInfo.screenNames);
        }

        ViewInfoBuilder infoBuilder = new ViewInfoBuilder();

        // The ancestors are searched only when the view's own description is empty and the option
        // is enabled.
        if (TextUtils.isEmpty(capturedView.getContentDescription()) && useParentContentDescription) {
            contentDescription = findAncestorDescription(0, capturedView);
        } else {
            contentDescription = capturedView.getContentDescription();
        }

        String resourceId = ViewUtils.getResourceName(capturedView);
        SelectorViewVisitor selectorViewVisitor = new SelectorViewVisitor(isTouch, eventInfo.viewClassifier, provider);

        // Walks from the captured view toward the root, pushing each view into the visitor's path
        // builders.
        viewTraverser.traverse(capturedView, selectorViewVisitor);
        ViewPathBuilder primary = selectorViewVisitor.primaryBuilder;
        String path = primary.getPath();
        String selectorPath = null;
        ViewPathBuilder secondary = selectorViewVisitor.secondaryBuilder;
        // The secondary builder exists only for touch traversals and is never reset, so it holds
        // the full chain from the captured view. The primary builder may have restarted at an
        // interactive ancestor. The secondary path, when present, is the one used to look up the
        // view below.
        selectorPath = secondary != null ? secondary.getPath():primary.getPath();
        String selector = selectorViewVisitor.anchorBuilder.getPath();

        // In the retry the visitor has no secondary builder, so selectorPath falls back to the
        // primary path. The reassigned visitor is also the one whose hasInvisibleView is read
        // further down.
        if (isTouch && TextUtils.isEmpty(path)) {
            // Retry the traversal without restarting the path at interactive views.
            selectorViewVisitor = new SelectorViewVisitor(false, eventInfo.viewClassifier, provider);
            viewTraverser.traverse(capturedView, selectorViewVisitor);
            primary = selectorViewVisitor.primaryBuilder;
            path = primary.getPath();

            secondary = selectorViewVisitor.secondaryBuilder;
            selectorPath = secondary != null ? secondary.getPath():primary.getPath();

            selector = selectorViewVisitor.anchorBuilder.getPath();
        }

        // The locator returns a weak reference to the matched view together with its flags. A null
        // pair or null flags ends processing with null.
        Pair<WeakReference<View>, VisibilityFlags> pair = lifecycleManager.findView(capturedView, eventInfo.viewClassifier, selectorPath);

        final VisibilityFlags visibilityFlags = null!=pair?pair.second:null;
        boolean isSensitive = false;

        if (null == visibilityFlags) {
            LOG.log('w', "No view associated with latest user action, ViewInfo processing skipped");
            return null;
        } else {
            isSensitive = visibilityFlags.isSensitive;
        }

        // Sensitive touches have their coordinates rewritten. CENTER uses the middle of the
        // matched view in screen coordinates: a view at (100,200) that is 50 wide and 30 high
        // gives (125,215). NONE clears the point, and other states keep the recorded one.
        if (isTouch && isSensitive) {
            View bindView = pair.first.get();
            int x, y;

            if (bindView == null) {
                LOG.log('d', "bad params on applyTouchSensitivity, visibilityFlags=%s, view=%s", visibilityFlags, bindView);
                // The point (-2,-2) is written when the matched view has already been
                // garbage-collected.
                eventInfo.touchPoint = new Point(-2, -2);
            } else {
                switch (visibilityFlags.touchState) {
                    case CENTER:
                        int[] xy = new int[2];
                        bindView.getLocationOnScreen(xy);
                        x = xy[0] + bindView.getWidth() / 2;
                        y = xy[1] + bindView.getHeight() / 2;
                        eventInfo.touchPoint = new Point(x, y);
                        break;
                    case NONE:
                        eventInfo.touchPoint = EventInfo.UNSET_POINT;
                        break;
                    default:
                }
            }
        }

        // check if view is covered, hidden in some form or another.
        boolean interactive = isSensitive || ViewUtils.isCoveredBy(capturedView, eventInfo.viewRects);
        if (selectorViewVisitor.hasInvisibleView && visibilityFlags.selectorHidden) {
            interactive = false;
        }

        // Grouping takes precedence: a grouped view is never marked interactive further down.
        boolean grouped = visibilityFlags.hasGroup();

        infoBuilder.viewClass = capturedView.getClass();
        infoBuilder.description = contentDescription;
        infoBuilder.viewHash = capturedView.hashCode();
        // The tag resolver is tried first. A raw tag is used only if it is a String; other tag
        // objects leave tagValue null here.
        String tag = tagResolver.resolve(capturedView);
        if (null == tag) {
            Object rawTag = capturedView.getTag();
            tag = rawTag instanceof String ? (String) rawTag : null;
        }
        infoBuilder.tagValue = tag;

        infoBuilder.resourceId = resourceId;
        infoBuilder.path = path;
        infoBuilder.selector = selector;
        infoBuilder.bounds = ViewUtils.getScreenBounds(capturedView);
        // Analytics sensitivity is the per-view omitAnalytics flag combined with the global
        // hardening switch.
        infoBuilder.isSensitive = visibilityFlags.omitAnalytics || sensitiveDataHardening;
        if (capturedView instanceof TrackableView) {
            infoBuilder.trackableText = ((TrackableView) capturedView).getText();
        }
        CharSequence viewText = null;
        CharSequence hintText = null;
        if (capturedView instanceof TextView) {
            LOG.log('d', "View is a TextView");
            TextView textView = (TextView) capturedView;
            viewText = textView.getText();

            hintText = textView.getHint();
            int inputType = textView.getInputType();
            // Password input variations (0x80, 0x90) mark the view as interactive
            interactive = interactive || ((128 == (inputType & 0x80))
                    || (144 == (inputType & 0x90)));

            infoBuilder.displayText = viewText == null ? null : viewText.toString();
            infoBuilder.hint = hintText;
        }

        if (capturedView instanceof ProgressBar) {
            // If reading the progress throws, the failure is logged and progress is left unset on
            // the builder, so the ViewInfo is still built.
            try {
                infoBuilder.progress = ((ProgressBar) capturedView).getProgress();
            } catch (Exception e) {
                LOG.logException('e', "Exception when trying to extract progress from progress bar %s", e, capturedView);
            }
        }


        if (grouped) {
            infoBuilder.grouped = true;
            infoBuilder.group = visibilityFlags.group;
        } else if (interactive) {
            infoBuilder.interactive = true;
        }

        if (capturedView instanceof CompoundButton) {
            LOG.log('d', "view is CompoundButton");
            infoBuilder.checked = ((CompoundButton) capturedView).isChecked();
        }

        String visibleText = null;
        // If a view group has no text or hint of its own, extract the text of its descendants as the visible text
        if (TextUtils.isEmpty(hintText) && TextUtils.isEmpty(viewText) && capturedView instanceof ViewGroup) {
            visibleText = findVisibleText(eventInfo.viewClassifier, capturedView, 0);
            infoBuilder.visibleText = visibleText;
        } else if (!TextUtils.isEmpty(viewText) && viewText != null) {
            visibleText = viewText.toString();
        }
        // Unlike tagValue, any tag object counts here through its toString.
        String tagText = capturedView.getTag() != null ? capturedView.getTag().toString() : null;
        // If tag text is present, prefer the visible text over the tag text
        if (!TextUtils.isEmpty(tagText)) {
            // If no visible text is found by any means, use the tag content as visible text
            if (TextUtils.isEmpty(visibleText)) {
                infoBuilder.visibleText = tagText;
            } else if (!TextUtils.isEmpty(visibleText) && !TextUtils.isEmpty(contentDescription) && contentDescription.equals(visibleText)) // description equal to the visible text is replaced by the tag text
            {
                infoBuilder.description = tagText;
            }
        }

        return infoBuilder.build();
    }

    @Override
    public final String toString() {
        return TAG;
    }

    /**
     * Collects a dialog's title and message texts during a pre-order walk. A view whose simple
     * class name is DialogTitle supplies the title. Other visible, non-empty TextViews are stored
     * by their on-screen y coordinate, so the map's first entry is the top-most text. Sensitive,
     * invisible and Button views are skipped along with their children. Skipping a sensitive view
     * sets hasSensitiveText so that ensureTitle can fall back to a masked title.
     */
    public static final class DialogViewVisitor extends TraversalCallback {

        public final ViewTypeClassifier screenState;
        public final boolean sensitive;

        // Use position to determine which TextView is the title, and which are the messages.
        public final TreeMap<Integer, CharSequence> textsByPosition = new TreeMap<>();

        // dialog title
        public CharSequence dialogTitle;

        public boolean hasSensitiveText = false;

        public DialogViewVisitor(ViewTypeClassifier screenState) {
            super(0);
            this.screenState = screenState;
            // Derived from the classifier having textual or input rules, and passed as the first
            // traversal option in getOptions.
            sensitive = screenState.hasTextualRule || screenState.hasInputRule;
        }

        @Override
        public final TraversalResult visitNode(int level,
                                               Object view,
                                               String resourceId,
                                               String selector) {

            final View currentView = (View) view;

            // if we are a button we are not a string
            boolean isButton = currentView instanceof Button;

            // Each node's masking rule is resolved from its resource id and class before anything
            // is read from it.
            final MaskViewProperty maskViewProperty = ViewMaskingRulesManager.createViewInfo(currentView, resourceId, ViewMaskingRulesManager.priorityOptions, true);
            Class<? extends View> viewClass = currentView.getClass();
            VisibilityFlags visibilityFlags = screenState.resolveRule(maskViewProperty, viewClass);

            boolean sensitive = visibilityFlags.isSensitive;

            if (sensitive || !ViewUtils.isVisibleNow(currentView) || isButton) {
                LOG.log('d', "DialogViewVisitor: skipping view %s", currentView);
                if (sensitive) {
                    hasSensitiveText = true;
                }
                return TraversalResult.IgnoreChildren;
            }

            if (currentView instanceof TextView) {
                final TextView textView = (TextView) currentView;
                CharSequence text = textView.getText();
                String classNameStr = currentView.getClass().getSimpleName();
                // Matching is by simple class name only, and the DialogTitle text is taken even
                // when empty. An empty title then blocks the promotion in ensureTitle.
                if (classNameStr.equals("DialogTitle")) {
                    dialogTitle = text;
                } else if (!TextUtils.isEmpty(text)) {
                    // anything else is part of the message box.
                    int[] xy = new int[2];
                    currentView.getLocationOnScreen(xy);
                    // Two texts with the same y coordinate share a key, so the later one in walk
                    // order replaces the earlier.
                    textsByPosition.put(xy[1], text);
                }
            }
            return TraversalResult.Continue;
        }

        public final String getSingleText() {
            // Runs first so the top-most text has been moved into the title before the remaining
            // entries are counted.
            ensureTitle();
            return textsByPosition.size() ==  1 ? textsByPosition.firstEntry().getValue().toString() : null;
        }


        /**
         * The top-most text is removed from the map as it becomes the title, so once a title is
         * set, repeated calls take no further entries.
         */
        public final void ensureTitle() {
            if (dialogTitle == null && !textsByPosition.isEmpty()) {
                // Take the top-most view as the title.
                dialogTitle = textsByPosition.pollFirstEntry().getValue();
            }

            // If we haven't set the dialog title and we know there is Sensitive data,
            // Set the title to the default masking string.
            if (TextUtils.isEmpty(dialogTitle) && hasSensitiveText) {
                dialogTitle = "*****";
            }
        }

        @Override
        public final TraversalOptions getOptions() {
            return new TraversalOptions(sensitive, false);
        }

        @Override
        public final SelectorBuilderSettings getSelectorSettings() {
            return null;
        }
    }

    /**
     * Visits the captured view and then each ancestor, pushing every view into a primary builder
     * and an anchor builder, plus a secondary builder when collectDescendants is true. Only the
     * primary and anchor builders restart at the first interactive view.
     */
    public static final class SelectorViewVisitor extends ViewVisitor {

        public final boolean collectDescendants;
        public boolean visited = false;
        public boolean hasInvisibleView = false;
        public final ViewTypeClassifier lifecycleState;
        public final ViewPathBuilderImpl primaryBuilder;
        public final ViewPathBuilderImpl anchorBuilder;
        public ViewPathBuilderImpl secondaryBuilder;

        public SelectorViewVisitor(boolean collectDescendants,
                                   ViewTypeClassifier lifecycleState,
                                   ViewFinder target) {

            this.collectDescendants = collectDescendants;
            this.lifecycleState = lifecycleState;

            // The primary and secondary builders require Integer.MAX_VALUE anchors and use only id
            // and class_name. The anchor builder takes its settings from configuration key 11
            // instead.
            SelectorBuilderSettings primarySettings = new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id", "class_name"));

            primaryBuilder = new ViewPathBuilderImpl(false, primarySettings);

            if (collectDescendants) {

                SelectorBuilderSettings secondarySettings = new SelectorBuilderSettings(Integer.MAX_VALUE, Arrays.asList("id", "class_name"));

                secondaryBuilder = new ViewPathBuilderImpl(false, secondarySettings);
            }

            SelectorBuilderSettings anchorSettings = SelectorBuilderSettings.fromConfiguration((Configuration) target.find(11));
            anchorBuilder = new ViewPathBuilderImpl(false, anchorSettings);

        }

        @Override
        public final TraversalResult visit(View view) {

            ViewParent p = view.getParent();

            //Stop if there is no parent or if we reached the parent screen.
            if (null == p || !(p instanceof ViewGroup) ||
                    //Dont go back to screen level
                    view == p) {
                LOG.log('d', "SelectorViewVisitor: stopping traversal on view %s", view);
                return TraversalResult.Stop;
            }

            // Happens at most once per visitor, and before the push, so the first interactive view
            // becomes the first node of the primary and anchor paths. For example, in the chain
            // TextView → Button → LinearLayout, both paths start at the Button.
            if (!visited && collectDescendants && ViewUtils.isInteractive(view)) {
                visited = true;
                primaryBuilder.reset();
                anchorBuilder.reset();
            }

            // Set when any visited view's classification has unmask; buildViewInfo combines it
            // with selectorHidden to clear interactivity.
            if (lifecycleState.classifyView(view, null, false).unmask) {
                hasInvisibleView = true;
            }
            primaryBuilder.pushNode(view);
            anchorBuilder.pushNode(view);
            if (null != secondaryBuilder) {
                secondaryBuilder.pushNode(view);
            }
            return TraversalResult.Continue;
        }
    }
}
