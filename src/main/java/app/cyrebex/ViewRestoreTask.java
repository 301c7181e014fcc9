/*
 * Adapter that lets one object serve as many callback types, each method casting target to the
 * type it expects and forwarding to it. The interface methods pass a layout, an int, a boolean or
 * window insets on to target; removeCallback, hookCyreBex and isEnabled act on a shared observer
 * list, an Xposed module and an AtomicBoolean. run picks cleanup work by kind: 3 restores the
 * views, drawables and drag state a RadiusProvider changed, 4 releases a GroupContext's slots, and
 * other kinds resync a view with its linked view. Each instance must be built with the target its
 * caller will use.
 */
package app.cyrebex;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import j3.d0_2;

import app.statusbar.Action;
import app.statusbar.CircleBackgroundDrawable;
import app.statusbar.ComponentRegistry;
import app.statusbar.ContainerPopulator;
import app.statusbar.DrawableShape;
import app.statusbar.FusionConfigUtils;
import app.statusbar.GroupContext;
import app.statusbar.LayoutBinder;
import statusbar.LinkedViewSync;
import app.statusbar.NavigationHost;
import app.statusbar.RadiusProvider;
import app.statusbar.ThrowingRunnable2;
import app.statusbar.ToggleListener2;
import app.statusbar.ValueApplier;
import app.statusbar.ViewDrawableHolder;
import statusbar.ViewLink;
import app.statusbar.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public final class ViewRestoreTask implements ThrowingRunnable2, ValueApplier, ToggleListener2, LayoutBinder, j3.d_2, Action {
   /**
    * Only run reads kind; the other methods ignore it.
    */
   public final int kind;
   public final Object target;

    public ViewRestoreTask(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void bindLayout(LinearLayout layout){
        ((ContainerPopulator)this.target).populate(layout);
    }

    @Override
    public void apply(int value){
        ((IntConsumer)this.target).accept(value);
    }

    // Stores the bottom inset and pads the sides from the insets of type mask 130.
    @Override
    public d0_2 b(View view, d0_2 insets){
        NavigationHost host = (NavigationHost)this.target;
        e3.b_2 typeInsets = insets.a.g(130);
        host.bottomInset = typeInsets.d;
        host.applyPadding(typeInsets.a, typeInsets.c);
        // The insets are returned as received, so callers see them unchanged.
        return insets;
    }

    @Override
    public void onToggled(boolean value) {
        ((Consumer<Boolean>) this.target).accept(value);
    }

    // Replaces the shared observer list with a copy that lacks the first entry equal to the target.
    public void removeCallback(){
        w4.e_2 observer = (w4.e_2)this.target;
        // The read of x0.n_2.h, the copy and the new assignment all happen under the lock on
        // x0.n_2.c, so two removals cannot overwrite each other's list.
        synchronized(x0.n_2.c) {
            Object observers = x0.n_2.h;
            ArrayList remaining = new ArrayList(m4.n_2.X((Iterable)observers));
            boolean removed = false;

            for(Object item : (Iterable)observers) {
               boolean keep = true;
               // Only the first match is dropped: with observers [a, b, a] and target a, the kept
               // items are b and a.
               if (!removed && x4.i_2.a(item, observer)) {
                  removed = true;
                  keep = false;
               }

               if (keep) {
                  remaining.add(item);
               }
            }

            // A new list is assigned instead of editing the old one, so anything already iterating
            // the old list keeps it intact.
            x0.n_2.h = remaining;
         }
    }


    public boolean hookCyreBex(Method method, XposedInterface.Hooker hooker){
        XposedModule module = (FusionModule)this.target;
        boolean hooked;
        // Deoptimize failures are swallowed so that hooking is still tried.
        try {
            module.deoptimize(method);
        } catch (Throwable ignored) {
        }

        try {
            // The hook id joins a fixed prefix with the method's generic signature, so each hooked
            // method gets its own id.
            module.hook(method).setId("fusion-statusbar:launcher-back-hold:" + method.toGenericString()).setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(hooker);
            hooked = true;
        } catch (Throwable error) {
            // Any failure while hooking is logged with the method name and reported as false
            // instead of thrown.
            Log.w("FusionStatusBar", "back hold hook unavailable " + method.getName(), error);
            hooked = false;
        }
        return hooked;
    }

    public boolean isEnabled() {
        return ((AtomicBoolean)this.target).get();
    }

    @Override
    public void run() throws ReflectiveOperationException {
         switch (this.kind) {
                     case 3: {
                        RadiusProvider provider = (RadiusProvider) this.target;
                        IdentityHashMap<GradientDrawable, DrawableShape> shapes = provider.originalShapes;
                        FrameLayout.LayoutParams secondParams = provider.secondContainerParams;
                        FrameLayout.LayoutParams firstParams = provider.firstContainerParams;
                        FrameLayout.LayoutParams hostParams = provider.hostParams;
                        View tertiary = provider.tertiaryView;
                        View secondary = provider.secondaryView;
                        View primary = provider.primaryView;
                        View host = provider.hostView;
                        // The flag is set before any restore step, so a second run does nothing,
                        // even if the first stopped on an exception.
                        if (!provider.restored) {
                           provider.restored = true;
                           provider.release();
                           host.removeOnAttachStateChangeListener(provider.attachListener);
                           host.setRotation(provider.originalRotation);
                           host.setLayoutDirection(provider.originalLayoutDirection);
                           if (hostParams != null) {
                              // Each saved params object is copied before it is set, so the saved
                              // one is not handed to the view; null means none was saved.
                              host.setLayoutParams(new FrameLayout.LayoutParams(hostParams));
                           }

                           if (firstParams != null) {
                              provider.firstContainer.setLayoutParams(new FrameLayout.LayoutParams(firstParams));
                           }

                           if (secondParams != null) {
                              provider.secondContainer.setLayoutParams(new FrameLayout.LayoutParams(secondParams));
                           }

                           // The primary view has no null check, while the secondary and tertiary
                           // views are optional; invalidateOutline makes each view recompute its
                           // outline with the restored provider.
                           primary.setOutlineProvider(provider.primaryOutline);
                           primary.setClipToOutline(provider.primaryClip);
                           primary.invalidateOutline();
                           if (secondary != null) {
                              secondary.setOutlineProvider(provider.secondaryOutline);
                              secondary.setClipToOutline(provider.secondaryClip);
                              secondary.invalidateOutline();
                           }

                           if (tertiary != null) {
                              tertiary.setOutlineProvider(provider.tertiaryOutline);
                              tertiary.setClipToOutline(provider.tertiaryClip);
                              tertiary.invalidateOutline();
                           }

                           for(Map.Entry<GradientDrawable, DrawableShape> entry : shapes.entrySet()) {
                              DrawableShape shape = (DrawableShape)entry.getValue();
                              GradientDrawable drawable = (GradientDrawable)entry.getKey();
                              drawable.setShape(shape.shape);
                              float[] radii = shape.cornerRadii;
                              // A saved radii array wins over the single corner radius; when it is
                              // null the saved cornerRadius is applied instead.
                              if (radii == null) {
                                 drawable.setCornerRadius(shape.cornerRadius);
                              } else {
                                 drawable.setCornerRadii(radii);
                              }
                           }

                           // Drops the map's references to the drawables once they are restored.
                           shapes.clear();
                           if (provider.dragOverridden) {
                              Field dragField = provider.dragField;
                              if (dragField != null) {
                                 // Field.set can throw IllegalAccessException, which run passes on
                                 // to its caller as a ReflectiveOperationException.
                                 dragField.set(provider.dragFieldOwner, provider.originalDragFieldValue);
                              }

                              Object controller = provider.dragController;
                              Object[] args = new Object[]{provider.originalDragEnabled};
                              // Reads the registry so that it is loaded before the reflective call.
                              WeakHashMap cache = ComponentRegistry.cache;

                              // A missing setDragEnabled method is ignored; the original enabled
                              // value is passed boxed.
                              try {
                                 FusionConfigUtils.invokeMethod(controller, "setDragEnabled", args);
                              } catch (NoSuchMethodException ignored) {
                              }
                           }
                        }

                        return;
                     }
                     case 4: {
                        GroupContext group = (GroupContext)this.target;
                        group.released = true;
                        group.removeCallbacks(group.pendingUpdate);
                        ArrayList slots = group.slots;
                        int index = 0;

                        // The size is read once; each slot is handled on its own, and failures are
                        // logged so the rest of the slots still get cleaned up.
                        for(int size = slots.size(); index < size; ++index) {
                           ViewDrawableHolder holder = (ViewDrawableHolder)slots.get(index);
                           View view = holder.view;
                           // Material ownership is released only for views still parented to this
                           // group.
                           if (view.getParent() == group) {
                              try {
                                 ViewUtils.releaseMaterial(holder.view, group.materialOwner);
                              } catch (Throwable error) {
                                 Log.w("FusionStatusBar", "Runtime cleanup failed: " + "release slot material ownership", error);
                              }
                           }

                           // The fallback entry is removed for every slot, but the old background
                           // is put back only if the view still shows that exact drawable, so a
                           // background set later is left alone.
                           CircleBackgroundDrawable background = (CircleBackgroundDrawable)group.fallbackBackgrounds.remove(view);
                           if (background != null && view.getBackground() == background) {
                              try {
                                 view.setBackground(background.content);
                              } catch (Throwable error) {
                                 Log.w("FusionStatusBar", "Runtime cleanup failed: restore fallback tile background", error);
                              }
                           }
                        }

                        return;
                     }
                     default: {
                        View view = (View)this.target;
                        // Nothing happens unless the sync option is enabled and the view has a
                        // link whose reference still returns a view.
                        if (LinkedViewSync.settings.syncOption.enabled) {
                           ViewLink link = (ViewLink)LinkedViewSync.links.get(view);
                           View linked;
                           if (link == null) {
                              linked = null;
                           } else {
                              linked = (View)link.reference.get();
                           }

                           if (linked != null) {
                              float density = view.getResources().getDisplayMetrics().density;
                              // The radius is converted from dp to pixels with the display
                              // density; for radiusDp 8 and density 2.5 this passes 20.0, and with
                              // useRadius off it passes 0.
                              LinkedViewSync.syncWith(view, linked, LinkedViewSync.settings.useRadius ? LinkedViewSync.settings.radiusDp * density : 0.0F);
                           }
                        }

                        return;
                     }
                 }
    }
}
