// Stand-in for androidx.collection.MutableScatterMap under the names one version reads (values, metadata, clear); an h.k0.
package scatter;

/** A scatter map whose value and metadata arrays are also readable as values and metadata. */
public final class SlotMap extends h.k0 {
    public Object[] values = c;
    public long[] metadata = a;

    public void clear() {
        a();
    }

    @Override
    protected void onStorageChanged() {
        values = c;
        metadata = a;
    }
}
