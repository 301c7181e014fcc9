// Stand-in for the same R8-merged lambda class of androidx.compose.runtime under the name l0.IndexedLambda (kind 2 = { captured }).
package l0;

public final class IndexedLambda extends StateRead {
    public IndexedLambda(int kind, Object captured) {
        super(kind, captured);
    }
}
