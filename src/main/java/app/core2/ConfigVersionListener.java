/*
 * Handles cookies from the communication layer. When the config-version cookie has a value, that
 * value is written into the agent's contextState.lastScreenName reference. Every cookie map is
 * then passed to the session config along with its secured flag.
 */
package app.core2;

import android.text.TextUtils;

import com.soltefen.mobile.service.communication.CookieListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigVersionListener implements CookieListener {

    public final AgentCore.ComponentProvider outer;

    public ConfigVersionListener(AgentCore.ComponentProvider outer) {
        this.outer = outer;
    }

    @Override
    public void saveCookies(Map<String, String> clientCookies, boolean secured) {
        AgentCore agent = outer.agent;
        String configVersion = clientCookies.get("_cls_cfgver");
        if (!TextUtils.isEmpty(configVersion)) {
            AtomicReference<String> screenName = agent.contextState.lastScreenName;
            String cascadingScreenName = screenName.get();
            // The swap is retried only while the reference still holds the value read first; if
            // another thread replaced it meanwhile, the loop stops and that thread's value stays.
            while (!screenName.compareAndSet(cascadingScreenName, configVersion)
                    && screenName.get() == cascadingScreenName);
        }
        agent.sessionConfig.appendTokens(clientCookies, secured);

    }

    @Override
    public void onChallenge(String failureMessage) {
    }
}
