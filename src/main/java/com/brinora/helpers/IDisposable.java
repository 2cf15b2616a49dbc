/*
 * One method, dispose, with no arguments and no result, for implementers to provide.
 */
package com.brinora.helpers;

public interface IDisposable {
    void dispose();
}
