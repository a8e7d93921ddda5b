/*
 * Returns colors by cycling through a stored array, so with three colors position 4 maps to index
 * 1.
 */
package galreza.ezzetech.com.bdrechargeflexi;

class CyclicColorProvider implements ColorProvider {

	private int[] colors;

	@Override
	public final int colorForPosition(int position) {
		return colors[position % colors.length];
	}

	void setColors(int... colors) {
		this.colors = colors;
	}

}
