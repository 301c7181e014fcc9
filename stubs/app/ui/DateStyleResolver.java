// Stand-in for a component-library callback type as one version names it (passed to trailingContent).
package app.ui;

/** A resolver passed through to trailing content. */
public interface DateStyleResolver {
}
