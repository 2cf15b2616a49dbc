/*
 * Returns the current application's display metrics from DeviceInfoFactory as a plain Object,
 * asking the factory again on every get call.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.model.factory.DeviceInfoFactory;

import app.core2.CurrentApplication;

import java.util.function.Supplier;

public final class ModelSupplier implements Supplier<Object> {

    @Override
    public final Object get() {
        return DeviceInfoFactory.getDisplayMetrics(CurrentApplication.get());
    }
}
