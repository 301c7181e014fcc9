// Stand-in for androidx.compose.ui.draw.CacheDrawScope under the name node.DrawNode (scope = its cache params, getLayoutDirection); a v2.c_2 density.
package node;

public abstract class DrawNode implements v2.c_2 {
    public draw.CacheDrawScope.Params scope;

    public abstract v2.m_2 getLayoutDirection();
}
