/*
 * Timer task that calls the owning HelpCanvas's onTick on each scheduled run.
 */
package app;

import java.util.TimerTask;

final class HelpRefreshTask extends TimerTask {
	private HelpCanvas owner;

	public HelpRefreshTask(HelpCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.onTick();
	}
}
