/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.braretor.app_kindergarten_math;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.braretor.app_kindergarten_math.permission.C2D_MESSAGE";
    }
}
