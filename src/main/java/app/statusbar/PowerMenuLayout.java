/*
 * Places two DualIconSlider side buttons to the left and right of an anchor view inside a
 * FrameLayout, and scales the anchor and both buttons to fit. Layout changes call layoutButtons.
 * Each pre-draw pass copies the anchor's visibility, alpha and vertical translation to both
 * buttons. Attach and detach events add and remove that pre-draw hook on the parent's
 * ViewTreeObserver. Once released is set, layout, mirroring and side actions all stop, and
 * settings can be swapped at any time.
 */
package app.statusbar;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;
import app.hook.StatusBarUtils;

import io.github.yudigaga.fusionstatusbar.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import util.ColorUtils;

public final class PowerMenuLayout
   implements View.OnLayoutChangeListener,
   ViewTreeObserver.OnPreDrawListener,
   View.OnAttachStateChangeListener {
   public final DualIconSlider leftButton;
   public final DualIconSlider rightButton;
   /**
    * The owner is held weakly, so once it is collected, side actions do nothing.
    */
   public final WeakReference ownerRef;
   public final FrameLayout parentLayout;
   public final View anchorView;
   public BlurSettings settings = BlurSettings.defaults();
   public final boolean clipChildren;
   public final boolean clipToPadding;
   public boolean released;
   /**
    * The anchor's scale is recorded at construction, and every later scale is applied relative to
    * it, so repeated layouts do not compound.
    */
   public final float baseScaleX;
   public final float baseScaleY;

   public PowerMenuLayout(Object owner, FrameLayout parent, View anchor) {
      this.ownerRef = new WeakReference(owner);
      this.parentLayout = parent;
      this.anchorView = anchor;
      this.baseScaleX = anchor.getScaleX();
      this.baseScaleY = anchor.getScaleY();
      this.clipChildren = parent.getClipChildren();
      this.clipToPadding = parent.getClipToPadding();
      Context context = anchor.getContext();
      // Each slider gets two labels, two icons and a RotationConsumer built with this layout and
      // index 0 (left) or 1 (right).
      this.leftButton = new DualIconSlider(context, FusionConfigUtils.getString(anchor.getContext(), R.string.ui_shared_e39b364ed5), R.drawable.cc_icon_usb, FusionConfigUtils.getString(anchor.getContext(), R.string.ui_shared_34a2e834da), R.drawable.cc_icon_settings_backup_restore, new RotationConsumer(this, 0));
      this.rightButton = new DualIconSlider(context, FusionConfigUtils.getString(anchor.getContext(), R.string.ui_shared_599fbf62ae), R.drawable.cc_icon_airplanemode_active, FusionConfigUtils.getString(anchor.getContext(), R.string.ui_shared_3f264ea66e), R.drawable.cc_icon_notifications_off, new RotationConsumer(this, 1));
      this.leftButton.setTag("fusion-power-left");
      this.rightButton.setTag("fusion-power-right");
   }

   public final void performSideAction(int action) {
      Object owner = this.ownerRef.get();
      if (!this.released && owner != null) {
         ModuleOptions options = this.settings.options;
         // Runs only when both power-menu options are on and no shutdown password is enabled;
         // otherwise the call does nothing.
         if (options.powerMenu && options.extendedPowerMenu && !ShutdownPasswordProbe.isShutDownPasswordEnabled(owner, this.anchorView)) {
            Context context = ShutdownPasswordProbe.findSystemUiContext(owner, this.anchorView);

            try {
               // The power action runs before the dismiss, so the owner is dismissed only if the
               // action returned without throwing.
               StatusBarUtils.performPowerAction(action, new SystemUiController(context));
               Log.i("FusionStatusBar", "power menu side action=".concat(ColorUtils.describeAction(action)));
               // Prefer the dismiss(int) overload, fall back to dismiss().
               Method dismissWithReason = ReflectUtils.findMethodExact(owner.getClass(), "dismiss", new Class[]{Integer.TYPE}, false);
               // Only the first dismiss overload found is invoked. If neither exists, the menu
               // stays open and no error is raised.
               if (dismissWithReason != null) {
                  dismissWithReason.invoke(owner, 3);
                  return;
               }

               Method dismiss = ReflectUtils.findMethodExact(owner.getClass(), "dismiss", new Class[0], false);
               if (dismiss != null) {
                  dismiss.invoke(owner, (Object[])null);
                  return;
               }
            } catch (Exception e) {
               Log.w("FusionStatusBar", "power menu side action failed: ".concat(ColorUtils.describeAction(action)), e);
               Toast.makeText(context, FusionConfigUtils.getString(this.anchorView.getContext(), R.string.ui_shared_80b8df95ad), 0).show();
            }
         }
      }
   }

   public final void layoutButton(View view, int leftMargin, int topMargin, int width, int height, float scale) {
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
      // setLayoutParams requests a new layout, so the params are reassigned only when a margin,
      // size or gravity differs. Scale is reapplied on every call.
      if (params.leftMargin != leftMargin || params.topMargin != topMargin || params.width != width || params.height != height || params.gravity != 51) {
         params.width = width;
         params.height = height;
         params.gravity = 51;
         params.leftMargin = leftMargin;
         params.topMargin = topMargin;
         view.setLayoutParams(params);
      }

      view.setScaleX(this.baseScaleX * scale);
      view.setScaleY(this.baseScaleY * scale);
   }

   public final void layoutButtons() {
      if (!this.released) {
         View anchor = this.anchorView;
         float density = anchor.getResources().getDisplayMetrics().density;
         ViewGroup.LayoutParams params = anchor.getLayoutParams();
         int width;
         // Each size falls back from the measured size, to the layout params, to 64 dp wide and
         // 288 dp tall, so buttons can be placed before the anchor is measured.
         if (anchor.getWidth() > 0) {
            width = anchor.getWidth();
         } else if (params != null) {
            if (params.width > 0) {
               width = params.width;
            } else {
               width = Math.round(64.0F * density);
            }
         } else {
            width = Math.round(64.0F * density);
         }

         int height;
         if (anchor.getHeight() > 0) {
            height = anchor.getHeight();
         } else if (params != null) {
            if (params.height > 0) {
               height = params.height;
            } else {
               height = Math.round(288.0F * density);
            }
         } else {
            height = Math.round(288.0F * density);
         }

         View parent = this.parentLayout;
         int parentWidth;
         // Until the parent is measured, the display's size is used instead.
         if (parent.getWidth() > 0) {
            parentWidth = parent.getWidth();
         } else {
            parentWidth = anchor.getResources().getDisplayMetrics().widthPixels;
         }

         int parentHeight;
         if (parent.getHeight() > 0) {
            parentHeight = parent.getHeight();
         } else {
            parentHeight = anchor.getResources().getDisplayMetrics().heightPixels;
         }

         BlurSettings current = this.settings;
         // The gap is the configured side gap plus 20 dp. A scalePercent of 100 keeps the anchor's
         // own scale.
         float gap = (current.sideGapDp + 20) * density;
         float scale = current.scalePercent / 100.0F;
         // Shrink so the panel and both side buttons fit the parent's width and height.
         scale = Math.min(scale, Math.max(0.1F, ((float)parentWidth - 24.0F * density - gap * 2.0F) / (3.0F * (float)width)));
         scale = Math.min(scale, Math.max(0.1F, ((float)parentHeight - 120.0F * density) / (float)height));
         anchor.setScaleX(this.baseScaleX * scale);
         anchor.setScaleY(this.baseScaleY * scale);
         float centerX;
         if (anchor.getWidth() > 0) {
            centerX = (float)width / 2.0F + (float)anchor.getLeft();
         } else {
            centerX = (float)parentWidth / 2.0F;
         }

         float centerY;
         if (anchor.getHeight() > 0) {
            centerY = (float)height / 2.0F + (float)anchor.getTop();
         } else {
            centerY = (float)parentHeight / 2.0F;
         }

         // The offset is the distance from the anchor center to each button center: the scaled
         // anchor width plus the gap. Example: center 540, width 128, scale 1 and gap 40 give an
         // offset of 168, so the left margin is 540 - 168 - 64 = 308 and the right margin is 644.
         float offset = this.baseScaleX * (float)width * scale + gap;
         // Buttons are 72 dp taller than the anchor and vertically centered on it. They keep the
         // unscaled width and are shrunk by layoutButton's scale.
         int buttonHeight = Math.round(density * 72.0F) + height;
         float halfWidth = (float)width / 2.0F;
         float top = centerY - (float)buttonHeight / 2.0F;
         this.layoutButton(this.leftButton, Math.round(centerX - offset - halfWidth), Math.round(top), width, buttonHeight, scale);
         this.layoutButton(this.rightButton, Math.round(centerX + offset - halfWidth), Math.round(top), width, buttonHeight, scale);
      }
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      this.layoutButtons();
   }

   @Override
   public final boolean onPreDraw() {
      // Always returns true so the frame draws; after release, only the mirroring stops.
      if (!this.released) {
         View anchor = this.anchorView;
         DualIconSlider left = this.leftButton;
         left.setVisibility(anchor.getVisibility());
         DualIconSlider right = this.rightButton;
         right.setVisibility(anchor.getVisibility());
         left.setAlpha(anchor.getAlpha());
         right.setAlpha(anchor.getAlpha());
         left.setTranslationY(anchor.getTranslationY());
         right.setTranslationY(anchor.getTranslationY());
      }

      return true;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      View parent = this.parentLayout;
      // Removing before adding keeps repeated attaches from registering the listener twice.
      parent.getViewTreeObserver().removeOnPreDrawListener(this);
      parent.getViewTreeObserver().addOnPreDrawListener(this);
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      View parent = this.parentLayout;
      // Removing a listener from an observer that is no longer alive throws, so the call is
      // guarded.
      if (parent.getViewTreeObserver().isAlive()) {
         parent.getViewTreeObserver().removeOnPreDrawListener(this);
      }
   }
}
