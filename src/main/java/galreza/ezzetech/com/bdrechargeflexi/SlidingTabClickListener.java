/*
 * Tab click handler that finds the clicked strip child by identity and switches the pager to that
 * index; clicks on any other view are ignored.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.View;

class SlidingTabClickListener implements View.OnClickListener {

	final SlidingTabLayout layout;

	SlidingTabClickListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			if (v == layout.tabStrip.getChildAt(i)) {
				layout.viewPager.setCurrentItem(i);
				return;
			}
		}
	}

}
