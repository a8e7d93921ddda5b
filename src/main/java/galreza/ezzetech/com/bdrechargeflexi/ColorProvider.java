/*
 * Maps a tab position to the color used to draw that tab's indicator.
 */
package galreza.ezzetech.com.bdrechargeflexi;

public interface ColorProvider {

	public int colorForPosition(int position);

}
