package com.brinora.data.model;

import java.io.Serializable;

/**
 * A refine-search value kept in the preferences.
 */
public class MainObject_FeatureTypes_ModelClass implements Serializable {
}
