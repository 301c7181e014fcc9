// Stand-in for kotlin.collections.EmptyMap under the name collect.EmptyMapHolder (EMPTY is the one m4.EmptyMap.INSTANCE).
package collect;

public final class EmptyMapHolder {
    public static final m4.EmptyMap EMPTY = m4.EmptyMap.INSTANCE;

    private EmptyMapHolder() {
    }
}
