/*
 * Empty abstract base type with no members; it adds no state or behavior.
 */
package go.play.base;

public abstract class BaseEntity {
}
