/*
 * Spring that pulls a released offset back to zero, stepped one frame at a time. start records the
 * release position and velocity and picks a SpringParams value. advance integrates one step and
 * reports whether the motion has settled. Until start has run, advance returns false and changes
 * nothing.
 */
package app.press;

public final class SpringSimulation {

    public double velocity;
    public double position;
    public double target;
    public SpringParams spring;
    public double initialVelocity;
    public double initialPosition;

    /**
     * 初始化动画参数
     *
     * @param releaseOffset 释放点的距离
     * @param releaseVelocity 释放点的速度
     */
    public final void start(float releaseOffset, float releaseVelocity) {
        position = (double) releaseOffset;
        initialPosition = position;
        target = 0.0;
        initialVelocity = ((double) releaseVelocity);
        velocity = ((double) releaseVelocity);

        // Flings faster than 5000 in magnitude get 0.55, and slower ones get 0.4. For example, a
        // release velocity of -6000 gives 0.55.
        spring = new SpringParams(Math.abs(releaseVelocity) > 5000.0 ? 0.55F : 0.4F);
    }

    /**
     * 推进动画一帧
     *
     * @param dt 时间增量（秒）
     * @return 是否动画结束
     */
    public final boolean advance(float dt) {
        SpringParams spring = this.spring;
        if (spring == null) {
            return false;
        }
        // The step is clamped to between 1 and 16 ms. For example, a 50 ms gap between frames is
        // integrated as a 16 ms step.
        float clamped = a.a_2.o(dt, 0.001F, 0.016F);
        double step = clamped;
        // The new velocity is damped by (1 - damping*dt) and pushed toward the target by
        // stiffness*dt. The position then moves using this new velocity, not the old one.
        double acceleration = velocity * (1.0 - spring.damping * step) + (target - position) * spring.stiffness * step;
        velocity = acceleration;
        position += velocity * step;
        // The motion settles when it crosses the target from either side, or when it started on
        // the target and the position's sign differs from the initial velocity's sign. It also
        // settles within 1 unit of the target. For example, a start at 40 that steps to -2 is
        // snapped to 0.
        if ((initialPosition < target && position > target) ||
            (!(initialPosition <= target) && !(position >= target)) ||
            (initialPosition == target && Math.signum(initialVelocity) != Math.signum(position)) ||
            Math.abs(position - target) < 1.0) {
            position = target;
            velocity = 0.0;
            return true;
        } else {
            return false;
        }
    }
}
