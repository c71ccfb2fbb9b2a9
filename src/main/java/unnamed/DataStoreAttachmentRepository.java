/*
 * Implements poll attachment operations by forwarding each one to the attachment service's request
 * executor. createPoll sends the poll text and its variants, and voteOnPoll sends the attachment
 * id and the chosen variant. Each returns the executor's Observable unchanged.
 */
package unnamed;

import com.brirelor.wakiex.data.model.CreatePollActtachmentParams;
import com.brirelor.wakiex.data.model.VoteAttachedPollParams;

import java.util.List;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.service.AttachmentService;
import rx.Observable;

public final class DataStoreAttachmentRepository implements DataStoreAttachment {

    public final AttachmentService dataSource;
    public final StateHolder4 dispatcher;

    public DataStoreAttachmentRepository(AttachmentService dataSource) {
        this.dataSource = dataSource;
        this.dispatcher = StateHolder4.create(null, false);
    }

    @Override
    public final Observable createPoll(final String pollText, final List<String> pollVariants) {
        // Both methods cast the injected service to AttachmentApi. Any other AttachmentService
        // implementation fails here with ClassCastException.
        return ((AttachmentApi) dataSource).requestExecutor.executeRequest(
                ApiAction.CREATE_POLL_ATTACHMENT,
                new CreatePollActtachmentParams(pollText, pollVariants),
                true);
    }

    @Override
    public final Observable voteOnPoll(int variantId, String attachmentId) {
        return ((AttachmentApi) dataSource).requestExecutor.executeRequest(
                ApiAction.VOTE_ATTACHED_POLL,
                new VoteAttachedPollParams(attachmentId, variantId),
                true);
    }

}
