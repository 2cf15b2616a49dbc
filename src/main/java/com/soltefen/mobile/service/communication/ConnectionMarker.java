/*
 * Empty interface with no methods; implementing types are only tagged by it.
 */
package com.soltefen.mobile.service.communication;

public interface ConnectionMarker {
}
