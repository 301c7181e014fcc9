// Stand-in for the component library's action containers (ActionBox, ActionRow, ActionColumn, ActionPanel) under the name app.textactions.ComposableGroup: each lays out nothing here and runs its content.
package app.textactions;

public final class ComposableGroup {
    private ComposableGroup() {
    }

    public static void ActionBox(ui.Modifier modifier, composables.LambdaContent content, composition.Composer composer, int changed) {
        content.invoke(composer, 0);
    }

    public static void ActionRow(ui.Modifier modifier, composables.LambdaContent content, composition.Composer composer, int changed) {
        content.invoke(composer, 0);
    }

    public static void ActionColumn(ui.Modifier modifier, composables.LambdaContent content, composition.Composer composer, int changed) {
        content.invoke(composer, 0);
    }

    public static void ActionPanel(ui.Modifier modifier, composables.LambdaContent content, composition.Composer composer, int changed) {
        content.invoke(composer, 0);
    }
}
