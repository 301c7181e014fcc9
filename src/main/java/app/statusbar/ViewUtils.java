package app.statusbar;
public final class ViewUtils { }
