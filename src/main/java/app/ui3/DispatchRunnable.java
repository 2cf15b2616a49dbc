/*
 * Runnable that carries two untyped arguments and a kind code; run casts the arguments according
 * to the kind. Kind 0 applies settings to an event handler, 1 delivers a loaded typeface to a font
 * callback, 2 hands app info to a measurement engine, and any other kind toggles measurement
 * settings.
 */
package app.ui3;

import android.graphics.Typeface;

import app.checks.Checks;
import app.core.AppInfo;
import app.core.EngineRunner;
import app.core.MeasurementEngine;
import app.core.MeasurementSettings;
import app.fonts.TypefaceLoader;
import app.resources.FontResources;
import app.settings.SettingsController;

public final class DispatchRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * The argument order is first, kind, second; the casts in run must match what the kind
     * expects, or a ClassCastException follows.
     */
    public DispatchRunnable(Object first,
                            int kind,
                            Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                EventHandler.applySettings(
                        (EventHandler) first,
                        (SettingsController) second);
                break;
            case 1:
                TypefaceLoader.Request result = (TypefaceLoader.Request) second;
                Typeface typeface = (Typeface) first;

                FontResources.FontCallback callback = result.fontCallback;
                // A request without a callback simply drops the typeface.
                if (callback != null) {
                    callback.onFontLoaded(typeface);
                }
                break;
            case 2:
                EngineRunner obj = (EngineRunner) first;

                MeasurementEngine obj2 = obj.engine;
                // The engine is prepared and checked for thread and readiness before the app id
                // must be non-empty and the app is handled.
                obj2.prepare();
                AppInfo obj1 = (AppInfo) second;
                obj2.getScheduler().checkOnWorkerThread();
                obj2.verifyReady();
                Checks.checkNotEmpty(obj1.appId);
                obj2.handleApp(obj1);
                break;
            default:
                // Any kind other than 0, 1 or 2 lands here, with second read as the Boolean
                // enabled flag.
                MeasurementSettings obj3 = (MeasurementSettings) first;
                obj3.setEnabled((Boolean) second, true);
        }
    }

    /**
     * Shortcut for kind 1 that takes the request first and the typeface second.
     */
    public DispatchRunnable(TypefaceLoader.Request second, Typeface first) {
        kind = 1;
        this.second = second;
        this.first = first;
    }
}
