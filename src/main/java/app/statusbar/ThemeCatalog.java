package app.statusbar;

import app.layout.LayoutPlanner;

import fusion.NativeBounds;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the native control-center capture that SystemUI sends with a preview (the JSON written by
 * ViewCaptureFunction): the bounds "v2|width|height|4 edges|x,y,w,h,key|..." become StatusItems,
 * the editable plan the grid, and the density and spacing come along.
 */
public abstract class ThemeCatalog {

    /** The captured layout, or null for text that is not a capture of version 3. */
    public static NativeBounds find(String capture) {
        if (capture == null || capture.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(capture);
            if (json.optInt("version", 0) != 3) {
                return null;
            }
            String[] parts = json.optString("bounds", "").split("\\|");
            if (parts.length < 7 || !"v2".equals(parts[0])) {
                return null;
            }
            ArrayList<StatusItem> items = new ArrayList<>();
            int firstTop = Integer.MAX_VALUE;
            for (int i = 7; i < parts.length; i++) {
                String[] values = parts[i].split(",", 5);
                if (values.length < 5) {
                    continue;
                }
                StatusItem item = new StatusItem(values[4], Integer.parseInt(values[0]), Integer.parseInt(values[1]),
                        Integer.parseInt(values[2]), Integer.parseInt(values[3]), 0);
                items.add(item);
                firstTop = Math.min(firstTop, item.top);
            }
            // The heights of the items in the first row, left to right as captured.
            ArrayList<Integer> rowHeights = new ArrayList<>();
            for (StatusItem item : items) {
                if (item.top == firstTop) {
                    rowHeights.add(item.height);
                }
            }
            int[] heights = new int[rowHeights.size()];
            for (int i = 0; i < heights.length; i++) {
                heights[i] = rowHeights.get(i);
            }
            JSONObject plan = json.optJSONObject("editablePlan");
            LayoutPlanner planner = plan == null ? null : LayoutPlanner.parse(plan.toString());
            grid.ColorRef grid = planner == null ? null : planner.gridFor(LayoutPlanner.PORTRAIT);
            return new NativeBounds(items, heights, Collections.emptyMap(), (float) json.optDouble("density", 1.0d), grid, json.optInt("spacingDp", 0));
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }
}
