// Stand-in for kotlin.collections.CollectionsKt.throwIndexOverflow under the name app.stdlib.CollectionErrors.
package app.stdlib;

public final class CollectionErrors {
    private CollectionErrors() {
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
