/*
 * Results a traversal callback returns to steer how the walk continues.
 */
package com.soltefen.mobile.view;

public enum TraversalResult {
    Continue,
    ContinueCurrentBranchOnly,
    Stop,
    IgnoreChildren
}
