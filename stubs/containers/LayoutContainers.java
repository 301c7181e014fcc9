// Stand-in for a foundation-layout container composable (modifier, spec, content) under the name containers.LayoutContainers.
package containers;

public final class LayoutContainers {
    /** Runs the content with the composer it got; layout is not rebuilt. */
    public static void container(Object modifier, Object spec, composables.LambdaContent content, Object composer, int changed) {
        content.invoke(composer, Integer.valueOf(0));
    }
}
