// Stand-in for androidx.compose.foundation.lazy.LazyListInterval (no obfuscated name in the files; a key, b contentType, c = content the item content (scope, index, composer, changed)).
package t;

public final class LazyListInterval {
    public final w4.c_2 a;
    public final w4.c_2 b;
    public final t0.f_2 c;
    public final t0.f_2 content;

    public LazyListInterval(w4.c_2 key, w4.c_2 contentType, t0.f_2 item) {
        this.a = key;
        this.b = contentType;
        this.c = item;
        this.content = item;
    }
}
