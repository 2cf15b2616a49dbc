/*
 * Turns the rawCapture configuration section into two lists: MaskingRule entries that say what to
 * hide in matching traffic, and FiltersModel entries that say which traffic to capture and how
 * much. load rebuilds both lists and sets the shared static caseInsensitive flag, which
 * compilePatterns and parseMaskingRules read when compiling regexes. The static helpers then test
 * one capture rule against a URL or against content types. Bad regexes and masking entries are
 * logged and skipped rather than failing the whole load.
 */
package com.soltefen.mobile.event.network;

import android.text.TextUtils;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.model.MaskingRule;
import com.soltefen.mobile.model.PrefixedBytes;
import com.soltefen.mobile.service.configuration.ConfigurableSettings;
import com.soltefen.mobile.service.configuration.Configuration;
import com.soltefen.mobile.service.configuration.EmptyConfiguration;
import com.soltefen.mobile.service.configuration.MapConfiguration;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.MaskingModeUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PayloadFilter implements ConfigurableSettings {


    /**
     * Default statusCodes for a capture rule when none are configured: 400 to 417 and 500 to 505.
     */
    public static final List STATUS_CODES = Arrays.asList(400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412,
            413, 414, 415, 416, 417, 500, 501, 502, 503, 504, 505);
    /**
     * A URL containing this text anywhere, in this exact case, is never captured by shouldCapture.
     */
    public static final Pattern THICK_CLIENT_PATTERN = Pattern.compile("thickclient");
    public static final Logger LOGGER = LoggerFactory.getLogger(PayloadFilter.class);
    /**
     * Maps a masking actionType name to the numeric code stored in PrefixedBytes; names not listed
     * become 0.
     */
    public static final HashMap actionTypeCodes = new HashMap();
    /**
     * Static, so one load changes regex compilation for every instance and for later static calls;
     * true unless caseSensitiveRegex is set.
     */
    public static boolean caseInsensitive = true;

    static {
        actionTypeCodes.put("dropPayload", 1);
        actionTypeCodes.put("maskField", 2);
    }

    /**
     * Receives the MaskingRule list from parseMaskingRules, while rules below holds the
     * FiltersModel capture list.
     */
    public ArrayList filters = new ArrayList();
    public final ArrayList thickClientPatterns = new ArrayList();
    public ArrayList rules = new ArrayList();

    public PayloadFilter() {
        thickClientPatterns.add(0, Pattern.compile("thickclient"));
    }

    @Override
    public HashSet getKeys() {
        return Configuration.RAW_CAPTURE_KEYS;
    }

    @Override
    public void load(Configuration configuration) {
        // Identity check: the empty configuration singleton leaves all existing state untouched.
        if (configuration != EmptyConfiguration.INSTANCE) {
            filters = parseMaskingRules(configuration);
            rules = new ArrayList();
            Configuration maskingConfig = configuration.getSection("rawCapture");
            if (!maskingConfig.isEmpty()) {
                Map config = maskingConfig.toMap();
                // When per-rule filteringRules exist, the top-level hosts, statusCodes,
                // contentType and urlRegex are folded into one extra rule appended to that list,
                // with urlRegex renamed to urlRegexToExclude so it is read as an exclude list.
                if (config.containsKey("filteringRules")) {
                    HashMap rule = new HashMap();
                    if (config.containsKey("hosts")) {
                        rule.put("hosts", config.get("hosts"));
                    }
                    if (config.containsKey("statusCodes")) {
                        rule.put("statusCodes", config.get("statusCodes"));
                    }
                    if (config.containsKey("contentType")) {
                        rule.put("contentType", config.get("contentType"));
                    }

                    if (config.containsKey("urlRegex")) {
                        rule.put("urlRegexToExclude", config.get("urlRegex"));
                    }

                    // The rule is appended and the section rebuilt from the modified map only if
                    // at least one top-level key was found; otherwise maskingConfig stays as read.
                    if (!CollectionUtils.isMapEmpty(rule)) {
                        Collection<Object> conditionalFiltering = (Collection) config.get("filteringRules");
                        conditionalFiltering.add(rule);
                        maskingConfig = new MapConfiguration(config, 0, MaskingModeUtils.instance);
                    }
                }
            }
            caseInsensitive = !(Boolean) maskingConfig.getValue(Boolean.FALSE, "caseSensitiveRegex");

            ArrayList updatedFilters = new ArrayList();
            // Section-wide payload cap, 4096 unless maxPayLoadSize is set; each filtering rule may
            // override it.
            int capturePayloadDefaultSize = (int) maskingConfig.getValue(4096, "maxPayLoadSize");
            Collection<Configuration> filteringRules = maskingConfig.getSectionList("filteringRules");
            if (!CollectionUtils.isNullOrEmpty(filteringRules)) {
                for (Configuration filter : filteringRules) {
                    int maxPayloadSize = (int)filter.getValue(capturePayloadDefaultSize, "maxPayLoadSize");
                    // Out-of-range sample rates fall back to 100: for example 150 or -5 become
                    // 100, while 0 is kept.
                    Integer sampleRate = (Integer)filter.getValue(100, "sampleRate");
                    if( sampleRate == null || sampleRate < 0 || sampleRate > 100 )
                        sampleRate = 100;
                    Collection statusCodes = filter.getCollection(STATUS_CODES, "statusCodes");
                    Collection hosts = filter.getCollection(Collections.EMPTY_SET, "hosts");
                    Collection contentTypes = filter.getCollection(Collections.EMPTY_SET, "contentType");
                    ArrayList urlRegexToInclude = compilePatterns("urlRegexToInclude", filter);
                    ArrayList urlRegexToExclude = compilePatterns("urlRegexToExclude", filter);
                    updatedFilters.add(new FiltersModel(maxPayloadSize, sampleRate, statusCodes, hosts, contentTypes, urlRegexToInclude, urlRegexToExclude));
                }
            }
            else {
                // Without filteringRules, the top-level keys form a single rule with sample rate
                // 100, no include patterns, and urlRegex as its exclude patterns.
                Collection statusCodes = maskingConfig.getCollection(STATUS_CODES, "statusCodes");
                Collection hosts = maskingConfig.getCollection(Collections.EMPTY_SET, "hosts");
                Collection contentTypes = maskingConfig.getCollection(Collections.EMPTY_SET, "contentType");
                ArrayList urlRegexToExclude = compilePatterns("urlRegex",maskingConfig);
                updatedFilters.add(new FiltersModel(capturePayloadDefaultSize, 100, statusCodes, hosts, contentTypes, Collections.EMPTY_LIST, urlRegexToExclude));
            }
            rules = updatedFilters;
        }
    }

    /**
     * Reads a list of regex strings under key and compiles each with the current case flag; an
     * entry that fails to compile is logged and left out, so the result may be shorter than the
     * input or empty.
     */
    public ArrayList compilePatterns(String key, Configuration config) {
        Collection urls = config.getCollection(Collections.EMPTY_SET, key);
        ArrayList patterns = new ArrayList();
        for (String matcher : (Collection<String>)urls) {
            try {
                patterns.add(Pattern.compile(matcher,caseInsensitive? Pattern.CASE_INSENSITIVE : 0));
            } catch (Exception e) {
                LOGGER.log('e', "failed to compile regular expression=%s", matcher);
            }
        }
        if (patterns.isEmpty()){
            LOGGER.log('d', "no urls in key: %s, regular expression filter received", key);
        }else{
            LOGGER.log('d', "received new url in key: %s filters =%s", key, patterns);
        }
        return patterns;
    }

    /**
     * True only when url is non-null and non-empty, lacks the thick-client marker, matches a
     * configured host if any are set, and is not rejected by matchesByRegex; status codes, content
     * type, sample rate and size are not checked here.
     */
    public static boolean shouldCapture(FiltersModel filters, URL url) {
        if (url != null) {
            String urlString = url.toString();
            if (!TextUtils.isEmpty(urlString) && !THICK_CLIENT_PATTERN.matcher(urlString).find()) {
                String host = url.getHost();
                // When hosts are configured, the url's host must contain one of them
                if (!CollectionUtils.isNullOrEmpty(filters.hosts)) {
                    if (host == null) {
                        return false;
                    }
                    boolean hostMatched = false;
                    for (String allowedHost : (Collection<String>) filters.hosts) {
                        // Substring test: host api.example.com matches the allowed entry
                        // example.com, and so would any host merely containing that text.
                        if (host.contains(allowedHost)) {
                            hostMatched = true;
                            break;
                        }
                    }
                    if (!hostMatched) {
                        return false;
                    }
                }
                // matchesByRegex returns true when the URL should be dropped, hence the negation.
                return !matchesByRegex(url.toString(), filters.urlRegexToInclude, filters.urlRegexToExclude);
            }
            LOGGER.log('w', " filter out empty OR thickClient url =%s", url);
        }
        return false;
    }


    /**
     * True when either list is empty; otherwise true only if some content-type string contains
     * some filter, for example application/json; charset=utf-8 matches the filter json.
     */
    public static boolean matchesContentType(FiltersModel filters, List contentType) {
        Collection<String> contentTypeFilters = filters.contentTypes;
        if (!CollectionUtils.isNullOrEmpty(contentTypeFilters) && !CollectionUtils.isNullOrEmpty(contentType)) {
            for (String type : (List<String>) contentType) {
                for (String filter : contentTypeFilters) {
                    if (type.contains(filter)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Should include TRUE - if no variable is set
     * Should include isMatch(include) - if only include is set
     * Should include !isMatch(exclude) - if only exclude is set
     */
    private static boolean matchesByRegex(String url, Collection include, Collection exclude) {
        // A true result means drop: with only include patterns, a URL matching none of them is
        // dropped; whenever exclude patterns exist they alone decide, and include patterns are
        // ignored.
        if (!CollectionUtils.isNullOrEmpty(include) || !CollectionUtils.isNullOrEmpty(exclude)) {
            if (!CollectionUtils.isNullOrEmpty(include) && CollectionUtils.isNullOrEmpty(exclude)) {
                return !matchesAny(include, url);
            } else {
                if (!CollectionUtils.isNullOrEmpty(exclude)){
                    if (!CollectionUtils.isNullOrEmpty(include) && !CollectionUtils.isNullOrEmpty(exclude)){
                        LOGGER.log('s', "error rawConfig contains both urlRegexToInclude and urlRegexToExclude applying urlRegexToExclude logic ONLY");
                    }
                    return matchesAny(exclude, url);
                }
            }
        }
        return false;
    }

    public static boolean matchesAny(Collection patterns, String url) {
        boolean matches = false;
        for (Pattern p1 : (Collection<Pattern>) patterns) {
            try {
                Matcher m = p1.matcher(url);
                if (m.find()) {
                    LOGGER.log('d', " filter Payload event for matcher=%s", m);
                    matches = true;
                    break;
                }
            } catch (Exception e) {
                LOGGER.log('e', "failed to matches for url=%s", url);
            }

        }
        return matches;
    }

    /**
     * Each non-empty masking section becomes one MaskingRule keyed by its compiled urlRegex; a
     * missing or invalid urlRegex, or any other exception while building the entry, skips that
     * entry with a log line.
     */
    public static ArrayList parseMaskingRules(Configuration rawConfig) {
        ArrayList rules = new ArrayList();
        Configuration maskingConfig = rawConfig.getSection("rawCapture");
        if (!maskingConfig.isEmpty()) {
            Collection<? extends Configuration> maskings = maskingConfig.getSectionList("masking");
            for (Configuration masking : maskings) {
                if (!masking.isEmpty()){
                    String urlRegex = (String) masking.getProperty("urlRegex");
                    try {
                        TreeSet requestRules = parseActionRules("request", masking);
                        TreeSet responseRules = parseActionRules("response", masking);
                        Collection<String> headersToExclude = masking.getCollection(Collections.EMPTY_LIST, "headersToExclude");
                        Collection<String> headersToMask = masking.getCollection(Collections.EMPTY_LIST, "headersToMask");
                        Collection<String> urlPartsToMask = masking.getCollection(Collections.EMPTY_LIST, "urlPathAndParamsToMask");
                        rules.add(new MaskingRule(Pattern.compile(urlRegex, caseInsensitive ? Pattern.CASE_INSENSITIVE : 0), requestRules, responseRules, headersToExclude, headersToMask, urlPartsToMask));
                    } catch (Exception e) {
                        LOGGER.log('e', "failed to compile regular expression=%s", new Object[]{urlRegex, e});
                    }
                }
            }
        }
        return rules;
    }

    /**
     * Builds the action set for the request or response subsection; an absent subsection yields an
     * empty set.
     */
    public static TreeSet parseActionRules(String key, Configuration config) {
        Configuration ruleConfig = config.getSection(key);
        TreeSet rules = new TreeSet();
        if (!ruleConfig.isEmpty()) {
            Collection<? extends Configuration> actions = ruleConfig.getSectionList("actions");
            for (Configuration action : actions) {
                // A missing actionType or pattern defaults to the empty string, and an unknown
                // type gets code 0.
                String actionType = (String) action.getValue("", "actionType");
                String pattern = (String) action.getValue("", "pattern");
                int actionCode = 0;
                if (actionTypeCodes.containsKey(actionType)) actionCode = (Integer) actionTypeCodes.get(actionType);
                // getBytes uses the platform default charset, and the TreeSet orders entries and
                // drops duplicates by PrefixedBytes' own comparison.
                rules.add(new PrefixedBytes(pattern.getBytes(), actionCode));
            }
        }
        return rules;
    }
}
