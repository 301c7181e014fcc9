package app.statusbar;

/**
 * The settings activity as the control-center page builders see it: string lookups and page
 * refreshes go through it, and it refreshes the page group editor of a view.
 */
public interface ActivityHost extends PageGroupEditor {
}
