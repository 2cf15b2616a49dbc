/*
 * Holds a saved-search operation result: a saved-search id, codes, and a list whose COUNT string
 * is kept apart from ITEMS, with nothing tying the two together.
 */
package com.brinora.data.model;

import java.util.ArrayList;

public class RefineSearchOperationModel {

    public String SAVEDSEARCHID;
    public SavedSearchModel SAVEDSEARCH;
    public String ERRORDESC;
    public String RESPONSECODE;


    public static class SavedSearchModel {

        public String COUNT;
        public ArrayList<ItemModel> ITEMS;

    }

    public static class ItemModel {

        public String SAVEDSEARCHID;
        public String SEARCHNAME;
        public String MATRIID;

    }
}
