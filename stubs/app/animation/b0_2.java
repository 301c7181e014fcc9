// Stand-in for the component library's checkbox-location enum (where a checkbox sits in a list item).
package app.animation;

/** Where the checkbox of a checkbox item sits. */
public enum b0_2 {
    Start,
    End
}
