/*
 * Declares the playback states, Playing and Paused, by which audio broadcasts name a state.
 */
package com.mivorio.dev677622.app776865;

final class AudioService
{
	enum PlaybackState
	{
		Playing, Paused
	}
}
