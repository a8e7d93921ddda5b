/*
 * Empty marker class with no fields or methods.
 */
package galreza.ezzetech.com.bdrechargeflexi;

class TabStripAccessTag {
}
