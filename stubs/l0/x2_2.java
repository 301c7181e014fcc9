// Stand-in for androidx.compose.runtime.State: a value holder read with getValue() (the other State names extend it).
package l0;

public interface x2_2 {
    Object getValue();
}
