/*
 * Maps an object to a capture value, with the branch chosen by the mode fixed in the constructor.
 * Modes 0 and 1 turn the object's runtime class name into a key through ClassKeys. Modes 2, 3, 4
 * and any unlisted mode cast the input to View or ViewGroup and return a new snapshot, and mode 5
 * passes the object to CaptureSupport.adapt. Mode 6 measures a view and lets
 * CaptureSupport.collect walk it, filling a bounds string, a style object and an input set. It
 * then packs these, plus a plan from a tile grid if one is found, into a JSON capture result.
 */
package app.hook;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

import pages.PageStore;

public final class CaptureFunction implements Function {
    /**
     * Set once per instance; any value outside 0 to 6 falls through to the default branch.
     */
    public final int mode;

    public CaptureFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object object) {
        switch (mode) {
            case 0: {
                // A null input throws NullPointerException here.
                Class<?> cls = object.getClass();
                return ClassKeys.of(cls.getName());
            }
            case 1: {
                Class<?> cls = object.getClass();
                return ClassKeys.of(cls.getName());
            }
            case 2: {
                // The cast only checks the type: a non-View input throws ClassCastException, and
                // the snapshot is built without reading the view.
                View view = (View) object;
                ViewSnapshot snapshot = new ViewSnapshot();
                return snapshot;
            }
            case 3: {
                ViewGroup group = (ViewGroup) object;
                GroupSnapshot snapshot = new GroupSnapshot();
                return snapshot;
            }
            case 4: {
                ViewGroup group = (ViewGroup) object;
                GroupSnapshot snapshot = new GroupSnapshot();
                return snapshot;
            }
            case 5: {
                return CaptureSupport.adapt(0, object);
            }
            case 6: {
                View view = (View) object;
                // The bounds string starts with a version tag, width and height, then one inset
                // per edge; a 1080 by 200 view with insets 0, 8, 0, 8 gives "v2|1080|200|0|8|0|8"
                // before collect appends to it.
                StringBuilder sb = new StringBuilder("v2|");
                sb.append(view.getWidth());
                sb.append('|');
                sb.append(view.getHeight());
                JSONObject styleDigest = new JSONObject();

                // One value per edge, numbered 1 to 4
                int[] insets = new int[4];
                for (int edge = 1; edge <= 4; edge++) {
                    insets[edge - 1] = CaptureSupport.edgeInset(view, edge);
                    sb.append('|');
                    sb.append(insets[edge - 1]);
                }

                // A set, so an input reached twice during collection is counted once in the
                // result.
                LinkedHashSet inputs = new LinkedHashSet<>();
                int[] loc = new int[2];
                try {
                    view.getLocationOnScreen(loc);
                } catch (Throwable t) {
                    // Fall back to the origin when the screen position cannot be read
                    loc[0] = 0;
                    loc[1] = 0;
                }
                // Runs after the insets and screen origin are ready, since it receives both along
                // with the builder and digest it writes into.
                CaptureSupport.collect(view, view, loc, insets, inputs, sb, styleDigest);

                try {
                    JSONObject structure = new JSONObject()
                        .put("version", 3)
                        .put("bounds", sb.toString())
                        .put("styles", styleDigest)
                        .put("iconSampling", 2)
                        .put("density", view.getResources().getDisplayMetrics().density);

                    // When no tile grid is found, the structure carries only the version, bounds,
                    // styles, sampling and density keys.
                    TileGridLayout grid = CaptureSupport.findTileGrid(view);
                    if (grid != null) {
                        structure.put("editablePlan", PageStore.buildPlan(grid.buildSpec(), grid.buildSpec()).toJson());
                        // Converts the gap from pixels to dp and rounds it: a gap of 24 at density
                        // 3.0 gives 8.
                        structure.put("spacingDp",
                            Math.round(grid.gap / grid.getResources().getDisplayMetrics().density));
                    }

                    String structString = structure.toString();
                    int inputCount = inputs.size();
                    String captureId = CaptureSupport.captureId();
                    return new CaptureResult(inputCount, structString, captureId);
                } catch (JSONException t) {
                    // apply cannot declare the checked JSONException, so it is rethrown unchecked
                    // with the cause kept.
                    throw new IllegalStateException("Cannot serialize native capture", t);
                }
            }
            default: {
                View view = (View) object;
                ViewSnapshot snapshot = new ViewSnapshot();
                return snapshot;
            }
        }
    }
}
