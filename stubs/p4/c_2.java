// Stand-in for kotlin.coroutines.Continuation (getContext, resumeWith with a value or an l4.i_2 failure).
package p4;

public interface c_2 {
    h_2 getContext();

    /** Resumes with a value, or with an l4.i_2 that holds the exception. */
    void resumeWith(Object result);
}
