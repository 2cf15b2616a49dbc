/*
 * Looks up an object by integer id, with the type chosen by the caller.
 */
package com.soltefen.mobile.context;

public interface ViewFinder {

    <T> T find(int id);
}
