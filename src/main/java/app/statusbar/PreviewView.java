/*
 * A View subclass adding nothing beyond the Context-only constructor.
 */
package app.statusbar;

import android.content.Context;
import android.view.View;

public final class PreviewView extends View {

	public PreviewView(Context context) {
		super(context);
	}

}
