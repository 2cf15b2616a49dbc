/*
 * Declares no members, so implementers gain no methods from it.
 */
package com.soltefen.mobile.service;

public interface ServiceConfigAccess {
}
