package app.statusbar;

/**
 * The label a control-center tile shows while the module drives the control center: hidden when
 * tile labels are switched off (options.labelsShown) or the label format is 2, only its first line
 * for format 1, unchanged for format 0 or while the control center is not taken over.
 */
public abstract class LabelFormatter {

    public static String format(String label, NotificationWrapper config) {
        if (label == null || config == null || !config.blurSettings.enabled) {
            return label;
        }
        if (!config.options.labelsShown || config.blurSettings.labelFormat == 2) {
            return "";
        }
        if (config.blurSettings.labelFormat == 1) {
            int end = label.indexOf('\n');
            return end < 0 ? label.trim() : label.substring(0, end).trim();
        }
        return label;
    }
}
