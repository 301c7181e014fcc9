// Stand-in for a component-library state that awaits one answer at a time under the name h0.e_2 (i = the waiting request's continuation, or null).
package h0;

public final class e_2 {
    /** The continuation of the request waiting for an answer, or null. */
    public volatile i5.t_2 request;

    public final i5.t_2 i() {
        return this.request;
    }
}
