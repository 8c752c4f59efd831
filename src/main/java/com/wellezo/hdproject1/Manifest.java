/*
 * Holds the app's permission name as a string constant for other code.
 */
package com.wellezo.hdproject1;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.wellezo.hdproject1.permission.C2D_MESSAGE";
  }
}
