/*
 * Covers parts outside the main screens: the Glide setup, the moment at which an interstitial runs
 * its pending action for each AdDisplayState value, and how the audio receiver handles a paused
 * broadcast. Interstitial is a fake helper whose state and load result are fixed when it is built,
 * and showAndEnd drives one show followed by a dismissal or a failure. The audio test sets the
 * receiver's static fields directly, so its steps depend on their order.
 */
package com.mivorio.dev677622.app776865;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest
{
	@Test
	public void glideIsBuiltWithTheAppsModule()
	{
		Glide glide = Glide.get(RuntimeEnvironment.getApplication());
		// The decode format is read from a private field by reflection, to confirm that the app's
		// Glide module was applied.
		assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(glide, "decodeFormat"));
	}

	/** An ad network's helper whose ad is loaded, or not, and which runs its action at the given moment. */
	private static final class Interstitial extends InterstitialHelperBase
	{
		final int state;
		final boolean canShow;
		/**
		 * Counts how often the action passed to show has run.
		 */
		int runs;

		Interstitial(int state, boolean canShow)
		{
			this.state = state;
			this.canShow = canShow;
		}

		/** Shows the ad, then reports how it ended; returns how often the action ran before that end. */
		int showAndEnd(boolean dismissed)
		{
			// The action increments runs, so the count taken right after show tells whether the
			// action ran before the ad ended.
			show(() -> runs++);
			int before = runs;
			if (dismissed)
			{
				handleDismissed();
			}
			else
			{
				handleFailure();
			}
			// Neither end runs the action twice
			handleDismissed();
			handleFailure();
			assertTrue(runs <= 1);
			return before;
		}

		@Override
		protected void load()
		{
		}

		@Override
		protected boolean showAd(Activity activity)
		{
			// A single flag stands for whether the ad is loaded, whether it can show and whether
			// showing it succeeds.
			return canShow;
		}

		@Override
		protected int getAdState()
		{
			return state;
		}

		@Override
		protected boolean isLoaded()
		{
			return canShow;
		}

		@Override
		protected boolean canShow()
		{
			return canShow;
		}
	}

	@Test
	public void interstitialRunsItsActionAtTheMomentThatItsStateNames()
	{
		Interstitial before = new Interstitial(AdDisplayState.RUN_BEFORE_SHOW, true);
		assertEquals(1, before.showAndEnd(true));

		Interstitial onShow = new Interstitial(AdDisplayState.RUN_ON_SHOW, true);
		assertEquals(1, onShow.showAndEnd(true));

		// With no ad to show, the action still runs during show, even though its state waits for a
		// dismissal.
		Interstitial noAd = new Interstitial(AdDisplayState.RUN_ON_DISMISS, false);
		assertEquals(1, noAd.showAndEnd(false));

		Interstitial onDismiss = new Interstitial(AdDisplayState.RUN_ON_DISMISS, true);
		// The action waits for the dismissal: it has not run when the ad ends, and it has run once
		// afterwards.
		assertEquals(0, onDismiss.showAndEnd(true));
		assertEquals(1, onDismiss.runs);
		Interstitial failedOnDismiss = new Interstitial(AdDisplayState.RUN_ON_DISMISS, true);
		failedOnDismiss.show(() -> failedOnDismiss.runs++);
		// A failure alone does not run an action that waits for a dismissal.
		failedOnDismiss.handleFailure();
		assertEquals(0, failedOnDismiss.runs);

		Interstitial onFailure = new Interstitial(AdDisplayState.RUN_ON_DISMISS_OR_FAILURE, true);
		// With this state, the failure runs the action.
		assertEquals(0, onFailure.showAndEnd(false));
		assertEquals(1, onFailure.runs);
	}

	@Test
	public void audioReceiverTakesThePausedBroadcastOnlyWhileAwaitingIt()
	{
		// The first commit gives the action and both extras the same empty name, so the state's string
		// stands where the item would: the receiver keeps what getParcelableExtra finds there.
		Intent paused = new Intent("").putExtra("", AudioService.PlaybackState.Paused.name());
		AudioItem kept = new AudioItem("content://audio/1");
		// pendingAudioItem and awaitingAudio are static, so each step sets them before it calls
		// the receiver.
		InterstitialHelperBase.pendingAudioItem = kept;

		InterstitialHelperBase.awaitingAudio = false;
		new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
		// While the receiver is not waiting, it leaves the pending item as it was.
		assertSame(kept, InterstitialHelperBase.pendingAudioItem);

		InterstitialHelperBase.awaitingAudio = true;
		new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(),
				new Intent("").putExtra("", AudioService.PlaybackState.Playing.name()));
		// A Playing state keeps the receiver waiting.
		assertTrue(InterstitialHelperBase.awaitingAudio);

		new InterstitialHelperBase.AudioServiceReceiver().onReceive(RuntimeEnvironment.getApplication(), paused);
		// A Paused broadcast that arrives while the receiver waits ends the wait and clears the
		// pending item.
		assertFalse(InterstitialHelperBase.awaitingAudio);
		assertNull(InterstitialHelperBase.pendingAudioItem);
	}
}
