/*
 * Timer task that calls the owning OccasionCanvas's refresh on each scheduled run.
 */
package app;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
	private OccasionCanvas owner;

	public AnimationTask(OccasionCanvas owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.refresh();
	}
}
