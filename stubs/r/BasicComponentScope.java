// Stand-in for androidx.compose.foundation.layout.RowScope under the name r.BasicComponentScope (the row scope r.c1_2 is one).
package r;

public interface BasicComponentScope {
}
