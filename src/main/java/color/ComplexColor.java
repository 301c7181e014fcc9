/*
 * Holds one object and one int whose meaning depends on which constructor or factory built the
 * instance. createFromResource parses a gradient or selector color resource into a Shader or a
 * default color, and fromNativeBounds snaps captured item rectangles onto a column grid and
 * derives a spacing. add, contains and remove treat value as a long[] of which the first count
 * slots are in use. read and write treat value as an AtomicFile and count as a byte limit, while g
 * and j forward to the object built by the (int, w_2) constructor. Each method casts value to the
 * type it expects, so it works only on an instance built for that use.
 */
package color;

import a1.b_2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AtomicFile;
import android.util.AttributeSet;
import android.util.Xml;

import app.statusbar.BlurSettings;
import app.statusbar.ByteStorage;
import app.statusbar.FusionConfigUtils;
import fusion.NativeBounds;
import app.statusbar.SelectorIntFunction;
import app.statusbar.StatusItem;
import app.statusbar.TileSpec;
import app.statusbar.TileSpec2;

import graphics.VelocityTrackers;

import grid.ColorRef;
import grid.IndexComparator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import k.b0_2;
import k.p1_2;
import k.q_2;
import k.w_2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import styleable.StyleableAttrs;

public final class ComplexColor implements ByteStorage, p1_2 {
  // Holds a shader, a grid, a long[] buffer, an AtomicFile or an animation spec depending on the constructor.
  public Object value;
  // Color, spacing, element count, byte limit or duration depending on the constructor.
  public int count;

  /**
   * Stores the pair as given; the caller picks which of the uses below it serves.
   */
  public ComplexColor(int count, Object value) {
    this.value = value;
    this.count = count;
  }

  public static ComplexColor createFromResource(
      Resources resources, int resId, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    XmlPullParser xml = resources.getXml(resId);
    AttributeSet attributeSet = Xml.asAttributeSet(xml);
    int event;
    do {
      event = xml.next();
    } while (event != 2 && event != 1);
    if (event == 2) {
      String name = xml.getName();
      if (name.equals("gradient")) {
        String gradientName = xml.getName();
        if (!gradientName.equals("gradient")) {
          throw new XmlPullParserException(
              xml.getPositionDescription() + ": invalid gradient color tag " + gradientName);
        }
        int[] attrs = StyleableAttrs.GRADIENT_COLOR;
        TypedArray obtainAttributes =
            theme == null
                ? resources.obtainAttributes(attributeSet, attrs)
                : theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
        // Each attribute is read only when present in the android namespace and stays 0 when
        // absent, e.g. a missing type selects the linear branch below.
        float startX =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX")
                    != null
                ? obtainAttributes.getFloat(8, 0.0f)
                : 0.0f;
        float startY =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY")
                    != null
                ? obtainAttributes.getFloat(9, 0.0f)
                : 0.0f;
        float endX =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX")
                    != null
                ? obtainAttributes.getFloat(10, 0.0f)
                : 0.0f;
        float endY =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY")
                    != null
                ? obtainAttributes.getFloat(11, 0.0f)
                : 0.0f;
        float centerX =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX")
                    != null
                ? obtainAttributes.getFloat(3, 0.0f)
                : 0.0f;
        float centerY =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY")
                    != null
                ? obtainAttributes.getFloat(4, 0.0f)
                : 0.0f;
        int type =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type")
                    != null
                ? obtainAttributes.getInt(2, 0)
                : 0;
        int color =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor")
                    != null
                ? obtainAttributes.getColor(0, 0)
                : 0;
        // hasCenterColor is 1 only when centerColor is present, which picks the three-color form
        // below.
        int hasCenterColor =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor")
                    != null
                ? 1
                : 0;
        int centerColor =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor")
                    != null
                ? obtainAttributes.getColor(7, 0)
                : 0;
        int endColor =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor")
                    != null
                ? obtainAttributes.getColor(1, 0)
                : 0;
        int tileMode =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode")
                    != null
                ? obtainAttributes.getInt(6, 0)
                : 0;
        float gradientRadius =
            xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius")
                    != null
                ? obtainAttributes.getFloat(5, 0.0f)
                : 0.0f;
        obtainAttributes.recycle();
        // Item children sit one level below the gradient tag; the loop ends at END_DOCUMENT or at
        // the gradient's closing END_TAG (3).
        int depth = xml.getDepth() + 1;
        // colors and offsets gain one entry each per valid item, so index i of both describes the
        // same stop.
        ArrayList offsets = new ArrayList(20);
        ArrayList colors = new ArrayList(20);
        while (true) {
          int next = xml.next();
          if (next == 1) {
            break;
          }
          int itemDepth = xml.getDepth();
          if (itemDepth < depth && next == 3) {
            break;
          }
          if (next == 2 && itemDepth <= depth && xml.getName().equals("item")) {
            int[] itemAttrs = StyleableAttrs.GRADIENT_COLOR_ITEM;
            TypedArray itemAttributes =
                theme == null
                    ? resources.obtainAttributes(attributeSet, itemAttrs)
                    : theme.obtainStyledAttributes(attributeSet, itemAttrs, 0, 0);
            boolean hasColor = itemAttributes.hasValue(0);
            boolean hasOffset = itemAttributes.hasValue(1);
            // An item lacking color or offset aborts the whole parse instead of being skipped.
            if (hasColor && hasOffset) {
              int itemColor = itemAttributes.getColor(0, 0);
              float offset = itemAttributes.getFloat(1, 0.0f);
              itemAttributes.recycle();
              colors.add(Integer.valueOf(itemColor));
              offsets.add(Float.valueOf(offset));
            } else {
              throw new XmlPullParserException(
                  xml.getPositionDescription()
                      + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
            }
          }
        }
        // Any item tags replace the start, center and end colors entirely; those attributes are
        // used only when there are no items.
        VelocityTrackers multiStops = colors.size() > 0
            ? new VelocityTrackers(colors, offsets)
            : null;
        if (multiStops == null) {
          multiStops = hasCenterColor != 0
              ? new VelocityTrackers(color, centerColor, endColor)
              : new VelocityTrackers(color, endColor);
        }
        Shader shader;
        // type 1 builds a RadialGradient, type 2 a SweepGradient and any other value a
        // LinearGradient; tileMode 1 maps to REPEAT, 2 to MIRROR and anything else to CLAMP.
        if (type != 1) {
          if (type != 2) {
            shader = new LinearGradient(
                startX,
                startY,
                endX,
                endY,
                (int[]) multiStops.colors,
                (float[]) multiStops.offsets,
                tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
          } else {
            shader = new SweepGradient(centerX, centerY, (int[]) multiStops.colors, (float[]) multiStops.offsets);
          }
        } else {
          // A radial gradient needs a positive radius, so a missing gradientRadius, which reads as
          // 0, is rejected.
          if (gradientRadius <= 0.0f) {
            throw new XmlPullParserException(
                "<gradient> tag requires 'gradientRadius' attribute with radial type");
          }
          shader = new RadialGradient(
              centerX,
              centerY,
              gradientRadius,
              (int[]) multiStops.colors,
              (float[]) multiStops.offsets,
              tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        }
        // A gradient result keeps count at 0 and the Shader in value.
        return new ComplexColor(0, shader);
      }
      if (name.equals("selector")) {
        ColorStateList parseSelector = ColorStateListParser.parseSelector(resources, xml, attributeSet, theme);
        // A selector result keeps only the list's default color in count, with value null.
        return new ComplexColor(parseSelector.getDefaultColor(), (Object) null);
      }
      throw new XmlPullParserException(
          xml.getPositionDescription() + ": unsupported complex color tag " + name);
    }
    throw new XmlPullParserException("No start tag found");
  }

  // Snaps the captured item bounds onto a grid and derives the spacing between cells.
  public static ComplexColor fromNativeBounds(NativeBounds nativeBounds, int columnCount, float defaultScale) {
    // A null or empty bounds object is rejected; a stored grid is returned with its stored spacing
    // and nothing is recomputed.
    if (nativeBounds == null || nativeBounds.items.isEmpty()) {
      throw new IllegalArgumentException("Missing native bounds");
    }
    ColorRef existingGrid = nativeBounds.grid;
    if (existingGrid != null) {
      return new ComplexColor(nativeBounds.spacing, existingGrid);
    }
    // Sorting a copy leaves nativeBounds.items in its own order.
    ArrayList<StatusItem> items = new ArrayList<>(nativeBounds.items);
    items.sort(
        Comparator.comparingInt(new SelectorIntFunction(4)).thenComparingInt(new SelectorIntFunction(5)));
    ArrayList widths = new ArrayList();
    ArrayList sliderWidths = new ArrayList();
    int minLeft = Integer.MAX_VALUE;
    int minTop = Integer.MAX_VALUE;
    int maxRight = 0;
    for (StatusItem item : items) {
      int left = item.left;
      int height = item.height;
      int width = item.width;
      String key = item.key;
      minLeft = Math.min(minLeft, left);
      maxRight = Math.max(maxRight, left + width);
      minTop = Math.min(minTop, item.top);
      // Candidate cell widths are non-control items narrower than 1.35 times their height, plus
      // brightness and volume controls whatever their shape.
      if ((!FusionConfigUtils.isControlKey(key) && ((float) width) < ((float) height) * 1.35f) || key.equals("control:brightness") || key.equals("control:volume")) {
        widths.add(width);
      }
      // Brightness and volume items taller than wide with orientation 1 are collected apart and,
      // if any exist, replace the other candidates.
      if ((key.equals("control:brightness") || key.equals("control:volume")) && width < height && item.orientation == 1) {
        sliderWidths.add(width);
      }
    }
    if (!sliderWidths.isEmpty()) {
      widths = sliderWidths;
    }
    widths.sort(new IndexComparator(1));
    // cellWidth is the entry at index size/2 of the widths sorted by IndexComparator(1), e.g. the
    // third of five; with no candidates it is the total span divided by columnCount.
    float cellWidth = widths.isEmpty()
        ? (maxRight - minLeft) / (float) columnCount
        : ((Integer) widths.get(widths.size() / 2)).intValue();
    float columnStep = Float.MAX_VALUE;
    // columnStep is the smallest horizontal offset between two items whose tops differ by less
    // than a quarter cell and that lie at least 0.8 cells apart to the right.
    for (StatusItem first : items) {
      for (StatusItem second : items) {
        float dx = second.left - first.left;
        if (Math.abs(first.top - second.top) < cellWidth * 0.25f && dx >= cellWidth * 0.8f) {
          columnStep = Math.min(columnStep, dx);
        }
      }
    }
    if (columnStep == Float.MAX_VALUE) {
      columnStep = cellWidth;
    }
    // A step above 1.6 cells is taken to span several columns and divided by the rounded ratio,
    // e.g. cell 100 and step 210 give round(2.1) = 2 and a step of 105.
    if (columnStep > cellWidth * 1.6f) {
      columnStep /= Math.max(1, Math.round(columnStep / cellWidth));
    }
    // Continuing that example, gap is 5 and a span of 415 gives round(420 / 105) = 4 columns; the
    // count is always clamped to 3..6.
    float gap = Math.max(0.0f, columnStep - cellWidth);
    int gridColumns = Math.max(3, Math.min(6, Math.round(((maxRight - minLeft) + gap) / columnStep)));
    float rowStep = Float.MAX_VALUE;
    // rowStep is the smallest downward offset of at least 0.6 cells between any two items,
    // whatever their horizontal position.
    for (StatusItem first : items) {
      for (StatusItem second : items) {
        float dy = second.top - first.top;
        if (dy >= cellWidth * 0.6f) {
          rowStep = Math.min(rowStep, dy);
        }
      }
    }
    if (rowStep == Float.MAX_VALUE) {
      int[] heights = nativeBounds.heights;
      // Without such a pair, the row step is heights[0] when the array is non-empty and that entry
      // is positive, else cellWidth, plus the gap in either case.
      rowStep = ((1 > heights.length ? 0 : heights[0]) > 0 ? 1 > heights.length ? 0 : heights[0] : cellWidth) + gap;
    }
    ArrayList tiles = new ArrayList();
    for (StatusItem item : items) {
      int left = item.left;
      String key = item.key;
      // Positions are rounded multiples of the steps from the top-left corner; spans add one gap,
      // so two cells with a gap between them round to 2, and the column is pulled left so column
      // plus span never exceeds gridColumns.
      int column = Math.max(0, Math.round(((float) (left - minLeft)) / columnStep));
      int row = Math.max(0, Math.round(((float) (item.top - minTop)) / rowStep));
      int columnSpan = Math.max(1, Math.min(gridColumns, Math.round((item.width + gap) / columnStep)));
      int rowSpan = Math.max(1, Math.min(6, Math.round((item.height + gap) / rowStep)));
      int clampedColumn = Math.min(gridColumns - columnSpan, column);
      boolean isControl = FusionConfigUtils.isControlKey(key);
      TileSpec tile = isControl
          ? new TileSpec(3, key, "", clampedColumn, row, columnSpan, rowSpan)
          : TileSpec.createSingle(key, clampedColumn, row, columnSpan, rowSpan);
      // Single-cell non-control tiles get size 3, all others 1.
      int size = (isControl || columnSpan != 1 || rowSpan != 1) ? 1 : 3;
      // A per-key override supplies both values passed to withSize; without one the second value
      // is 0 for size 3 and 24 otherwise.
      TileSpec2 override = (TileSpec2) nativeBounds.overrides.get(BlurSettings.keyFor(key));
      tiles.add(tile.withSize(override == null ? size : override.shape, override == null ? size == 3 ? 0 : 24 : override.radius));
    }
    ColorRef grid = new ColorRef(gridColumns, tiles);
    // Only an empty validation result lets the grid through; any reported problem ends in the
    // exception below.
    if (grid.validate().isEmpty()) {
      // Spacing divides the gap by the scale, using defaultScale for a non-positive or non-finite
      // one and never a divisor below 0.1, then clamps to 0..24; e.g. gap 5 at scale 2.5 gives 2.
      float scale = nativeBounds.scale;
      if (scale <= 0.0f || !Float.isFinite(scale)) {
        scale = defaultScale;
      }
      return new ComplexColor(Math.max(0, Math.min(24, Math.round(gap / Math.max(0.1f, scale)))), grid);
    }
    throw new IllegalArgumentException("Captured bounds do not form a valid grid");
  }

  // Adds the value to the long[] buffer unless it is already present.
  public final void add(long element) {
    // Duplicates are ignored, so the buffer behaves as a set of longs.
    if (contains(element)) {
      return;
    }
    int size = this.count;
    long[] elements = (long[]) this.value;
    if (size >= elements.length) {
      // Capacity doubles, or becomes size + 1 when that is larger, which lets an empty array grow
      // to length 1.
      elements = Arrays.copyOf(elements, Math.max(size + 1, elements.length * 2));
      this.value = elements;
    }
    elements[size] = element;
    if (size >= this.count) {
      this.count = size + 1;
    }
  }

  @Override
  public final int d() {
    return 0;
  }

  /**
   * Scans only the first count slots, since slots past count can still hold values left by
   * removals.
   */
  public final boolean contains(long element) {
    int size = this.count;
    for (int index = 0; index < size; index++) {
      if (((long[]) this.value)[index] == element) {
        return true;
      }
    }
    return false;
  }

  /**
   * value must come from the (int, w_2) constructor, or the cast throws ClassCastException.
   */
  @Override
  public final q_2 g(long playTime, q_2 initialValue, q_2 targetValue, q_2 initialVelocity) {
    return ((b_2) this.value).g(playTime, initialValue, targetValue, initialVelocity);
  }

  /**
   * Reports count, which the (int, w_2) constructor sets to the duration.
   */
  @Override
  public final int h() {
    return count;
  }

  @Override
  public final q_2 j(long playTime, q_2 initialValue, q_2 targetValue, q_2 initialVelocity) {
    return ((b_2) this.value).j(playTime, initialValue, targetValue, initialVelocity);
  }

  // Removes the first occurrence and shifts the following elements down.
  public final void remove(long element) {
    int size = this.count;
    int index = 0;
    while (index < size) {
      if (element == ((long[]) this.value)[index]) {
        int last = this.count - 1;
        // Shifting stops before the old last slot, which keeps its value but falls outside count
        // once it is decremented.
        while (index < last) {
          long[] elements = (long[]) this.value;
          int following = index + 1;
          elements[index] = elements[following];
          index = following;
        }
        this.count--;
        return;
      }
      index++;
    }
  }

  @Override
  public final byte[] read() throws IOException {
    // value must be the AtomicFile from the (File, int) constructor, and count the largest size
    // accepted in bytes.
    int limit = this.count;
    AtomicFile atomicFile = (AtomicFile) this.value;
    FileInputStream stream = atomicFile.openRead();
    byte[] bytes;
    try {
      // Reads one byte past the limit so an oversized file can be detected.
      bytes = stream.readNBytes(limit + 1);
      // E.g. with a limit of 1024, a file of 1025 bytes or more reads 1025 bytes and is refused,
      // while a 1024-byte file passes.
      if (bytes.length > limit) {
        throw new IOException("document_too_large");
      }
    } catch (Throwable readError) {
      // The stream is closed before rethrowing, with any close failure attached as suppressed so
      // the read error is the one reported.
      try {
        stream.close();
      } catch (Throwable closeError) {
        readError.addSuppressed(closeError);
      }
      throw readError;
    }
    stream.close();
    return bytes;
  }

  @Override
  public final void write(byte[] bytes) throws IOException {
    AtomicFile atomicFile = (AtomicFile) this.value;
    // Oversized data is refused before the file is touched, so the earlier contents stay in place.
    if (bytes.length > this.count) {
      throw new IOException("document_too_large");
    }
    FileOutputStream stream = null;
    try {
      stream = atomicFile.startWrite();
      stream.write(bytes);
      stream.flush();
      // The descriptor is synced to storage before finishWrite commits the new file.
      stream.getFD().sync();
      atomicFile.finishWrite(stream);
    } catch (IOException | RuntimeException writeError) {
      // failWrite discards the partial new file so the previous contents remain, then the original
      // error is rethrown.
      atomicFile.failWrite(stream);
      throw writeError;
    }
    // Reads the file back to confirm the write reached storage intact.
    if (!Arrays.equals(bytes, read())) {
      throw new IOException("document_publish_failed");
    }
  }

  /**
   * Backs read and write with an AtomicFile for file; maxBytes bounds both.
   */
  public ComplexColor(File file, int maxBytes) {
    this.value = new AtomicFile(file);
    this.count = maxBytes;
  }

  /**
   * Wraps duration and easing for g and j, and keeps duration in count for h.
   */
  public ComplexColor(int duration, w_2 easing) {
    this.count = duration;
    this.value = new b_2(new b0_2(duration, easing));
  }

  /**
   * Leaves value null and count 0, so value must be assigned before add, read, write, g or j is
   * called.
   */
  public ComplexColor() {}
}
