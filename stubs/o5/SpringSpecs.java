// Stand-in for the component library's spring(dampingRatio, response) (a k.SpringSpec whose stiffness gives that response time).
package o5;

public final class SpringSpecs {
    private SpringSpecs() {
    }

    /** A spring of unit mass that settles with the given damping ratio and response (seconds per cycle). */
    public static k.SpringSpec spring(float dampingRatio, float response) {
        double omega = 2.0 * Math.PI / response;
        return new k.SpringSpec(dampingRatio, (float) (omega * omega), null);
    }
}
