// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under the name internal.ValueRef (element as element); an x4.s_2.
package internal;

public final class ValueRef extends x4.s_2 {
    public Object element;
}
