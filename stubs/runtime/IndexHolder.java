// Stand-in for androidx.compose.runtime.MutableIntState under the name runtime.IndexHolder (every l0.h1_2 is one).
package runtime;

public interface IndexHolder {
    int getIntValue();

    void setIntValue(int value);
}
