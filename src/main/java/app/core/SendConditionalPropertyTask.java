/*
 * Runnable that sends a conditional user property through its owner's adapter, or logs and drops
 * it when no adapter is connected.
 */
package app.core;

public final class SendConditionalPropertyTask implements Runnable {
    public final RequestInfo event;
    public final boolean notifyOnly;
    public final CameraFragment payload;
    public final ServiceProxy owner;

    // The last argument is accepted but not used.
    public SendConditionalPropertyTask(ServiceProxy owner, RequestInfo event, boolean notifyOnly, CameraFragment payload, CameraFragment otherPayload) {
        this.event = event;
        this.notifyOnly = notifyOnly;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ServiceProxy proxy = this.owner;
        PluginCallbackAdapter pluginCallbackAdapter = proxy.adapter;
        // With no adapter the data is discarded and afterSend is not called.
        if (pluginCallbackAdapter == null) {
            proxy.logger().errors.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        boolean notifyOnly = this.notifyOnly;
        RequestInfo event = this.event;
        // In notifyOnly mode the payload is replaced by null, so only the event reaches the
        // adapter; afterSend then runs after each send.
        proxy.sendConditionalProperty(pluginCallbackAdapter, notifyOnly ? null : this.payload, event);
        proxy.afterSend();
    }
}
