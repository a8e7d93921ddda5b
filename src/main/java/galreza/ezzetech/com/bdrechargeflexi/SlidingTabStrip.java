/*
 * Lays out tab views in a row and paints the selected-tab indicator beneath them, plus a
 * full-width underline. The pager listener feeds in the selected position and a fractional offset
 * through setScrollPosition. onDraw then slides the indicator between the current tab and the next
 * one and blends their colors by that offset. Colors come from a custom provider when one is set,
 * otherwise from a cyclic default that starts with a single blue.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws tab indicators for the {@link SlidingTabLayout}.
 */
class SlidingTabStrip extends LinearLayout {

	/**
	 * Keeps the red, green and blue of color and swaps in the given alpha.
	 */
	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	/**
	 * Blend {@code color1} and {@code color2} using the given ratio.
	 * 
	 * @param ratio
	 *            of which to blend. 1.0 will return {@code color1}, 0.5 will
	 *            give an even blend, 0.0 will return {@code color2}.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		// Channels are mixed linearly and truncated, and alpha is dropped, so the result is
		// opaque; for example, red 200 and 100 at ratio 0.25 gives 200*0.25+100*0.75=125.
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	private int selectedPosition;
	private float positionOffset;

	private final int underlineHeight;
	private final int indicatorHeight;

	private final Paint underlinePaint;
	private final Paint indicatorPaint;
	private final CyclicColorProvider defaultColors;

	private ColorProvider colorProvider;

	private final int underlineColor;

	SlidingTabStrip(Context context) {
		this(context, null);
	}

	SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);

		// LinearLayout skips onDraw by default, and clearing this flag makes the indicator paint.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		// The underline uses the theme's foreground color with its alpha replaced by 0x26.
		underlineColor = withAlpha(outValue.data, (byte) 0x26);

		defaultColors = new CyclicColorProvider();
		defaultColors.setColors(new int[] { 0xFF33B5E5 });

		// Sizes are given in dp and scaled by density: the indicator is 3 dp, so 9 px at density
		// 3, and the underline is 0 dp.
		underlineHeight = (int) (0 * density);
		indicatorHeight = (int) (3 * density);

		// Setup the Underline Line Paint
		underlinePaint = new Paint();
		underlinePaint.setColor(underlineColor);

		// Setup the Indicator Paint
		indicatorPaint = new Paint();

	}

	void setScrollPosition(int position, float positionOffset) {
		selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	void setCustomTabColorizer(ColorProvider customTabColorizer) {
		colorProvider = customTabColorizer;
		invalidate();
	}

	/**
	 * Clears any custom provider so that the new default colors take effect.
	 */
	void setSelectedIndicatorColors(int... colors) {
		// Make sure that the custom colorizer is removed
		colorProvider = null;
		defaultColors.setColors(colors);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final ColorProvider colorProvider = this.colorProvider != null ? this.colorProvider : defaultColors;

		// Thick colored underline below the current selection
		if (childCount > 0) {

			View selectedTitle = getChildAt(selectedPosition);

			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();

			int color = colorProvider.colorForPosition(selectedPosition);

			// Blending applies only mid-swipe and only when a next tab exists, so the last tab
			// never reads past the children.
			if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {

				int nextColor = colorProvider
						.colorForPosition(selectedPosition + 1);
				if (color != nextColor) {
					// The argument order makes the offset weight the next tab's color: offset 0.25
					// gives 25% of the next color and 75% of the current one.
					color = blendColors(nextColor, color, positionOffset);
				}

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				// Edges are interpolated the same way; for example, left 0 and next left 200 at
				// offset 0.5 give 100.
				left = (int) (positionOffset * nextTitle.getLeft() + (1f - positionOffset)
						* left);
				right = (int) (positionOffset * nextTitle.getRight() + (1f - positionOffset)
						* right);
			}

			indicatorPaint.setColor(color);

			canvas.drawRect(left, height - indicatorHeight, right, height,
					indicatorPaint);
		}

		// Thin underline along the entire bottom edge
		canvas.drawRect(0, height - underlineHeight, getWidth(), height,
				underlinePaint);

	}

}
