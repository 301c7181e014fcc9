// Stand-in for androidx.compose.foundation.layout.ColumnScope under the name n.d_2 (the scope a section's content is laid out in; only handed to the content).
package n;

public interface d_2 {
}
