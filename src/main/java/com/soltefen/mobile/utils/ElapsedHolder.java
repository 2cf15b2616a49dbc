package com.soltefen.mobile.utils;

public final class ElapsedHolder {

    public long elapsedMillis;
}
