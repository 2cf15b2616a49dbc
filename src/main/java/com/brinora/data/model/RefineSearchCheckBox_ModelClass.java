package com.brinora.data.model;

import java.io.Serializable;

/**
 * A refine-search value kept in the preferences.
 */
public class RefineSearchCheckBox_ModelClass implements Serializable {
}
