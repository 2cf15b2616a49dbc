/*
 * Turns HTTP payload events into third-party events when the exchange url matches a configured
 * rule. load rebuilds the rule list and the extractor limits from the thirdParty section. evaluate
 * picks the first rule whose matcher occurs in the url, chooses a parameter parser by HTTP method
 * and stores the extracted parameters as an ExplorerPayload with the thirdPartyEvent type. The
 * rule order in the configuration therefore decides which rule wins when several match.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import com.soltefen.mobile.event.network.HttpExchange;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome;
import com.soltefen.mobile.event.process.handlers.NetworkParamsExtractor.ParamParser;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import static com.soltefen.mobile.event.EventType2.thirdPartyEvent;
import static com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome.Discard;
import static com.soltefen.mobile.event.process.handlers.ChainedEventProcessor.ProcessOutcome.Processed;

public final class ThirdPartyHandler extends ChainedEventProcessor implements ConfigurableSettings {

    public final static Logger LOG = LoggerFactory.getLogger(ThirdPartyHandler.class);

    /**
     * Shared between load, which clears and refills it, and evaluate, which iterates over it.
     */
    public final RuleParser rules;
    public final NetworkParamsExtractor explorers;

    public ThirdPartyHandler() {
        rules = new RuleParser();
        explorers = new NetworkParamsExtractor();
    }

    @Override
    public ProcessOutcome evaluate(EventType event, EventInfo eventInfo, ActiveAnimationTracker tracker) {
        // Non-payload events pass through unchanged, and so does every event while no rules are
        // loaded.
        if (EventType.PayLoad == event && !rules.rules.isEmpty()) {
            Logger logger = LOG;
            HttpExchange exchange = eventInfo.httpExchange;
            // A payload event with no exchange or no response is the only case this handler
            // discards.
            if (null != exchange && null != exchange.response) {
                String url = exchange.url;
                ThirdPartyRule rule = null;
                // first rule whose url matcher occurs in the exchange url
                if (!TextUtils.isEmpty(url)) {
                    // This is a plain substring test: the matcher "/track" matches a url ending in
                    // "/v1/track?id=5".
                    for (ThirdPartyRule candidate : (Collection<ThirdPartyRule>) rules.rules) {
                        if (url.contains(candidate.urlMatcher)) {
                            rule = candidate;
                            break;
                        }
                    }
                }
                if (null == rule) {
                    return Processed;
                }
                logger.log('d', "Start explorer data=%s", exchange);
                String method = exchange.method;
                // The method is upper-cased before the lookup, so "post" and "POST" pick the same
                // parser. With no parser for the method, the event is still Processed but keeps
                // its original payload and type.
                ParamParser parser = explorers.parsers.get(method.toUpperCase());
                if (null != parser) {
                    Collection<Map<String, Object>> params = parser.extract(exchange, rule);
                    eventInfo.payload = new ExplorerPayload(params, rule.type, rule.urlMatcher);
                    eventInfo.eventType2 = thirdPartyEvent;
                }
                return Processed;
            }
            logger.log('w', "unexpected state pay load data is null for pay load event");
            return Discard;
        }
        return Processed;
    }

    @Override
    public HashSet getKeys() {
        return Configuration.KEYS;
    }

    @Override
    public void load(Configuration configuration) {
        Configuration currentConfig = configuration.getSection("thirdParty");
        NetworkParamsExtractor params = explorers;
        // When absent, the limits default to 256 for value length and 20 for json path depth.
        params.maxValueLength = currentConfig.getNumber(256, "maxValueSize").intValue();
        params.maxDepth = currentConfig.getNumber(20, "maxJsonPathLength").intValue();
        Collection<ThirdPartyRule> currentRules = rules.rules;
        // Old rules are dropped before parsing, so a section with no rules leaves the handler
        // inactive for payload events.
        currentRules.clear();
        Collection<Map<String, Object>> newRules = (Collection<Map<String, Object>>) currentConfig.getCollection(Collections.<Map<String, Object>>emptySet(), "rules");
        for (Map<String, Object> ruleSettings : newRules) {
            ArrayList req = RuleParser.parseRules((Collection<Map<String, Object>>) ruleSettings.get("req"));
            ArrayList res = RuleParser.parseRules((Collection<Map<String, Object>>) ruleSettings.get("res"));
            String urlMatcher = (String) ruleSettings.get("urlMatcher");
            String type = (String) ruleSettings.get("type");
            // if we dont have a request matcher and response type and url Marcher we can not add the rule.
            if (((null != req || null != res) && !TextUtils.isEmpty(urlMatcher)) && !TextUtils.isEmpty(type)) {
                ThirdPartyRule parsedRule = new ThirdPartyRule(urlMatcher, type, req, res);
                currentRules.add(parsedRule);
            } else {
                RuleParser.log.log('e', "wrong configuration requests=%s, responses=%s", req, res);
            }
        }
    }
}
