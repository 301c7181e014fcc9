// Stand-in for kotlinx.coroutines.SupervisorJobImpl / JobImpl (new k1_2(parent): a job with no body of its own).
package f5;

public class k1_2 extends b1_2 {
    private final boolean supervisor;

    /** SupervisorJob(parent): failed children do not fail it. */
    public k1_2(u0_2 parent) {
        this(parent, true);
    }

    /** Job(parent) when supervisor is false. */
    public k1_2(u0_2 parent, boolean supervisor) {
        super(parent);
        this.supervisor = supervisor;
    }

    @Override
    protected boolean isSupervisor() {
        return supervisor;
    }
}
