// Stand-in for androidx.compose.ui.platform.ComposeView: composes its content with the runtime stand-in (l0.t_2.compose, this view as LocalView) when the content is set.
package z1;

import android.content.Context;

public class g1_2 extends a_2 {
    /** The content last set. */
    public w4.e_2 content;

    public g1_2(Context context) {
        super(context);
    }

    /** Replaces the composition: the old one is disposed and the new content is composed now. */
    public final void setContent(w4.e_2 content) {
        this.content = content;
        d();
        this.composition = l0.t_2.compose(this, content);
    }

    /** A view whose composition was disposed on detach composes its content again when it is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.composition == null && this.content != null) {
            this.composition = l0.t_2.compose(this, this.content);
        }
    }
}
