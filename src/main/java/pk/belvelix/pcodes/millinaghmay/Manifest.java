/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package pk.belvelix.pcodes.millinaghmay;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "pk.belvelix.pcodes.millinaghmay.permission.C2D_MESSAGE";
    }
}
