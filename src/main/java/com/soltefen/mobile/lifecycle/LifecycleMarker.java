package com.soltefen.mobile.lifecycle;

public interface LifecycleMarker {
}
