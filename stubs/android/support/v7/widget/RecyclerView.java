// Stand-in for the Android support library: a grid of the adapter's views, on the framework's GridView. The
// layout manager gives the column count and the item decoration the spacing between cells.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The grid sizes itself whatever its content, so this changes nothing. */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		setNumColumns(layoutManager.spanCount);
	}

	public void addItemDecoration(ItemDecoration decoration) {
		Rect offsets = new Rect();
		decoration.getItemOffsets(offsets, this);
		setHorizontalSpacing(offsets.left + offsets.right);
		setVerticalSpacing(offsets.top + offsets.bottom);
	}

	public void setAdapter(final Adapter adapter) {
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.getItemCount();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = convertView == null
						? adapter.onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
				holder.itemView.setTag(holder);
				holder.position = position;
				adapter.onBindViewHolder(holder, position);
				return holder.itemView;
			}
		});
	}

	public abstract static class Adapter {
		public abstract int getItemCount();

		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(ViewHolder holder, int position);
	}

	public abstract static class ViewHolder {
		public final View itemView;
		private int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getAdapterPosition() {
			return position;
		}
	}

	public abstract static class LayoutManager {
		int spanCount = 1;
	}

	public abstract static class ItemDecoration {
		/** The space to keep around every item. */
		public void getItemOffsets(Rect outRect, RecyclerView parent) {
		}
	}
}
