/*
 * Exposes one permission name, prefixed by this package, as a compile-time String constant.
 */
package com.selvitro.footballtones1;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "com.selvitro.footballtones1.permission.C2D_MESSAGE";
    }
}
