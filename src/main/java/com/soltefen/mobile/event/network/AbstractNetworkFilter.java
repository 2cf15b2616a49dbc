/*
 * Picks which network capture rule, if any, applies to an HTTP exchange. The payload filter's
 * rules are tried in list order, and the first one that passes the sampling, status code, URL,
 * request content type and response content type checks is returned. The caller uses that rule to
 * decide whether to capture the exchange and how much of it.
 */
package com.soltefen.mobile.event.network;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.SamplingManager;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractNetworkFilter {

    public PayloadFilter payloadFilter;

    static {
        LoggerFactory.getLogger(AbstractNetworkFilter.class);
    }

    /**
     * Returns null when the rule list is empty or no rule passes. An IOException from reading the
     * status code reaches the caller.
     */
    public final FiltersModel findMatchingModel(HttpRequestInfo exchange) throws IOException {

        ArrayList list = payloadFilter.rules;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            FiltersModel model = (FiltersModel) list.get(index);
            Logger logger = PayloadFilter.LOGGER;
            // The exchange counts as sampled only when this ratio is strictly below the rule's
            // sampleRate. With a ratio of 30, a rule at 50 passes and a rule at 30 does not.
            int sampleRatio = SamplingManager.getSampleRatio();
            int statusCode = exchange.getStatusCode();
            URL url = exchange.getUrl();
            List requestContentTypes = null;
            // The Content-Type header is looked up only when the length is positive, so a request
            // without a body passes null to matchesContentType.
            if (exchange.getRequestLength() > 0L) {
                requestContentTypes = (List) exchange.getRequestHeaders().get("Content-Type");
            }
            List responseContentTypes = null;
            if (exchange.getResponseLength() > 0L) {
                responseContentTypes = (List) exchange.getResponseHeaders().get("Content-Type");
            }
            Collection<Integer> statusCodes = model.statusCodes;

            // All checks are evaluated so that every reason for filtering out is logged
            boolean sampled = sampleRatio < model.sampleRate;
            // An empty status code collection accepts every status.
            boolean statusCodeAccepted = statusCodes.isEmpty() || statusCodes.contains(statusCode);
            boolean urlAccepted = PayloadFilter.matchesUrl(model, url);
            boolean requestTypeAccepted = PayloadFilter.matchesContentType(model, requestContentTypes);
            boolean responseTypeAccepted = PayloadFilter.matchesContentType(model, responseContentTypes);
            if (!sampled) {
                logger.log('d', "Event is filtered out due to sampleRatio:%d >= filterModelSampleRatio: %d", sampleRatio, model.sampleRate);
            }
            if (!statusCodeAccepted) {
                logger.log('d', "Event is filtered out due to response code %d", statusCode);
            }
            if (!urlAccepted) {
                logger.log('d', "Event is filtered out due to url %s", url.toString());
            }
            if (!requestTypeAccepted) {
                logger.log('d', "Event is filtered out due to request content type %s", requestContentTypes);
            }
            if (!responseTypeAccepted) {
                logger.log('d', "Event is filtered out due to response content type %s", responseContentTypes);
            }

            // All five checks must pass. A rule that fails falls through to the next, so an
            // earlier rule wins over a later rule that also matches.
            if (sampled && statusCodeAccepted && urlAccepted && requestTypeAccepted && responseTypeAccepted) {
                return model;
            }
        }

        return null;
    }

}
