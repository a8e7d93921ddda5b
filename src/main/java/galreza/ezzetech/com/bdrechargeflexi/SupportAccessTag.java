/*
 * Empty marker class declaring no fields or methods.
 */
package galreza.ezzetech.com.bdrechargeflexi;

class SupportAccessTag {
}
