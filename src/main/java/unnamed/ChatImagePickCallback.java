/*
 * One callback serves three image-picking results for a ChatFragment, and the branch passed to the
 * constructor picks which. Branch 0 takes a finished PickResult and either turns the picked file
 * into a draft image message in the chat presenter or shows the pick error as a toast. Branch 1
 * takes a Uri and relaunches the owner's photo picker on it without cropping. Any other branch
 * takes a camera-permission Boolean: it opens the camera picker when permission is granted, and
 * shows a dialog when it is refused and no rationale is due.
 */
package unnamed;

import timber.log.Timber;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.brirelor.wakiex.domain.model.attachment.Attachment;
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent;
import com.brirelor.wakiex.domain.model.attachment.AttachmentContentType;
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus;
import com.brirelor.wakiex.domain.model.chat.message.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import com.brirelor.wakiex.presentation.mvp.core.PresenterStore;

public final class ChatImagePickCallback implements LogSink3 {

    /**
     * Selects the handling in accept: 0 for a pick result, 1 for a Uri, any other value for a
     * permission answer. The object passed to accept must have the matching type, or the cast
     * throws ClassCastException.
     */
    public final int branch;
    public final ChatFragment owner;

    public ChatImagePickCallback(ChatFragment chatFragment, int branch) {
        this.branch = branch;
        owner = chatFragment;
    }

    @Override
    public final void accept(Object obj) {
        ChatFragment chatFragment;
        switch (branch) {
            case 0:
                PickResult pickResult = (PickResult) obj;
                ConverterDispatcher tag = ChatFragment.defaultSpacing;
                if (pickResult.isSuccess()) {
                    ChatFragment chatFragment2 = owner;
                    PresenterHolder2 hideChatItem = chatFragment2.hideChatItem();
                    // With no presenter attached, the picked image is dropped without notice.
                    PresenterStore presenter = (PresenterStore) hideChatItem.presenter;
                    if (presenter != null) {
                        // requireNonNull throws NullPointerException if the result yields no file
                        // path for this context.
                        File img = new File((String) Objects.requireNonNull(pickResult.getFilePath(chatFragment2.getContext())));
                        ChatPresenter presenterStore = (ChatPresenter) presenter;
                        LogTag logTag = LogTag.Chats;
                        logTag.getClass();
                        Timber.Forest logTreeMulticaster = Timber.Forest;
                        String tagName = (String) logTag.tagLazy.getValue();
                        logTreeMulticaster.getClass();
                        tagName.getClass();
                        Timber.tag(tagName);
                        logTreeMulticaster.i("Image picked: %s", Arrays.copyOf(new Object[]{img.getAbsolutePath()}, 1));
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Bounds-only decoding fills outWidth and outHeight without allocating
                        // pixels, so the attachment gets the image size cheaply.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(img.getAbsolutePath(), options);
                        AttachmentContent.Image image = new AttachmentContent.Image(options.outWidth, options.outHeight, (String) Objects.requireNonNull(img.getAbsolutePath()), false, 8, null);
                        // The progress subject starts at Uploading(0.0) and is registered in the
                        // presenter under the file's absolute path. The attachment holds the same
                        // subject, so progress reported for that path reaches it.
                        StateHolder4 progressSubject = StateHolder4.create(new AttachmentStatus.Uploading(0.0F), true);
                        presenterStore.putAttachmentProgress(img.getAbsolutePath(), progressSubject);
                        Attachment attachment = new Attachment("INVALID", AttachmentContentType.IMAGE, image);
                        attachment.setUploadProgressSubject(progressSubject);
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(attachment);
                        Message message = presenterStore.createDraftMessage();
                        message.setAttachments(arrayList);
                        // The upload starts before the message is listed, and its subscription is
                        // kept on the attachment.
                        attachment.setSubscription(presenterStore.uploadImage(message));
                        // Offline, the draft goes to the front of pendingMessages and the view is
                        // not notified. Online, it goes to index 0 of messages and the view, if
                        // attached, is told of an insert at 0.
                        if (presenterStore.isOffline) {
                            presenterStore.pendingMessages.add(0, message);
                            return;
                        }
                        presenterStore.messages.add(0, message);
                        ChatFragment v = (ChatFragment) presenterStore.value;
                        if (v != null) {
                            v.notifyMessageInserted(0);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (pickResult.error != null) {
                    PresenterHolder2 hideChatItem2 = owner.hideChatItem();
                    PresenterStore presenter2 = (PresenterStore) hideChatItem2.presenter;
                    if (presenter2 != null) {
                        Throwable th = pickResult.error;
                        th.getClass();
                        ChatFragment v2 = (ChatFragment) ((ChatPresenter) presenter2).value;
                        if (v2 != null) {
                            // String.valueOf turns a null error message into the text "null"
                            // rather than failing.
                            v2.showToast(String.valueOf(th.getMessage()));
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 1:
                Uri uri = (Uri) obj;
                ConverterDispatcher tag2 = ChatFragment.defaultSpacing;
                // A null Uri is ignored.
                if (uri != null) {
                    // The options from adapterLazy are changed in place before launching.
                    ImageLoadOptions imageLoadOptions = (ImageLoadOptions) owner.adapterLazy.getValue();
                    imageLoadOptions.croppable = false;
                    StringUtils.launch(uri, imageLoadOptions, owner.pickPhotoLauncher);
                    return;
                }
                return;
            default:
                ConverterDispatcher tag3 = ChatFragment.defaultSpacing;
                if (((Boolean) obj).booleanValue()) {
                    ChatFragment chatFragment3 = owner;
                    ImagePickerLauncher imagePickerLauncher = chatFragment3.pickPhotoLauncher;
                    ImageLoadOptions imageLoadOptions2 = (ImageLoadOptions) chatFragment3.adapterLazy.getValue();
                    // When permission is granted, the picker launches with no Uri, camera source
                    // on and cropping off.
                    imageLoadOptions2.cameraSource = true;
                    imageLoadOptions2.croppable = false;
                    StringUtils.launch(null, imageLoadOptions2, imagePickerLauncher);
                } else if (!PermissionUtils.shouldShowRationale(owner.requireActivity(), "android.permission.CAMERA")) {
                    chatFragment = owner;
                    chatFragment.blockDialog = ClubMembershipCompanion.showDialog(chatFragment.getContext(), new PermissionCallback(chatFragment, 1));
                    return;
                } else {
                    return;
                }
        }
    }
}
