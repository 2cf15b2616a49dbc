/*
 * Empty marker interface; ConfigFetcher stores its source as this type and casts it.
 */
package com.soltefen.mobile.service;

public interface ConfigSource
{
}
