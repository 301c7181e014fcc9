// Stand-in for a Compose wrapper around a one-argument callback under the name values.ValueSetter (invoke passes the value on to the wrapped callback).
package values;

public final class ValueSetter implements functions.Function1 {
    public final functions.Function1 callback;

    public ValueSetter(functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        return this.callback == null ? l4.m_2.a : this.callback.invoke(value);
    }
}
