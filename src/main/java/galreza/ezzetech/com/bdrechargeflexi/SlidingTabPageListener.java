/*
 * Keeps the tab strip in step with the pager: scrolling moves the indicator and the tab scroll,
 * selection marks exactly one tab as selected, and every event is forwarded to the layout's
 * optional listener.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A {@link ViewPager.OnPageChangeListener} which updates the {@link SlidingTabLayout}'s
 * tab states.
 */
class SlidingTabPageListener implements ViewPager.OnPageChangeListener {

	/**
	 * Last state reported by onPageScrollStateChanged; onPageSelected moves the strip itself only
	 * when this is idle, since onPageScrolled already tracks a drag.
	 */
	private int scrollState;

	final SlidingTabLayout layout;
	
	SlidingTabPageListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabCount = layout.tabStrip.getChildCount();

		// Positions outside the strip's children are ignored, as is an empty strip.
		if (tabCount == 0 || position < 0 || position >= tabCount) {
			return;
		}

		layout.tabStrip.setScrollPosition(position, positionOffset);

		View currentTab = layout.tabStrip.getChildAt(position);
		int newScrollX = 0;
		if (currentTab != null) {
			// The extra scroll is that fraction of the current tab's width; for example, an offset
			// of 0.5 on a 200-pixel tab gives 100.
			newScrollX = (int) (positionOffset * currentTab.getWidth());
		}
		layout.scrollToTab(position, newScrollX);

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			layout.tabStrip.setScrollPosition(position, 0f);
			layout.scrollToTab(position, 0);
		}

		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			layout.tabStrip.getChildAt(i).setSelected(position == i);
		}

		if (layout.pageChangeListener != null) {
			layout.pageChangeListener.onPageSelected(position);
		}
	}

}
