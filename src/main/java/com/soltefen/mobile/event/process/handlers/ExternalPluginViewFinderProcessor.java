/*
 * An event-chain step that walks the view trees of every visible window on the tracked window
 * stack in reverse child order, for events outside a fixed skip list. It needs the
 * EnginePluginHandler to have a custom engine. Without one, or for Flutter events, it records a
 * Handler Error property and stops, and a null engine raises NullPointerException. load reads
 * externalPluginSettings to set the handler's maxDepth and the strict Compose flag. No path of
 * evaluate returns Discard.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import com.soltefen.mobile.context.ViewStackTracker;
import com.soltefen.mobile.context.window.ContextWindow;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.view.TraversalResult;
import com.soltefen.mobile.view.ViewTraversals;
import com.soltefen.mobile.view.ViewVisitor;

import app.core2.AgentCore;

import java.util.ArrayDeque;
import java.util.HashSet;

public final class ExternalPluginViewFinderProcessor extends ChainedEventProcessor implements ConfigurableSettings {
    public final EnginePluginHandler pluginState;
    public final ViewStackTracker windowContext;
    /**
     * Event types for which evaluate returns at once. The set is filled in the constructor and
     * never changed afterwards in the code here.
     */
    public final HashSet<Object> skippedEventTypes;
    public boolean strictComposeMode;

    public static final Logger logger = LoggerFactory.getLogger(ExternalPluginViewFinderProcessor.class);

    public ExternalPluginViewFinderProcessor(AgentCore.ComponentProvider componentProvider, ViewTraversals.ReverseChildTraversal visitor) {
        super(componentProvider);
        pluginState = (EnginePluginHandler) componentProvider.find(29);
        windowContext = (ViewStackTracker) componentProvider.find(2);
        skippedEventTypes = new HashSet<>();
        skippedEventTypes.add(EventType.Crash);
        skippedEventTypes.add(EventType.Debug);
        skippedEventTypes.add(EventType.PayLoad);
        skippedEventTypes.add(EventType.Custom);
        skippedEventTypes.add(EventType.PageUnload);
        skippedEventTypes.add(EventType.AppBackground);
    }

    @Override
    public ProcessOutcome evaluate(EventType type, EventInfo info, ActiveAnimationTracker tracker) {

        // Both guard branches report Processed rather than Discard, so the event isn't discarded
        // even though nothing was traversed.
        if (!pluginState.hasCustomEngine()) {
            String value = "Error, ExternalPluginViewFinderProcessor initialized while isAvailable returns false, Processes skipped!";
            logger.log('e', value);
            info.putProperty("Handler Error", value);
            return ProcessOutcome.Processed;
        } else if (info.isFlutter) {
            String value = "ExternalPluginViewFinderProcessor initialized while isFlutter returns true, Processes skipped!";
            logger.log('e', value);
            info.putProperty("Handler Error", value);
            return ProcessOutcome.Processed;
        } else if (this.skippedEventTypes.contains(type)){
            return ProcessOutcome.Processed;
        }
        // throws when no plugin engine is set
        pluginState.engine.getClass();

        boolean strictComposePrecaution = strictComposeMode;

        ViewVisitor viewVisitor = new ViewVisitor(){
            @Override
            public TraversalResult visit(View view) {
                // Hidden views are passed over, and every visited view returns Continue.
                if (view.getVisibility() != View.VISIBLE) {
                    return TraversalResult.Continue;
                }
                pluginState.engine.getClass();

                return TraversalResult.Continue;
            }
        };

        // Only windows whose isVisible is true are traversed, each starting from the view returned
        // by getWindowView.
        ArrayDeque<ContextWindow> windows = windowContext.validStack();
        for (ContextWindow cw : windows) {
            if (cw.isVisible()) {
                ViewTraversals.ReverseChildTraversal.reverseVisit(cw.getWindowView(),
                        viewVisitor, 1);
            }
        }
        return ProcessOutcome.Processed;
    }

    @Override
    public HashSet getKeys() {
        return Configuration.pluginConfigKeys;
    }

    @Override
    public void load(Configuration configuration) {
        // Without a custom engine, the method returns before reading any setting, so maxDepth and
        // strictComposeMode keep their earlier values.
        if (!pluginState.hasCustomEngine()) {
            logger.log('e', "onConfig called when ExternalPluginViewFinderProcessor initialized, " +
                    "but isPluginAvailable returned false.");
            return;
        }


        Configuration epSettingsConfig =
                configuration.getSection("externalPluginSettings");

        boolean shouldUseChainExtractor = (boolean) epSettingsConfig.getValue(true,
                "useChainExtractor");

        this.pluginState.engine.getClass();

        // Defaults to 4. Zero or negative values are ignored and leave the handler's current
        // maxDepth unchanged; for example, -1 keeps the previous limit.
        int viewDepthLimit = (int) epSettingsConfig.getValue(4,
                "pluginViewLimitOnSnapshot");
        //Must be bigger than 0.
        if (viewDepthLimit > 0) {
            this.pluginState.maxDepth = viewDepthLimit;
        }

        // Defaults to false when the key is absent, and evaluate copies it into a local at the
        // start of each call.
        this.strictComposeMode = (boolean) epSettingsConfig.getValue(false,
                "strictComposePrecaution");
    }
}
