/*
 * Supplies new objects through a single no-argument create method.
 */
package gson.support;

public interface ObjectFactory {

    Object create();
}
