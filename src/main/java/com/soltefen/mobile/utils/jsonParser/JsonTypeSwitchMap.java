/*
 * Empty final class with no declared members.
 */
package com.soltefen.mobile.utils.jsonParser;

public final class JsonTypeSwitchMap {
}
