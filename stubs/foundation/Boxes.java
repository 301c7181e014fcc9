// Stand-in for androidx.compose.foundation.layout.BoxKt.Box(modifier, alignment, content) under the name foundation.Boxes.
package foundation;

public final class Boxes {
    /** Runs the content with the composer it got; layout is not rebuilt. */
    public static void box(Object modifier, Object alignment, composables.LambdaContent content, Object composer, int changed) {
        content.invoke(composer, Integer.valueOf(0));
    }
}
