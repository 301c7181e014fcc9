package androidx.recyclerview.widget;

/** Test fake of the grid layout manager the control-center plugin's lists use (a host class). */
public class GridLayoutManager {
    public int spanCount = 4;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
