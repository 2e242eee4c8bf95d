package unnamed;

/**
 * Marker type of the SportsWebViewClient constructor that exposes its private one; callers pass
 * null.
 */
public final class UnitDetailWebViewAccess {
    private UnitDetailWebViewAccess() {
    }
}
