// Stand-in for a Modifier.Node that reads composition locals (a CompositionLocalConsumerModifierNode) under the name nodes.EffectNode.
package nodes;

public class EffectNode extends z0.p_2 {
}
