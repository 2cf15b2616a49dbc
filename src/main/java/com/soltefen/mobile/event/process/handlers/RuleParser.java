package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RuleParser {

    public static final Logger log = LoggerFactory.getLogger(RuleParser.class);

    public final List rules = Collections.synchronizedList(new ArrayList<>());

    /**
     * Returns null, not an empty list, when the configuration is null or empty, so callers must
     * check for null.
     */
    public static ArrayList<ThirdPartyRule.RuleMatcher> parseRules(Collection<Map<String, Object>> config){
        if(config == null || config.isEmpty()){
            return null;
        }
        ArrayList<ThirdPartyRule.RuleMatcher> rules = new ArrayList<>(config.size());
        for(Map<String, Object> ruleConfig : config){
            String id = (String)ruleConfig.get("id");
            Collection<String> attributes = (Collection<String>)ruleConfig.get("attributes");
            Collection<String> paths = (Collection<String>)ruleConfig.get("path");
            // An entry without attributes can never match, so it is logged and skipped; a missing
            // id or path is still accepted.
            if(attributes == null || attributes.isEmpty()){
                log.log('e', "wrong configuration attributes=%s,paths=%s", attributes, paths);
                continue;
            }
            ThirdPartyRule.RuleMatcher ruleMatcher = new ThirdPartyRule.RuleMatcher(id, attributes, paths);
            rules.add(ruleMatcher);
        }
        return rules;
    }
}
