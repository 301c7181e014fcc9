// Stand-in for the R8 RecordTag and the compositeKeyHash outline under the name app.util.ColorUtils (setKeyAndUpdate = a1.a_2.t); an a1.a_2.
package app.util;

public abstract class ColorUtils extends a1.a_2 {
    public static void setKeyAndUpdate(int compositeKeyHash, Object composer, Object setCompositeKeyHash, Object applyComposer, Object apply) {
        t(compositeKeyHash, (l0.t_2) composer, (y1.e_2) setCompositeKeyHash, (l0.t_2) applyComposer, (y1.d_2) apply);
    }
}
