/*
 * Holds a public AssetManager reference that callers assign and read; nothing here sets it.
 */
package com.soltefen.mobile.utils;

import android.content.res.AssetManager;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public final class AssetHolder {

    public static final Logger LOG = LoggerFactory.getLogger(AssetHolder.class);

    public AssetManager assets;

}
