package d0;

import android.graphics.Bitmap;
import android.widget.EditText;

import app.statusbar.AppListViewModel;
import app.statusbar.DesktopConfig;
import app.statusbar.DialogHolder;
import app.statusbar.DialogHost;

/**
 * One class for several composable lambdas; kind picks the body.
 * Restarts (built with the caller's changed bits), each calling its composable again:
 * 5: AppListViewModel.drawPreview, 6: AppListViewModel.drawAppIcon, 11: DialogHost.renderDialog.
 * Contents:
 * 8: a number field mirrored from a hidden EditText (first), labelled with the title (second);
 * edits go back into the EditText.
 * 9: a tool button's icon: the bitmap (first) drawn at 48 by 48, tagged with the tool's tag.
 * 17: a sheet's content, handed the sheet's dismiss action (first) by calling content (second).
 * 18: the sheet wrapper's content: calls content (second) with the dismiss request the state
 * (first) holds now.
 */
public final class s_2 implements w4.e_2, w4.f_2 {
    public final int changed;
    public final int kind;
    public final Object first;
    public final Object second;

    public s_2(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public s_2(int kind, Object first, Object second) {
        this(0, kind, first, second);
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        int changed = (Integer) changedObj;
        switch (this.kind) {
            case 5:
                ((AppListViewModel) this.first).drawPreview((DesktopConfig) this.second, composer,
                        l0.u_2.A(this.changed | 1));
                break;
            case 6:
                ((AppListViewModel) this.first).drawAppIcon((String) this.second, composer, l0.u_2.A(this.changed | 1));
                break;
            case 11:
                ((DialogHost) this.first).renderDialog((DialogHolder) this.second, composer, l0.u_2.A(this.changed | 1));
                break;
            case 8: {
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    EditText field = (EditText) this.first;
                    String text = String.valueOf(field.getText());
                    w4.c_2 onValueChange = value -> {
                        field.setText((CharSequence) value);
                        return l4.m_2.a;
                    };
                    p5.s_2.o(text, onValueChange, z1.g0_2.r(z0.n_2.a, "number_" + this.second), null, null, null,
                            this.second, null, null, null, null, null, null, null, null, null, true, 1, 1, null, null,
                            null, composer, 0, 0, 0);
                } else {
                    composer.R();
                }
                break;
            }
            case 9: {
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Bitmap bitmap = (Bitmap) this.first;
                    if (bitmap != null) {
                        m.k_2.d(new g1.f_2(bitmap), z1.g0_2.r(r.e1_2.g(z0.n_2.a, 48), "tool_icon_" + this.second),
                                composer, 48);
                    }
                } else {
                    composer.R();
                }
                break;
            }
            default: {
                // Kind 17.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    ((t0.f_2) this.second).c(this.first, composer, 0);
                } else {
                    composer.R();
                }
                break;
            }
        }
        return l4.m_2.a;
    }

    @Override
    public final Object c(Object dismiss, Object composerObj, Object changedObj) {
        // Kind 18.
        l0.t_2 composer = (l0.t_2) composerObj;
        int changed = (Integer) changedObj;
        if (composer.O(changed & 1, (changed & 17) != 16)) {
            w4.a_2 onDismissRequest = (w4.a_2) ((l0.x2_2) this.first).getValue();
            ((t0.f_2) this.second).c(onDismissRequest, composer, 0);
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }
}
