/*
 * Empty marker class with no fields or methods of its own.
 */
package galreza.ezzetech.com.bdrechargeflexi;

class RequestAccessTag {
}
