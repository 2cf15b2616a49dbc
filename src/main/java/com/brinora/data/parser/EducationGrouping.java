package com.brinora.data.parser;

import java.util.LinkedHashMap;

/**
 * A grouped list reply (education, occupation, weight...): each group's name with its entries,
 * key to shown value, in the order the reply gave them.
 */
public class EducationGrouping {
    /**
     * Final, so the map is never replaced, but its contents can change; groups and entries keep
     * the order in which they were put.
     */
    public final LinkedHashMap<String, LinkedHashMap<String, String>> groups = new LinkedHashMap<>();
}
