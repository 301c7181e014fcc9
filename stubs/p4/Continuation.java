// Stand-in for kotlin.coroutines.Continuation under the name p4.Continuation; a p4.c_2.
package p4;

public interface Continuation extends c_2 {
}
