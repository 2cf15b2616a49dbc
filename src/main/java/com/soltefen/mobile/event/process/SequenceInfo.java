/*
 * Holds one detected interaction issue, together with whether its sequence started and its
 * counter, and serializes these three values to JSON. toString returns that JSON text.
 */
package com.soltefen.mobile.event.process;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.json.JsonSupplier;
import org.json.JSONException;
import org.json.JSONObject;

public final class SequenceInfo implements JsonSupplier {

    public static final Logger LOG = LoggerFactory.getLogger(SequenceInfo.class);

    public final InteractionIssue type;

    /**
     * The fields are boxed, so either one may be null, and a null one leaves its key out of the
     * JSON.
     */
    public final Boolean sequenceStarted;

    public final Integer sequenceCounter;

    public SequenceInfo(InteractionIssue type, Boolean sequenceStarted, Integer sequenceCounter) {
        this.type = type;
        this.sequenceStarted = sequenceStarted;
        this.sequenceCounter = sequenceCounter;
    }

    @Override
    public JSONObject newJson() {
        JSONObject json = new JSONObject();
        try {
            // The issue's wire label is stored, not the enum constant; null fields are put as null,
            // which JSONObject treats as removing the key.
            json.put("type", type == null ? null : (Object) type.label);
            json.put("sequenceStarted", (Object) sequenceStarted);
            json.put("sequenceCounter", (Object) sequenceCounter);
        } catch (JSONException e) {
            // On JSONException, the error is logged and the object is returned with whatever keys
            // were put before the failure.
            LOG.logException('e', "field to parse to JSONObject", e, new Object[0]);
        }
        return json;
    }

    @Override
    public String toString() {
        // A new JSONObject is built on every call. For example, RAGE_CLICK, true and 3 give type
        // "rageClick", sequenceStarted true and sequenceCounter 3.
        return newJson().toString();
    }

    /**
     * Kinds of interaction issue, each with the label written to JSON in place of the constant
     * name. For example, BLANK_PAGE is written as "blankScreen".
     */
    public enum InteractionIssue {

            TOO_MANY_TILTS("tooManyTilts"),
            RAGE_CLICK("rageClick"),
            DEAD_CLICK("deadClick"),
            ZOOM("zoom"),
            BLANK_PAGE("blankScreen"),
            FORM_VALIDATION_ERROR("formValidation");

        public final String label;

        InteractionIssue(String label) {
            this.label = label;
        }

        /**
         * Returns a new array of the six constants in declaration order, so a new constant must be
         * added here too.
         */
        public static InteractionIssue[] all() {
            return new InteractionIssue[]{
                    TOO_MANY_TILTS,
                    RAGE_CLICK,
                    DEAD_CLICK,
                    ZOOM,
                    BLANK_PAGE,
                    FORM_VALIDATION_ERROR};
        }

        public String getLabel() {
            return label;
        }

    }
}
