/*
 * Builds one-line diagnostic text about a status bar icon container through reflection, and runs a
 * monitor that follows a set of views and reacts to their visibility. The static helpers read
 * getters and fields by name and turn failures or unexpected types into "?" rather than
 * exceptions. On the instance side, setViews replaces the tracked AttachObserver list and calls
 * refresh. refresh keeps a screen on/off receiver registered while any tracked view is attached,
 * runs the callback when forced or when a view turns visible, and posts interval-aligned polls
 * only while some view is visible.
 */
package app.hook;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.xtjm.fusionstatusbar.FusionIconView;

import io.github.yudigaga.fusionstatusbar.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.LongSupplier;

public final class IconStateMonitor {
    public static final Class[] NO_ARGS = new Class[0];
    /**
     * Screen on/off receiver that refresh registers and unregisters; only the second constructor
     * creates it.
     */
    public Object receiver;
    /**
     * As refresh uses it: the Context the receiver is registered with, or null when it is not
     * registered.
     */
    public Object receiverContext;
    public Object pollTask;
    public final Object callback;
    public final Handler handler;
    public final Object refreshTask;
    /**
     * Poll interval in milliseconds; refresh posts no poll when it is zero or negative.
     */
    public long delayMs;
    /**
     * Lets refresh run the callback when a tracked view newly becomes visible; schedule sets it to
     * whether its 250 ms post was accepted.
     */
    public boolean pending;
    /**
     * Set while a poll is posted and neither run nor cancelled, so refresh does not queue a second
     * one.
     */
    public boolean scheduled;

    /**
     * One AttachObserver per tracked view, in setViews order; each holds its view weakly plus the
     * visibility seen at the last refresh.
     */
    public final ArrayList views;

    /**
     * Used with onAttach and schedule: refreshTask is the runnable that schedule posts, and no
     * screen receiver or poll runnable is created.
     */
    public IconStateMonitor(Handler handler, ActionConsumer actionConsumer) {
        refreshTask = new androidx.lifecycle.y_2(19, this);
        views = new ArrayList();
        receiverContext = new WeakReference(null);
        pollTask = Collections.EMPTY_LIST;
        this.handler = handler;
        callback = actionConsumer;
    }

    /**
     * Appends one bracketed record for a child slot. A tag id of 0 means the state tag id was not
     * resolved, so no tag is read and its three fields print "?". ignored is "?" when the
     * container exposed no list, otherwise whether the slot name is in it.
     */
    public static void appendSlot(StringBuilder sb, ViewKeyPair slot, List list, int i) {
        Object objByReflection;
        View view = slot.view;
        String str = slot.key;
        if (i == 0) {
            objByReflection = null;
        } else {
            objByReflection = view.getTag(i);
        }
        sb.append(" [slot=").append(sanitizeLabel(str)).append(" ignored=").append(list == null ? "?" : Boolean.valueOf(list.contains(str))).append(" iconVisible=").append(formatValue(invokeGetter(view, "isIconVisible"))).append(" blocked=").append(formatValue(invokeGetter(view, "isIconBlocked"))).append(" visibility=").append(view.getVisibility()).append(" alpha=").append(view.getAlpha()).append(" bounds=").append(boundsOf(view)).append(" tx=").append(view.getTranslationX()).append(" visibleState=").append(formatValue(invokeGetter(view, "getVisibleState"))).append(" layoutState=").append(formatValue(readField(objByReflection, "visibleState"))).append(" hiddenBySpace=").append(formatValue(readField(objByReflection, "hiddenBySpace"))).append(" inIslandState=").append(formatValue(readField(objByReflection, "inIslandState"))).append(']');
    }

    public static String boundsOf(View view) {
        return view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom();
    }

    /**
     * Calls a no-argument method found through ReflectCache and returns its result; a null target,
     * a method that cannot be found, or any reflective, runtime or linkage error yields null.
     */
    public static Object invokeGetter(Object obj, String str) {
        if (obj != null) {
            try {
                Method methodFindMethod = ReflectCache.findMethod(obj.getClass(), str, NO_ARGS, true);
                if (methodFindMethod != null) {
                    return methodFindMethod.invoke(obj, new Object[0]);
                }
            } catch (ReflectiveOperationException unused) {
            } catch (RuntimeException unused2) {
            } catch (LinkageError unused3) {
            }
        }
        return null;
    }

    /**
     * Null volumeSlot and zenSlot fall back to "volume" and "zen". With extended set it also looks
     * for alarm and network speed children and adds window positions of the container, the nearest
     * readout view, the parent and a FusionIconView inside the parent's battery view.
     */
    public static String describeContainer(ViewGroup viewGroup, String volumeSlot, String zenSlot, boolean extended) {
        List listCast;
        // Tries the name without the m prefix first; anything other than a List leaves listCast
        // null.
        Object readField = readField(viewGroup, "ignoredSlots");
        if (!(readField instanceof List)) {
            readField = readField(viewGroup, "mIgnoredSlots");
        }
        if (readField instanceof List) {
            listCast = (List) readField;
        } else {
            listCast = null;
        }
        // getIdentifier returns 0 when no such id exists, which appendSlot treats as no tag.
        int identifier = viewGroup.getResources().getIdentifier("status_bar_view_state_tag", "id", "com.android.systemui");
        int childCount = viewGroup.getChildCount();
        // At most 64 children are scanned; when more exist, slotState cannot report a slot as
        // absent.
        int iMin = Math.min(childCount, 64);
        ArrayList arrayList = new ArrayList();
        int countItemViews = 0;
        ViewKeyPair volumeChild = null;
        ViewKeyPair zenChild = null;
        ViewKeyPair alarmChild = null;
        ViewKeyPair speedChild = null;
        for (int i = 0; i < iMin; i++) {
            View childAt = viewGroup.getChildAt(i);
            Object objInvokeGetter = invokeGetter(childAt, "getSlot");
            String sCast = null;
            if (objInvokeGetter instanceof String) {
                String str = (String) objInvokeGetter;
                if (!str.isEmpty()) {
                    sCast = str;
                }
            }
            // A child without a non-empty String slot counts as unreadable. The else-if chain
            // gives each child one role: the first child matching a wanted slot takes it, and
            // later children with that name fall through to the general list.
            if (sCast == null) {
                countItemViews++;
            } else if (volumeChild == null && sCast.equals(volumeSlot == null ? "volume" : volumeSlot)) {
                volumeChild = new ViewKeyPair(childAt, sCast);
            } else if (zenChild == null && sCast.equals(zenSlot == null ? "zen" : zenSlot)) {
                zenChild = new ViewKeyPair(childAt, sCast);
            } else if (extended && alarmChild == null && ("alarm_clock".equals(sCast) || "alarm".equals(sCast))) {
                alarmChild = new ViewKeyPair(childAt, sCast);
            } else if (extended && speedChild == null && "network_speed".equals(sCast)) {
                speedChild = new ViewKeyPair(childAt, sCast);
            } else if (arrayList.size() < 10) {
                arrayList.add(new ViewKeyPair(childAt, sCast));
            }
        }
        ViewParent parent = viewGroup.getParent();
        Display display = viewGroup.getDisplay();
        StringBuilder sb = new StringBuilder();
        sb.append(" container=").append(describeView(viewGroup)).append(" parent=").append(parent instanceof View ? describeView((View) parent) : "?").append(" display=").append(display == null ? "?" : Integer.valueOf(display.getDisplayId())).append(" homeBar=");
        
        // Walk up at most 12 ancestors looking for the home bar flag.
        ViewParent pv = viewGroup.getParent();
        int limit = 0;
        String homeBarState = "?";
        while (pv instanceof View) {
            View cv = (View) pv;
            // Examines at most 12 ancestors (limit 0 through 11) and stops at the first whose
            // isHomeBar field holds a Boolean.
            if (limit >= 12) break;
            Object val = readField(cv, "isHomeBar");
            if (val instanceof Boolean) {
                homeBarState = formatValue(val);
                break;
            }
            pv = cv.getParent();
            limit++;
        }
        sb.append(homeBarState)
                .append(" layoutFrom=").append(formatValue(invokeGetter(viewGroup, "getLayoutFrom"))).append(" visibility=").append(viewGroup.getVisibility()).append(" shown=").append(viewGroup.isShown()).append(" alpha=").append(viewGroup.getAlpha()).append(" bounds=").append(boundsOf(viewGroup)).append(" measuredWidth=").append(viewGroup.getMeasuredWidth()).append(" limitIcon=").append(formatValue(readField(viewGroup, "limitIcon"))).append(" maxSize=").append(formatValue(readField(viewGroup, "maxSize"))).append(" islandX=").append(formatValue(invokeGetter(viewGroup, "getIslandTranslationX"))).append(" children=").append(childCount).append(" scanned=").append(iMin).append(" unreadableSlots=").append(countItemViews).append(" volumeChild=").append(slotState(volumeChild, iMin == childCount, countItemViews)).append(" zenChild=").append(slotState(zenChild, iMin == childCount, countItemViews));
        if (extended) {
            sb.append(" alarmChild=").append(slotState(alarmChild, iMin == childCount, countItemViews)).append(" speedChild=").append(slotState(speedChild, iMin == childCount, countItemViews)).append(" groupWindow=").append(windowBounds(viewGroup));

            View current = viewGroup;
            ReadoutView readoutState = null;
            int footerAncestorDepth = 0;
            // Starts at the container itself and climbs at most 12 levels; the first view with a
            // layout-state tag whose owner is active supplies its third readout, and any other
            // view leaves the result null.
            while (current != null && footerAncestorDepth < 12) {
                WeakHashMap map = ReflectionHelper.cache;
                Object tag = current.getTag(R.id.dual_row_layout_state);
                if (tag instanceof DualRowLayoutState) {
                    DualRowLayoutState layoutState = (DualRowLayoutState) tag;
                    if (ReflectionHelper.isActive(layoutState.owner)) {
                        readoutState = layoutState.readouts[2];
                    } else {
                        readoutState = null;
                    }
                } else {
                    readoutState = null;
                }

                if (readoutState != null) break;
                ViewParent nextParent = current.getParent();
                current = nextParent instanceof View ? (View) nextParent : null;
                footerAncestorDepth++;
            }

            sb.append(" readoutWindow=").append(windowBounds(readoutState));
            if (parent instanceof View) {
                View view = (View) parent;
                sb.append(" wrapperWindow=").append(windowBounds(view)).append(" wrapperMeasured=").append(view.getMeasuredWidth()).append(" wrapperPadding=").append(view.getPaddingLeft()).append(',').append(view.getPaddingRight()).append(" fusionWindow=");
                // Takes the first direct FusionIconView child of the parent's mBattery field; if
                // none is found, "?" is printed.
                Object batteryObj = readField(view, "mBattery");
                FusionIconView found = null;
                if (batteryObj instanceof ViewGroup) {
                    ViewGroup battery = (ViewGroup) batteryObj;
                    for (int i = 0; i < battery.getChildCount(); i++) {
                        View child = battery.getChildAt(i);
                        if (child instanceof FusionIconView) {
                            found = (FusionIconView) child;
                            break;
                        }
                    }
                }
                sb.append(windowBounds(found));
            }
        }
        // From here countItemViews counts records written, so every slotState call that needs the
        // unreadable count must stay above this point.
        if (volumeChild != null) {
            appendSlot(sb, volumeChild, listCast, identifier);
            countItemViews = 1;
        } else {
            countItemViews = 0;
        }
        if (zenChild != null) {
            appendSlot(sb, zenChild, listCast, identifier);
            countItemViews++;
        }
        if (alarmChild != null) {
            appendSlot(sb, alarmChild, listCast, identifier);
            countItemViews++;
        }
        if (speedChild != null) {
            appendSlot(sb, speedChild, listCast, identifier);
            countItemViews++;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ViewKeyPair other = (ViewKeyPair) it.next();
            // Wanted slots come first, then general ones until the total written reaches 10.
            if (countItemViews == 10) {
                break;
            }
            appendSlot(sb, other, listCast, identifier);
            countItemViews++;
        }
        // Example: 30 children, volume and zen found and 10 others kept writes 2 plus 8 records,
        // so omitted=20; unscanned and unreadable children count as omitted.
        sb.append(" omitted=").append(childCount - countItemViews);
        return sb.toString();
    }

    /**
     * Reads a field found through ReflectCache by name, returning null for a null object, a field
     * that cannot be found or any reflective, runtime or linkage error.
     */
    public static Object readField(Object obj, String str) {
        if (obj != null) {
            try {
                Field fieldFindField = ReflectCache.findField(obj.getClass(), str);
                if (fieldFindField != null) {
                    return fieldFindField.get(obj);
                }
            } catch (ReflectiveOperationException unused) {
            } catch (RuntimeException unused2) {
            } catch (LinkageError unused3) {
            }
        }
        return null;
    }

    /**
     * Gives a token such as ClassName@hash/id:hex; a view whose id is View.NO_ID prints ffffffff,
     * the hex form of -1.
     */
    public static String describeView(View view) {
        return sanitizeLabel(view.getClass().getSimpleName()) + "@" + Integer.toHexString(System.identityHashCode(view)) + "/id:" + Integer.toHexString(view.getId());
    }

    /**
     * True only for a non-null, attached view that is shown, in a window whose visibility is
     * View.VISIBLE (0), while the screen is interactive; if no PowerManager is available, the
     * screen counts as interactive.
     */
    public static boolean isVisibleToUser(View view) {
        PowerManager powerManager;
        return view != null && view.isAttachedToWindow() && view.isShown() && view.getWindowVisibility() == 0 && ((powerManager = (PowerManager) view.getContext().getSystemService(PowerManager.class)) == null || powerManager.isInteractive());
    }

    /**
     * A missing slot is "absent" only when every child was scanned (z) and none was unreadable (i
     * == 0); otherwise it could be among those children, so the result is "?".
     */
    public static String slotState(ViewKeyPair slot, boolean z, int i) {
        if (slot != null) {
            return "present";
        }
        return (z && i == 0) ? "absent" : "?";
    }

    /**
     * Only Boolean and Number values print, e.g. Integer 3 gives "3"; null, strings and other
     * objects give "?".
     */
    public static String formatValue(Object obj) {
        if ((obj instanceof Boolean) || (obj instanceof Number)) {
            return obj.toString();
        }
        return "?";
    }

    /**
     * Null or empty gives "?"; above 48 chars the text is cut to 48 plus "...", and whitespace
     * becomes underscores so the label stays one token, e.g. "mobile signal" becomes
     * "mobile_signal".
     */
    public static String sanitizeLabel(String str) {
        if (str == null || str.isEmpty()) {
            return "?";
        }
        if (str.length() > 48) {
            str = str.substring(0, 48) + "...";
        }
        return str.replace('\n', '_').replace('\r', '_').replace('\t', '_').replace(' ', '_');
    }

    /**
     * Position in the window plus size, e.g. "10,20,100x40"; null prints "?".
     */
    public static String windowBounds(View view) {
        if (view == null) {
            return "?";
        }
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        return iArr[0] + "," + iArr[1] + "," + view.getWidth() + "x" + view.getHeight();
    }

    /**
     * Stores obj weakly, marks scheduled and passes the interval to schedule.
     */
    public synchronized void onAttach(long j, Object obj) {
        receiverContext = new WeakReference(obj);
        scheduled = true;
        schedule(j);
    }

    /**
     * Recomputes visibility for every tracked view, then updates the receiver, the callback and
     * the poll to match; z forces the callback whenever some view is visible.
     */
    public void refresh(boolean z) {
        PollRunnable inner = (PollRunnable) pollTask;
        CallbackReceiver receiverTmp = (CallbackReceiver) receiver;
        Context appContext = null;
        ArrayList arrayList = views;
        boolean zAnyVisible = false;
        boolean zSnapshotsChanged = false;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            AttachObserver attachObserver = (AttachObserver) arrayList.get(i);
            View view = (View) attachObserver.viewRef.get();
            // Any attached view, visible or not, supplies the application context and so keeps the
            // receiver registered.
            if (appContext == null && view != null && view.isAttachedToWindow()) {
                appContext = view.getContext().getApplicationContext();
            }
            boolean zIsVisibleToUser = isVisibleToUser(view);
            // True when some view was not visible at the last refresh and is visible now.
            zSnapshotsChanged |= zIsVisibleToUser && !attachObserver.attached;
            attachObserver.attached = zIsVisibleToUser;
            zAnyVisible |= zIsVisibleToUser;
        }
        // Screen on/off receiver lives only while some tracked view is attached.
        Context registered;
        if (appContext == null && (registered = (Context) receiverContext) != null) {
            // Unregister errors are ignored, and the stored context is cleared either way.
            try {
                registered.unregisterReceiver(receiverTmp);
            } catch (RuntimeException unused) {
            }
            receiverContext = null;
        } else if (appContext != null && (Context) receiverContext == null) {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            try {
                // Flag 4 is Context.RECEIVER_NOT_EXPORTED; if registration throws, receiverContext
                // stays null and the next refresh tries again.
                appContext.registerReceiver(receiverTmp, intentFilter, 4);
                receiverContext = appContext;
            } catch (RuntimeException unused2) {
            }
        }
        Handler handler = this.handler;
        if (!zAnyVisible) {
            // With nothing visible, the posted poll is cancelled and neither the callback nor a
            // new poll runs.
            if (scheduled) {
                handler.removeCallbacks(inner);
                scheduled = false;
                return;
            }
            return;
        }
        // Unless forced, the callback runs only when pending is set and a view just became
        // visible.
        if (z || (pending && zSnapshotsChanged)) {
            ((Runnable) callback).run();
        }
        long j = delayMs;
        if (j <= 0 || scheduled) {
            return;
        }
        scheduled = true;
        // Align the next run to the next multiple of the interval.
        handler.postDelayed(inner, j - Math.floorMod(((LongSupplier) refreshTask).getAsLong(), delayMs));
    }

    /**
     * Records the interval and posts refreshTask after 250 ms unless a post is already pending;
     * postDelayed's result says whether the handler accepted it.
     */
    public void schedule(long j) {
        delayMs = j;
        if (pending) {
            return;
        }
        androidx.lifecycle.y_2 dispatchRunnable = (androidx.lifecycle.y_2) refreshTask;
        pending = handler.postDelayed(dispatchRunnable, 250L);
    }

    public void setViews(long targetMs, View... views) {
        int i = 0;
        // A changed interval cancels the posted poll so that refresh can repost it with the new
        // period.
        if (delayMs != targetMs) {
            delayMs = targetMs;
            if (scheduled) {
                PollRunnable inner = (PollRunnable) pollTask;
                handler.removeCallbacks(inner);
                scheduled = false;
            }
        }

        ArrayList available = new ArrayList();
        // A target of zero or less tracks no views, which tears down every observer below; nulls
        // and repeats are skipped, keeping first-seen order.
        if (targetMs > 0) {
            int length = views.length;
            int j = 0;
            while (j < length) {
                View view = views[j];
                if (view != null && !available.contains(view)) {
                    available.add(view);
                }
                j++;
            }
        }

        // Observers are kept only when the new views are the same objects in the same order,
        // compared by identity.
        boolean sameSize = available.size() == this.views.size();
        while (sameSize && i < available.size()) {
            sameSize = available.get(i) == ((AttachObserver) this.views.get(i)).viewRef.get();
            i++;
        }

        if (!sameSize) {
            ArrayList existing = this.views;
            int k = 0;
            int m = existing.size();
            while (k < m) {
                AttachObserver observer = (AttachObserver) existing.get(k);
                // Each old observer is detached from its view and its reference cleared before
                // fresh observers are built.
                observer.removeObserver();
                Reference wr = observer.viewRef;
                View view = (View) wr.get();
                if (view != null) {
                    view.removeOnAttachStateChangeListener(observer);
                }
                wr.clear();
                k++;
            }
            existing.clear();
            int n = 0;
            int o = available.size();
            while (n < o) {
                View view = (View) available.get(n);
                existing.add(new AttachObserver(this, view));
                n++;
            }
        }
        // Unforced, so the callback fires only for a view that turned visible while pending is
        // set.
        refresh(false);
    }

    /**
     * Used with setViews and refresh: posts go to the main looper, refreshTask supplies the clock
     * that aligns polls, and z sets pending.
     */
    public IconStateMonitor(Runnable runnable, LongSupplier longSupplier, boolean z) {
        handler = new Handler(Looper.getMainLooper());
        views = new ArrayList();
        receiver = new CallbackReceiver(1, this);
        pollTask = new PollRunnable(1, this);
        callback = runnable;
        refreshTask = longSupplier;
        pending = z;
    }
}
