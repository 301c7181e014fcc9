/*
 * Saves one of three kinds of state into a Bundle, with kind choosing how value is read. Kind 0
 * records an activity result registry: its request codes and keys, the keys already launched and
 * the pending results. Kind 1 first writes each flow's current value and each nested saver's
 * bundle into the handle through store, then turns the handle's values map into a bundle. Any
 * other kind writes every list of a SavedListRegistry as a parcelable ArrayList under its key.
 */
package app.statusbar.work;

import android.os.Bundle;

import com.xtjm.fusionstatusbar.MainActivity;

import bundles.Ranges;
import collect.EmptyMapHolder;
import flow.ValueHolder;
import handle.StateHandle;
import registry.SavedListRegistry;
import state.StateSaver;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleSaver implements StateSaver {
    /**
     * Selects the branch in saveState: 0, 1, or anything else for the list registry.
     */
    public final int kind;
    /**
     * Must be of the type that kind's branch casts to (MainActivity, StateHandle or
     * SavedListRegistry), or saveState throws ClassCastException.
     */
    public final Object value;

    public BundleSaver(int v, Object savedStateRegistryOwner) {
        this.kind = v;
        this.value = savedStateRegistryOwner;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.value;
                Bundle bundle = new Bundle();
                app.cyrebex.ActivityResultStore variableActionProvider = (app.cyrebex.ActivityResultStore) mainActivity.resultRegistry;
                variableActionProvider.getClass();
                // Request codes and their keys go in as two lists read from the same map one after
                // the other, so a reader can pair them by position.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(variableActionProvider.requestCodes.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(variableActionProvider.requestCodes.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(variableActionProvider.pendingKeys));
                // The Bundle copy constructor gives the saved bundle its own mapping, so later
                // puts into savedState do not show up in it.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(variableActionProvider.savedState));
                return bundle;
            }
            case 1: {
                StateHandle simpleSavedStateProvider = (StateHandle) this.value;
                // iterate over a snapshot so that storing values cannot disturb the source maps
                LinkedHashMap flows = (LinkedHashMap) simpleSavedStateProvider.flows;
                int size = flows.size();
                Map empty = EmptyMapHolder.EMPTY;
                Map flowsCopy;
                // No flows uses the shared empty map, exactly one uses a singleton map of that
                // entry, and two or more use a LinkedHashMap copy that keeps insertion order.
                if (size != 0) {
                    if (size != 1) {
                        flowsCopy = new LinkedHashMap(flows);
                    } else {
                        Map.Entry entry = (Map.Entry) flows.entrySet().iterator().next();
                        flowsCopy = Collections.singletonMap(entry.getKey(), entry.getValue());
                    }
                } else {
                    flowsCopy = empty;
                }
                for (Map.Entry entry : (Set<Map.Entry>) flowsCopy.entrySet()) {
                    String key = (String) entry.getKey();
                    // Each flow's current value is handed to store under the flow's key, so the
                    // values map read below holds the latest flow values.
                    simpleSavedStateProvider.store(((ValueHolder) entry.getValue()).getValue(), key);
                }
                LinkedHashMap providers = (LinkedHashMap) simpleSavedStateProvider.providers;
                int providerCount = providers.size();
                Map providersCopy = empty;
                // Same three-way snapshot as for flows: none, one, or a full copy.
                if (providerCount != 0) {
                    if (providerCount != 1) {
                        providersCopy = new LinkedHashMap(providers);
                    } else {
                        Map.Entry entry = (Map.Entry) providers.entrySet().iterator().next();
                        providersCopy = Collections.singletonMap(entry.getKey(), entry.getValue());
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) providersCopy.entrySet()) {
                    String key = (String) entry.getKey();
                    // Each nested saver is asked for its own bundle, which is stored under its
                    // key; this is how saved state nests.
                    simpleSavedStateProvider.store(((StateSaver) entry.getValue()).saveState(), key);
                }
                LinkedHashMap linkedHashMap = (LinkedHashMap) simpleSavedStateProvider.values;
                // The values map is turned into Pair entries in insertion order, and bundleOf
                // builds the result from them; an empty map gives an empty bundle.
                List arrayList = new ArrayList(linkedHashMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    arrayList.add(new Pair((String) entry.getKey(), entry.getValue()));
                }
                return Ranges.bundleOf((Pair[]) arrayList.toArray(new Pair[0]));
            }
            default: {
                Map lists = ((SavedListRegistry) this.value).toMap();
                Bundle bundle2 = new Bundle();
                for (Map.Entry entry2 : (Set<Map.Entry>) lists.entrySet()) {
                    String str = (String) entry2.getKey();
                    List list = (List) entry2.getValue();
                    // putParcelableArrayList takes only an ArrayList, so any other List is copied
                    // first; for example a one-element immutable list becomes a new one-element
                    // ArrayList.
                    if (!(list instanceof ArrayList)) {
                        list = new ArrayList(list);
                    }
                    bundle2.putParcelableArrayList(str, (ArrayList) list);
                }
                return bundle2;
            }
        }
    }
}
