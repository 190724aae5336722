package com.mivorio.dev677622.app776865;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Common base class for interstitial ad helpers.
 */
public abstract class InterstitialHelperBase
{
	/**
	 * Requests that the ad be loaded.
	 */
	protected abstract void load();

	/**
	 * Called when the interstitial ad should be shown.
	 */
	protected abstract boolean showAd(final Activity activity);

	/**
	 * Returns when the pending action should run (one of the AdDisplayState values).
	 */
	protected abstract int getAdState();

	/**
	 * Returns true if the ad is loaded.
	 */
	protected abstract boolean isLoaded();

	/**
	 * Initiates display of interstitials if it is possible.
	 *
	 * @return true, if showing process is running otherwise action will be performed immediately.
	 */
	public final boolean show(Runnable pendingAction)
	{
		// Each call replaces any action still pending from an earlier call.
		this.pendingAction = pendingAction;
		// For RUN_BEFORE_SHOW the action runs before the show is attempted.
		if (getAdState() == AdDisplayState.RUN_BEFORE_SHOW)
		{
			runPendingAction();
			AdBannerLoader.refresh();
		}


		boolean isShowRunning = canShow();
		// If the ad can't be shown, the action runs now so it is never lost. Because it is cleared
		// once it has run, it can run at most once per show call.
		if (!isShowRunning || getAdState() == AdDisplayState.RUN_ON_SHOW)
		{
			runPendingAction();
			AdBannerLoader.refresh();
		}
		return isShowRunning;
	}

	/**
	 * Returns true if the ad is being shown.
	 */
	protected abstract boolean canShow();

	/**
	 * Handles the case when the ad was closed after it was displayed.
	 */
	protected final void handleDismissed()
	{
		// Run the latest pending action in case if the ad was displayed.
		if (getAdState() == AdDisplayState.RUN_ON_DISMISS || getAdState() == AdDisplayState.RUN_ON_DISMISS_OR_FAILURE)
		{
			runPendingAction();
		}

		AdBannerLoader.refresh();
	}

	/**
	 * Called when ad was failed to load or be presented.
	 */
	protected final void handleFailure()
	{
		//Run the latest pending action but only if interstitial was failed during pending show request
		if (getAdState() == AdDisplayState.RUN_ON_DISMISS_OR_FAILURE)
		{
			runPendingAction();
		}

		AdBannerLoader.refresh();
	}

	/**
	 * Does nothing by default.
	 */
	protected void onHidden()
	{
	}

	/**
	 * The action is cleared after it runs, so later dismiss or failure events don't repeat it.
	 */
	private void runPendingAction()
	{
		if (pendingAction != null)
		{
			pendingAction.run();
			pendingAction = null;
		}
	}

	private Runnable pendingAction;
	boolean showEnabled = true;

	// Global state management
	static AudioServiceReceiver audioReceiver;
	static Context appContext;

	public static class AudioServiceReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent != null)
			{
				String action = intent.getAction();
				if ("".equals(action))
				{
					String newState = intent.getStringExtra("");
					// valueOf throws if the extra is missing or is not a PlaybackState name.
					switch(AudioService.PlaybackState.valueOf(newState))
					{
						case Paused:
							if(awaitingAudio)
							{
								pendingAudioItem = intent.getParcelableExtra("");
								awaitingAudio = false;
							}
							break;
						default:
							break;
					}
				}
			}
		}

	}
	static AudioItem pendingAudioItem;
	static boolean awaitingAudio;
}
