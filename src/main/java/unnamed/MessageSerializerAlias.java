/*
 * A marker interface that adds no members to BaseMessageSerializerAlias.
 */
package unnamed;

public interface MessageSerializerAlias extends BaseMessageSerializerAlias {
}
