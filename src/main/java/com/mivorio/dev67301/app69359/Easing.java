/*
 * Cubic ease-out that returns 0 at time 0 and cumulativeChange at totalTime. At half of totalTime
 * it returns 0.875 of the change: 0.5 − 1 = −0.5, cubed is −0.125, plus 1 gives 0.875.
 */
package com.mivorio.dev67301.app69359;

public final class Easing
{
    public static float easeOutCubic(float time, float cumulativeChange, float totalTime)
    {
        float timeFraction = (time / totalTime) - 1.0f;
        return ((timeFraction * timeFraction * timeFraction) + 1)
                * cumulativeChange;
    }
}
