package app;

import java.util.TimerTask;

final class RefreshTask2 extends TimerTask {
	private HelpCanvas owner;

	public RefreshTask2(HelpCanvas owner) {
		this.owner = owner;
	}

	/**
	 * Runs on the Timer thread and forwards each run to owner.onTick().
	 */
	public final void run() {
		owner.onTick();
	}
}
