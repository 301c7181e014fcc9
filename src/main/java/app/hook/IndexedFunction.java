/*
 * Maps one input object to a value chosen by the integer kind fixed at construction, so a single
 * class can serve as many different Function instances. Kinds 0 to 2, 16 and 17 read a field from
 * the input, and 14 returns its string unchanged. Many other kinds ignore the input beyond a type
 * cast and return a fresh state or collection object. Kinds 19 to 21 inspect a class reflectively
 * and wrap the outcome in an Optional, and kind 28 snapshots a TextView. Any kind outside 0 to 28,
 * including negative ones, falls to the default branch.
 */
package app.hook;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class IndexedFunction implements Function {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        return switch (this.kind) {
            // Kinds 0, 1 and 2 return the tertiary, secondary and primary fields of a SortRecord,
            // and any other input type throws ClassCastException.
            case 0 -> ((SortRecord) object).tertiary;
            case 1 -> ((SortRecord) object).secondary;
            case 2 -> ((SortRecord) object).primary;
            case 3 -> new SlotState();
            case 4 -> new SlotState();
            // The cast stays even though the local is unused, because it makes a wrong input type
            // fail with ClassCastException instead of still yielding a new DrawableState. The same
            // holds for the other View and Drawable cases here.
            case 5 -> {
                Drawable mask = (Drawable) object;
                yield new DrawableState();
            }
            case 6 -> {
                View panel = (View) object;
                yield new ViewState();
            }
            case 7 -> {
                View sliderRoot = (View) object;
                yield new ViewState();
            }
            case 8 -> {
             	View parent = (View) object;
            	yield new ViewState();
       		}
            case 9 -> {
             	View container = (View) object;
            	yield new ViewState();
       		}
            case 10 -> {
                Drawable background = (Drawable) object;
                yield new DrawableState();
            }
            case 11 -> {
                Drawable icon = (Drawable) object;
                yield new DrawableState();
            }
            case 12 -> {
                Drawable icon = (Drawable) object;
                yield new DrawableState();
            }
            case 13 -> {
                Class type = (Class) object;
                yield new ClassInfo(type);
            }
            case 14 -> {
                String text = (String) object;
                yield text;
            }
            case 15 -> {
                GradientDrawable drawable = (GradientDrawable) object;
                yield new GradientState(drawable);
            }
            case 16 -> ((GroupEntry) object).key;
            case 17 -> ((GroupValue) object).key;
            case 18 -> {
             	View row = (View) object;
            	yield new RowState();
       		}
            case 19 -> {
                Class type = (Class) object;
                Optional<BackGeometryContract> contract;
                try {
                    // Any reflective or runtime failure while building the contract is logged and
                    // turned into Optional.empty(), so callers test for presence instead of
                    // catching.
                    contract = Optional.of(new BackGeometryContract(type));
                } catch (ReflectiveOperationException | RuntimeException error) {
                    AppLog.e("FusionStatusBar", "launcher back appearance geometry contract unavailable", error);
                    contract = Optional.empty();
                }
                yield contract;
            }
            case 20 -> {
                Class type = (Class) object;
                Optional<Method> method = Optional.empty();
                // Walks from the given class up through its superclasses and uses the first
                // declaration of the no-argument method it finds. A match that returns a value or
                // is static ends the search with an empty result instead of looking further up.
                // NoSuchMethodException moves on to the superclass, and running past the top of
                // the hierarchy yields empty.
                for (Class<?> current = type; current != null; current = current.getSuperclass()) {
                    try {
                        Method candidate = current.getDeclaredMethod("shockByBackGesture");
                        if (candidate.getReturnType() != void.class
                                || Modifier.isStatic(candidate.getModifiers())) {
                            yield Optional.empty();
                        }
                        candidate.setAccessible(true);
                        yield Optional.of(candidate);
                    } catch (NoSuchMethodException ignored) {
                    } catch (RuntimeException | LinkageError error) {
                        yield Optional.empty();
                    }
                }
                yield method;
            }
            case 21 -> {
                Class type = (Class) object;
                Optional<Field> field = Optional.empty();
                // Uses the same superclass walk as kind 20, here for an instance field whose
                // declared type is View or a subclass; a static or non-View match ends the search
                // empty.
                for (Class<?> current = type; current != null; current = current.getSuperclass()) {
                    try {
                        Field candidate = current.getDeclaredField("mGestureBackArrowView");
                        if (Modifier.isStatic(candidate.getModifiers())
                                || !View.class.isAssignableFrom(candidate.getType())) {
                            yield Optional.empty();
                        }
                        candidate.setAccessible(true);
                        yield Optional.of(candidate);
                    } catch (NoSuchFieldException ignored) {
                    } catch (RuntimeException | LinkageError error) {
                        yield Optional.empty();
                    }
                }
                yield field;
            }
            case 22 -> {
                View root = (View) object;
                yield new ViewEntry();
            }
            case 23 -> {
                View view = (View) object;
                yield new WeakHashMap<>();
            }
            case 24 -> {
                Method method = (Method) object;
                yield new HashSet<>();
            }
            case 25 -> {
                Method candidate = (Method) object;
                yield new HashMap<>();
            }
            case 26 -> new HashSet<>();
            case 27 -> new Registry();
            case 28 -> {
                TextView clock = (TextView) object;
                TextSnapshot value = new TextSnapshot();
                // Width starts at -1.0f, while text and text size are copied at call time, so
                // later changes to the clock's text do not show in this snapshot.
                value.width = -1.0f;
                value.text = clock.getText().toString();
                value.textSize = clock.getTextSize();
                yield value;
            }
            default -> {
                // Reached for every kind not listed above, so an out-of-range kind expects a View
                // input.
                View source = (View) object;
                yield new ViewTracker(source);
            }
        };
    }
}
