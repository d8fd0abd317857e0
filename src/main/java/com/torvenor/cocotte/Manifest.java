/*
 * Holds one custom permission name as a string constant for code that needs it.
 */
package com.torvenor.cocotte;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torvenor.uuum.permission.C2D_MESSAGE";
    }
}
