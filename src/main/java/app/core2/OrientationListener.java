/*
 * Writes the device orientation as text into the device model's JSON whenever the listener is
 * notified.
 */
package app.core2;

public final class OrientationListener implements com.soltefen.mobile.lifecycle.ProgressListener {

    public final AgentCore agent;

    public OrientationListener(AgentCore agentCore) {
        this.agent = agentCore;
    }

    @Override
    public final void onProgress(int orientation) {
        String valueByName;

        // 0 gives Undefined, 2 gives Landscape, and every other value, for example 1, gives
        // Portrait.
        if (orientation == 0) {
            valueByName = "Undefined";
        } else if (orientation != 2) {
            valueByName = "Portrait";
        } else {
            valueByName = "Landscape";
        }
        com.soltefen.mobile.model.DeviceModel deviceModel = this.agent.modelFactory.getDeviceInfo();
        deviceModel.putValue("orientation", deviceModel.json, valueByName);
    }
}
