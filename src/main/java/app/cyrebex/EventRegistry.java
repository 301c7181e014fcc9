/*
 * Plain holder of an owner, an empty item list, an always-true enabled flag and a copy-on-write
 * listener list that can be iterated while listeners change.
 */
package app.cyrebex;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventRegistry {
   public final z2.a_2 owner;
   public final ArrayList items;
   public final boolean enabled;
   public final CopyOnWriteArrayList listeners;

   public EventRegistry(z2.a_2 owner) {
      super();
      this.owner = owner;
      this.items = new ArrayList();
      this.enabled = true;
      this.listeners = new CopyOnWriteArrayList();
   }
}
