// Stand-in for androidx.compose.foundation.Indication (a = rememberUpdatedInstance, giving an IndicationInstance).
package m;

public interface c1_2 extends foundation.Indication {
    b1_2 a();
}
