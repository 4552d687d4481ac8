/*
 * ListView whose rows can be dragged left to reveal a menu. setAdapter wraps the given adapter so
 * each row is an ItemLayout holding the content and a menu built by the creator. The touch handler
 * tells a horizontal drag from normal scrolling, moves the touched row, and snaps it open or shut
 * on release. At most one row stays open: touching another row or recycling the open row closes
 * it, and a menu click closes its row after calling the listener.
 */
package com.melsator.view.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可左滑露出菜单的 ListView：横向滑动列表项，超过菜单一半宽度松手即展开，点菜单项回调 OnMenuItemClickListener。
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private final int touchSlop;
	/**
	 * Touch position and row offset captured on ACTION_DOWN; moves are measured from these.
	 */
	private float downX, downY, startOffset;
	private boolean swiping;
	/**
	 * touched is the row under the current gesture; opened is the row left showing its menu, or
	 * null.
	 */
	private ItemLayout touched, opened;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Rows read menuCreator when they are built, so rows built before setMenuCreator keep an
		// empty menu.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Interception uses the same swipe state as onTouchEvent, so a drag that starts on a child
		// is taken over once it turns horizontal.
		return swipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipe(ev) || super.onTouchEvent(ev);
	}

	private boolean swipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			// pointToPosition gives an adapter position; subtracting the first visible position
			// gives the child index.
			int position = pointToPosition((int) downX, (int) downY);
			View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			touched = child instanceof ItemLayout ? (ItemLayout) child : null;
			// Touching anywhere other than the open row closes it.
			if (opened != null && opened != touched) {
				opened.setOffset(0);
				opened = null;
			}
			// A row that is already open continues from its current offset.
			startOffset = touched == null ? 0 : touched.offset;
			// DOWN is never consumed, so the list and its children still get clicks and scrolling.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// A swipe starts only when the row has a menu and the finger has moved past touch
			// slop, more sideways than vertically. Example: dx 30 and dy 10 with a slop of 16
			// start it.
			if (!swiping && touched != null && touched.menuWidth > 0 && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				// A copy sent as ACTION_CANCEL makes the list drop its pressed state and scrolling
				// for this gesture.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				// Dragging left makes dx negative, which raises the offset; setOffset clamps it to
				// 0..menuWidth.
				touched.setOffset(startOffset - dx);
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (swiping) {
				swiping = false;
				// Snaps fully open past half the menu width and shut otherwise. Example: with a
				// 200 px menu, offset 120 opens to 200 and offset 90 closes to 0.
				touched.setOffset(touched.offset > touched.menuWidth / 2 ? touched.menuWidth : 0);
				opened = touched.offset > 0 ? touched : null;
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	/** 列表项：内容加右侧的菜单，内容左移 offset 露出菜单。 */
	private class ItemLayout extends ViewGroup {
		/**
		 * Each row owns its own menu instance, which the creator fills once.
		 */
		final SwipeMenu menu = new SwipeMenu();
		final LinearLayout menuView;
		/**
		 * Adapter position, set on every getView, so menu clicks report the row's current
		 * position.
		 */
		int position;
		int menuWidth;
		float offset;

		ItemLayout(Context context, View content) {
			super(context);
			addView(content);
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			menuView = new LinearLayout(context);
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				SwipeMenuItem item = menu.getMenuItems().get(i);
				TextView button = new TextView(context);
				button.setGravity(Gravity.CENTER);
				button.setText(item.getTitle());
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				button.setTextColor(item.getTitleColor());
				button.setBackground(item.getBackground());
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (menuItemClickListener != null) {
							menuItemClickListener.onMenuItemClick(position, menu, index);
						}
						// Closes this row after the listener has run.
						setOffset(0);
						opened = null;
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
						LinearLayout.LayoutParams.MATCH_PARENT));
				// Menu width is the sum of the item widths. With no items it stays 0 and the row
				// cannot be swiped.
				menuWidth += item.getWidth();
			}
			addView(menuView);
		}

		View content() {
			return getChildAt(0);
		}

		void setContent(View content) {
			// Swaps the content only when the adapter returned a different view, keeping the
			// content at index 0 and the menu at index 1.
			if (content != content()) {
				removeViewAt(0);
				addView(content, 0);
			}
		}

		void setOffset(float value) {
			offset = Math.max(0, Math.min(menuWidth, value));
			// requestLayout rather than invalidate, because the offset is applied in onLayout.
			requestLayout();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			View content = content();
			LayoutParams lp = content.getLayoutParams();
			// Content gets the row's width spec and its own height; the menu is then measured at
			// exactly menuWidth by that height.
			content.measure(widthMeasureSpec,
					getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
			int height = content.getMeasuredHeight();
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(content.getMeasuredWidth(), height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int shift = (int) offset, width = getMeasuredWidth(), height = getMeasuredHeight();
			// Content shifts left by offset and the menu follows at its right edge; at offset 0
			// the menu lies fully outside the row.
			content().layout(-shift, 0, width - shift, height);
			menuView.layout(width - shift, 0, width - shift + menuWidth, height);
		}
	}

	/** 包装原适配器，每项放进 ItemLayout。 */
	private class MenuAdapter implements ListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemLayout layout;
			// A recycled row comes back closed. If it was the open row, opened is cleared so a
			// later touch does not try to close a row now showing other data.
			if (convertView instanceof ItemLayout) {
				layout = (ItemLayout) convertView;
				layout.setContent(adapter.getView(position, layout.content(), parent));
				if (opened == layout) {
					opened = null;
				}
				layout.setOffset(0);
			} else {
				layout = new ItemLayout(getContext(), adapter.getView(position, null, parent));
			}
			layout.position = position;
			return layout;
		}

		@Override
		public boolean areAllItemsEnabled() {
			// This and the remaining methods delegate to the wrapped adapter unchanged, so view
			// types and recycling follow it.
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
