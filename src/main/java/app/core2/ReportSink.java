/*
 * Receiver for everything a report produces, from event and property maps through screen changes
 * to the final flush and close signals.
 */
package app.core2;

import java.util.Map;

public interface ReportSink {
    void onEvents(Map<String, Object> events);

    void onError(Throwable error);

    void onUserProperties(Map<String, Object> properties);

    void onFlush();

    void onScreen(String screenName, Map<String, Object> properties);

    void onName(String name);

    void onClose();
}
