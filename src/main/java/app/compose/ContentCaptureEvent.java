/*
 * Value holder with final fields pairing an integer id and timestamp with a g_2 type and a p_2
 * structure; equals, hashCode and toString are built from all four fields.
 */
package app.compose;

import a1.p_2;

import app.compose.g_2;

import common.ColorUtils;

import x4.i_2;

public final class ContentCaptureEvent {

   public final int id;
   public final long timestamp;
   public final g_2 type;
   public final p_2 structure;

   public ContentCaptureEvent(int id, long timestamp, g_2 type, p_2 structure) {
      super();
      this.id = id;
      this.timestamp = timestamp;
      this.type = type;
      this.structure = structure;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ContentCaptureEvent)) {
         return false;
      } else {
         ContentCaptureEvent event = (ContentCaptureEvent)other;
         if (this.id != event.id) {
            return false;
         } else if (this.timestamp != event.timestamp) {
            return false;
         } else if (this.type != event.type) {
            return false;
         } else {
            // Structures go through i_2.a rather than equals.
            if (!i_2.a(this.structure, event.structure)) {
               return false;
            }
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int idHash = Integer.hashCode(this.id);
      // The id hash is multiplied by 31 before hashLong mixes in the timestamp, and the type hash
      // is then added.
      int combined = ColorUtils.hashLong(this.timestamp, idHash * 31, 31) + this.type.hashCode();
      // A null structure adds 0, so events without a structure still hash.
      return (this.structure == null ? 0 : this.structure.hashCode()) + combined * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ContentCaptureEvent(id=");
      // The structure prints under the label structureCompat.
      builder.append(this.id).append(", timestamp=").append(this.timestamp).append(", type=").append(this.type).append(", structureCompat=").append(this.structure).append(")");
      return builder.toString();
   }
}
