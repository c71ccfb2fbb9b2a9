/*
 * A marker interface that adds no members to BaseSerializerAlias.
 */
package unnamed;

public interface SerializerAlias extends BaseSerializerAlias {
}
