package app.core2;

public final class OrientationListener implements com.soltefen.mobile.lifecycle.x_2 {

    public final AgentCore agent;

    public OrientationListener(AgentCore agentCore) {
        this.agent = agentCore;
    }

    @Override
    public final void a(int orientation) {
        String valueByName;

        // Any value other than 0 and 2 is reported as portrait, including unknown codes.
        if (orientation == 0) {
            valueByName = "Undefined";
        } else if (orientation != 2) {
            valueByName = "Portrait";
        } else {
            valueByName = "Landscape";
        }
        com.soltefen.mobile.model.DeviceModel deviceModel = this.agent.modelFactory.b();
        deviceModel.d("orientation", deviceModel.a, valueByName);
    }
}
