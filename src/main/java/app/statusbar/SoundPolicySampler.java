package app.statusbar;
public final class SoundPolicySampler { }
