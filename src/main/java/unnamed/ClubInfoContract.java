/*
 * Declares an empty interface that only extends Contract and adds no members.
 */
package unnamed;

public interface ClubInfoContract extends Contract {}
