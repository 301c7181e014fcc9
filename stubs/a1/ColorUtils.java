// Stand-in for R8 hash outlines under the name a1.ColorUtils (hashFloat, hashLong, mixHash: (hash + value's hash) * factor); an a1.a_2.
package a1;

public abstract class ColorUtils extends a_2 {
    public static int hashFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int hashLong(long value, int hash, int factor) {
        return j(value, hash, factor);
    }

    public static int mixHash(long value, int hash, int factor) {
        return j(value, hash, factor);
    }
}
