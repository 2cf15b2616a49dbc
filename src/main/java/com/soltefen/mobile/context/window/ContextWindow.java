package com.soltefen.mobile.context.window;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.context.WindowTypes;
import com.soltefen.mobile.event.process.handlers.NativePluginViewHandler;
import com.soltefen.mobile.event.process.handlers.ScreenshotMasker;
import com.soltefen.mobile.event.touch.EventCounter;
import com.soltefen.mobile.utils.callbacks.ResultCallback;

import java.util.Collection;
import java.util.List;

/**
 * Interface abstracting a specific window implementation such as an activity, dialog or popup window.
 */
public interface ContextWindow extends WindowTarget {
    /**
     * Window kind used as the context for events raised in this window.
     */
    WindowTypes.WindowType getEventContext();

    Rect getBounds();

    /**
     * True while the window (and so its root view) is still alive.
     */
    boolean isValid();

    /**
     * True for plugin-rendered elements, whose views are processed on the UI thread.
     */
    boolean isProcessedOnUi();

    boolean isRootViewAttached();

    boolean isDrawnAsynchronously();

    boolean isVisible();

    boolean isFloatingWindow();

    View getRootView();

    List<View> getChildViews();

    /**
     * Adds this SDK's listeners to a view. unhookView is expected to reverse it.
     */
    void hookView(View view);

    void unhookView(View view);

    Collection<View> getAllViews();

    Activity getActivity();

    /**
     * True when windows below this one stay visible (dialogs, popups, floating windows).
     */
    boolean isOverlay();

    /**
     * Draws the window onto the screenshot canvas and updates the counter.
     */
    void draw(ScreenshotMasker.ScreenshotCanvas c, EventCounter counter);

    void drawAsync(ScreenshotMasker.ScreenshotCanvas c, EventCounter counter,
                   ResultCallback<NativePluginViewHandler.ViewRef> callback);

    /**
     * Compares the underlying windows rather than the wrapper objects.
     */
    boolean isSameWindow(ContextWindow window);
}
