// Stand-in for the component library list item's colours under the name model.ItemStyle (packed ARGB longs; handed on to base.ItemViews.item).
package model;

public final class ItemStyle {
    public final long titleColor;
    public final long summaryColor;

    public ItemStyle(long titleColor, long summaryColor) {
        this.titleColor = titleColor;
        this.summaryColor = summaryColor;
    }
}
