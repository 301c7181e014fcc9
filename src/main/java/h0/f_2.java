package h0;

import com.xtjm.fusionstatusbar.MainActivity;

/** Posted view step; kind 4 scrolls the activity's page scroller to the saved offset (value). */
public final class f_2 implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public f_2(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.target;
        if (activity.scrollView != null) {
            activity.scrollView.scrollTo(0, this.value);
        }
    }
}
