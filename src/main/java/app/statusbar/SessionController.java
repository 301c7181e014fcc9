package app.statusbar;
public final class SessionController { }
