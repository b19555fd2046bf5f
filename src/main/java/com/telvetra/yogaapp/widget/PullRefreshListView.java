/*
 * Implements a pull-to-refresh list. A FrameLayout holds a header laid out just above its top edge
 * and an inner ListView that fills it, and dragging down at the top of the list scrolls the whole
 * container so the header slides into view. dispatchTouchEvent finds where the header and the
 * first list row sit, moves the content with damping and steps through a four-value state machine.
 * Each state change goes through changeHeaderViewByState, which updates the header widgets and
 * starts a Scroller animation that computeScroll plays frame by frame. Releasing while the header
 * is fully shown enters the refreshing state and calls the registered OnRefreshListener, and
 * onRefreshComplete later scrolls the header away. The inner list also carries a footer, created
 * on first use, whose text and icons follow a separate get-more state.
 */
package com.telvetra.yogaapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.utils.Utils;

public class PullRefreshListView extends FrameLayout {
	/**
	 * Header states, starting at DONE. PULL_To_REFRESH means the header is partly shown,
	 * RELEASE_To_REFRESH means it is fully out so lifting the finger starts a refresh, and
	 * REFRESHING holds it open until onRefreshComplete.
	 */
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	private Context context;
	public LinearLayout defineView;
	public MyListView listView;
	private LinearLayout headView;
	private TextView tipsTextview;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView lastUpdatedTextView;
	/**
	 * Finger Y of the previous touch event; each move scrolls by the distance since it and then
	 * overwrites it.
	 */
	private int startY;
	/**
	 * Set once a drag has a start Y recorded with the first row at or below this view's top; moves
	 * only change state while it is set.
	 */
	private boolean isRecored;
	private int state = DONE;
	/**
	 * Set on entering RELEASE_To_REFRESH so that falling back to PULL_To_REFRESH plays the reverse
	 * arrow rotation; cleared after that rotation and on finger up.
	 */
	private boolean isBack;
	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;

	/**
	 * Footer states kept in MyListView.getMoreState, which starts at DISABLE.
	 */
	private static final int GET_MORE_STATE_LOADING = 2;
	private static final int GET_MORE_STATE_DEFAULT = 1;
	private static final int GET_MORE_STATE_DISABLE = 3;

	private Scroller scroller;
	private BaseAdapter adapter;

	/**
	 * Set by startRefresh so the REFRESHING branch can choose a fixed-distance scroll; cleared at
	 * the end of that branch.
	 */
	private boolean isAutoProgress = false;
	private OnRefreshListener refreshListener;

	private AbsListView.OnScrollListener onScrollListener;
	private AdapterView.OnItemSelectedListener onItemSelectedListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private AdapterView.OnItemLongClickListener onItemLongClickListener;


	/**
	 * Stays false until setOnRefreshListener runs, and while false dispatchTouchEvent passes every
	 * event straight to the superclass.
	 */
	private boolean isRefreshable ;

	private void init(Context context) {
		this.context = context;
		scroller = new Scroller(context);
		initHeadview();
		
		listView = new MyListView(context);
		
		listView.setCacheColorHint(0);
		addView(headView);
		addView(listView);

		this.setFocusable(true);
		// Being clickable makes this view's own onTouchEvent consume the rest of a gesture once
		// onInterceptTouchEvent has taken it.
		this.setClickable(true);
	}
	
	public void addHeaderView(View v){
		listView.addHeaderView(v);
	}
	
	public void removeHeaderView(View v){
		listView.removeHeaderView(v);
	}
	
	public void addFooterView(View v){
		listView.addListViewFooterView(v);
	}
	
	
	public void removeFooterView(View v){
		listView.removeListViewFooterView(v);
	}
	
	public void setDefaultDivider(){
		listView.setDefaultDivider();
	}
	
	public void setNullDivider(){
		listView.setNullDivider();
	}
	
	public void setSelector(int resid){
		listView.setSelector(resid);
	}

	public PullRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Also clears isShowLastUpdateText so later state changes don't make the label visible again.
	 */
	public void setLastUpdatedTextViewGone() {
		isShowLastUpdateText = false;
		lastUpdatedTextView.setVisibility(View.GONE);
	}

	private boolean isShowLastUpdateText = true;

	/**
	 * Inflated with no parent, so the layout params in the header's XML are dropped; onLayout
	 * gives it the full width and a fixed height.
	 */
	private void initHeadview() {
		headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_listview_head, null);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);


		// Turns the arrow half a turn about its centre in 250 ms, and fillAfter keeps it turned
		// once the animation ends; reverseAnimation turns it back in 200 ms.
		animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int deltaX = 0;
		int deltaY = 0;
		int w = this.getWidth();
		int h = this.getHeight();

		int headWidth = w;
		// The header height is a fixed 50 dp, not the measured height. At density 2.0 it is 100
		// px, so the header spans y -100 to 0 and needs a scroll of -100 to be fully shown.
		int headHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		// the header is placed just above the visible area and is revealed by scrolling
		headView.layout(deltaX, -headHeight, deltaX + headWidth, deltaY);

		if (listView != null) {
			listView.layout(deltaX, deltaY, deltaX + w, deltaY + h);
		}
	}
	
	
	

	/**
	 * Brings the header widgets and the container scroll in line with state; every state change in
	 * this class calls it right after assigning state.
	 */
	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_To_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			if (isShowLastUpdateText) {
				lastUpdatedTextView.setVisibility(View.VISIBLE);
			}

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(animation);

			tipsTextview.setText(R.string.pull_listview_head_release);
			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextview.setVisibility(View.VISIBLE);
			if (isShowLastUpdateText) {
				lastUpdatedTextView.setVisibility(View.VISIBLE);
			}
			refreshLastedUpdateTime();

			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			if (isBack) {
				isBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(reverseAnimation);
			}

			tipsTextview.setText(R.string.pull_listview_head_pull);
			break;
		case REFRESHING:
			headView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);

			tipsTextview.setText(R.string.pull_listview_head_loading);
			if (isShowLastUpdateText) {
				lastUpdatedTextView.setVisibility(View.VISIBLE);
			}
			
			// An unfinished scroll is aborted so the new one starts from the current scrollY
			// instead of running alongside it.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			// If scrollY equals the header height, as when both are still zero before the first
			// layout, a startRefresh scrolls by a fixed -75 px. Otherwise the scroll ends at minus
			// the header height: from -140 with a 100 px header it moves +40 to -100, leaving the
			// header exactly shown.
			if (getScrollY() - headView.getHeight() == 0 && isAutoProgress) {
				scroller.startScroll(0, getScrollY(), 0, -75, 500);
			} else {
				scroller.startScroll(0, getScrollY(), 0, -getScrollY() - headView.getHeight(), 500);
			}

			isAutoProgress = false;
			break;
		case DONE:
			progressBar.setVisibility(View.GONE);

			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.ic_pull_listview_head_arrow2);

			tipsTextview.setText(R.string.pull_listview_head_pull);
			if (isShowLastUpdateText) {
				lastUpdatedTextView.setVisibility(View.VISIBLE);
			}

			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			// Scrolls from wherever the pull left the container back to 0 over 500 ms, hiding the
			// header.
			scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 500);
			break;
		}
	}
	
	
	public int getHeadViewCount(){
		return listView.getHeaderViewsCount();
	}
	
	public int getFooterViewCount(){
		return listView.getFooterViewsCount();
	}

	public MyListView getListView() {
		return listView;
	}

	/**
	 * Only the field changes; nothing is added to or removed from the view tree.
	 */
	public void setListView(MyListView listView) {
		this.listView = listView;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(this.adapter);
		refreshLastedUpdateTime();
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Registering a listener is what turns pull handling on. Passing null still sets
	 * isRefreshable, and onRefresh then skips the call.
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		refreshListener = onRefreshListener;
		isRefreshable = true;
	}

	/**
	 * Starts a refresh from code: it shows the header with its scroll animation and then calls the
	 * listener synchronously, so onRefreshComplete must follow later to hide the header.
	 */
	public void startRefresh() {
		isAutoProgress = true;
		refreshLastedUpdateTime();
		state = REFRESHING;
		changeHeaderViewByState();
		listView.invalidate();
		onRefresh();
	}

	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Returns to DONE, which scrolls the container back to 0.
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeaderViewByState();
	}

	/**
	 * Sets the label to the updated-prefix string followed by the current time as formatted by
	 * Utils.getEsFormatDateTime. Runs from setAdapter, startRefresh and each entry to
	 * PULL_To_REFRESH.
	 */
	private void refreshLastedUpdateTime() {
		long time = System.currentTimeMillis();
		lastUpdatedTextView.setText(getResources().getString(R.string.pull_listview_head_updated) + Utils.getEsFormatDateTime(time));
	}

	/**
	 * Called during drawing. While the Scroller still has frames, it moves the container to the
	 * current position and invalidates to get the next frame.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

	/**
	 * Uses headViewBottom and listFirstItemTop, which dispatchTouchEvent computes for this same
	 * event before calling the superclass, and the superclass is what calls this method. Taking
	 * the event while pulling stops the children from getting the rest of the gesture.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev){
		boolean posi1 = state == PULL_To_REFRESH || state == RELEASE_To_REFRESH;
		boolean posi2 = listFirstItemTop == 0 || (headViewBottom > 0);
		
		boolean ok = posi1 &&  posi2;
		return  ok;
	}
	
	/**
	 * Header bottom and first-row top, both relative to this view's top, recomputed at the start
	 * of every dispatchTouchEvent.
	 */
	int headViewBottom  = 0,listFirstItemTop = 0;

	public boolean dispatchTouchEvent(android.view.MotionEvent event) {

		float tempY = event.getY();

		// The container only scrolls to negative Y to show the header; any positive scroll is
		// reset before the event is handled.
		if (getScrollY() > 0) {
			scrollTo(0, 0);
		}

		int[] thisLoc = new int[2];
		this.getLocationInWindow(thisLoc);

		int[] headLoc = new int[2];
		headView.getLocationInWindow(headLoc);

		int[] listFirstItemLoc = new int[2];
		// Window positions include this view's scroll, so with a 100 px header and scrollY -30 the
		// header top is -70 and its bottom is 30.
		int headViewTop = headLoc[1] - thisLoc[1];
		headViewBottom = headViewTop + headView.getHeight();
		listFirstItemTop = 0;
		
		
		// With no rows, listFirstItemTop stays 0 and the list counts as scrolled to its top.
		if (listView.getChildCount() > 0) {
			View view = listView.getChildAt(0);
			view.getLocationInWindow(listFirstItemLoc);
			// Subtracting the list's top padding makes a first row resting at the padding read as
			// 0.
			listFirstItemLoc[1] -= listView.getPaddingTop();
			listFirstItemTop = listFirstItemLoc[1] - thisLoc[1];
			
			// rough offset of the list content top, estimated from the first child's height
			if(listFirstItemTop >= 0){
				// For example, first visible position 3, row height 80 and a row top of -20 give
				// -20 - 240 = -260. Only position 0 resting at the top gives 0.
				listFirstItemTop += listView.getChildAt(0).getHeight() * listView.getFirstVisiblePosition();
			}else if(listFirstItemTop <0){
				listFirstItemTop -= listView.getChildAt(0).getHeight() * listView.getFirstVisiblePosition();
			}
			
			
			
		}
		
		if(isRefreshable == false) {
			return super.dispatchTouchEvent(event);
		}
		
		// Same test as onInterceptTouchEvent: the list is at its top or the header is at least
		// partly shown. Otherwise the list scrolls on its own.
		boolean l2 = (listFirstItemTop == 0 || (headViewBottom > 0));
		
		if(l2 == false) return super.dispatchTouchEvent(event);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			
			// On release, a partial pull springs back, and a full pull starts the refresh and
			// calls the listener.
			if (state != REFRESHING) {
				if (state == PULL_To_REFRESH) {
					state = DONE;
					changeHeaderViewByState();
				}

				if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					changeHeaderViewByState();
					onRefresh();
					trackManualRefreshEvent();
				}
			} else if (REFRESHING == state) {
				// While refreshing, a release with the header pulled past fully shown reruns the
				// REFRESHING branch, which scrolls back to exactly the header height.
				if (headViewTop > 0) { 
					changeHeaderViewByState();
				}
			}

			isRecored = false;
			isBack = false;

			break;

		case MotionEvent.ACTION_DOWN:
			isRecored = false;
			// A drag is recorded at touch-down only when the first row is at or below this view's
			// top.
			if (listFirstItemTop  >= 0) {
				if (!isRecored) {
					isRecored = true;
					startY = (int) tempY;
				}

			}
			break;

		case MotionEvent.ACTION_MOVE:
			tempY = (int) event.getY();
			// A move can also start recording, for a drag that began mid-list and then reached the
			// top.
			if (!isRecored  && listFirstItemTop >= 0) {
				isRecored = true;
				startY = (int) tempY;
			}
			if (state != REFRESHING && isRecored) {

				// Checked case by case, the three checks below change state at most once per move,
				// because each new state fails the checks that run after it.
				if (state == RELEASE_To_REFRESH) {
					// The header is no longer fully out but still partly shown, so the state goes
					// back to PULL_To_REFRESH; if it is fully hidden, the state goes to DONE.
					if (headViewTop <= 0 && (headViewBottom > 0 ))  {
						state = PULL_To_REFRESH;
						changeHeaderViewByState();
					} else if (headViewBottom <= 0) {
						state = DONE;
						changeHeaderViewByState();
					}

				}

				if (state == PULL_To_REFRESH) {
					// A header top below this view's top means the header is fully shown.
					if (headViewTop > 0) {
						state = RELEASE_To_REFRESH;
						isBack = true;
						changeHeaderViewByState();
					} else if (headViewBottom <= 0) {
						state = DONE;
						changeHeaderViewByState();
					}

				}

				if (state == DONE ) {
					if (headViewBottom >  0) {
						state = PULL_To_REFRESH;
						changeHeaderViewByState();
					}
				}

			}
			
			

			if (getScrollY() > 0) {
				scrollTo(0, 0);
			} else {
				// damped pull: the content moves slower than the finger
				int m = (int) ((startY - tempY) / 1.8);
				// The container doesn't scroll when the list is at its top and the finger moves
				// up, so the list scrolls itself. Nor does it scroll while refreshing when the
				// finger moves down with the header already fully shown.
				boolean moveAble = !((listFirstItemTop == 0 && (startY > tempY)) || state == REFRESHING && startY < tempY && headViewTop >= 0);
				if (moveAble) {
					scrollBy(0, m);
					if (onScrollListener != null) {
						// The listener gets 0 as the first visible item, last minus first visible
						// position as the visible count, and the list's child count as the total.
						onScrollListener.onScroll(listView, 0, listView.getLastVisiblePosition() - listView.getFirstVisiblePosition(), listView.getChildCount());
					}
				}

				invalidate();

			}
			// Saved on every move, so the next m is the distance since this event, not since the
			// drag began.
			startY = (int) tempY;

			break;
		}

		

		// Every path ends in the superclass dispatch, so children still get the event unless
		// onInterceptTouchEvent takes it.
		return super.dispatchTouchEvent(event);
	}
	
	private void trackManualRefreshEvent(){
		View parent = ((View)getParent());
	}

	public int getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}

	public void setSelection(int position) {
		listView.setSelection(position);

	}

	/**
	 * A ListView whose look is set in its own init, with a get-more footer that updateGetMoreUi
	 * creates on first use.
	 */
	public class MyListView extends ListView {

		private ViewGroup getMoreView;
		private TextView getMoreText;
		private ProgressBar getMoreProgress;
		private ImageView getMoreIVdown;

		/**
		 * The outer class reads and writes this directly; updateGetMoreUi must run after each
		 * change for the footer to follow.
		 */
		private int getMoreState = GET_MORE_STATE_DISABLE;

		public MyListView(Context context) {
			super(context);
			init(context);

		}

		public MyListView(Context context, AttributeSet attrs) {

			super(context, attrs);
			init(context);
		}

		/**
		 * Inflates the footer using this list for its layout params without attaching it, and adds
		 * it as a footer on the first call only. In every state the footer stays visible; only its
		 * progress bar, arrow and text change.
		 */
		private void updateGetMoreUi() {
			if (getMoreView == null) {
				getMoreView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pull_down_footer, this, false);
				getMoreText = (TextView) getMoreView.findViewById(R.id.getmore_tip);
				getMoreProgress = (ProgressBar) getMoreView.findViewById(R.id.getmoreProgressBar);
				getMoreIVdown = (ImageView) getMoreView.findViewById(R.id.getmore_arrow);
				addFooterView(getMoreView);
			}
			switch (getMoreState) {
			case GET_MORE_STATE_DEFAULT:
				getMoreView.setVisibility(View.VISIBLE);
				getMoreProgress.setVisibility(View.GONE);
				getMoreIVdown.setVisibility(View.VISIBLE);
				getMoreText.setText(R.string.str_more);
				break;
			case GET_MORE_STATE_LOADING:
				getMoreView.setVisibility(View.VISIBLE);
				getMoreProgress.setVisibility(View.VISIBLE);
				getMoreIVdown.setVisibility(View.GONE);
				getMoreText.setText(R.string.str_loading);
				break;
			case GET_MORE_STATE_DISABLE:
				getMoreView.setVisibility(View.VISIBLE);
				getMoreProgress.setVisibility(View.GONE);
				getMoreIVdown.setVisibility(View.GONE);
				getMoreText.setText(R.string.str_nomore);
				break;
			}
		}

		public void addListViewFooterView(View v) {

			addFooterView(v);
		}

		public void removeListViewFooterView(View v) {
			removeFooterView(v);
		}

		public void setDefaultDivider() {
			// A bitmap 2 pixels wide and 4 tall built from eight colour values, drawn as the
			// divider at a height of 2 px; init sets the same divider.
			Bitmap bitmap = Bitmap.createBitmap(new int[] { 0xffdedede, 0xffdedede, 0xffdedede, 0xffdedede, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff }, 2, 4,
					Bitmap.Config.RGB_565);
			setDivider(new BitmapDrawable(bitmap));
			setDividerHeight(2);

			this.setHeaderDividersEnabled(true);
			this.setFooterDividersEnabled(true);
		}

		public void setNullDivider() {
			setDivider(null);
		}

		/**
		 * Makes the selector and cache colour hint transparent, sets the background colour and
		 * divider, and turns off fading edges. setDefaultDivider restores this same divider after
		 * setNullDivider.
		 */
		private void init(Context context) {

			setCacheColorHint(context.getResources().getColor(R.color.transparent));
			this.setSelector(R.color.transparent);
			setBackgroundColor(context.getResources().getColor(R.color.bg_color));

			Bitmap bitmap = Bitmap.createBitmap(new int[] { 0xffdedede, 0xffdedede, 0xffdedede, 0xffdedede, 0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff }, 2, 4,
					Bitmap.Config.RGB_565);
			setDivider(new BitmapDrawable(bitmap));
			setDividerHeight(2);


			setSmoothScrollbarEnabled(true);
			setFastScrollEnabled(true);

			this.setHeaderDividersEnabled(true);
			this.setFooterDividersEnabled(true);
			
			this.setVerticalFadingEdgeEnabled(false);
			this.setHorizontalFadingEdgeEnabled(false);
		}

	}

	/**
	 * Called after a finger release in RELEASE_To_REFRESH and from startRefresh.
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Records hasMore and moves the footer to DEFAULT or DISABLE, creating the footer on the first
	 * call.
	 */
	public void onGetMoreComplete(boolean isHasMore) {
		this.hasMore = isHasMore;
		if (isHasMore) {
			listView.getMoreState = GET_MORE_STATE_DEFAULT;
		} else {
			listView.getMoreState = GET_MORE_STATE_DISABLE;
		}
		listView.updateGetMoreUi();
	}

	public boolean hasMore = true;

	public void setGetMoreListener(OnGetMoreListener l) {

	}

	public interface OnGetMoreListener {
		public void onGetMore();
	}
	

	
	/**
	 * Like onGetMoreComplete, except that hasMore is left as it is.
	 */
	public void setGetMoreEnabled(boolean isEnable){
		if(isEnable == true){
			listView.getMoreState = GET_MORE_STATE_DEFAULT;
		}else{
			listView.getMoreState = GET_MORE_STATE_DISABLE;
		}
		
		listView.updateGetMoreUi();
	}
	
	/**
	 * True for DEFAULT and LOADING alike.
	 */
	public boolean getGetMoreEnabled(){
		return listView.getMoreState != GET_MORE_STATE_DISABLE;
	}

	/**
	 * This same listener gets the list's own scroll callbacks and the extra onScroll calls made
	 * while pulling.
	 */
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		onScrollListener = l;

		listView.setOnScrollListener(this.onScrollListener);
	}

	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) {
		onItemSelectedListener = l;

		listView.setOnItemSelectedListener(this.onItemSelectedListener);

	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		onItemClickListener = l;
		listView.setOnItemClickListener(this.onItemClickListener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener l) {
		onItemLongClickListener = l;
		listView.setOnItemLongClickListener(this.onItemLongClickListener);

	}

	public int getSelectedItemPosition() {
		
		return listView.getSelectedItemPosition();
	}
	
	public void setHeaderDividersEnabled(boolean flag){
		listView.setHeaderDividersEnabled(flag);
	}
	
	public void setFooterDividersEnabled(boolean flag){
		listView.setFooterDividersEnabled(flag);
	}

	
	/**
	 * Applies the colour to the header and list as well, so the area a pull uncovers matches the
	 * rest.
	 */
	public void setBackgroundColor(int color){
		super.setBackgroundColor(color);
		headView.setBackgroundColor(color);
		listView.setBackgroundColor(color);
	}
	
	/**
	 * The null checks cover calls that arrive before init has created the children, such as when
	 * the superclass constructor applies a background attribute.
	 */
	public void setBackgroundDrawable(Drawable background){
		super.setBackgroundDrawable(background);
		if (headView != null) {
			headView.setBackgroundDrawable(background);
		}
		if (listView != null) {
			listView.setBackgroundDrawable(background);
		}
	}
	
	
}
