/*
 * Names the six JSON value kinds the parser reports, marks arrays and objects as non-scalar, and
 * turns a value's text into a Java object for its kind.
 */
package com.soltefen.mobile.utils.jsonParser;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public enum JsonValueType {
    ARRAY(false),
    OBJECT(false),
    STRING(true),
    NUMBER(true),
    BOOL(true),
    NULL(true);

    public final static Logger log = LoggerFactory.getLogger(JsonValueType.class);

    public boolean scalar;

    JsonValueType(boolean scalar){
        this.scalar = scalar;
    }

    /**
     * Returns a new array on each call.
     */
    public static JsonValueType[] allValues(){
        return new JsonValueType[]{ARRAY, OBJECT, STRING, NUMBER, BOOL, NULL};
    }

    public boolean isScalar() {
        return scalar;
    }

    public Object parseValue(String value) {
        try {
            switch (this) {
                case BOOL:
                    // Yields true only for "true" in any case; any other text gives false.
                    return Boolean.parseBoolean(value);
                case NUMBER:
                    // Numbers go through Long.parseLong, so text like 1.5 or 1e3 throws, is
                    // logged, and the original string is returned.
                    return Long.parseLong(value);
                case STRING:
                    return value;
                default:
                    return value;
            }
        }catch(Exception ex){
            log.log('e', "failed parser value=%s, type=%s", ex, value, this);
            return value;
        }
    }
}
