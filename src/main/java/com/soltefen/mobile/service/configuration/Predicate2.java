/*
 * Common contract of the FilterParser tree nodes: tests one DeviceModel against fields, skipping
 * those named in exclude.
 */
package com.soltefen.mobile.service.configuration;

import com.soltefen.mobile.model.DeviceModel;

import java.util.Collection;

public interface Predicate2 {

    boolean evaluate(DeviceModel item, Collection<String> exclude);
}
