/*
 * Suspend continuation for EmojiMetadataRepo.executeWithLock. On resume it stores the result in
 * data, sets the sign bit of position and calls executeWithLock again with itself.
 */
package unnamed;

public final class EmojiLockContinuation extends ContinuationBase {
    public EmojiMetadataRepo helper;
    public LockHandle lock;
    public Object data;
    public int position;
    public final EmojiMetadataRepo state;

    public EmojiLockContinuation(EmojiMetadataRepo emojiMetadataRepo, ContinuationBase continuation) {
        super(continuation);
        this.state = emojiMetadataRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // The sign bit is set without clearing the other bits of position, so whatever value it
        // held is kept.
        this.position |= Integer.MIN_VALUE;
        return this.state.executeWithLock(this);
    }
}
