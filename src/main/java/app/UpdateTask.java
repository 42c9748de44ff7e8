/*
 * Timer task that calls the owning SmsBoxCanvas's refresh on each scheduled run.
 */
package app;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {
	private SmsBoxCanvas owner;

	public UpdateTask(SmsBoxCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.refresh();
	}
}
