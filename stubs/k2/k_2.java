// Stand-in for androidx.compose.ui.text.android's text-direction mapping (getTextDirectionHeuristic as b).
package k2;

import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

/** Maps a layout text-direction code to the platform heuristic. */
public final class k_2 {
    private k_2() {
    }

    /** 0 LTR, 1 RTL, 2 first-strong LTR, 3 first-strong RTL, 4 any-RTL LTR, 5 locale; other codes first-strong LTR. */
    public static TextDirectionHeuristic b(int direction) {
        switch (direction) {
            case 0:
                return TextDirectionHeuristics.LTR;
            case 1:
                return TextDirectionHeuristics.RTL;
            case 3:
                return TextDirectionHeuristics.FIRSTSTRONG_RTL;
            case 4:
                return TextDirectionHeuristics.ANYRTL_LTR;
            case 5:
                return TextDirectionHeuristics.LOCALE;
            default:
                return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        }
    }
}
