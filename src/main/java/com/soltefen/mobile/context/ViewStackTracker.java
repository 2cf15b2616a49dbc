/*
 * Tracks the app's windows as a stack of ContextWindow elements, newest at the head, and answers
 * which window, activity and root view are current. Elements enter through pushToStack or
 * pushIfAbsent, which skip equal duplicates, and leave through removeElementByHash or when
 * validStack and topElement prune invalid or detached ones. The synchronized methods guard the
 * stack, and pendingSnapshot is raised when a dialog or activity becomes current or a view is
 * adapted. Fragment callbacks keep a list of resumed fragment keys, and state callbacks clear the
 * paused flag.
 */
package com.soltefen.mobile.context;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import app.core2.Labeled;

import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.context.window.WindowTarget;
import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.lifecycle.AppStateListener;
import com.soltefen.mobile.lifecycle.FragmentLifecycleListener;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.NameKey;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;


public final class ViewStackTracker implements WindowTypes, FragmentLifecycleListener, AppStateListener {

    public static final Logger LOG = LoggerFactory.getLogger(ViewStackTracker.class);
    public static final NameKey NO_FRAGMENT = new NameKey(null, -1);

    public final WindowResolver.NullWindowElement defaultElement = new WindowResolver.NullWindowElement();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Used as a stack: push adds at the head, and iteration runs from the most recent element
     * down, which the lookups here rely on.
     */
    public final ArrayDeque viewStack = new ArrayDeque();
    public static ViewStackTracker instance;

    /**
     * Keys of resumed fragments that are not system components; resuming the same key twice adds
     * it twice.
     */
    public volatile List<NameKey> fragments = Collections.synchronizedList(new ArrayList());
    public volatile boolean inBackground;
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean updating = new AtomicBoolean(false);
    public volatile boolean pendingSnapshot;
    public boolean active = false;
    public final AtomicReference<String> lastScreenName = new AtomicReference<String>();

    /**
     * Synchronized on the class, so threads calling it for the first time together all get the
     * same instance.
     */
    public static synchronized ViewStackTracker getInstance() {
        if (instance == null) {
            instance = new ViewStackTracker();
        }
        return instance;
    }

    /**
     * Walks from the newest element and removes invalid ones from viewStack itself. Valid ones are
     * collected up to and including the first non-overlay. push reverses the order: for a
     * top-to-bottom stack of overlay O, invalid X and activity A, X is removed and the result has
     * A at its head followed by O.
     */
    public final synchronized ArrayDeque validStack() {
        ArrayDeque validStack = new ArrayDeque();
        Iterator iterator = viewStack.iterator();

        while (iterator.hasNext()) {
            ContextWindow contextWindow = (ContextWindow) iterator.next();
            if (!contextWindow.isValid()) {
                iterator.remove();
            } else {
                validStack.push(contextWindow);
                if (contextWindow.isOverlay()) {
                    continue;
                }
                break;
            }
        }
        return validStack;
    }

    /**
     * Lists the deepest collected element first: an overlay whose type prints as Dialog above one
     * printing as Activity gives "[ Activity , Dialog , ]".
     */
    public final String describeStack() {
        ArrayDeque stack = validStack();
        StringBuilder sb = new StringBuilder(100);
        sb.append("[");
        Iterator viewElements = stack.iterator();

        while (viewElements.hasNext()) {
            WindowTarget viewElement = (ContextWindow) viewElements.next();
            sb.append(" ").append(viewElement.getWindowType()).append(" ,");
        }
        sb.append(" ]");
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public final ContextWindow findElement(ContextWindow element) {
        ArrayDeque stack = viewStack;
        if (stack.isEmpty()) {
            return null;
        }
        return ((ArrayDeque<ContextWindow>) stack).stream().filter(new ViewElementMatcher(element)).findFirst()
                .orElse(null);
    }

    /**
     * Root of the decor view of the newest activity in the stack; null if the activity, window or
     * decor view is missing.
     */
    public final synchronized View currentRootView() {
        View view = null;
        Activity activity = currentActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    view = decorView.getRootView();
                }
            }
        }
        return view;
    }

    /**
     * Rejects null and detached elements. An equal element already in the stack is not pushed
     * again and keeps its position.
     */
    public final synchronized void pushToStack(ContextWindow viewElement) {
        if (viewElement == null) {
            LOG.log('e', "ViewElement push to stack aborted, Element is NULL OR not");
            return;
        }

        if (!viewElement.isRootViewAttached()) {
            LOG.log('e', "ViewElement: %s push to stack aborted, Elements RootView is %s!", viewElement, viewElement.getRootView() == null? "NULL" :"NOT attached to Window");
            return;
        }

        ContextWindow result = findElement(viewElement);
        if(result == null){
            viewStack.push(viewElement);
            LOG.log('d',"Added new element to the view stack: %s",viewElement);
        }

        // Evaluated after the push, and topElement may pop detached heads first; in background the
        // type is Background, so no snapshot is flagged.
        WindowType windowType = this.currentWindowType();
        if (windowType.equals(WindowType.Dialog) || windowType.equals(WindowType.Activity)) {
            pendingSnapshot = true;
        }
    }

    /**
     * Unlike pushToStack, it does no attachment check and sets no snapshot flag, and it returns
     * the instance actually held in the stack.
     */
    public final synchronized ContextWindow pushIfAbsent(ContextWindow viewElement) {
        ContextWindow existing = findElement(viewElement);
        if (existing == null) {
            viewStack.push(viewElement);
            LOG.log('d', "Added new element to the view stack: %s", viewElement);
            return viewElement;
        }
        LOG.log('d', "Element exists in viewStack returning: %s", existing);
        return existing;
    }

    /**
     * A view was hooked by an adapter: the screen content changed, so a snapshot is due.
     */
    public final void markViewAdapted() {
        pendingSnapshot = true;
    }

    /**
     * Prefers a non-empty label from a Labeled activity and otherwise uses the class's simple
     * name, so an empty label falls back to the class name; returns null when there is no
     * activity.
     */
    public final synchronized String currentActivityName() {
        String activityName = null;
        Activity activity = this.currentActivity();
        if (activity != null) {
            if ((activity instanceof Labeled)) {
                activityName = ((Labeled) activity).label();
            }
            if (TextUtils.isEmpty(activityName)) {
                activityName = activity.getClass().getSimpleName();
            }
        }
        return activityName;
    }

    /**
     * Takes the first element from the newest that has an activity, which need not be the top
     * element.
     */
    public final synchronized Activity currentActivity() {
        for (ContextWindow windowElement : ((ArrayDeque<ContextWindow>) viewStack) ) {
            final Activity acti = windowElement.getActivity();
            if (acti != null) {
                return acti;
            }
        }
        return null;
    }

    public final WindowType currentWindowType() {
        // Background state overrides whatever the stack holds.
        if (inBackground) {
            return WindowType.Background;
        } else {
            return this.topElement().getEventContext();
        }
    }

    /**
     * Pops detached heads, one recursive call each, until an attached element is found or the
     * stack is empty; an empty stack yields defaultElement, so the result is never null.
     */
    public final synchronized ContextWindow topElement() {
        final ContextWindow windowElement = (ContextWindow) viewStack.peek();
        if (windowElement == null) {
            return defaultElement;
        } else {
            if (!windowElement.isRootViewAttached()) {
                viewStack.pop();
                return topElement();
            } else {
                return windowElement;
            }
        }
    }

    /**
     * Unlike validStack, it scans the whole stack without removing anything and keeps the order
     * newest first.
     */
    public final synchronized ArrayList visibleElements() {
        ArrayList visibleElements = new ArrayList();
        Iterator elements = viewStack.iterator();
        while (elements.hasNext()) {
            ContextWindow viewElement = (ContextWindow) elements.next();
            if (viewElement.isValid() && viewElement.isProcessedOnUi()) {
                visibleElements.add(viewElement);
            }
        }
        return visibleElements;
    }

    /**
     * Matches by hashCode and keeps removing matches until it removes one not processed on the UI.
     * With two matches, where the first is processed on the UI and the second is not, both are
     * removed.
     */
    public final synchronized void removeElementByHash(int elementHash) {
        Iterator elements = viewStack.iterator();
        boolean interruptLoop = false;
        while (elements.hasNext() && !interruptLoop) {
            ContextWindow viewElement = (ContextWindow) elements.next();
            int currentHash = viewElement.hashCode();
            if (currentHash == elementHash) {
                elements.remove();
                LOG.log('d', "Removed view element from stack: %s", viewElement);
                interruptLoop = !viewElement.isProcessedOnUi();
            }
        }
    }

    @Override
    public final void onContextChanged(ViewFinder context) {
        paused.set(false);

    }

    @Override
    public final void onForeground() {
    }

    @Override
    public final void onBackground() {
        paused.set(false);
    }

    @Override
    public final void fragmentCreated(String fragmentName) {

    }

    @Override
    public final void fragmentStarted(String fragmentName) {

    }

    @Override
    public final void fragmentResumed(String fragmentName, EventProperties properties) {
        if(Boolean.TRUE.equals(properties.getProperty("isSystemComponent"))){
            LOG.log('w',"Fragment %s wont be added to currFragmentData as it is a system fragment",fragmentName);
            return;
        }
        NameKey namekey = new NameKey(fragmentName, properties.getFlutterViewId());
        fragments.add(namekey);
    }

    @Override
    public final void fragmentPaused(String fragmentName, EventProperties properties) {
        // List.remove drops only the first entry equal to this key, as NameKey defines equality.
        fragments.remove(new NameKey(fragmentName, properties.getFlutterViewId()));
    }

    @Override
    public final void fragmentStopped(String fragmentName, EventProperties properties) {

    }
}
