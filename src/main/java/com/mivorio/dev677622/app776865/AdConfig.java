/*
 * Names ad placements; CONTENT is the only placement declared here.
 */
package com.mivorio.dev677622.app776865;

final class AdConfig
{
	enum AdPlacement
	{
		CONTENT
	}
}
