package com.mivorio.dev677622.app776865;

/**
 * When an interstitial's pending action runs: before the ad shows, as it shows, when it is dismissed, or when it
 * is dismissed or fails.
 */
final class AdDisplayState
{
	static final int RUN_BEFORE_SHOW = 0;
	static final int RUN_ON_SHOW = 1;
	static final int RUN_ON_DISMISS = 2;
	/**
	 * Only this state runs the action on failure; RUN_ON_DISMISS waits for dismissal alone.
	 */
	static final int RUN_ON_DISMISS_OR_FAILURE = 3;
}
