/*
 * Holds a refine-search response: domain and request type, response codes, and a RELIGION field
 * definition whose VALUE holds option lists by key.
 */
package com.brinora.data.model;

import java.util.List;

import androidx.collection.ArrayMap;

/**
 * Refine Search Class Model
 */

public class RefineSearchModel {


    public DOMAINVARS DOMAINVARS;
    public String DOMAIN;
    public String REQTYPE;
    public String ERRORDESC;
    public String RESPONSECODE;

    public class DOMAINVARS {
        public RELIGION RELIGION;
    }

    public class RELIGION {
        public String DISPLAYTYPE;
        public String PARAMS;
        public VALUE VALUE;
        public String REQFOR;
        public String MANDATORY;
        public String DBFIELD;
        public String REQTYPE;
        public String LABEL;
        public String EDITABLE;
        public String REQUESTTYPE;
        public String FEATURE;
    }

    /**
     * Its own map entries and the VALUEDATA field are separate stores, and get reads only the
     * former.
     */
    public class VALUE extends ArrayMap<String, List<VALUEDATA>> {
        private static final long serialVersionUID = 1L;
        public ArrayMap<String, List<VALUEDATA>> VALUEDATA;
    }

    public class VALUEDATA {
        /**
         * Each option is a string-to-string map.
         */
        public ArrayMap<String, String> VALUEDATA;
    }


}
