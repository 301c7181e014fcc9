package app.statusbar;
public final class StatusState extends android.widget.FrameLayout { public StatusState(android.content.Context c){super(c);} }
