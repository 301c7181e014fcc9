// Stand-in for androidx.collection.MutableObjectList under the names one version reads (items, size); an h.g0_2.
package scatter;

/** An object list whose content and size are also readable as items and size. */
public final class ItemList extends h.g0_2 {
    public Object[] items = a_3;
    public int size;

    @Override
    protected void onChanged() {
        items = a_3;
        size = b;
    }
}
