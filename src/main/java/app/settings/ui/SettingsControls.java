/*
 * Holds three untyped slots, owner, state and holder, whose meaning depends on which constructor
 * built the object. Each method casts the slots to the types it needs, so it only works on an
 * object configured for it. Some configurations build settings-screen controls (dropdowns,
 * switches, sliders, text fields, icon toggles) and send edits through updateSettings into the
 * activity's settings. Others serve as a drawing context for a CanvasDrawScope, as a per-thread
 * value store, as a locale cache, as a set of node queues, or as a text matcher. Calling a method
 * on an object from the wrong constructor fails at the first cast.
 */
package app.settings.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.LocaleList;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.xtjm.fusionstatusbar.MainActivity;


import g1.r_2;

import h.k0;
import h.r0_2;

import io.github.yudigaga.fusionstatusbar.R;

import app.statusbar.ActivityGate;
import app.statusbar.CheckedListener;
import app.statusbar.ClockPatternContent;
import app.statusbar.ComposeLambda3;
import app.statusbar.ConditionCheck;
import app.statusbar.DropdownView;
import app.statusbar.FusionConfigUtils;
import app.statusbar.ItemSelectAction2;
import app.statusbar.NotificationWrapper;
import app.statusbar.ReflectiveViewBinder;
import app.statusbar.SectionUpdate;
import app.statusbar.ServiceHolder;
import app.statusbar.SheetManager;
import app.statusbar.SidePanel;
import app.statusbar.SwitchConsumer;
import app.statusbar.ValidatedEditText;
import app.statusbar.ValidatingTextWatcher;

import app.cyrebex.DispatchTask;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.UnaryOperator;

import l0.h1_2;
import l0.k1_2;
import l0.u_2;
import l0.x2_2;

import n2.p_2;

import o3.n_2;

import t0.k_2;
import t0.l_2;
import t0.m_2;

import y1.f0_2;
import y1.s_2;
import y1.w1_2;

import z1.g1_2;
import z1.p1_2;

public final class SettingsControls implements w0.f_2 {
   public Object owner;
   public Object state;
   public Object holder;

   public SettingsControls(Object owner, Object state, Object holder) {
      this.owner = owner;
      this.state = state;
      this.holder = holder;
   }

   public static android.widget.LinearLayout.LayoutParams createMatchWidthParams() {
      // The arguments are MATCH_PARENT width and WRAP_CONTENT height.
      return new android.widget.LinearLayout.LayoutParams(-1, -2);
   }

   /**
    * Sets the whole subtree depth-first, so a disabled slider row also disables its label and bar.
    */
   public static void setEnabledRecursive(View view, boolean enabled) {
      view.setEnabled(enabled);
      if (view instanceof ViewGroup) {
         int index = 0;

         while (true) {
            ViewGroup group = (ViewGroup)view;
            if (index >= group.getChildCount()) {
               break;
            }

            setEnabledRecursive(group.getChildAt(index), enabled);
            ++index;
         }
      }
   }

   public final void updatePrimary(UnaryOperator operator) {
      // updatePrimary and updateSecondary differ only in the section flag (1 or 0) given to
      // SectionUpdate. Both then go through updateSettings.
      this.updateSettings(new SectionUpdate(1, operator));
   }

   public final void removeListener() {
      // Here owner is a keyed store of listener lists, state is the key, and holder is the
      // listener to remove.
      k0 providers = (k0)this.owner;
      String key = (String)this.state;
      List list = (List)providers.k(key);
      if (list != null) {
         list.remove((w4.a_2)this.holder);
      }

      // Put the remaining entries back under the key.
      if (list != null && !list.isEmpty()) {
         providers.m(key, list);
      }
   }

   /**
    * Sends the node to one or two of the three queues, chosen by the ordinal of kind. Ordinal 0
    * goes to the first and third, and ordinal 1 to the second and third. Ordinal 2 goes to the
    * third if node.l is set and to the first if not. Ordinal 3 does the same with the second
    * instead of the first. Any other ordinal throws.
    */
   public final void dispatchRequest(f0_2 node, s_2 kind) {
      r2.h_2 first = (r2.h_2)this.owner;
      r2.h_2 second = (r2.h_2)this.state;
      r2.h_2 third = (r2.h_2)this.holder;
      int ordinal = kind.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  throw new kotlin.KotlinNothingValueException();
               }

               if (node.l != null) {
                  third.a(node);
               } else {
                  second.a(node);
               }
            } else if (node.l != null) {
               third.a(node);
            } else {
               first.a(node);
            }
         } else {
            second.a(node);
            third.a(node);
         }
      } else {
         first.a(node);
         third.a(node);
      }

   }

   /**
    * The four colors (background, text, secondary text, accent) each switch between a dark and a
    * light value. The dropdown is added at full width to the layout given.
    */
   public final DropdownView addDropdown(LinearLayout layout, String label, String[] items, int selected, IntConsumer onSelected) {
      MainActivity activity = (MainActivity)this.owner;
      DropdownView dropdown = new DropdownView(activity, label, items, selected, this.isDarkMode() ? -13882322 : -986894,
            this.isDarkMode() ? -657929 : -14671580, this.isDarkMode() ? -5789779 : -8947843,
            this.isDarkMode() ? -9263105 : -13335809, onSelected);
      layout.addView(dropdown, createMatchWidthParams());
      return dropdown;
   }

   /**
    * True only when node.l is non-null and the node is already in the owner or state set. The
    * holder set is not checked here.
    */
   public final boolean canSkip(f0_2 node) {
      boolean detached;
      if (node.l == null) {
         detached = true;
      } else {
         detached = false;
      }

      boolean tracked;
      if (!((w1_2)((r2.h_2)this.owner).e).contains(node) && !((w1_2)((r2.h_2)this.state).e).contains(node)) {
         tracked = false;
      } else {
         tracked = true;
      }

      boolean result;
      if (!detached && tracked) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final void updateSecondary(UnaryOperator operator) {
      this.updateSettings(new SectionUpdate(0, operator));
   }

   /**
    * Reads the activity's current settings, applies the operator, and gives the result to
    * applySettings. The operator must return a settings object, since that result is cast.
    */
   public final void updateSettings(UnaryOperator operator) {
      MainActivity activity = ((ActivityGate)this.state).activity;
      NotificationWrapper current = activity.settings;
      NotificationWrapper updated = (NotificationWrapper)operator.apply(current);
      activity.applySettings(updated);
   }

   // Values are kept per thread id; the id m_2.a stores its value directly in holder.
   public final Object getValue() {
      // Reads the per-thread table without locking, from the snapshot held in the AtomicReference.
      // A thread with no entry gets null.
      long threadId = k_2.b();
      if (threadId == m_2.a) {
         return this.holder;
      } else {
         l_2 values = (l_2)((AtomicReference)this.owner).get();
         int index = values.a(threadId);
         if (index >= 0) {
            return values.c[index];
         } else {
            return null;
         }
      }
   }

   public final r_2 getCanvas() {
      return ((CanvasDrawScope)this.holder).drawParams.c;
   }

   // Rebuilds the wrapped locale list only when the system list instance changed.
   public final q2.b_2 getLocales() {
      // The cache is keyed on the identity of the system list object, not its contents, so a new
      // but equal list still causes a rebuild. The lock is the o3.e_2 placed in holder by
      // constructor kind 11.
      LocaleList locales = LocaleList.getDefault();
      q2.b_2 cached;
      synchronized((o3.e_2)this.holder) {
         cached = (q2.b_2)this.state;
         if (cached == null || locales != (LocaleList)this.owner) {
            int size = locales.size();
            ArrayList wrapped = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               wrapped.add(new q2.a_2(locales.get(i)));
            }

            q2.b_2 result = new q2.b_2(wrapped);
            this.owner = locales;
            this.state = result;
            return result;
         }
      }

      return cached;
   }

   public final long getSize() {
      // Reads the packed size from the draw parameters of the CanvasDrawScope in holder, as
      // written by setSize.
      return ((CanvasDrawScope)this.holder).drawParams.d;
   }

   // The low two bits of the flags cache the result: 1 = no glyph, 2 = glyph available.
   public boolean hasGlyphFor(CharSequence text, int start, int end, o3.s_2 glyph) {
      // A zero result cache means the check hasn't run yet. Later calls reuse the cached bits,
      // even for a different text range.
      if ((glyph.c & 3) == 0) {
         o3.f_2 checker = (o3.f_2)this.holder;
         n4.f_2 metadata = glyph.b();
         int offset = metadata.a(8);
         // The value read here is discarded.
         if (offset != 0) {
            ((ByteBuffer)metadata.g).getShort(offset + metadata.d);
         }

         o3.b_2 paintChecker = (o3.b_2)checker;
         // One StringBuilder per thread is reused, and it is cleared before each use.
         ThreadLocal builders = o3.b_2.b;
         if (builders.get() == null) {
            builders.set(new StringBuilder());
         }

         StringBuilder builder = (StringBuilder)builders.get();
         builder.setLength(0);

         for(; start < end; ++start) {
            builder.append(text.charAt(start));
         }

         Paint paint = paintChecker.a;
         String sequence = builder.toString();
         int compatFlag = e3.c_2.a;
         boolean hasGlyph = paint.hasGlyph(sequence);
         int keptBits = glyph.c & 4;
         // Bit 4 survives the update. For example, flags of 4 become 6 when a glyph is found and 5
         // when none is, and 6 & 3 == 2 gives true.
         glyph.c = hasGlyph ? keptBits | 2 : keptBits | 1;
      }

      return (glyph.c & 3) == 2;
   }

   // True when any of the three sets holds an element.
   public final boolean isEmpty() {
      // Checks all three queues, including holder, which canSkip does not look at.
      boolean allEmpty;
      if (((w1_2)((r2.h_2)this.owner).e).isEmpty() && ((w1_2)((r2.h_2)this.holder).e).isEmpty() && ((w1_2)((r2.h_2)this.state).e).isEmpty()) {
         allEmpty = true;
      } else {
         allEmpty = false;
      }

      return allEmpty ^ true;
   }

   public final boolean isModified() {
      // The value counts as unchanged only while owner's current value is the same object as
      // holder. If it is unchanged, the answer comes from the parent chain held in state, so a
      // change anywhere up the chain makes this true.
      if (((x2_2)this.owner).getValue() == this.holder) {
         SettingsControls parent = (SettingsControls)this.state;
         if (parent == null || !parent.isModified()) {
            return false;
         }
      }

      return true;
   }

   public final boolean isDarkMode() {
      boolean dark;
      // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares it with UI_MODE_NIGHT_YES (32), so
      // an undefined night mode counts as light.
      if ((((MainActivity)this.owner).getResources().getConfiguration().uiMode & 48) == 32) {
         dark = true;
      } else {
         dark = false;
      }

      return dark;
   }

   public final void addSwitchRow(LinearLayout layout, String title, String summary, String sliderTitle, String sliderSummary, int size, int defaultSize, int min, int max, IntConsumer onChange) {
      // The switch starts on when size is non-zero. A size of 0 stands for "off".
      CompoundButton toggle = FusionConfigUtils.addSwitch(layout, title, summary, size != 0, new SwitchConsumer(3));
      // The one-element array is shared with the slider and the toggle listeners, so both read the
      // latest value. With a size of 0 and a defaultSize of 14, the slider starts at 14 but
      // disabled.
      int[] current = new int[]{size};
      if (current[0] == 0) {
         current[0] = defaultSize;
      }

      LinearLayout slider = FusionConfigUtils.addSlider(layout, sliderTitle, sliderSummary, min, max, current[0], " sp", new ItemSelectAction2(6, current, onChange));
      setEnabledRecursive(slider, size != 0);
      toggle.setOnCheckedChangeListener(new CheckedListener(slider, onChange, current));
   }

   /**
    * The EditText is GONE and gets 0 by 0 layout params, so it only holds the text, the enabled
    * state and the listener. The visible editor is the Compose view added after it.
    */
   public final EditText addTextField(LinearLayout content, String initial, boolean enabled, boolean showHint, String hint, Consumer onChange) {
      Context context = content.getContext();
      ValidatedEditText field = new ValidatedEditText(context);
      field.setText(initial);
      field.setEnabled(enabled);
      field.setContentDescription(field.getContext().getString(R.string.ui_control_settings_time_format));
      field.setVisibility(8);
      content.addView(field, new android.widget.LinearLayout.LayoutParams(0, 0));
      // The same invalid flag is passed to the text watcher and to the Compose content, which
      // links validation to what is shown.
      k1_2 invalid = u_2.r(Boolean.FALSE);
      field.addTextChangedListener(new ValidatingTextWatcher(field, onChange, invalid));
      Context viewContext = content.getContext();
      ClockPatternContent pattern = new ClockPatternContent(field, showHint, hint, content, invalid);
      t0.f_2 patternLambda = new t0.f_2(1312705171, true, pattern);
      g1_2 composeView = new g1_2(viewContext);
      composeView.setId(View.generateViewId());
      composeView.setViewCompositionStrategy(p1_2.f);
      ComposeLambda3 wrapper = new ComposeLambda3(patternLambda, 3, (byte)0);
      t0.f_2 root = new t0.f_2(1857917019, true, wrapper);
      composeView.setContent(root);
      content.addView(composeView, new android.widget.LinearLayout.LayoutParams(-1, -2));
      return field;
   }

   /**
    * Labels come in a fixed order: left first, left second, right first, right second. Callers
    * index into this array.
    */
   public final String[] getLabels() {
      MainActivity activity = (MainActivity)this.owner;
      Object[] noArgs = new Object[0];
      String[] labels = new String[]{FusionConfigUtils.getString(activity, R.string.ui_control_settings_left_first, noArgs), FusionConfigUtils.getString(activity, R.string.ui_control_settings_left_second), FusionConfigUtils.getString(activity, R.string.ui_control_settings_right_first), FusionConfigUtils.getString(activity, R.string.ui_control_settings_right_second)};
      return labels;
   }

   // Walks the text through the metadata tree and reports each matched sequence to the callback.
   public Object findBreaks(CharSequence text, int start, int end, int maxMatches, boolean replaceAll, n_2 callback) {
      // Matches sequences against a tree of nodes whose children are keyed by code point, starting
      // from the root in state. The callback receives each matched range and gives the return
      // value.
      ReflectiveViewBinder machine = new ReflectiveViewBinder((o3.r_2)((a1.b_2)this.state).f);
      int codePoint = Character.codePointAt(text, start);
      int matches = 0;
      boolean keepGoing = true;

      outer:
      while(true) {
         // Each pass of the outer loop starts a new match attempt at the current position.
         int matchStart = start;

         while(start < end && matches < maxMatches && keepGoing) {
            SparseArray children = ((o3.r_2)machine.summaryField).a;
            o3.r_2 next;
            if (children == null) {
               next = null;
            } else {
               next = (o3.r_2)children.get(codePoint);
            }

            int action;
            // Outside a match, a code point with no child ends the attempt at once. A code point
            // with a child starts a match with depth 1.
            if (machine.stage != 2) {
               if (next == null) {
                  machine.reset();
                  action = 1;
               } else {
                  machine.stage = 2;
                  machine.summaryField = next;
                  machine.flags = 1;
                  action = 2;
               }
            } else if (next != null) {
               machine.summaryField = next;
               machine.flags++;
               action = 2;
            } else if (codePoint == 65038) {
               machine.reset();
               action = 1;
            } else if (codePoint != 65039) {
               o3.r_2 node = (o3.r_2)machine.summaryField;
               if (node.b != null) {
                  // A match of depth 1 counts only if hasEmojiStyle agrees. Deeper matches need
                  // only a node with a non-null b.
                  if (machine.flags == 1) {
                     if (!machine.hasEmojiStyle()) {
                        machine.reset();
                        action = 1;
                     } else {
                        machine.redPointField = (o3.r_2)machine.summaryField;
                        machine.reset();
                        action = 3;
                     }
                  } else {
                     machine.redPointField = node;
                     machine.reset();
                     action = 3;
                  }
               } else {
                  machine.reset();
                  action = 1;
               }
            } else {
               action = 2;
            }

            machine.variationSelector = codePoint;
            if (action != 1) {
               if (action != 2) {
                  if (action != 3) {
                     continue;
                  }

                  // Unless replaceAll is set, a match that the paint can already draw as one glyph
                  // is skipped and does not count toward maxMatches.
                  if (!replaceAll && this.hasGlyphFor(text, matchStart, start, ((o3.r_2)machine.redPointField).b)) {
                     continue outer;
                  }

                  keepGoing = callback.g(text, matchStart, start, ((o3.r_2)machine.redPointField).b);
                  ++matches;
                  // start was not advanced, so the code point that ended this match begins the
                  // next attempt.
                  continue outer;
               }

               start = Character.charCount(codePoint) + start;
               if (start < end) {
                  codePoint = Character.codePointAt(text, start);
               }
               continue;
            }

            // No match: restart one code point after the sequence start.
            start = Character.charCount(Character.codePointAt(text, matchStart)) + matchStart;
            if (start < end) {
               codePoint = Character.codePointAt(text, start);
            }
            continue outer;
         }

         // Text that runs out in the middle of a match is handled here, with the same depth, glyph
         // and limit rules as a match ended by a following code point.
         if (machine.stage == 2 && ((o3.r_2)machine.summaryField).b != null && (machine.flags > 1 || machine.hasEmojiStyle()) && matches < maxMatches && keepGoing
               && (replaceAll || !this.hasGlyphFor(text, matchStart, start, ((o3.r_2)machine.summaryField).b))) {
            callback.g(text, matchStart, start, ((o3.r_2)machine.summaryField).b);
         }

         return callback.a();
      }
   }

   /**
    * The lookup runs under this object's lock, but the task is started outside it. A loader with
    * no entry is ignored.
    */
   public final void observeLoader(ClassLoader loader, Consumer consumer) {
      ServiceHolder entry;
      synchronized(this) {
         entry = (ServiceHolder)((WeakHashMap)this.owner).get(loader);
      }

      if (entry == null) {
         return;
      }

      // Both callbacks get a weak reference rather than the loader itself, so the queued work does
      // not keep the loader from being collected.
      WeakReference reference = new WeakReference(loader);
      entry.client.tryRun(new ConditionCheck(this, reference, entry, 0), new DispatchTask(10, reference, consumer));
   }

   /**
    * A switch for one status-bar icon, on while the icon's bit of the hidden-icon mask
    * ("hidden_status_icons") is clear; turning it off sets the bit, so SystemUI hides that icon.
    */
   public final void addIconToggle(LinearLayout layout, int titleRes, int iconRes, int bit) {
      MainActivity activity = (MainActivity)this.owner;
      int hidden = ((ActivityGate)this.state).activity.settings.hiddenStatusIcons;
      CompoundButton toggle = FusionConfigUtils.addSwitch(layout, FusionConfigUtils.text(activity, titleRes), "", (hidden & bit) == 0,
            shown -> this.updateSettings(current -> {
               NotificationWrapper config = (NotificationWrapper)current;
               // For example, a mask of 0b0101 with bit 0b0100 becomes 0b0001 when the switch
               // turns on, and stays 0b0101 when it turns off.
               int mask = (Boolean)shown ? config.hiddenStatusIcons & ~bit : config.hiddenStatusIcons | bit;
               return config.with("hidden_status_icons", mask);
            }));
      // The icon is placed at the start edge of the switch.
      toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
   }

   public final void addLabel(LinearLayout layout, String text) {
      layout.addView(FusionConfigUtils.createComposeTitleView((MainActivity)this.owner, text), createMatchWidthParams());
   }

   public final void setValue(Object value) {
      long threadId = k_2.b();
      if (threadId == m_2.a) {
         // This thread id skips the table and the lock.
         this.holder = value;
      } else {
         // The table is swapped as a whole when a new thread is added, so the read and the set are
         // done together under the lock on state. Without it, two threads could each add an entry
         // and one entry would be lost.
         synchronized(this.state) {
            l_2 values = (l_2)((AtomicReference)this.owner).get();
            int index = values.a(threadId);
            if (index >= 0) {
               values.c[index] = value;
               return;
            }

            ((AtomicReference)this.owner).set(values.b(threadId, value));
         }
      }
   }

   /**
    * This setter and the three after it write into the CanvasDrawScope in holder, so its next draw
    * call uses the new canvas, density, direction or size.
    */
   public final void setCanvas(r_2 canvas) {
      ((CanvasDrawScope)this.holder).drawParams.c = canvas;
   }

   public final void setDensity(v2.c_2 density) {
      ((CanvasDrawScope)this.holder).drawParams.a = density;
   }

   public final void setLayoutDirection(v2.m_2 direction) {
      ((CanvasDrawScope)this.holder).drawParams.b = direction;
   }

   public final void setSize(long size) {
      ((CanvasDrawScope)this.holder).drawParams.d = size;
   }

   public final void showSheet(String title, Consumer consumer) {
      SheetManager sheets = (SheetManager)this.holder;
      // Sheet background, text and accent colors each switch with dark mode.
      sheets.showSheet(title, consumer, this.isDarkMode() ? -14935010 : -1, this.isDarkMode() ? -657929 : -14671580, this.isDarkMode() ? -9263105 : -13335809);
   }

   /**
    * The Compose view is built and kept in holder but not added to the group here. The state slot
    * holds the h1_2 built with 0.
    */
   public SettingsControls(RadioGroup group) {
      this.owner = group;
      this.state = new h1_2(0);
      Context context = group.getContext();
      d0.v_2 choices = new d0.v_2(6, this);
      t0.f_2 choicesLambda = new t0.f_2(-1522948304, true, choices);
      g1_2 composeView = new g1_2(context);
      composeView.setId(View.generateViewId());
      composeView.setViewCompositionStrategy(p1_2.f);
      ComposeLambda3 wrapper = new ComposeLambda3(choicesLambda, 3, (byte)0);
      t0.f_2 root = new t0.f_2(1857917019, true, wrapper);
      composeView.setContent(root);
      this.holder = composeView;
   }

   public SettingsControls(Context context) {
      ViewGroup frame = new FrameLayout(context);
      this.owner = frame;
      // With clipping turned off, the two side panels can draw outside the frame's bounds.
      frame.setClipChildren(false);
      frame.setClipToPadding(false);
      // 8388611 / 8388613: start / end gravity.
      SidePanel startPanel = new SidePanel(8388611, context);
      this.state = startPanel;
      SidePanel endPanel = new SidePanel(8388613, context);
      this.holder = endPanel;
      // The layout gravities are start and end, each centered vertically, and each panel fills the
      // frame.
      frame.addView(startPanel, new android.widget.FrameLayout.LayoutParams(-1, -1, 8388627));
      frame.addView(endPanel, new android.widget.FrameLayout.LayoutParams(-1, -1, 8388629));
   }

   public SettingsControls(p_2 source, SettingsControls parent) {
      this.owner = source;
      this.state = parent;
      // The p_2 constructor stores source.d in holder as the baseline value that isModified
      // compares with.
      this.holder = source.d;
   }

   /**
    * Each kind sets only the slots its methods read, and the others stay null. Kind 11 is for
    * getLocales, 13 for observeLoader, 16 for getValue and setValue, 17 for removeListener, and 19
    * for the queue methods.
    */
   public SettingsControls(int kind) {
      switch (kind) {
         case 11:
            this.holder = new o3.e_2(4);
            return;
         case 13:
            this.owner = new WeakHashMap();
            this.state = new WeakHashMap();
            this.holder = new WeakHashMap();
            return;
         default:
            this.owner = new h.s_2(8);
            return;
         case 16:
            this.owner = new AtomicReference(k_2.b);
            this.state = new Object();
            return;
         case 17:
            long[] groups = r0_2.a;
            this.owner = new k0();
            return;
         case 19:
            this.owner = new r2.h_2(7);
            this.state = new r2.h_2(7);
            this.holder = new r2.h_2(7);
            return;
      }
   }

   /**
    * Leaves all three slots null, for callers that set them directly, as CanvasDrawScope does.
    */
   public SettingsControls() {
   }
}
