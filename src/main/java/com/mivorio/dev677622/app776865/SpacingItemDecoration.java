/*
 * Converts the spacing from dp to pixels once and gives every cell half of it on each side, so two
 * neighbouring cells add up to the full spacing.
 */
package com.mivorio.dev677622.app776865;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Keeps the given spacing, in dp, between the cells of a grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
	private final int halfSpacing;

	public SpacingItemDecoration(Context context, float spacingDp)
	{
		halfSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
				context.getResources().getDisplayMetrics()) / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// For example, 8 dp at density 2 is 16 px, so each side gets 8 px and adjacent cells sit
		// 16 px apart, while the grid's outer edge gets only 8 px.
		outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
	}
}
