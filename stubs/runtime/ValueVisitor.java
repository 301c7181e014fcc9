// Stand-in for the element callback of a Compose scatter-set forEach under the name runtime.ValueVisitor.
package runtime;

public interface ValueVisitor {
    void visit(Object element);
}
