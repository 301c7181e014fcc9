/*
 * Reapplies blur and text styling to a view when its night mode or density changes. On attach it
 * registers itself as a pre-draw listener and runs one check at once. It unregisters on detach, or
 * once the weakly held view has been collected. Each pre-draw compares the current night bits and
 * densityDpi with the stored pair, and updates the pair before reapplying.
 */
package app.statusbar;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class DensityChangeListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
   /**
    * Optional; while null, only the blur is reapplied.
    */
   public BlurSettings content;
   public WeakReference observerRef = new WeakReference<>(null);
   public final WeakReference viewRef;
   public int uiMode;
   public int densityDpi;

   public DensityChangeListener(View view) {
      viewRef = new WeakReference<>(view);
      // 0x30 is Configuration.UI_MODE_NIGHT_MASK, so only the night-mode bits are compared.
      uiMode = view.getResources().getConfiguration().uiMode & 0x30;
      densityDpi = view.getResources().getConfiguration().densityDpi;
   }

   public final void detachObserver() {
      ViewTreeObserver observer = (ViewTreeObserver) observerRef.get();
      // Removing from an observer that is no longer alive throws; the reference is cleared either
      // way.
      if (observer != null && observer.isAlive()) {
         observer.removeOnPreDrawListener(this);
      }
      observerRef.clear();
   }

   @Override
   public final boolean onPreDraw() {
      View view = (View) viewRef.get();
      // Once the view is collected the listener unregisters itself. Returning true still lets the
      // frame draw.
      if (view == null) {
         detachObserver();
         return true;
      }
      Configuration configuration = view.getResources().getConfiguration();
      int nightMode = configuration.uiMode & 0x30;
      // Reapply blur and text styling after a night mode or density change.
      if (uiMode != nightMode || densityDpi != configuration.densityDpi) {
         // Stored first, so the next pre-draw sees no change and does not reapply again.
         uiMode = nightMode;
         densityDpi = configuration.densityDpi;
         BlurState state = (BlurState) BlurHelper.viewStates.get(view);
         if (state != null) {
            // Uses the blur state recorded for this view in BlurHelper.viewStates; a view with no
            // recorded state gets no blur call.
            BlurHelper.applyBlur(view, state.blurMode, true, state.enabled);
         }
         BlurSettings content = this.content;
         if (content != null) {
            BlurHelper.applyTextTree(view, content, true, 0, new int[1]);
         }
      }
      return true;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      // Clearing any previous registration first keeps a re-attach from leaving the listener on an
      // old observer.
      detachObserver();
      ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
      observerRef = new WeakReference<>(viewTreeObserver);
      viewTreeObserver.addOnPreDrawListener(this);
      // Catches any change that happened while the view was detached.
      onPreDraw();
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      detachObserver();
   }
}
