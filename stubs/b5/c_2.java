// Stand-in for kotlin.reflect.KProperty (the element type of a $$delegatedProperties array).
package b5;

public interface c_2 {
}
