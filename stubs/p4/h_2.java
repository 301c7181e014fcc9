// Stand-in for kotlin.coroutines.CoroutineContext (q = get; l4.j_2.G = plus).
package p4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface h_2 {
    /** The empty context. */
    h_2 EMPTY = new Combined(Collections.emptyList());

    /** get: the element with this key, or null. */
    f_2 q(g_2 key);

    /** The elements of this context, one per key. */
    List<f_2> elements();

    /** plus: the elements of first, with those of second replacing any of the same key. */
    static h_2 plus(h_2 first, h_2 second) {
        if (first == null || first.elements().isEmpty()) {
            return second == null ? EMPTY : second;
        }
        if (second == null || second.elements().isEmpty()) {
            return first;
        }
        List<f_2> all = new ArrayList<>();
        for (f_2 element : first.elements()) {
            if (second.q(element.getKey()) == null) {
                all.add(element);
            }
        }
        all.addAll(second.elements());
        return all.size() == 1 ? all.get(0) : new Combined(all);
    }

    /** A context of several elements. */
    final class Combined implements h_2 {
        private final List<f_2> elements;

        Combined(List<f_2> elements) {
            this.elements = Collections.unmodifiableList(elements);
        }

        @Override
        public f_2 q(g_2 key) {
            for (f_2 element : elements) {
                if (element.getKey() == key) {
                    return element;
                }
            }
            return null;
        }

        @Override
        public List<f_2> elements() {
            return elements;
        }
    }
}
