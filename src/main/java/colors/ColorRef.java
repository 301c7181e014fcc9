package colors;

import java.util.List;

/**
 * The outcome of installing a group of hooks: the pieces that were missing, how many hooks were
 * installed, and a kind tag (3: the shade switch animation hooks).
 */
public final class ColorRef {
    public final List<String> missing;
    public final int installed;
    public final int kind;

    public ColorRef(List<String> missing, int installed, int kind) {
        this.missing = missing;
        this.installed = installed;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "installed=" + this.installed + " missing=" + this.missing;
    }
}
