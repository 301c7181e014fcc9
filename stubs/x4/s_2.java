// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (element as d).
package x4;

public class s_2 {
    public Object d;
}
