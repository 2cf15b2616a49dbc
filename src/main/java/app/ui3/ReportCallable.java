package app.ui3;

import app.settings.SettingsProvider;

import java.util.concurrent.Callable;

/**
 * Callable that defers EventHandler.runWithSettings for the given controller and settings until
 * call, returning its result unchanged and letting its exceptions propagate.
 */
public final class ReportCallable implements Callable {

    public final EventHandler controller;
    public final SettingsProvider settings;

    public ReportCallable(EventHandler controller, SettingsProvider settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        return EventHandler.runWithSettings(controller, settings);
    }
}
