package miui.systemui.controlcenter.panel.main.volume;

/** Test fake of the control-center plugin's sound policy (a host class): its sound slots and their visibility. */
public class SoundPolicyController {
    public String mSlotMute = "volume";
    public String mSlotZen = "zen";
    public boolean mMuteVisible = true;
    public boolean mZenVisible;

    public void updateState() {
    }
}
