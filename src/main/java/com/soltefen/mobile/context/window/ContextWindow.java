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

    boolean isAttached();

    boolean isInteractive();

    boolean isTouchEnabled();

    boolean isOnScreen();

    boolean isVisible();

    boolean isOpaque();

    View getRootView();

    List<View> getChildViews();

    /**
     * Adds this SDK's listeners to a view. unhookView is expected to reverse it.
     */
    void hookView(View view);

    void unhookView(View view);

    Collection<View> getAllViews();

    Activity getActivity();

    boolean isRoot();

    /**
     * Replays or records touch state onto the screenshot canvas and updates the counter.
     */
    void dispatchTouchEvent(ScreenshotMasker.ScreenshotCanvas c, EventCounter counter);

    void dispatchTouchEventWithCallback(ScreenshotMasker.ScreenshotCanvas c, EventCounter counter,
                                        ResultCallback<NativePluginViewHandler.Result> callback);

    /**
     * Compares the underlying windows rather than the wrapper objects.
     */
    boolean isSameWindow(ContextWindow window);
}
