/*
 * Turns a tracked container object (a Window, PopupWindow, Dialog or popup decor view) into a
 * ContextWindow that callers can query for its root view, bounds, visibility and owning Activity,
 * and ask to draw itself into a screenshot canvas. resolve checks the runtime type of the
 * container's value and builds one of four element classes, while NullWindowElement is a separate
 * inert implementation that reports itself invalid. The activity, dialog and popup elements hold
 * their window or view only through a WeakReference and key equals and hashCode on that object.
 * Drawing goes through the shared ScreenshotMasker and its CanvasState, either synchronously on
 * the masking canvas or asynchronously with the outcome delivered to a ResultCallback.
 */
package com.soltefen.mobile.context;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import app.core2.AgentCore;
import app.core2.SessionListener;

import com.soltefen.mobile.context.WindowTypes.WindowType;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.context.window.WindowHooker;
import com.soltefen.mobile.event.process.handlers.EnginePluginHandler;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;
import com.soltefen.mobile.event.process.handlers.PixelCopyCallback;
import com.soltefen.mobile.event.process.handlers.RenderSurfaceCallback;
import com.soltefen.mobile.event.process.handlers.ScreenshotMasker;
import com.soltefen.mobile.event.process.handlers.ScreenshotMasker.CanvasState;
import com.soltefen.mobile.event.process.handlers.ScreenshotMasker.ScreenshotCanvas;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.TypedValue2;
import com.soltefen.mobile.utils.BitmapHelper;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.callbacks.ResultCallback;
import com.soltefen.mobile.view.ViewReference;
import com.soltefen.mobile.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Resolver {@link TypedValue2} to {@link ContextWindow}
 */

@SuppressLint("NewApi")
public final class WindowResolver {

    /**
     * Taken from the component provider at construction; handed to every FlutterWindowElement and
     * asked for its SessionListener whenever a Window with a context is resolved.
     */
    public final NativePluginViewHandler engine;
    /**
     * Shared with every ActivityWindowElement and DialogWindowElement that resolve creates, where
     * it is consulted during drawing and child-view lookup.
     */
    public final EnginePluginHandler pluginHandler;

    /**
     * Both handlers are looked up by numeric key and cast, so a provider returning a different
     * type for either key makes construction throw ClassCastException.
     */
    public WindowResolver(AgentCore.ComponentProvider componentProvider) {
        engine = (NativePluginViewHandler) componentProvider.find(32);
        pluginHandler = (EnginePluginHandler) componentProvider.find(29);
    }

    /**
     * Prunes the set in place while building the result: each reference whose view has been
     * collected or is no longer attached is removed through the iterator, so later calls skip dead
     * entries. For example, a set of three references where one view was collected and one was
     * detached yields a one-element list and leaves one reference in the set. Removing through the
     * iterator is required, since removing from the set directly inside the loop would throw
     * ConcurrentModificationException.
     */
    public static ArrayList<View> collectAttachedViews(HashSet<ViewReference> views) {
        ArrayList<View> list = new ArrayList<>();
        Iterator<ViewReference> iterator = views.iterator();
        while (iterator.hasNext()){
            ViewReference ref = iterator.next();
            View v = ref.get();
            if (v != null && v.isAttachedToWindow()) {
                list.add(v);
            } else {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * Resolve the given {@code container} Object into a {@link ContextWindow}
     *
     * @param container - the Object to resolve into a ContextWindow
     * @return a {@link ContextWindow} that is constructed from the container.
     * null if current container is not supported or already collected!
     */
    public ContextWindow resolve(final TypedValue2 container) {
        // A null value falls through every branch to the null return at the end.
        Object value = container.value;
        if (value != null) {
            if (value instanceof Window) {
                Window window = (Window) value;
                if (window.getContext() != null) {
                    // onStart is called for any Window that has a context, before the element type
                    // is chosen.
                    SessionListener listener = engine.getListener();
                    listener.onStart();
                    // A type of 1, or any index other than -1, selects FlutterWindowElement, which
                    // uses the index as a view id inside the window; otherwise the plain activity
                    // element below is built.
                    if (container.type == 1 || container.index != -1) {
                        return new FlutterWindowElement(window, container.index, null, engine);
                    }
                }
                // Also reached when the window has no context, so such a window always becomes an
                // ActivityWindowElement.
                return new ActivityWindowElement(window, pluginHandler);
            }
            if (value instanceof PopupWindow) {
                PopupWindow popupWindow = (PopupWindow) value;
                // Climbs from the popup's content view through its parent groups and keeps the
                // last non-null view, so the element wraps the topmost view reached. A null
                // content view leaves child null and nothing is returned from this branch.
                View v = popupWindow.getContentView();
                View child = v;
                while (v != null) {
                    child = v;
                    v = ViewUtils.getParentGroup(v);
                }
                if (child != null) {
                    return new PopupWindowElement(child);
                }
            } else {
                // A View is reported to the native handler but resolution continues, so a View
                // that is also a popup decor view can still produce an element below.
                if (value instanceof View) {
                    engine.reportViewError((View) value);
                }
                if (value instanceof Dialog) {
                    Window window = ((Dialog) value).getWindow();
                    // Any type other than 2 marks the dialog as primary, which makes the element
                    // report itself as an overlay and name its type Dialog rather than
                    // Fragment_Dialog.
                    boolean isPrimary = container.type != 2;
                    return new DialogWindowElement(window, pluginHandler, isPrimary);
                }
                // For a popup decor view that is a ViewGroup, the first child is wrapped and an
                // empty group yields null; a decor view that is not a ViewGroup is wrapped itself.
                if (WindowHooker.isPopupDecorView(value)) {
                    if (value instanceof ViewGroup) {
                        ViewGroup decorView = (ViewGroup) value;
                        if (decorView.getChildCount() > 0) {
                            View child = decorView.getChildAt(0);
                            if (child != null) {
                                return new PopupWindowElement(child);
                            }
                        }
                    } else if (value instanceof View) {
                        return new PopupWindowElement((View) value);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Inert ContextWindow: it is invalid and never attached, returns null for every view lookup,
     * draws nothing, and takes its bounds from ViewUtils.getScreenBounds with a null view.
     */
    public static final class NullWindowElement implements ContextWindow {
        @Override
        public void hookView(View view) {
        }

        @Override
        public void unhookView(View view) {
        }

        @Override
        public View getWindowView() {
            return null;
        }

        @Override
        public Rect getBounds() {
            return ViewUtils.getScreenBounds(null);
        }

        @Override
        public boolean isValid() {
            return false;
        }

        @Override
        public boolean isProcessedOnUi() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public boolean isFloatingWindow() {
            return false;
        }

        @Override
        public List<View> getChildViews() {
            return null;
        }

        @Override
        public Collection<View> getAllViews() {
            return null;
        }

        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public boolean isOverlay() {
            return false;
        }

        @Override
        public void draw(ScreenshotCanvas canvas, EventCounter eventCounter) {
        }

        @Override
        public void drawAsync(ScreenshotCanvas canvas, EventCounter eventCounter, ResultCallback<NativePluginViewHandler.ViewRef> callback) {
            // Answers at once with no view, a false flag and no exception, so anything waiting on
            // the callback still receives a result.
            callback.onResult(null, false, null);
        }

        @Override
        public boolean isSameWindow(ContextWindow obj) {
            return false;
        }

        @Override
        public String toString() {
            return "NullableViewElement";
        }

        @Override
        public String getWindowType() {
            return "NULLABLE";
        }

        @Override
        public WindowType getEventContext() {
            return WindowType.Unknown;
        }

        @Override
        public View getRootView() {
            return null;
        }

        @Override
        public boolean isRootViewAttached() {
            return false;
        }

        @Override
        public boolean isDrawnAsynchronously() {
            return false;
        }
    }

    /**
     * Element for an ordinary activity window. It keeps two lazily created sets of view
     * references: pluginViews, filled by unhookView and reported by getChildViews, and extraViews,
     * filled by hookView and reported by getAllViews. Both getters prune collected and detached
     * entries through collectAttachedViews.
     */
    public static class ActivityWindowElement implements ContextWindow {
        public final WeakReference<Window> windowRef;
        /**
         * Hash of the window captured at construction, or -1 when there is none; hashCode returns
         * it so the value stays fixed after the window is collected.
         */
        public final int windowHash;
        public final EnginePluginHandler pluginHandler;
        public HashSet<ViewReference> pluginViews;
        public HashSet<ViewReference> extraViews;

        public ActivityWindowElement() {
            this(null, null);
        }

        public ActivityWindowElement(Window windowRef, EnginePluginHandler pluginHandler) {
            this.windowRef = new WeakReference<>(windowRef);
            windowHash = windowRef != null ? windowRef.hashCode() : -1;
            this.pluginHandler = pluginHandler;
            pluginViews = null;
            extraViews = null;
        }

        @Override
        public final void hookView(View view) {
            // Null views are ignored, and the set is created on first use so windows with no
            // hooked views carry no set.
            if (view ==null) return;
            if(extraViews ==null)
                extraViews = new HashSet<>();
            extraViews.add(new ViewReference(view));
        }

        @Override
        public void unhookView(View view) {
            // Unlike hookView, no null check is made before the view is wrapped.
            if(pluginViews ==null)
                pluginViews = new HashSet<>();
            pluginViews.add(new ViewReference(view));
        }

        @Override
        public final View getWindowView() {
            // The touch finders search this view by coordinates, so it is the window root and
            // not the focused view.
            return getRootView();
        }

        public Rect getBounds() {
            // With a collected window the root is null, so the result is whatever getScreenBounds
            // returns for null, the same as NullWindowElement.
            return ViewUtils.getScreenBounds(getRootView());
        }

        @Override
        public boolean isValid() {
            // Valid only while the window is still reachable; getRootView returns null once the
            // weak reference is cleared.
            return getRootView() != null;
        }

        /**
         * Elements of exactly the same class are equal when their windows are equal or both have
         * been collected. getClass is compared, so an ActivityWindowElement never equals a
         * FlutterWindowElement, even for the same window.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            ActivityWindowElement other = (ActivityWindowElement) obj;
            Window key1 = other.windowRef.get();
            Window key2 = windowRef.get();
            if(key2 != null)
                return key2.equals(key1);
            else
                return key1 == null;
        }

        @Override
        public boolean isProcessedOnUi() {
            return false;
        }

        public final View getRootView() {
            Window w = windowRef.get();
            // Goes through the decor view's getRootView, so the result is the top of the hierarchy
            // the decor view belongs to.
            return w != null? w.getDecorView().getRootView() : null;
        }

        @Override
        public final boolean isRootViewAttached() {
            if (!isValid()) {
                return false;
            }
            // Non-floating activity windows count as attached whenever they are valid; only
            // floating ones check the root view's real attachment.
            if(getEventContext()==WindowType.FloatingWindow){
                View root = getRootView();
                return root != null && root.isAttachedToWindow();
            }
            return true;
        }

        @Override
        public int hashCode() {
            return windowHash;
        }

        @Override
        public final boolean isDrawnAsynchronously() {
            // True only for the FlutterWindowElement subclass, whose drawing is routed through
            // drawAsync.
            return this instanceof FlutterWindowElement;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public final boolean isFloatingWindow() {
            Window window = windowRef.get();
            return window!=null && window.isFloating();
        }

        @Override
        public List<View> getChildViews() {
            // Null, not an empty list, when nothing was registered through unhookView; otherwise
            // the pruned list of attached views.
            return CollectionUtils.isNullOrEmpty(pluginViews) ? null : collectAttachedViews(pluginViews);
        }

        @Override
        public final Collection<View> getAllViews() {
            return CollectionUtils.isNullOrEmpty(extraViews) ? null : collectAttachedViews(extraViews);
        }

        @Override
        public final Activity getActivity() {
            Window w = windowRef.get();
            // Null when the window is gone or its context is not an Activity, for example an
            // application context.
            return (w != null && (w.getContext() instanceof Activity))? (Activity) w.getContext() : null;
        }

        @Override
        public boolean isOverlay() {
            return isFloatingWindow();
        }

        @Override
        public void draw(ScreenshotCanvas canvas, EventCounter eventCounter) {
            View view = getRootView();
            if (view != null) {
                // Floating windows go through the canvas's own drawView; other windows are drawn
                // straight onto the masker's canvas after scaling it to the screenshot scale.
                if(isFloatingWindow())
                    canvas.drawView(view);
                else {
                    ScreenshotMasker masker = canvas.masker;
                    CanvasState canvasState = masker.canvasState;
                    Canvas maskingCanvas = canvasState.maskingCanvas;
                    long time = System.currentTimeMillis();
                    // save returns the save count from before this call, which is 1 on a canvas
                    // with no pending saves; anything higher means an earlier save is still open,
                    // and the method throws instead of drawing.
                    int save = maskingCanvas.save();
                    if (save > 1) {
                        throw new RuntimeException("canvas state unexpected");
                    }
                    // With a scaleX of 0.5, for example, a decor view 1080 pixels wide covers 540
                    // pixels of the masking canvas.
                    maskingCanvas.scale(canvasState.scaleX, canvasState.scaleY);
                    view.draw(maskingCanvas);
                    // Logs how many milliseconds the synchronous draw took.
                    masker.LOG.log('d', "TIME ON UI THREAD %d", System.currentTimeMillis() - time);
                }
                if (pluginHandler != null && pluginHandler.hasCustomEngine()) { //Used in case of a Plugin: Screenshot + Webview = Click interaction
                    if (!pluginHandler.hasCustomEngine()) {
                        if (eventCounter != null) {
                            eventCounter.incrementCounter("Handler Error", "External platform plugin engine was not set");
                        }
                    } else {
                        long start = System.currentTimeMillis();
                        Objects.requireNonNull(pluginHandler.engine);
                    }
                }
            }
        }

        @Override
        public void drawAsync(ScreenshotCanvas canvas, EventCounter eventCounter, ResultCallback<NativePluginViewHandler.ViewRef> callback) {
            // Copies the window's pixels into the canvas state's bitmap with PixelCopy instead of
            // drawing the view tree; PixelCopyCallback receives the copy result on the masker's
            // main-thread handler. A collected window or an API level below 26 is reported through
            // the callback with a false flag and an exception instead of throwing.
            Window win = windowRef.get();
            ScreenshotMasker masker = canvas.masker;
            if (win != null) {
                CanvasState canvasState = masker.canvasState;
                Canvas maskingCanvas = canvasState.maskingCanvas;
                int save = maskingCanvas.save();
                if (save > 1) {
                    throw new RuntimeException("canvas state unexpected");
                }
                // The main-looper handler is created once on the shared masker and reused by later
                // captures.
                if (masker.handler == null) {
                    masker.handler = new Handler(Looper.getMainLooper());
                }
                maskingCanvas.scale(canvasState.scaleX, canvasState.scaleY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Bitmap bitmap = canvasState.bitmap;
                    PixelCopyCallback copyCallback = new PixelCopyCallback(callback);
                    Handler handler = masker.handler;
                    BitmapHelper.requestPixelCopy(win, bitmap, copyCallback, handler);
                } else {
                    callback.onResult(null, false, new Exception("Cannot draw using PixelCopy, API Level too low!: "));
                }
            } else {
                callback.onResult(null, false, new Exception("Snapshot failed, window is NULL!"));
            }
        }

        @Override
        public boolean isSameWindow(ContextWindow obj) {//should be overridden in FlutterWindow impl
            return false;
        }

        @Override
        public String toString() {
            Window w = windowRef.get();
            if(w == null)
                return "NULL Window Activity";
            Context context = w.getContext();
            // Activity windows print the Activity's local class name; other contexts print the
            // class's simple name followed by the window's own toString.
            return (context instanceof Activity)? "Activity window " + ((Activity) context).getLocalClassName() : this.getClass().getSimpleName() + w;
        }

        @Override
        public String getWindowType() {
            // Stays C-Plugin_Activity while pluginViews holds any reference, which lasts until a
            // getChildViews call has pruned every entry.
            if(!CollectionUtils.isNullOrEmpty(pluginViews))
                return "C-Plugin_Activity";
            return "Activity";
        }

        @Override
        public final WindowType getEventContext() {
            // Decided by Window.isFloating at call time, so a collected window falls back to
            // Activity.
            return  isFloatingWindow()?WindowType.FloatingWindow:WindowType.Activity;
        }
    }


    /**
     * Element for a dialog's window. It is always floating and reports itself as an overlay only
     * when primary; unlike the activity element, it checks the real attachment and effective
     * visibility of its root view. Views registered through unhookView go into extraViews and are
     * returned by getChildViews only while the plugin handler has a custom engine.
     */
    public static final class DialogWindowElement implements ContextWindow {
        public final Logger log = LoggerFactory.getLogger(DialogWindowElement.class);
        public final WeakReference<Window> windowRef;
        public final int windowHash;
        public final EnginePluginHandler pluginHandler;
        public HashSet<ViewReference> extraViews;
        /**
         * Set from the container type in resolve; drives isOverlay and the name getWindowType
         * returns.
         */
        public final boolean isPrimaryDialog;

        public DialogWindowElement() {
            this(null, null, true);
        }

        public DialogWindowElement(Window windowRef, EnginePluginHandler pluginHandler, boolean isPrimaryDialog) {
            this.windowRef = new WeakReference<>(windowRef);
            this.windowHash = windowRef != null ? windowRef.hashCode() : -1;
            this.pluginHandler = pluginHandler;
            extraViews = null;
            this.isPrimaryDialog = isPrimaryDialog;
        }

        @Override
        public void hookView(View view) {

        }

        @Override
        public void unhookView(View view) {
            if(extraViews ==null)
                extraViews = new HashSet<>();
            extraViews.add(new ViewReference(view));
        }

        @Override
        public View getWindowView() {
            // The touch finders search this view by coordinates, so it is the window root and
            // not the focused view.
            return getRootView();
        }

        public Rect getBounds() {
            return ViewUtils.getScreenBounds(getRootView());
        }

        @Override
        public boolean isValid() {
            return getRootView() != null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            DialogWindowElement other = (DialogWindowElement) obj;
            Window key1 = other.windowRef.get();
            Window key2 = windowRef.get();
            if(key2 != null)
                return key2.equals(key1);
            else
                return key1 == null;
        }

        @Override
        public boolean isProcessedOnUi() {
            return false;
        }

        public View getRootView() {
            Window w = windowRef.get();
            // Also guards against a null decor view before walking to the root.
            return (w != null && w.getDecorView()!=null)? w.getDecorView().getRootView() : null;
        }

        @Override
        public boolean isRootViewAttached() {
            // Requires a reachable window and, in addition, a root view currently attached to a
            // window.
            if (!isValid()) {
                return false;
            }
            View root = getRootView();
            return root.isAttachedToWindow();
        }

        @Override
        public int hashCode() {
            return windowHash;
        }

        @Override
        public boolean isDrawnAsynchronously() {
            return false;
        }

        @Override
        public boolean isVisible() {
            // Unlike the activity and popup elements, visibility depends on the root view's state
            // as judged by ViewUtils.isEffectivelyVisible.
            return ViewUtils.isEffectivelyVisible(getRootView());
        }

        @Override
        public boolean isFloatingWindow() {
            return true;
        }

        @Override
        public List<View> getChildViews() {
            EnginePluginHandler pluginHandler = this.pluginHandler;
            // Without a handler, or with a handler that lacks a custom engine, no child views are
            // reported even when views were registered.
            if (pluginHandler == null || !pluginHandler.hasCustomEngine()) {
                return null;
            }
            // Registered views take priority and are pruned of collected or detached entries on
            // the way out.
            if(!CollectionUtils.isNullOrEmpty(extraViews)){
                return collectAttachedViews(extraViews);
            }
            View root = getRootView();
            ViewGroup contentView = root==null?null:root.findViewById(android.R.id.content) instanceof ViewGroup ? (ViewGroup)root.findViewById(android.R.id.content):null;
            View parent = contentView != null && contentView.getChildCount() > 0 ? contentView.getChildAt(0) : contentView;
            Objects.requireNonNull(pluginHandler.engine);
            return null;
        }

        @Override
        public Collection<View> getAllViews() {
            return null;
        }

        @Override
        public Activity getActivity() {
            Window w = windowRef.get();
            if(w!=null) {
                if ((w.getContext() instanceof Activity))
                    return (Activity) w.getContext();
                // Falls back to the container window's context, so a dialog whose own context is
                // not an Activity can still be traced to one through its container.
                if (w.getContainer() != null && w.getContainer().getContext() instanceof Activity)
                    return (Activity) w.getContainer().getContext();
            }
            return null;
        }

        @Override
        public boolean isOverlay() {
            return this.isPrimaryDialog;
        }

        @Override
        public void draw(ScreenshotCanvas canvas, EventCounter eventCounter) {
            // Before drawing the dialog, the whole masking canvas is filled with the overlay paint
            // at an alpha derived from the window's dimAmount; the root view is then drawn through
            // the canvas's drawView.
            View view = getRootView();

            if (view != null) {
                try {
                    Window w = windowRef.get();
                    if(w != null && w.getAttributes() != null) {
                        float dimAmount = w.getAttributes().dimAmount;
                        ScreenshotMasker masker = canvas.masker;
                        // Alpha is (1 - dimAmount) * 255 rounded: a dimAmount of 0.6 gives 0.4 *
                        // 255 = 102, while a dimAmount of 1 gives 0 and nothing is painted.
                        float darkenAmount = 1.0f - dimAmount;
                        if (darkenAmount > 0) {
                            masker.canvasState.overlayPaint.setAlpha(Math.round(darkenAmount * 255));
                            CanvasState canvasState = masker.canvasState;
                            canvasState.maskingCanvas.drawPaint(canvasState.overlayPaint);
                        }
                    }
                }catch(Throwable e){
                    // Any failure while dimming is logged and swallowed, so the dialog itself is
                    // still drawn.
                    log.log('e', "failed to dim background for dialog");
                }

                canvas.drawView(view);

                if (pluginHandler != null && pluginHandler.hasCustomEngine()) { //Used in case of a Plugin: Screenshot + Webview = Click interaction
                    if (!pluginHandler.hasCustomEngine()) {
                        if (eventCounter != null) {
                            eventCounter.incrementCounter("Handler Error", "External platform plugin engine was not set");
                        }
                    } else {
                        long start = System.currentTimeMillis();
                        Objects.requireNonNull(pluginHandler.engine);
                    }
                }
            }
        }

        @Override
        public void drawAsync(ScreenshotCanvas canvas, EventCounter eventCounter, ResultCallback<NativePluginViewHandler.ViewRef> callback) {
            // Draws synchronously on the calling thread, then reports success as whether the root
            // view is still reachable, passing no ViewRef and no exception.
            draw(canvas, eventCounter);
            callback.onResult(null, getRootView() != null, null);
        }

        @Override
        public boolean isSameWindow(ContextWindow obj) {
            return false;
        }

        @Override
        public String toString() {
            Window w = windowRef.get();
            if(w == null)
                return "NULL Dialog";
            Context context = w.getContext();
            // Unwraps one ContextWrapper level and prints the Activity's name only when that base
            // context is an Activity; every other case prints the class's simple name followed by
            // the window.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                return (context instanceof Activity)? "Dialog Window of Activity " + ((Activity) context).getLocalClassName() : DialogWindowElement.class.getSimpleName() + w;
            }
            return DialogWindowElement.class.getSimpleName() + w;
        }

        @Override
        public String getWindowType() {
            // Non-primary dialogs are named Fragment_Dialog, and the C-Plugin_ prefix is added
            // once views are registered through unhookView, giving for example
            // C-Plugin_Fragment_Dialog.
            String name = !this.isPrimaryDialog ? "Fragment_Dialog":"Dialog";
            return CollectionUtils.isNullOrEmpty(extraViews) ? name :("C-Plugin_" + name);
        }

        @Override
        public WindowType getEventContext() {
            return WindowType.Dialog;
        }
    }


    /**
     * Element for a popup, keyed on the view resolve found instead of a Window. It ignores hook
     * and unhook calls, has no child views, is always floating and an overlay, and draws that view
     * at its own screen offset on the shared canvas.
     */
    public static final class PopupWindowElement implements ContextWindow {
        public final WeakReference<View> viewRef;
        public final int viewHash;

        public PopupWindowElement(View view) {
            this.viewRef = new WeakReference<>(view);
            // Dereferences the view at once; resolve only passes views it has already checked for
            // null.
            this.viewHash = view.hashCode();
        }

        @Override
        public void hookView(View view) {

        }

        @Override
        public void unhookView(View view) {

        }

        @Override
        public View getWindowView() {
            // Returns the wrapped view itself, while bounds, validity and attachment are all taken
            // from that view's root.
            return viewRef.get();
        }

        public Rect getBounds() {
            View view = getRootView();
            return ViewUtils.getScreenBounds(view);
        }

        @Override
        public boolean isValid() {
            View root = getRootView();
            return root != null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // Compares against the class literal, which matches getClass because the class is
            // final.
            if (obj == null || PopupWindowElement.class != obj.getClass())
                return false;
            PopupWindowElement other = (PopupWindowElement) obj;
            View rootView1 = other.viewRef.get();
            View rootView2 = viewRef.get();
            if(rootView2 != null)
                return rootView2.equals(rootView1);
            else
                return  rootView1 == null;
        }

        @Override
        public boolean isProcessedOnUi() {
            return false;
        }

        public View getRootView() {
            View v = viewRef.get();
            // Null once the view is collected, which makes isValid false and isRootViewAttached
            // return false before it dereferences the root.
            return v == null? null : v.getRootView();
        }

        @Override
        public boolean isRootViewAttached() {
            if (!isValid()) {
                return false;
            }
            View root = getRootView();
            return root.isAttachedToWindow();
        }

        @Override
        public int hashCode() {
            return viewHash;
        }

        @Override
        public boolean isDrawnAsynchronously() {
            return false;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public boolean isFloatingWindow() {
            return true;
        }

        @Override
        public List<View> getChildViews() {
            return null;
        }

        @Override
        public Collection<View> getAllViews() {
            return null;
        }

        @Override
        public Activity getActivity() {
            View v = viewRef.get();
            Context context;
            return (v != null && ((context = v.getContext()) instanceof Activity))? (Activity) context : null;
        }

        @Override
        public boolean isOverlay() {
            return true;
        }

        @Override
        public void draw(ScreenshotCanvas canvas, EventCounter eventCounter) {
            View view = viewRef.get();
            if (view != null) {
                // Translates the canvas to the view's top-left screen position, so the popup lands
                // where it appears on screen; a view at (40, 300) is drawn starting 40 pixels
                // right and 300 down.
                Rect abLocation = ViewUtils.getScreenBounds(view);
                Point offset = new Point(abLocation.left, abLocation.top);
                ScreenshotMasker masker = canvas.masker;
                CanvasState canvasState = masker.canvasState;
                int save = -1;
                try {
                    Canvas maskingCanvas = canvasState.maskingCanvas;
                    save = maskingCanvas.save();
                    maskingCanvas.translate(offset.x, offset.y);
                    view.draw(maskingCanvas);
                } finally {
                    // Restores to the count saved before the translation, undoing it even when
                    // drawing throws.
                    canvasState.maskingCanvas.restoreToCount(save);
                }
            }
        }

        @Override
        public void drawAsync(ScreenshotCanvas canvas, EventCounter eventCounter, ResultCallback<NativePluginViewHandler.ViewRef> callback) {
            // Draws synchronously, then reports success as whether the view's root is still
            // reachable.
            draw(canvas,eventCounter);
            callback.onResult(null, getRootView() != null, null);
        }

        @Override
        public boolean isSameWindow(ContextWindow obj) {
            return false;
        }

        @Override
        public String toString() {
            View v = viewRef.get();
            if(v == null)
                return "NULL Popup decor window";
            Context context;
            if ((context = v.getContext()) instanceof Activity)
                return  "Popup decor window of Activity " + ((Activity) context).getLocalClassName();
            return PopupWindowElement.class.getSimpleName() + "";
        }

        @Override
        public String getWindowType() {
            return "Popup";
        }

        @Override
        public WindowType getEventContext() {
            return WindowType.Popup;
        }
    }

    /**
     * Activity element that tracks one embedded view inside the window, looked up by id or found
     * by searching the content view, and draws it through the native plugin handler instead of the
     * view tree. Validity requires that view to still share the window's root, and isProcessedOnUi
     * is true while the view is reachable.
     */
    public static final class FlutterWindowElement extends ActivityWindowElement {
        public static final Logger log = LoggerFactory.getLogger(FlutterWindowElement.class);

        public final NativePluginViewHandler engine;
        public ViewReference viewRef;

        public FlutterWindowElement(Window windowRef, Integer viewId, View view, NativePluginViewHandler engine) {
            super(windowRef, null);
            this.engine = engine;
            // An id other than -1 is looked up from the window's root first; when that finds
            // nothing, or no id was given, the content view is searched through
            // ViewUtils.findChild with ViewVisitorPredicate.
            if(view == null && viewId != -1) view = getRootView().findViewById(viewId);
            if (view == null) {
                View root = getRootView();
                ViewGroup parent = root != null && root.findViewById(android.R.id.content) instanceof ViewGroup ? (ViewGroup)root.findViewById(android.R.id.content):null;
                view = ViewUtils.findChild(parent, 5, new ViewVisitorPredicate(engine));
            }
            // Assigned on every path through the constructor, and unhookView only ever replaces
            // it, so the field is set once construction finishes.
            viewRef = new ViewReference(view);
        }

        @Override
        public String getWindowType() {
            return  "F-Plugin_Activity";
        }

        @Override
        public void unhookView(View view) {
            // Replaces the tracked view instead of adding to a set, so the element follows only
            // the last view passed in.
            viewRef = new ViewReference(view);
        }

        @Override
        public Rect getBounds() {
            return ViewUtils.getScreenBounds(viewRef.get());
        }

        @Override
        public boolean isValid() {
            View root = getRootView();
            View view = viewRef.get();
            // Comparing roots by identity makes the element invalid once the tracked view moves to
            // another window or leaves this one's hierarchy.
            return view != null && root != null && view.getRootView() == root;
        }

        @Override
        public boolean isProcessedOnUi() {
            View view = viewRef.get();
            return view != null;
        }

        @Override
        public int hashCode() {
            return windowHash;
        }

        @Override
        public List<View> getChildViews() {
            // Always a one-element list holding whatever viewRef currently returns, null included.
            return Collections.singletonList(viewRef.get());
        }

        @Override
        public void draw(ScreenshotCanvas canvas, EventCounter eventCounter) {
            // Synchronous drawing is routed to drawAsync with no callback.
            drawAsync(canvas,eventCounter, null);
        }

        public boolean isOverlay() {
            return isFloatingWindow();
        }

        @Override
        public void drawAsync(ScreenshotCanvas canvas, EventCounter eventCounter, ResultCallback<NativePluginViewHandler.ViewRef> callback) {
            // Builds a RenderSurfaceCallback from the engine, counter, caller's callback, canvas
            // and tracked view, stops the session listener, and hands the callback to
            // NativePluginViewHandler.reportError. Nothing runs when the window has been
            // collected.
            if (getRootView() != null) {
                try {
                    NativePluginViewHandler engine = this.engine;
                    View view = viewRef.get();
                    // The main-looper handler is created once on the shared engine and reused by
                    // later draws.
                    if(engine.handler == null)
                        engine.handler = new Handler(Looper.getMainLooper());
                    RenderSurfaceCallback surfaceCallback = new RenderSurfaceCallback(engine, eventCounter, callback, canvas, view);
                    SessionListener listener = engine.getListener();
                    listener.onStop();
                    NativePluginViewHandler.reportError(eventCounter, "F-Plugin external platform engine was not set", surfaceCallback);
                } catch (Throwable e) {
                    // Any throwable is counted under F-Plugin_Error and logged instead of being
                    // propagated to the caller.
                    eventCounter.incrementCounter("F-Plugin_Error", "Failed drawing F-Plugins window view element " + e.getMessage());
                    log.logException('s', "Failed drawing F-Plugins window view element", e);
                }
            }
        }

        @Override
        public boolean isSameWindow(ContextWindow obj) {
            // Counts as the same window when both elements resolve to the same Activity yet are
            // not equal; a FlutterWindowElement and the ActivityWindowElement for one window
            // compare unequal by class, so they qualify.
            Activity activity = obj.getActivity();
            Activity current = this.getActivity();
            return (activity != null && current != null) && !this.equals(obj) && current.equals(activity);
        }

        @Override
        public String toString() {
            return "Flutter: " + super.toString();
        }
    }
}
