// Stand-in for androidx.collection.ScatterSet under the names one version reads (elements, metadata); an h.l0_2.
package collection;

/** A scatter set whose element and metadata arrays are also readable as elements and metadata. */
public final class ObjectSet extends h.l0_2 {
    public Object[] elements = b;
    public long[] metadata = a;

    @Override
    protected void onStorageChanged() {
        elements = b;
        metadata = a;
    }
}
