// Stand-in for androidx.compose.foundation.lazy.LazyItemScopeImpl (the scope each list item composes in).
package t;

public final class c_2 {
}
