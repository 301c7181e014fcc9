// Stand-in for the text-field state holder under the name z1.StateHolder (z1.StateHolderImpl is the one kind).
package z1;

public interface StateHolder {
}
