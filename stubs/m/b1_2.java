// Stand-in for androidx.compose.foundation.IndicationInstance.
package m;

public interface b1_2 {
}
