package util;

/**
 * The R8 RecordTag and outlines under the name util.ColorUtils (combineHash, concat), with the app's
 * helpers describeAction, resolveMaterial, fillColor and baseColor; an a1.a_2.
 */
public abstract class ColorUtils extends a1.a_2 {
    /** (hash + Long.hashCode(value)) * factor. */
    public static int combineHash(long value, int hash, int factor) {
        return j(value, hash, factor);
    }

    /** prefix + number + suffix. */
    public static String concat(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** The name of a power-menu side action (1 bootloader, 2 recovery, 3 airplane mode, 4 silent mode). */
    public static String describeAction(int action) {
        switch (action) {
            case 1:
                return "REBOOT_BOOTLOADER";
            case 2:
                return "REBOOT_RECOVERY";
            case 3:
                return "AIRPLANE_MODE";
            case 4:
                return "SILENT_MODE";
            default:
                return String.valueOf(action);
        }
    }

    public static int resolveMaterial(int material, android.content.Context context) {
        return c(material, context);
    }

    public static int fillColor(int material) {
        return fill(material);
    }

    public static int baseColor(int material) {
        return b(material);
    }
}
