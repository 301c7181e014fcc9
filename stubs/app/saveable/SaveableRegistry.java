// Stand-in for a saveable-state registry under the name app.saveable.SaveableRegistry (paintSink = what writes its state into a bundle, or null).
package app.saveable;

import android.os.Bundle;

public class SaveableRegistry {
    public Sink paintSink;

    public interface Sink {
        void writeTo(Bundle bundle);
    }
}
