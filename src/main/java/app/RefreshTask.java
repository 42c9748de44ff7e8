/*
 * Timer task whose every run calls onTick on the SplashCanvas it was given.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
    private SplashCanvas owner;

    public RefreshTask(SplashCanvas m)
    {
        owner = m;
    }

    public final void run()
    {
        owner.onTick();
    }
}
