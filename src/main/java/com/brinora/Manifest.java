/*
 * Permission name strings under the application id's package, reached as Manifest.permission
 * constants.
 */
package com.brinora;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.community.matrimony.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.community.matrimony.permission.MAPS_RECEIVE";
  }
}
