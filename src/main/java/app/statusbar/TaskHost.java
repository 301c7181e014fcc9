package app.statusbar;
public final class TaskHost { }
