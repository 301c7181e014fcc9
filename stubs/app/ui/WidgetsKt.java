// Stand-in for the component library's composables as one version names them (app.ui.WidgetsKt).
package app.ui;

import p5.Slots;

import t0.ComposableLambda;

/**
 * The composables draw nothing: they take their arguments and run the content slots that need no
 * layout scope with the composer they got. The default slots are composable lambdas that emit
 * nothing.
 */
public final class WidgetsKt {
    public static final ComposableLambda defaultTopBar = empty(-1);
    public static final ComposableLambda defaultBottomBar = empty(-2);
    public static final ComposableLambda defaultFloatingActionButton = empty(-3);
    public static final ComposableLambda defaultFloatingToolbar = empty(-4);
    public static final ComposableLambda defaultSnackbarHost = empty(-5);
    public static final ComposableLambda defaultPopupHost = empty(-6);

    private WidgetsKt() {
    }

    private static ComposableLambda empty(int key) {
        return new ComposableLambda(key, false, (w4.e_2) (composer, changed) -> l4.m_2.a);
    }

    /** Text. */
    public static void BasicText(Object text, Object modifier, Object color, Object fontSize, Object fontWeight,
                                 Object letterSpacing, Object textDecoration, Object lineHeight, Object overflow,
                                 Object softWrap, Object maxLines, Object minLines, Object style, Object composer,
                                 int changed, int changed1, int defaults) {
    }

    /** Text (the other spelling). */
    public static void text(Object text, Object modifier, Object color, Object fontSize, Object fontWeight,
                            Object letterSpacing, Object textAlign, Object lineHeight, Object overflow,
                            Object softWrap, Object maxLines, Object minLines, Object style, Object composer,
                            int changed, int changed1, int defaults) {
    }

    /** Checkbox-like toggle with content: runs the content. */
    public static void Checkbox(Object enabled, Object content, Object modifier, Object colors, Object checked,
                                Object composer, Object changed) {
        Slots.run(content, composer);
    }

    /** Toggle surface. */
    public static void Checkbox(Object state, Object onClick, Object modifier, Object colors, Object enabled,
                                Object composer, Object changed, Object defaults) {
    }

    /** Loading indicator. */
    public static void CircularLoadingIndicator(Object modifier, Object colors, Object width, Object height,
                                                Object composer, Object changed) {
    }

    /** Card: runs its content. */
    public static void CircularProgressIndicator(Object colors, Object cornerRadius, Object content, Object composer,
                                                 Object changed) {
        Slots.run(content, composer);
    }

    /** Clickable surface: runs its content. */
    public static void Clickable(Object onClick, Object modifier, Object selected, Object color, Object p4,
                                 Object p5, Object p6, Object content, Object composer, int changed, int defaults) {
        Slots.run(content, composer);
    }

    /** Framed content: runs its content. */
    public static void Icon(Object modifier, Object frame, Object style, Object color, Object cornerRadius,
                            Object content, Object composer, Object changed) {
        Slots.run(content, composer);
    }

    /** Slider track. */
    public static void IconButton(Object thumb, Object shape, Object enabled, Object color, Object start, Object end,
                                  Object borderWidth, Object colors, Object style, Object composer, Object changed) {
    }

    /** The text-field decoration: runs the inner text field. */
    public static void OutlinedTextFieldLayout(Object label, Object labelPosition, Object containerColor,
                                               Object shape, Object contentColor, Object leadingIcon,
                                               Object trailingIcon, Object interactionSource, Object minWidth,
                                               Object modifier, Object prefix, Object suffix,
                                               Object placeholderPosition, Object textColor, Object innerTextField,
                                               Object composer, int changed, int changed1) {
        Slots.run(innerTextField, composer);
    }

    /** Scaffold-like surface: runs its content block. */
    public static void Surface(Object modifier, Object topBar, Object bottomBar, Object snackbar, Object insets,
                               Object onDismissRequest, Object enabled, Object visible, Object content,
                               Object composer, Object changed) {
        Slots.run(content, composer);
    }

    /** Surface container: runs its content. */
    public static void SurfaceContainer(Object modifier, Object shape, Object color, Object contentColor,
                                        Object elevation, Object content, Object composer, int changed) {
        Slots.run(content, composer);
    }

    /** The modifier with a border: nothing is drawn, so the modifier itself. */
    public static uicore.Modifier2 border(Object modifier, Object shape, Object color, Object width) {
        if (modifier instanceof uicore.Modifier2) {
            return (uicore.Modifier2) modifier;
        }
        return new z0.CombinedModifier((z0.q_2) modifier, z0.n_2.a);
    }

    /** List item: runs its start content. */
    public static void listItem(Object modifier, Object title, Object titleColor, Object summary,
                                Object summaryColor, Object startContent, Object endContent, Object insideMargin,
                                Object onClick, Object enabled, Object composer, int changed, int changed1,
                                int defaults) {
        Slots.run(startContent, composer);
    }
}
