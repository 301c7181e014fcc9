/*
 * Builds an Android ColorStateList from a compiled XML resource whose root is a selector of item
 * tags. createFromXmlResource skips to the first start tag and hands the parser to parseSelector.
 * parseSelector reads each item's color, optional alpha multiplier, optional L* target and state
 * attributes. A color that refers to another XML resource is resolved by recursing through
 * createFromXmlResource and taking that list's default color. When an L* target is set, a color
 * with that lightness is searched for before alpha is applied, and the per-item colors and state
 * arrays are collected in growable buffers that are trimmed at the end.
 */
package color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import color.a_2;
import color.e_2;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import styleable.StyleableAttrs;

public abstract class ColorStateListParser {
  /**
   * Per-thread scratch TypedValue reused for every resource lookup, so parsing does not allocate
   * one per item and no two threads share the mutable instance.
   */
  public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

  public static ColorStateList createFromXmlResource(
      Resources resources, XmlResourceParser parser, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    AttributeSet attributeSet = Xml.asAttributeSet(parser);
    int event;
    // Event 2 is XmlPullParser.START_TAG and 1 is END_DOCUMENT; text, comments or processing
    // instructions before the root are skipped.
    do {
      event = parser.next();
    } while (event != 2 && event != 1);
    if (event == 2) {
      return parseSelector(resources, parser, attributeSet, theme);
    }
    // Reaching END_DOCUMENT first means the resource holds no element at all.
    throw new XmlPullParserException("No start tag found");
  }

  public static ColorStateList parseSelector(
      Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    String name = xmlPullParser.getName();
    if (name.equals("selector")) {
      // Items are the selector's direct children, one level deeper; tags nested inside an item
      // fail the depth check below and are ignored.
      int depth = xmlPullParser.getDepth() + 1;
      // Parallel buffers: stateSpecs[i] pairs with colors[i], and both start with room for 20
      // items.
      int[][] stateSpecs = new int[20][];
      int[] colors = new int[20];
      int count = 0;
      while (true) {
        int next = xmlPullParser.next();
        if (next == 1) {
          break;
        }
        int itemDepth = xmlPullParser.getDepth();
        // An END_TAG (3) above item depth is the selector's own closing tag and ends the list, as
        // END_DOCUMENT (1) does above.
        if (itemDepth < depth && next == 3) {
          break;
        }
        if (next == 2 && itemDepth <= depth && xmlPullParser.getName().equals("item")) {
          int[] attrs = StyleableAttrs.COLOR_STATE_LIST_ITEM;
          TypedArray obtainAttributes;
          // Without a theme, plain resource lookup is used and theme attribute references in the
          // item are not resolved through a theme.
          if (theme == null) {
            obtainAttributes = resources.obtainAttributes(attributeSet, attrs);
          } else {
            obtainAttributes = theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
          }
          int color;
          // Index 0 is the color attribute; -1 means it holds a literal value rather than a
          // resource reference.
          int resourceId = obtainAttributes.getResourceId(0, -1);
          if (resourceId != -1) {
            TypedValue typedValue = typedValueCache.get();
            if (typedValue == null) {
              typedValue = new TypedValue();
              typedValueCache.set(typedValue);
            }
            // resolveRefs true follows reference chains, so the type checked below is that of the
            // final value.
            resources.getValue(resourceId, typedValue, true);
            // TypedValue types 28 through 31 are the TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT
            // range of literal color values.
            int valueType = typedValue.type;
            // Anything other than a plain color value refers to a nested color state list.
            if (valueType < 28 || valueType > 31) {
              XmlResourceParser nestedParser = null;
              try {
                nestedParser = resources.getXml(resourceId);
                color =
                    createFromXmlResource(resources, nestedParser, theme)
                        .getDefaultColor();
              } catch (Exception unused) {
                // Any failure while reading the nested XML falls back to the attribute's own
                // color, with -65281 as the default passed to getColor.
                color = obtainAttributes.getColor(0, -65281);
              } finally {
                if (nestedParser != null) {
                  nestedParser.close();
                }
              }
            } else {
              color = obtainAttributes.getColor(0, -65281);
            }
          } else {
            color = obtainAttributes.getColor(0, -65281);
          }
          // The alpha multiplier comes from index 1, else index 3, and defaults to 1, which leaves
          // alpha untouched.
          float alphaMultiplier = 1.0f;
          if (obtainAttributes.hasValue(1)) {
            alphaMultiplier = obtainAttributes.getFloat(1, 1.0f);
          } else if (obtainAttributes.hasValue(3)) {
            alphaMultiplier = obtainAttributes.getFloat(3, 1.0f);
          }
          // The L* target comes from index 2, else index 4; the default -1 lies outside 0..100, so
          // an unset value disables the lightness search.
          float lStar;
          if (obtainAttributes.hasValue(2)) {
            lStar = obtainAttributes.getFloat(2, -1.0f);
          } else {
            lStar = obtainAttributes.getFloat(4, -1.0f);
          }
          // recycle hands the TypedArray back to the framework, so nothing may be read from it
          // afterwards.
          obtainAttributes.recycle();
          int attributeCount = attributeSet.getAttributeCount();
          int[] stateSpec = new int[attributeCount];
          int stateCount = 0;
          // Every XML attribute other than the two framework IDs and the app's alpha and lStar
          // attributes is taken as a state; a state written as false is stored negated, e.g. ID
          // 100 becomes -100.
          for (int index = 0; index < attributeCount; index++) {
            int attributeNameResource = attributeSet.getAttributeNameResource(index);
            if (attributeNameResource != 16843173
                && attributeNameResource != 16843551
                && attributeNameResource != R.attr.alpha
                && attributeNameResource != R.attr.lStar) {
              int nextStateCount = stateCount + 1;
              if (!attributeSet.getAttributeBooleanValue(index, false)) {
                attributeNameResource = -attributeNameResource;
              }
              stateSpec[stateCount] = attributeNameResource;
              stateCount = nextStateCount;
            }
          }
          int[] trimmedStates = StateSet.trimStateSet(stateSpec, stateCount);
          boolean hasLStar = lStar >= 0.0f && lStar <= 100.0f;
          if (alphaMultiplier != 1.0f || hasLStar) {
            // Alpha is scaled with rounding and clamped to 0..255; for example alpha 255 with
            // multiplier 0.5 gives (int)(127.5 + 0.5) = 128.
            int alpha =
                Math.max(0, Math.min((int) ((Color.alpha(color) * alphaMultiplier) + 0.5f), 255));
            lStarSearch:
            if (hasLStar) {
              a_2 cam = a_2.a(color);
              float hue = cam.a;
              float high = cam.b;
              e_2 viewingConditions = e_2.k;
              // The search is skipped when the starting upper bound is below 1 or the target
              // rounds to 0 or to 100 and above; those cases go straight to ColorMath.lstarToInt.
              if (!(high < 1.0d)
                  && !(Math.round(lStar) <= 0.0d)
                  && !(Math.round(lStar) >= 100.0d)) {
                float clampedHue = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                float low = 0.0f;
                float mid = high;
                // The first outer pass tries the full starting value; only if it fails does
                // bisection start, e.g. with high 40 the tries are 40, 20, then 30 or 10 depending
                // on success.
                boolean firstLoop = true;
                a_2 answer = null;
                // Bisect on chroma, and for each chroma on J, until a color with the requested L* is found.
                while (Math.abs(low - high) >= 0.4f) {
                  float bestDeltaL = 1000.0f;
                  float highJ = 100.0f;
                  float lowJ = 0.0f;
                  float bestDeltaE = 1000.0f;
                  a_2 possibleAnswer = null;
                  // Inner bisection on the first argument of a_2.b over 0..100 stops once the
                  // interval is at most 0.01, about 14 halvings, moving up while the candidate's
                  // L* is below the target.
                  while (Math.abs(lowJ - highJ) > 0.01f) {
                    float midJ = ((highJ - lowJ) / 2.0f) + lowJ;
                    int candidate = a_2.b(midJ, mid, clampedHue).c(e_2.k);
                    float red = ColorMath.linearized(Color.red(candidate));
                    float green = ColorMath.linearized(Color.green(candidate));
                    float blue = ColorMath.linearized(Color.blue(candidate));
                    float[] row = ColorMath.matrix[1];
                    float redPart = red * row[0];
                    float greenPart = green * row[1] + redPart;
                    // Row 1 of ColorMath.matrix weights the linearized channels into a sum that is
                    // divided by 100 before the CIE L* conversion.
                    float y = (blue * row[2] + greenPart) / 100.0f;
                    // CIE lightness: linear below 0.008856452 and cube root above it; e.g. y 0.18
                    // gives about 116 * 0.5646 - 16 = 49.5.
                    float candidateLStar =
                        y <= 0.008856452f
                            ? y * 903.2963f
                            : ((float) Math.cbrt(y) * 116.0f) - 16.0f;
                    float deltaL = Math.abs(lStar - candidateLStar);
                    // A candidate counts only within 0.2 of the target L* and with a difference of
                    // at most 1 from a reference built from its fields c and b and the clamped
                    // hue; each later passing candidate overwrites the earlier one.
                    if (deltaL < 0.2f) {
                      a_2 candidateCam = a_2.a(candidate);
                      a_2 reference = a_2.b(candidateCam.c, candidateCam.b, clampedHue);
                      float dJ = candidateCam.d - reference.d;
                      float dA = candidateCam.e - reference.e;
                      float dB = candidateCam.f - reference.f;
                      float deltaE =
                          (float) (Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63) * 1.41);
                      if (deltaE <= 1.0f) {
                        bestDeltaE = deltaE;
                        bestDeltaL = deltaL;
                        possibleAnswer = candidateCam;
                      }
                    }
                    // Both values start at 1000 and change only on an accepted candidate, so this
                    // early exit needs an exact match.
                    if (bestDeltaL == 0.0f && bestDeltaE == 0.0f) {
                      break;
                    }
                    if (candidateLStar < lStar) {
                      lowJ = midJ;
                    } else {
                      highJ = midJ;
                    }
                  }
                  if (firstLoop) {
                    if (possibleAnswer != null) {
                      color = possibleAnswer.c(viewingConditions);
                      break lStarSearch;
                    }
                    mid = ((high - low) / 2.0f) + low;
                    firstLoop = false;
                  } else {
                    // A failed pass lowers the upper bound; a successful one records the answer
                    // and raises the lower bound, so answer ends as the highest value tried that
                    // worked.
                    if (possibleAnswer == null) {
                      high = mid;
                    } else {
                      answer = possibleAnswer;
                      low = mid;
                    }
                    mid = ((high - low) / 2.0f) + low;
                  }
                }
                // If no pass succeeded, the color falls back to the one ColorMath.lstarToInt gives
                // for the target lightness.
                if (answer == null) {
                  color = ColorMath.lstarToInt(lStar);
                } else {
                  color = answer.c(viewingConditions);
                }
              } else {
                color = ColorMath.lstarToInt(lStar);
              }
            }
            // The computed alpha replaces the top byte while the low 24 RGB bits of the possibly
            // searched color are kept.
            color = (alpha << 24) | (16777215 & color);
          }
          int nextCount = count + 1;
          if (nextCount > colors.length) {
            // Growth is to 8 slots when count is at most 4, else to double; with the initial 20
            // slots this means 20 to 40.
            int[] grownColors = new int[count <= 4 ? 8 : count * 2];
            System.arraycopy(colors, 0, grownColors, 0, count);
            colors = grownColors;
          }
          colors[count] = color;
          if (nextCount > stateSpecs.length) {
            Class<?> componentType = stateSpecs.getClass().getComponentType();
            int[][] grownStateSpecs =
                (int[][]) Array.newInstance(componentType, count <= 4 ? 8 : count * 2);
            System.arraycopy(stateSpecs, 0, grownStateSpecs, 0, count);
            stateSpecs = grownStateSpecs;
          }
          stateSpecs[count] = trimmedStates;
          count = nextCount;
        }
      }
      // Trimming to count makes both arrays exactly as long as the item list, and a selector with
      // no items yields empty arrays.
      int[] finalColors = new int[count];
      int[][] finalStateSpecs = new int[count][];
      System.arraycopy(colors, 0, finalColors, 0, count);
      System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, count);
      return new ColorStateList(finalStateSpecs, finalColors);
    }
    // A root tag other than selector is rejected together with the parser's position.
    throw new XmlPullParserException(
        xmlPullParser.getPositionDescription() + ": invalid color state list tag " + name);
  }
}
