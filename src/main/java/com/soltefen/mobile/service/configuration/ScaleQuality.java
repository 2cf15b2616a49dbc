/*
 * Read-only pair of an integer scale factor and an integer quality.
 */
package com.soltefen.mobile.service.configuration;

public interface ScaleQuality  {
    int getScaleFactor();

    int getQuality();
}
