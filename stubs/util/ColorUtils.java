// Stand-in for the R8 RecordTag and outlines under the name util.ColorUtils (combineHash, concat); an a1.a_2; app logic: describeAction, canvasName, resolveMaterial, fillColor, baseColor.
package util;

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

    /** The name of a control-center canvas (2 day, 3 night). */
    public static String canvasName(int canvas) {
        switch (canvas) {
            case 2:
                return "DAY";
            case 3:
                return "NIGHT";
            default:
                return String.valueOf(canvas);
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
