/*
 * Three priority levels for events, declared in this fixed order.
 */
package unnamed;

public enum EventPriority {

    DEFAULT,

    VERY_LOW,

    HIGHEST,
    ;

}
