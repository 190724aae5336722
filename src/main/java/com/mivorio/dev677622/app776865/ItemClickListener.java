/*
 * Callback that receives the position of a clicked item in a list.
 */
package com.mivorio.dev677622.app776865;

public interface ItemClickListener
{
	void onItemClick(int index);
}
