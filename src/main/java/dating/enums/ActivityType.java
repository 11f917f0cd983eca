/*
 * Names two activity kinds: a like and a visit.
 */
package dating.enums;

public enum ActivityType {
    LIKED,
    VISITED
}
