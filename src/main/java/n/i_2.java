/*
 * Computes which of the six arguments changed, skips the body when none did, draws the header and
 * (only when expanded) the content, then registers a restart with the same arguments.
 */
package n;

import app.statusbar.TileTaskAction;

/**
 * A collapsible settings section: a header row with its title that runs onToggle when clicked,
 * and, while expanded, the section's content in the given scope.
 */
public final class i_2 {
    private i_2() {
    }

    public static void c(String title, boolean expanded, d_2 scope, z0.q_2 modifier, w4.f_2 content, w4.a_2 onToggle,
            l0.t_2 composer, int changed) {
        composer.X(-1617429301);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.g(expanded) ? 32 : 16)
                | (composer.f(scope) ? 256 : 128) | (composer.f(modifier) ? 2048 : 1024)
                | (composer.h(content) ? 16384 : 8192) | (composer.h(onToggle) ? 131072 : 65536);
        // The body is skipped only when all six arguments report unchanged (bits 2, 16, 128, 1024,
        // 8192, 65536 set) and bit 0 is clear.
        if (composer.O(dirty & 1, (dirty & 0x12493) != 0x12492)) {
            p5.s_2.b(z1.g0_2.r(modifier, "section_" + title), title, null, null, null, null, null, null, onToggle, true,
                    composer, 0, 0, 0);
            if (expanded) {
                // Each branch opens its own group, closed by p(false), so expanded and collapsed
                // content never share slots.
                composer.W(1400216203);
                content.c(scope, composer, 0);
                composer.p(false);
            } else {
                composer.W(1400223340);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            // The restart gets the caller's changed flags, not dirty.
            recomposeScope.d = new TileTaskAction(title, expanded, scope, modifier, content, onToggle, changed);
        }
    }
}
