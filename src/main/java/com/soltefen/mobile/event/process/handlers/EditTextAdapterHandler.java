/*
 * Adapts EditText views through the ViewFilter that the component provider supplies, using one of
 * two triggers. On a touch event, the touched view is adapted when its class is EditText or a
 * subclass of it. On an activity event, the view holding focus in the top window of the
 * ViewStackTracker is adapted instead, unless the service property "pluginType" is "ReactNative".
 * evaluate returns Processed for every event type that does not throw, including the types it
 * ignores.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;
import android.widget.EditText;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.exceptions.ProcessingException;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.ServiceProperties;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.adapters.ViewFilter;

import app.core2.AgentCore;

public final class EditTextAdapterHandler extends ChainedEventProcessor {
    public final ViewFilter adapter;

    public static final Logger LOG = LoggerFactory.getLogger(EditTextAdapterHandler.class);
    public static final String simpleName = EditTextAdapterHandler.class.getSimpleName();

    public final ViewStackTracker context;
    public final boolean nativeEditEnabled;


    public EditTextAdapterHandler(AgentCore.ComponentProvider componentProvider, ViewStackTracker context) {
        super(componentProvider);
        this.context = context;
        // The filter is looked up once here; the cast throws ClassCastException at construction if
        // the provider returns another type.
        this.adapter = (ViewFilter) componentProvider.find(8);
        // Fixed for the handler's lifetime, and equals with a null argument returns false, so a
        // missing pluginType leaves focused-view adapting switched on.
        nativeEditEnabled = !"ReactNative".equals(((ServiceProperties) componentProvider.find(3)).get("pluginType"));
    }

    @Override
    public final ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType, EventInfo eventInfo, ActiveAnimationTracker flags) {
        switch (eventType) {
            case Touch: {
                ViewInfo viewInfo = eventInfo.viewInfo;
                // A touch without view info is treated as an error and thrown to the caller rather
                // than skipped.
                if (viewInfo == null) {
                    LOG.log('e', "Event trigger is touch and view info is null, unexpected state...");
                    throw new ProcessingException("View info for trigger method Touch is null");
                }
                final Class vc = viewInfo.viewClass;
                // isAssignableFrom also matches subclasses of EditText, not only the exact class.
                if (EditText.class.isAssignableFrom(vc)) {
                    LOG.log('d', "The touch action was preformed on an EditText View!");
                    ViewFilter viewFilter = adapter;
                    if (viewFilter.adapt(eventInfo.view)) {
                        LOG.log('d', "successfully adapted edit text");
                    }
                }
                break;
            }

            case Activity: {
                // Disabled when running under the React Native plugin
                if(nativeEditEnabled){
                    // The focused view of the top window; topElement is assumed non-null, its root
                    // view may be null.
                    View root = context.topElement().getRootView();
                    View view = root != null ? root.findFocus() : null;
                    // The instanceof test also rejects a null focus, so no focus, a non-EditText
                    // focus or a failed adapt all leave without logging success.
                    if (!(view instanceof EditText) || !adapter.adapt(view)) {
                        break;
                    }
                    LOG.log('d', "successfully adapted edit text");
                }else{
                    LOG.log('d', "Avoid adapting focused view due to startup condition");
                }
                break;
            }
        }
        // Event types other than Touch and Activity fall out of the switch untouched.
        return ChainedEventProcessor.ProcessOutcome.Processed;
    }

    @Override
    public final String toString() {
        return simpleName;
    }
}
