/*
 * Empty marker interface for permission checkers such as PermissionUtils.PermissionChecker.
 */
package com.soltefen.mobile.context;

public interface PermissionSource {
}
