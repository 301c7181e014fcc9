/*
 * Passes each attached view to SidebarHelper.handleSidebarView. On detach it clears
 * SidebarHelper.lastSidebarView only if that reference still points to the detached view.
 */
package app.statusbar;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WindowAttachListener implements View.OnAttachStateChangeListener {
   @Override
   public final void onViewAttachedToWindow(View view) {
      SidebarHelper.handleSidebarView(view);
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      // The identity check keeps a newer sidebar view's reference when an older view detaches
      // later.
      if (SidebarHelper.lastSidebarView.get() == view) {
         SidebarHelper.lastSidebarView = new WeakReference<>(null);
      }
   }
}
