// Test stand-in for the security center's score view (not on this machine): the score setters that the score hooks look for.
package com.miui.securitycenter.home;

import android.content.Context;
import android.widget.TextView;

/** Starts a score with setScore; the number it counts to is shown through d. */
public class ScoreView extends TextView {
    public ScoreView(Context context) {
        super(context);
    }

    public void setScore(int score) {
    }

    public void d(CharSequence text) {
        setText(text);
    }
}
