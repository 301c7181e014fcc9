package d0;

import android.view.View;
import android.widget.TextView;

import app.statusbar.ScreenContent;

/**
 * Composable content over views that keep the text; kind 2 draws the navigation card's sliding
 * labels: the title view's text and, when it has one, the subtitle's (the views themselves stay
 * hidden, indicator marks the selection).
 */
public final class m_2 implements w4.e_2 {
    public final View title;
    public final View subtitle;
    public final View indicator;
    public final int kind;

    public m_2(View title, View subtitle, View indicator, int kind) {
        this.title = title;
        this.subtitle = subtitle;
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composer, Object changed) {
        new ScreenContent(textOf(this.title), 3).g(composer, changed);
        String second = textOf(this.subtitle);
        if (!second.isEmpty()) {
            new ScreenContent(second, 3).g(composer, changed);
        }
        return l4.m_2.a;
    }

    public static String textOf(View view) {
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }
}
