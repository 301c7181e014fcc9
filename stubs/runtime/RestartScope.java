// Stand-in for androidx.compose.runtime.ScopeUpdateScope under the name runtime.RestartScope (every l0.v1_2 is one).
package runtime;

public class RestartScope {
    /** The block that recomposes this group alone (kept; the composer recomposes from the root). */
    public w4.e_2 updateBlock;
}
