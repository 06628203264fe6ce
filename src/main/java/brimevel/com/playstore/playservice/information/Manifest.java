/*
 * Holds one permission name, prefixed with this app's package, as a constant string.
 */
package brimevel.com.playstore.playservice.information;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "brimevel.com.playstore.playservice.information.permission.C2D_MESSAGE";
    }
}
