/*
 * An immutable value holding a shortcut's target, label and package name, with equality and
 * hashing over all three fields. The constructor takes target first, unlike the field order.
 */
package app.statusbar;

public final class Shortcut {
    public final String label;
    public final String packageName;
    public final String target;

    public Shortcut(String target, String label, String packageName) {
        x4.i_2.e(target, "target");
        x4.i_2.e(label, "label");
        x4.i_2.e(packageName, "packageName");
        this.target = target;
        this.label = label;
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Shortcut)) {
            return false;
        }
        Shortcut shortcut = (Shortcut) other;
        return x4.i_2.a(this.target, shortcut.target) &&
               x4.i_2.a(this.label, shortcut.label) &&
               x4.i_2.a(this.packageName, shortcut.packageName);
    }

    @Override
    public final int hashCode() {
        // Computes (target * 31 + label) * 31 + packageName, so equal shortcuts hash equally. For
        // example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        return this.packageName.hashCode() +
               ((this.label.hashCode() +
                 (this.target.hashCode() * 31)) *
                31);
    }

    @Override
    public final String toString() {
        return "Shortcut(target=" + this.target +
               ", label=" + this.label +
               ", packageName=" + this.packageName + ")";
    }
}
