// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under the name runtime.HandleHolder (element as value); an x4.s_2.
package runtime;

public final class HandleHolder extends x4.s_2 {
    public Object value;
}
