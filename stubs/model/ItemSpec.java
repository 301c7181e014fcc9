// Stand-in for the component library list item's content description under the name model.ItemSpec (handed on to base.ItemViews.item).
package model;

public final class ItemSpec {
    public final String title;
    public final String summary;

    public ItemSpec(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }
}
