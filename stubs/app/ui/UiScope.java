// Stand-in for a UI-scope handle type (ViewPoster's parent reference) as one version names it.
package app.ui;

/** A scope handle a posted view job keeps. */
public interface UiScope {
}
