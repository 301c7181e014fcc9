/*
 * Finds, by reflection, the parts of a launcher view that arrow feedback needs: an arrow View read
 * from a field cached per class, the first declared setArrowFeedBackDone(boolean) in a class
 * hierarchy, and the one instance field whose type fits an owner type. findArrowView turns every
 * failure into a null result and a single warning, while the two finders throw
 * NoSuchMethodException or NoSuchFieldException with a short reason.
 */
package app.statusbar;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LauncherFeedbackHelper {
  /**
   * Keys are held weakly, so an entry goes once its key object is collected.
   */
  public static final WeakHashMap<Object, View> arrowOwnerCache = new WeakHashMap<>();
  /**
   * Maps a runtime class to an Optional field; a class whose lookup gave an empty Optional keeps
   * that entry, so it is not searched again.
   */
  public static final ConcurrentHashMap optionalFieldCache = new ConcurrentHashMap<>();
  public static final AtomicBoolean warningLogged = new AtomicBoolean();

  public final Field arrowOwnerField;
  public final Method arrowFeedbackSetter;

  public LauncherFeedbackHelper(Field arrowOwnerField, Method arrowFeedbackSetter) {
    this.arrowOwnerField = arrowOwnerField;
    this.arrowFeedbackSetter = arrowFeedbackSetter;
  }

  public static View findArrowView(View launcherRoot) {
    if (launcherRoot != null) {
      try {
        Optional optional =
            (Optional) optionalFieldCache.computeIfAbsent(launcherRoot.getClass(), new TaggedFunction(21));
        Object value;
        if (optional.isPresent()) {
          value = ((Field) optional.get()).get(launcherRoot);
        } else {
          value = null;
        }
        // instanceof also fails for null, so an absent field, a field holding null and a non-View
        // value all return null.
        if (value instanceof View) {
          return (View) value;
        }
      } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
        logFeedbackFailure(error);
        return null;
      }
    }
    return null;
  }

  // Walks up the class hierarchy to the first declared setArrowFeedBackDone(boolean).
  public static Method findArrowFeedbackSetter(Class type) throws NoSuchMethodException {
    while (type != null) {
      Method found;
      try {
        found = type.getDeclaredMethod("setArrowFeedBackDone", boolean.class);
      } catch (NoSuchMethodException notDeclared) {
        type = type.getSuperclass();
        continue;
      }
      // The first declared match ends the search: if it is static or does not return void, this
      // throws rather than looking further up.
      if (found.getReturnType() != void.class || Modifier.isStatic(found.getModifiers())) {
        throw new NoSuchMethodException("invalid_arrow_feedback_setter");
      }
      return found;
    }
    throw new NoSuchMethodException("missing_arrow_feedback_setter");
  }

  // Finds the single instance field in the whole hierarchy whose type fits ownerType.
  public static Field findArrowOwnerField(Class type, Class ownerType) throws NoSuchFieldException {
    Field field = null;
    for (; type != null; type = type.getSuperclass()) {
      for (Field item : type.getDeclaredFields()) {
        // Subclass fields are scanned before superclass ones, and a second match anywhere throws,
        // for example one matching field in the class and another in its parent.
        if (!Modifier.isStatic(item.getModifiers()) && ownerType.isAssignableFrom(item.getType())) {
          if (field != null) {
            throw new NoSuchFieldException("ambiguous_arrow_owner");
          }
          field = item;
        }
      }
    }
    if (field == null) {
      throw new NoSuchFieldException("missing_arrow_owner");
    }
    return field;
  }

  public static void logFeedbackFailure(Throwable error) {
    // compareAndSet lets only the first failure in the process log, and only the exception's
    // simple class name is written.
    if (warningLogged.compareAndSet(false, true)) {
      Log.w(
          "FusionStatusBar",
          "launcher ready feedback guard unavailable: " + error.getClass().getSimpleName());
    }
  }
}
