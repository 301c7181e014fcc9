// Stand-in for the component library's section container (SectionBox) under the name app.textactions.ComposableSection: lays out nothing here and runs its content.
package app.textactions;

public final class ComposableSection {
    private ComposableSection() {
    }

    public static void SectionBox(ui.Modifier modifier, composables.LambdaContent content, composition.Composer composer, int changed) {
        content.invoke(composer, 0);
    }
}
