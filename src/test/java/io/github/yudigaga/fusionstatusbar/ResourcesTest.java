/*
 * Loads string, integer-array and drawable resources through the generated R class in a
 * Robolectric application context, checking a formatted string, that the gesture action values
 * line up with their labels, and that a drawable resolves.
 */
package io.github.yudigaga.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void stringsArraysAndDrawablesLoadThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        // The format arguments fill in order, rows first and then columns, so 2 and 4 produce the
        // expected text.
        assertEquals("2 rows × 4 columns", context.getString(R.string.ui_control_overlay_dimensions, 2, 4));
        int[] actions = context.getResources().getIntArray(R.array.desktop_gesture_action_values);
        // Each action label needs a value at the same index.
        assertEquals(context.getResources().getStringArray(R.array.desktop_gesture_actions).length, actions.length);
        assertEquals(20, actions[actions.length - 1]);
        assertNotNull(context.getDrawable(R.drawable.control_center_canvas_background));
    }
}
