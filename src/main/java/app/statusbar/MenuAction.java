/*
 * Maps each menu kind to one navigation or edit step on an AppListViewModel, and every path
 * returns UnitValue. Most kinds switch screens, either directly or through openScreenAsync, or
 * open a threshold or color editor. The shortcut and activity kinds also set the saving flag and
 * launch a coroutine in the model's scope, keeping its job in pendingJob. The hidden-apps kind
 * snapshots the saved hidden packages into the model's state before opening its screen.
 */
package app.statusbar;

/**
 * Menu callback on AppListViewModel chosen by kind. Kinds above 14 open the back arrow color
 * editor.
 */
public final class MenuAction implements functions.Func0 {
    public final int kind;
    public final app.statusbar.AppListViewModel owner;

    public MenuAction(app.statusbar.AppListViewModel t, int i) {
        kind = i;
        owner = t;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Kinds 0, 5 and 13 switch screens directly through showScreen, while kinds 1, 3
                // and 9 go through openScreenAsync.
                owner.showScreen(app.statusbar.PanelSection.ACTIONS);
                break;
            case 1:
                owner.openScreenAsync(app.statusbar.PanelSection.APPS);
                break;
            case 2:
                app.statusbar.PanelSection screen = app.statusbar.PanelSection.SHORTCUTS;

                // The screen switches before the loader starts, with saving set to true. The
                // returned job replaces whatever pendingJob held.
                final app.statusbar.AppListViewModel editor = owner;
                editor.showScreen(screen);
                editor.setSaving(true);
                editor.pendingJob = scopes.Launcher.launch(editor.scope, null, new dispatch.ScrollDispatchFunction(editor, null, 5), 3);
                break;
            case 3:
                owner.openScreenAsync(app.statusbar.PanelSection.ACTIVITY_APPS);
                break;
            case 4:
                final app.statusbar.AppListViewModel editor4 = owner;
                // Looks up the package bound to the currently selected gesture in the draft. If
                // none is bound, nothing changes and no screen opens.
                final String activity = editor4.getDraft().getGestureTargetPackage(editor4.selectedGesture.g());
                if (activity != null) {
                    editor4.showScreen(app.statusbar.PanelSection.ACTIVITIES);
                    editor4.setSaving(true);
                    // Loads that package's activities through a LoaderTask in the model's scope
                    // and keeps the job in pendingJob.
                    editor4.pendingJob = scopes.Launcher.launch(editor4.scope, null, new loaders.LoaderTask(editor4, activity, null, 2), 3);
                }
                return core.UnitValue.INSTANCE;
            case 5:
                owner.showScreen(app.statusbar.PanelSection.TOGGLES);
                break;
            case 6:
                owner.openThresholdEditor(app.statusbar.PanelSection.BACK_DISTANCE);
                break;
            case 7:
                owner.openThresholdEditor(app.statusbar.PanelSection.BACK_DELAY);
                break;
            case 8:
                final app.statusbar.AppListViewModel editor8 = owner;
                // Resets the draft's delays to 0 and 500 and stores the new draft, without
                // changing the screen.
                editor8.setDraft(editor8.getDraft().withDelays(0, 500));
                break;
            case 9:
                final app.statusbar.AppListViewModel editor9 = owner;
                final java.util.Set hiddenPackages = editor9.getSavedConfig().hiddenPackages;
                // The saved set is copied, not shared, and the copy depends on its size. Zero
                // elements give the shared empty set, one gives a singleton, and more give a
                // LinkedHashSet that keeps iteration order. For example, {a, b, c} becomes a new
                // ordered set of three.
                checks.Coroutines.requireValue(hiddenPackages, "hiddenPackages(...)");
                final Iterable iterable = (Iterable) hiddenPackages;
                checks.Coroutines.requireParam(iterable, "<this>");
                final java.util.Collection collection = (java.util.Collection) iterable;
                java.util.Set set;
                if (collection instanceof java.util.Collection) {
                    final int collectionSize = collection.size();
                    switch (collectionSize) {
                        case 0:
                            set = collections.EmptySetImpl.INSTANCE;
                            break;
                        case 1:
                            final java.util.Set singleton = java.util.Collections.singleton(collection instanceof java.util.List ? ((java.util.List) collection).get(0) : collection.iterator().next());
                            checks.Coroutines.requireValue(singleton, "singleton(...)");
                            set = singleton;
                            break;
                        default:
                            final java.util.LinkedHashSet newSet = new java.util.LinkedHashSet(collections.MapSizing.capacityFor(collection.size()));
                            set = newSet;
                            collections.CollectionUtils.copyInto(collection, newSet);
                            break;
                    }
                } else {
                    final java.util.LinkedHashSet newSet2 = new java.util.LinkedHashSet();
                    collections.CollectionUtils.copyInto(collection, newSet2);
                    switch (newSet2.size()) {
                        case 0:
                            set = collections.EmptySetImpl.INSTANCE;
                            break;
                        case 1:
                            final java.util.Set singleton2 = java.util.Collections.singleton(newSet2.iterator().next());
                            checks.Coroutines.requireValue(singleton2, "singleton(...)");
                            set = singleton2;
                            break;
                        default:
                            set = newSet2;
                            break;
                    }
                }
                // The snapshot is published to the hiddenPackages state first, so it is already in
                // place when the HIDDEN screen opens.
                editor9.hiddenPackages.setValue(set);
                editor9.openScreenAsync(app.statusbar.PanelSection.HIDDEN);
                break;
            case 10:
                owner.searchQuery.setValue("");
                break;
            case 11:
                owner.onBack();
                break;
            case 12:
                final app.statusbar.AppListViewModel editor12 = owner;
                // Closing acts only while the editor is hidden. It clears the current screen and
                // sets the preview view, if there is one, to GONE (8). While the editor is
                // showing, nothing happens.
                if (!(boolean) editor12.showEditor.getValue()) {
                    editor12.currentScreen.setValue(null);
                    final android.view.View previewView = editor12.previewView;
                    if (previewView != null) {
                        previewView.setVisibility(8);
                    }
                }
                return core.UnitValue.INSTANCE;
            case 13:
                owner.showScreen(app.statusbar.PanelSection.BACK_STYLES);
                break;
            case 14:
                owner.openColorEditor(app.statusbar.PanelSection.BACK_BACKGROUND);
                break;
            default:
                owner.openColorEditor(app.statusbar.PanelSection.BACK_ARROW);
                break;
        }
        return core.UnitValue.INSTANCE;
    }
}
