/*
 * ListView with a pull-to-refresh header added as item 0. onTouchEvent follows the finger while
 * the first visible position is 0; a downward drag grows the header by a damped amount, and the
 * state becomes READY once the height passes headerContentHeight. On release, READY turns into
 * REFRESHING, the header stays at content height and the listener's onRefresh is called.
 * stopRefresh, which setAdapter also calls, collapses the header again. The header height is kept
 * only in its LayoutParams, which getHeaderHeight and setHeaderHeight read and write.
 */
package com.telvetra.yogaapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;

/**
 * 下拉刷新列表：列表在顶部时向下拉出头部，拉过头部高度后松开即刷新。
 * 头部是列表的第0项，所以调用方的点击位置要减1。
 */
public class PullDownView extends ListView {

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;

	/** 拉动阻尼：头部只跟着手指移动距离的一部分变高 */
	private static final float OFFSET_RADIO = 1.8f;

	private LinearLayout headerView;	//高度可变的头部
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;
	private TextView timeView;
	/**
	 * The height the header must pass to reach READY, and the height it holds while refreshing.
	 */
	private int headerContentHeight;

	private int state = STATE_NORMAL;
	/**
	 * -1 means no gesture is being tracked; onTouchEvent seeds it from the first event if it
	 * missed the DOWN.
	 */
	private float lastY = -1;
	private IXListViewListener listener;

	public PullDownView(Context context) {
		super(context);
		initHeader(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public PullDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeader(context);
	}

	private void initHeader(Context context) {
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_down_header, null);
		arrowView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		hintView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		timeView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		// Read from layout params, so head_contentLayout needs a fixed height in its layout for
		// this to be a real pixel size.
		headerContentHeight = headerView.findViewById(R.id.head_contentLayout).getLayoutParams().height;

		// 外层包一层，列表按包装的自然高度量它，头部自身高度从0开始
		LinearLayout wrapper = new LinearLayout(context);
		// Starts at height 0, so the header is hidden until it is pulled.
		wrapper.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so tapping the header does nothing; because it is item 0, item positions
		// from the list are shifted by one.
		addHeaderView(wrapper, null, false);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/** 设置上次刷新时间 */
	public void setRefreshTime(String time) {
		timeView.setText(time);
	}

	/** 调用方拿到新数据后都会重设适配器，此时刷新结束 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// stopRefresh only acts in REFRESHING, so setting an adapter at any other time leaves the
		// header unchanged.
		stopRefresh();
	}

	/** 刷新完成，收起头部 */
	public void stopRefresh() {
		if (state == STATE_REFRESHING) {
			setState(STATE_NORMAL);
			setHeaderHeight(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Takes the move when the list is at its top and either the header is already open, so
			// an upward drag can shrink it, or the finger moves down. Returning true keeps the
			// list from scrolling during that move.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				updateHeader(deltaY / OFFSET_RADIO);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// Only releases when the header is open; a tap or a scroll in the list body lands here
			// with height 0 and does nothing.
			if (getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
				releaseHeader();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void updateHeader(float delta) {
		// setHeaderHeight clamps at 0, so an upward drag can close the header but never make it
		// negative.
		setHeaderHeight((int) delta + getHeaderHeight());
		if (state != STATE_REFRESHING) {
			// Exactly headerContentHeight stays NORMAL. While refreshing, dragging changes the
			// height but not the state.
			setState(getHeaderHeight() > headerContentHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeps the list at its top so the header stays in view as it grows.
		setSelection(0);
	}

	/** 松手：拉够了就开始刷新并停在头部高度，否则收回 */
	private void releaseHeader() {
		if (state == STATE_READY) {
			setState(STATE_REFRESHING);
			setHeaderHeight(headerContentHeight);
			if (listener != null) {
				listener.onRefresh();
			}
		} else if (state == STATE_REFRESHING) {
			setHeaderHeight(headerContentHeight);
		} else {
			// Not pulled past content height, so the header closes with no refresh.
			setHeaderHeight(0);
		}
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		// setLayoutParams asks for a new layout, so the new height shows on the next pass.
		lp.height = Math.max(height, 0);
		headerView.setLayoutParams(lp);
	}

	private void setState(int newState) {
		// Returning early skips resetting the same texts and rotation on every move event.
		if (newState == state) {
			return;
		}
		state = newState;
		switch (newState) {
		case STATE_READY:
			arrowView.setVisibility(View.VISIBLE);
			// The arrow is turned 180 degrees in READY and set back to 0 in NORMAL.
			arrowView.setRotation(180);
			progressBar.setVisibility(View.GONE);
			hintView.setText(R.string.xlistview_header_hint_ready);
			break;
		case STATE_REFRESHING:
			arrowView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
			arrowView.setVisibility(View.VISIBLE);
			arrowView.setRotation(0);
			progressBar.setVisibility(View.GONE);
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		}
	}

	/** 下拉刷新的回调 */
	public interface IXListViewListener {
		public void onRefresh();
	}
}
