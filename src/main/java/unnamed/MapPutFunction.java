/*
 * Binds key to a script value: kind 0 defines it in a fresh child of repo and also records the key
 * as TRUE in the child's extra map, while other kinds define it directly in repo. Either way, the
 * repo holding the new definition is returned.
 */
package unnamed;

import java.util.HashMap;

public final class MapPutFunction implements ValueFunction {
    public final int kind;
    public final EmojiMetadataRepo repo;
    public final String key;

    public MapPutFunction(EmojiMetadataRepo emojiMetadataRepo, String str, int kind) {
        this.kind = kind;
        this.repo = emojiMetadataRepo;
        this.key = str;
    }

    @Override
    public final EmojiMetadataRepo addEntry(ScriptValue scriptValue) {
        switch (this.kind) {
            case 0:
                EmojiMetadataRepo createChild = this.repo.createChild();
                // The child's extra field must be a HashMap for the cast on the next line to
                // succeed.
                createChild.defineVariable(this.key, scriptValue);
                ((HashMap) createChild.extra).put(this.key, Boolean.TRUE);
                return createChild;
            default:
                this.repo.defineVariable(this.key, scriptValue);
                return this.repo;
        }
    }
}
