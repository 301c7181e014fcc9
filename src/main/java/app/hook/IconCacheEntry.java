/*
 * A mutable record for one cached icon: strong and weak drawable references, loaded and failed
 * flags, a timestamp, and statusbar helpers.
 */
package app.hook;

import android.graphics.drawable.Drawable;

import app.statusbar.BlurParams;
import app.statusbar.ExpandClipDrawable;

import java.lang.ref.WeakReference;

public final class IconCacheEntry {
  public BlurParams callback;
  public ExpandClipDrawable loader;
  public boolean failed;
  public Drawable icon;
  public boolean loaded;
  public WeakReference iconRef;
  public long timestamp;
}
