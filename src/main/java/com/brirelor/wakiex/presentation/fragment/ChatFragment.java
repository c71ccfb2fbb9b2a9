/*
 * A chat screen fragment that turns its bound views into a passive view for an injected chat
 * presenter: it forwards taps, menu picks, typing, voice recording and permission results to the
 * presenter, and the presenter pushes back state changes, message lists and list edits. Messages
 * sit in a reversed vertical list, so adapter position 0 is drawn at the bottom, and a down arrow
 * shows when that end is scrolled out of view. The menu, the invitation panel and the input bar
 * are shown or hidden from the fields chatId, partnerId, directCallStatus and currentState. The
 * presenter is set up in onViewCreated and released in onDestroy, so every presenter call here
 * assumes it runs between those two points.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.chat.Chat;
import com.brirelor.wakiex.domain.model.chat.ChatTypingType;
import com.brirelor.wakiex.domain.model.chat.message.Message;
import com.brirelor.wakiex.domain.model.users.DirectCallStatus;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.activity.ChatActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.chat.DaggerChatComponent;
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatModule;
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs;
import com.brirelor.wakiex.presentation.presenter.chat.IChatPresenter;
import com.brirelor.wakiex.presentation.ui.adapter.chat.MessagesAdapter;
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView;
import com.brirelor.wakiex.presentation.view.chat.IChatView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import rx.Observable;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class ChatFragment extends BaseRecyclerFragment<IChatPresenter> implements IChatView {

    /**
     * Request codes for requestPermissions; onRequestPermissionsResult routes on them, so the
     * three values must stay distinct. Both microphone codes share one denial path, but only the
     * direct call code continues the action once permission is granted.
     */
    private static final int CHAT_PICK_IMAGE_PERMISSION_REQUEST_CODE = 13;
    private static final int CHAT_MIC_PERMISSION_REQUEST_CODE = 23;
    private static final int RECORD_VOICE_MESSAGE_PERMISSION_REQUEST_CODE = 33;

    @BindView(R.id.input) EditText textInput;
    @BindView(R.id.pick_photo_btn) View pickPhotoBtn;
    @BindView(R.id.send_gift_btn) View sendGiftBtn;
    @BindView(R.id.send_btn) View sendBtn;
    @BindView(R.id.input_container) View inputContainer;
    @BindView(R.id.invitation_panel) View invitationPanel;
    @BindView(R.id.divider) View dividerView;
    @BindView(R.id.recordView) RecordVoiceMessageView recordView;
    @BindView(R.id.invitation_message) TextView invitationMessage;
    @BindView(R.id.accept_btn) TextView acceptBtn;
    @BindView(R.id.decline_btn) View declineBtn;
    @BindView(R.id.retry_text) TextView retryText;
    @BindView(R.id.arrow_down) View arrowDown;

    /**
     * Last state given to changeState; onAuthorChanged reads it so it does not overwrite the
     * restore texts shown for LEFT.
     */
    private IChatView.State currentState;

    private MessagesAdapter adapter;
    private MenuItem blockUserMenuItem, hideMenuItem, blockChatMenuItem, directCallMenuItem;
    private LinearLayoutManager layoutManager;

    /**
     * Recomputed on every scroll event; when a new message arrives while this is false, the down
     * arrow is marked as activated.
     */
    private boolean scrolledToBottom;
    private String chatId, partnerId;
    /**
     * Starts as UNDEFINED, which keeps the direct call menu item hidden until the presenter
     * reports a status.
     */
    private DirectCallStatus directCallStatus = DirectCallStatus.UNDEFINED;

    private AlertDialog storageDialog;
    private AlertDialog microphoneDialog;

    private boolean isGiftsEnabled;
    /**
     * One-shot flag: set just before the text is changed from code (draft restore, clearing after
     * send) so the watcher behind getOnTextChangedObservable skips that single change and does not
     * report it as user typing.
     */
    boolean ignoreNextTextChanging;

    /**
     * Builds the fragment for a chat whose author and chat objects are already known;
     * onViewCreated reads ARG_CHAT_ID as null in this case.
     */
    public static ChatFragment newInstance(User author, Chat chat) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_AUTHOR", author);
        args.putParcelable("ARG_CHAT", chat);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment from a chat id alone; author and chat arguments are then absent and
     * reach the presenter as null.
     */
    public static ChatFragment newInstance(String chatId) {
        Bundle args = new Bundle();
        args.putString("ARG_CHAT_ID", chatId);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Character.toChars turns a code point above the 16-bit range into a surrogate pair, so a
        // plain char cast would not work here.
        retryText.setText(getString(R.string.placeholder_error_mess, new String(Character.toChars(0x1F634))));

        recyclerView.setWillNotDraw(false);
        // Swaps the input bar between two layouts: with non-blank text only the send button shows
        // and the right padding drops to zero; with blank or whitespace-only text the photo
        // button, the gift button when gifts are enabled, the hint and the wider right padding
        // return. The voice record control follows the same rule.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (isTextValid()) {
                    sendGiftBtn.setVisibility(View.GONE);
                    pickPhotoBtn.setVisibility(View.GONE);
                    sendBtn.setVisibility(View.VISIBLE);

                    textInput.setHint("");
                    textInput.setPadding(textInput.getPaddingLeft(), textInput.getPaddingTop(),
                            0, textInput.getPaddingBottom());
                } else {
                    if (isGiftsEnabled) sendGiftBtn.setVisibility(View.VISIBLE);
                    pickPhotoBtn.setVisibility(View.VISIBLE);
                    sendBtn.setVisibility(View.GONE);

                    textInput.setHint(R.string.hint_chat_input);
                    textInput.setPadding(textInput.getPaddingLeft(), textInput.getPaddingTop(),
                            getResources().getDimensionPixelSize(R.dimen.chat_input_right_padding), textInput.getPaddingBottom());
                }
                recordView.setVisibility(isTextValid() ? View.GONE : View.VISIBLE);
            }
        });

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the reversed layout, "bottom" means position 0 fully visible; the arrow is
                // hidden and its activated flag reset only when the user is back there.
                scrolledToBottom = isFirstMessageOnBottom();
                if (scrolledToBottom) {
                    arrowDown.setVisibility(View.GONE);
                    arrowDown.setActivated(false);
                } else {
                    arrowDown.setVisibility(View.VISIBLE);
                }
            }
        });
        recordView.setRecordingDelegate(this);

        final String chatId = getArguments().getString("ARG_CHAT_ID");
        final User author = getArguments().getParcelable("ARG_AUTHOR");
        final Chat chat = getArguments().getParcelable("ARG_CHAT");
        // Hands the presenter this fragment in two roles together with whichever arguments were
        // supplied; the presenter then drives initList, changeState and setMessages.
        presenter.init(this, this, author, chat, chatId);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Recording is cancelled before the draft is saved, so nothing keeps recording while the
        // screen is paused; the draft is the raw input text, not trimmed.
        recordView.cancelRecording();
        presenter.saveDraftMessage(textInput.getText().toString());
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        recordView.onDestroy();
        presenter.onDestroy();
        // The reference is cleared only after presenter.onDestroy has run; any presenter call
        // after this point would find null.
        presenter = null;

        // Open permission dialogs are dismissed so no dialog window outlives the fragment.
        if (storageDialog != null) storageDialog.dismiss();
        if (microphoneDialog != null) microphoneDialog.dismiss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);

        // All four items are captured before handleMenuItemsVisibility, which uses each of them;
        // values that setChatId, updateDirectCallStatus or onAuthorChanged stored earlier are
        // applied here.
        blockUserMenuItem = menu.findItem(R.id.action_block_user);
        hideMenuItem = menu.findItem(R.id.action_hide);
        directCallMenuItem = menu.findItem(R.id.action_direct_call);
        blockChatMenuItem = menu.findItem(R.id.action_block_chat);

        handleMenuItemsVisibility();

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Requires onCreateOptionsMenu to have run, which is why callers first check a menu item field
     * for null. The block user item needs a partner id, hide and block chat need a chat id. For
     * example ALLOWED_ONLINE gives the "maybe" icon and a visible item, while UNDEFINED gives the
     * denied icon but keeps the item hidden.
     */
    private void handleMenuItemsVisibility() {
        blockUserMenuItem.setVisible(partnerId != null);
        hideMenuItem.setVisible(chatId != null);
        blockChatMenuItem.setVisible(chatId != null);

        final int iconRes;

        switch (directCallStatus) {
            case ALLOWED:
                iconRes = R.drawable.ic_direct_call_allowed;
                break;

            case ALLOWED_ONLINE:
                iconRes = R.drawable.ic_direct_call_maybe;
                break;

            case UNDEFINED:
            case DENIED:
                iconRes = R.drawable.ic_direct_call_denied;
                break;

            default:
                // Reached only if DirectCallStatus gains a constant that this switch does not
                // list.
                throw new IllegalStateException("Unknown direct call status = " + directCallStatus);
        }

        directCallMenuItem.setIcon(iconRes);
        directCallMenuItem.setVisible(directCallStatus != DirectCallStatus.UNDEFINED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch returns true to mark the menu event as consumed; unknown ids go to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_clear:
                presenter.onClearChatClick();
                return true;

            case R.id.action_delete:
                presenter.onDeleteChatClick();
                return true;

            case R.id.action_direct_call:
                presenter.onStartDirectCallClick();
                return true;

            case R.id.action_block_user:
                presenter.onBlockUserClick();
                return true;

            case R.id.action_block_chat:
                presenter.onBlockChatClick();
                return true;

            case R.id.action_hide:
                presenter.onHideChatClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the chat component on top of the app component and injects this fragment's
        // dependencies into it.
        DaggerChatComponent.builder()
                .appComponent(appComponent)
                .chatModule(new ChatModule())
                .build()
                .inject(this);
    }

    /**
     * Called by the presenter once it is set up. Reverse layout puts position 0 at the bottom of
     * the screen. The adapter is created here but attached only on the first setMessages, so the
     * list stays empty until data arrives.
     */
    @Override
    public void initList(String profileId, User author, boolean hasChat) {
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MessagesAdapter(recyclerView);
        adapter.setProfileId(profileId);
        // The adapter takes a Kotlin function, so the lambda must return Unit.INSTANCE.
        adapter.setOnLoadMore(() -> {
            presenter.onLoadMore();
            return Unit.INSTANCE;
        });
        adapter.setChatActionsListener(presenter);
        onAuthorChanged(author, hasChat);
    }

    @Override
    public void setMessages(List<Message> messages, boolean hasMore) {
        // Replaces the whole list, sets the paging flag and scrolls to the bottom end, position 0.
        // getRecyclerAdapter is null only before the first call, so the adapter is attached once.
        adapter.setItems(messages);
        adapter.notifyDataSetChanged();
        setHasMoreMessages(hasMore);

        if (getRecyclerAdapter() == null) setRecyclerAdapter(adapter);
        layoutManager.scrollToPosition(0);
        updateEmptyState(false);
    }

    @Override
    public void messagesLoadError(Throwable t) {
        // Tells the adapter loading has finished, so its loading footer can stop, then shows the
        // list area in its error or empty form.
        adapter.onDataReady();
        setListShown(true);
        updateEmptyState(true);
    }

    @Override
    public void showLoader() {
        setListShown(false);
    }

    @Override
    public void onMessagesSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageInserted(int position) {
        adapter.notifyItemInserted(position);

        // Follows the new bottom message only when the user was already at the bottom; otherwise
        // the arrow is marked as activated to signal unseen messages.
        if (position == 0 && isFirstMessageOnBottom()) {
            recyclerView.scrollToPosition(0);
        }

        if (!scrolledToBottom) {
            arrowDown.setActivated(true);
        }
    }

    @Override
    public void onMessageChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onMessageRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    /**
     * Called with the chat id once it is known; menu items refresh at once only if the menu
     * already exists, otherwise onCreateOptionsMenu applies the value.
     */
    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
        if (hideMenuItem != null) {
            handleMenuItemsVisibility();
        }
    }

    @Override
    public void updateDirectCallStatus(DirectCallStatus status) {
        directCallStatus = status;
        // blockUserMenuItem stands in for "menu created"; all four items are set in the same
        // method.
        if (blockUserMenuItem != null) {
            handleMenuItemsVisibility();
        }
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * A message that moves to position 0 is followed only if the view is already at the bottom, as
     * with inserts.
     */
    @Override
    public void onMessageMoved(int oldPosition, int newPosition) {
        adapter.notifyItemMoved(oldPosition, newPosition);

        if (newPosition == 0 && isFirstMessageOnBottom()) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Paging variant: older messages appended at the far end update the has-more flag and end the
     * adapter's loading phase, and the view never scrolls for them.
     */
    @Override
    public void onMessagesInserted(int positionStart, int itemCount, boolean hasMore) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
        setHasMoreMessages(hasMore);
        adapter.onDataReady();
    }

    /**
     * Live variant for new messages: scrolls only for inserts at position 0 while already at the
     * bottom, otherwise marks the arrow as activated.
     */
    @Override
    public void onMessagesInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);

        if (positionStart == 0 && isFirstMessageOnBottom()) {
            recyclerView.scrollToPosition(0);
        }

        if (!scrolledToBottom) {
            arrowDown.setActivated(true);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        setHasMoreMessages(hasMore);
    }

    @Override
    public void changeState(State state) {
        currentState = state;

        // LOADING hides every input surface; REQUEST shows the invitation panel instead of the
        // input; LEFT reuses that panel with restore texts and hides decline and the divider; CHAT
        // shows the input, with the record control visible only while the text is blank.
        switch (state) {
            case LOADING:
                inputContainer.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
                invitationPanel.setVisibility(View.GONE);
                break;

            case REQUEST:
                inputContainer.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
                invitationPanel.setVisibility(View.VISIBLE);
                break;

            case LEFT:
                inputContainer.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
                invitationPanel.setVisibility(View.VISIBLE);
                acceptBtn.setText(R.string.button_restore_chat);
                invitationMessage.setText(R.string.restore_chat_message);
                declineBtn.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                break;

            case CHAT:
                inputContainer.setVisibility(View.VISIBLE);
                recordView.setVisibility(isTextValid() ? View.GONE : View.VISIBLE);
                invitationPanel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAuthorChanged(User author, boolean allowChatActions) {
        // In LEFT the invitation text already holds the restore message, so only a non-LEFT state
        // gets the author-based texts; emptyView is assumed to be a TextView.
        if (author != null && currentState != State.LEFT) {
            invitationMessage.setText(getString(R.string.invitation_message, author.getName()));
            ((TextView) emptyView).setText(getString(R.string.chat_empty, author.getName(),
                    new String(Character.toChars(0x1F917))));
        }

        if (author != null) {
            // A known partner id makes the block user menu item visible.
            partnerId = author.getId();
            if (blockUserMenuItem != null) {
                handleMenuItemsVisibility();
            }
        }

        ((ChatActivity) getActivity()).setChatInfo(author, allowChatActions);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void setIsInProgress(boolean isInProgress) {
        // Maps presenter progress onto the base fragment's updating indicator.
        setUpdating(isInProgress);
    }

    /**
     * Confirmation dialogs in this group share one pattern: a positive button calls the matching
     * presenter action, and cancel does nothing.
     */
    @Override
    public void showBlockUserDialog(String userName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.dialog_profile_block_title, userName));
        alertDialog.setMessage(R.string.dialog_message_block_user_in_chat);
        alertDialog.setPositiveButton(R.string.dialog_profile_block_button, (dialog, which) ->
                presenter.blockUser());
        alertDialog.setNegativeButton(android.R.string.cancel, null);
        alertDialog.show();
    }

    @Override
    public void showDeclineAlert(String name) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(getString(R.string.decline_chat_alert, name));
        alertDialog.setPositiveButton(R.string.dialog_button_decline, (dialog, which) ->
                presenter.declineInvitation());
        alertDialog.setNegativeButton(android.R.string.cancel, null);
        alertDialog.show();
    }

    @Override
    public void showHideChatDialog(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_hide_chat_message, name));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.dialog_button_hide, (dialog, which) ->
                presenter.hideChat());
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void showClearChatDialog(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_chat_clear_history_message, name));
        builder.setPositiveButton(R.string.dialog_chat_clear_history_button, (dialog, which) ->
                presenter.clearChat());
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void showDeleteChatDialog(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_chat_delete_message, name));
        builder.setPositiveButton(R.string.dialog_chat_delete_button, (dialog, which) ->
                presenter.deleteChat());
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void showBlockChatDialog(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_message_block_chat, name));
        builder.setPositiveButton(R.string.dialog_block_chat_button, (dialog, which) ->
                presenter.blockChat());
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @Override
    public void showDirectCallErrorDialog(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(error);
        builder.setCancelable(true);
        builder.setNegativeButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void setDraftMessage(String draft) {
        // The flag is set before setText so that restoring a draft is not reported as typing.
        ignoreNextTextChanging = true;
        textInput.setText(draft);
    }

    /**
     * Each subscription adds its own TextWatcher and removes it on unsubscribe, so no watcher
     * outlives its subscriber. It emits null (Void) for each change made by the user; a change
     * flagged by ignoreNextTextChanging clears the flag and emits nothing.
     */
    @Override
    public Observable<Void> getOnTextChangedObservable() {
        return Observable.create(subscriber -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    if (ignoreNextTextChanging) {
                        ignoreNextTextChanging = false;
                        return;
                    }
                    if (!subscriber.isUnsubscribed()) subscriber.onNext(null);
                }
            };

            textInput.addTextChangedListener(watcher);
            subscriber.add(Subscriptions.create(() ->
                    textInput.removeTextChangedListener(watcher)));
        });
    }

    /**
     * Below API 23 storage permission is granted at install time, so the picker opens at once.
     * Otherwise a granted permission opens the picker; with a rationale due, a dialog asks first;
     * with none due, the system prompt is shown directly.
     */
    private void checkPhotoPermissions() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                storageDialog = PermissionDialogs.INSTANCE.showStorageDialog(getActivity(), (dialog, which) -> {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CHAT_PICK_IMAGE_PERMISSION_REQUEST_CODE);
                    return Unit.INSTANCE;
                });
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CHAT_PICK_IMAGE_PERMISSION_REQUEST_CODE);
            }
        } else {
            pickImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CHAT_PICK_IMAGE_PERMISSION_REQUEST_CODE:
                Timber.d("PERMISSION RESULT");
                // An empty grantResults array means the request was interrupted and counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED");
                    pickImage();
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    storageDialog = PermissionDialogs.INSTANCE.showStorageDialog(getActivity(), (dialog, which) -> {
                        final Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        final Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        return Unit.INSTANCE;
                    });
                }
                break;

            case CHAT_MIC_PERMISSION_REQUEST_CODE:
            case RECORD_VOICE_MESSAGE_PERMISSION_REQUEST_CODE:
                Timber.d("PERMISSION RESULT");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED");
                    // Only the direct call request resumes its action; a granted voice message
                    // request does nothing further, so the user must press record again.
                    if (requestCode == CHAT_MIC_PERMISSION_REQUEST_CODE) {
                        onDirectCallMicPermissionsGranted();
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.RECORD_AUDIO)) {
                    microphoneDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(getActivity(), (dialog, which) -> {
                        final Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        final Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        return Unit.INSTANCE;
                    });
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter gets the first look at activity results, such as a picked image, and the
        // superclass sees only what the presenter returns false for.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void pickImage() {
        presenter.pickImage();
    }

    @Override
    public void setTyping(ChatTypingType type) {
        ((ChatActivity) getActivity()).setTyping(type);
    }

    @Override
    public void checkMicPermissions() {
        // Either asks for the microphone, with the direct call continuing in
        // onRequestPermissionsResult, or starts the call at once.
        if (!isMicPermissionsGranted()) {
            requestMicPermissions(CHAT_MIC_PERMISSION_REQUEST_CODE);
        } else {
            onDirectCallMicPermissionsGranted();
        }
    }

    @Override
    public void showRemoveMessageDialog(Message message, String interlocutorName) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(getString(R.string.dialog_remove_pm_message, interlocutorName));
        alertDialog.setPositiveButton(R.string.dialog_remove_pm_button, (dialog, which) ->
                presenter.removeMessage(message));
        alertDialog.setNegativeButton(android.R.string.cancel, null);
        alertDialog.show();
    }

    @Override
    public void showAlreadyIsInCallDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.dialog_already_in_call_message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void setGiftsEnabled(boolean isEnabled) {
        isGiftsEnabled = isEnabled;
        // While text is present the send button takes the gift button's place, so only the flag is
        // stored; the text watcher applies it when the input becomes blank again.
        if (!isTextValid()) {
            sendGiftBtn.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * request is passed through as the request code, so the result handler can tell a direct call
     * from a voice message request.
     */
    private void requestMicPermissions(int request) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.RECORD_AUDIO)) {
            microphoneDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(getActivity(), (dialog, which) -> {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, request);
                return Unit.INSTANCE;
            });
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, request);
        }
    }

    private boolean isMicPermissionsGranted() {
        // Below API 23 runtime checks do not apply and the permission counts as granted.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }

    private void onDirectCallMicPermissionsGranted() {
        presenter.startDirectCall();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Besides the base behaviour, send, accept and decline are also toggled so no action can
        // fire while the view is disabled.
        super.setEnabled(enabled);
        sendBtn.setEnabled(enabled);
        declineBtn.setEnabled(enabled);
        acceptBtn.setEnabled(enabled);
    }

    /**
     * Public entry point for the host activity when the chat header is tapped.
     */
    public void onChatInfoClick(User author) {
        presenter.onUserClick(author);
    }

    @OnClick(R.id.accept_btn)
    void onAcceptClicked() {
        presenter.acceptInvitation();
    }

    @OnClick(R.id.decline_btn)
    void onDeclineClicked() {
        presenter.onDeclineClick();
    }

    @OnClick(R.id.send_btn)
    void onSendClicked() {
        sendMessage();
    }

    @OnClick(R.id.retry_btn)
    void onRetryClicked() {
        presenter.onRetryLoadClick();
    }

    @OnClick(R.id.arrow_btn)
    void onArrowClicked() {
        // Position 0 is the bottom end in this reversed list.
        recyclerView.smoothScrollToPosition(0);
    }

    @OnClick(R.id.pick_photo_btn)
    void onPickPhotoClick() {
        checkPhotoPermissions();
    }

    @OnClick(R.id.send_gift_btn)
    void onSendGiftClick() {
        presenter.sendGift();
    }

    private void sendMessage() {
        // The trimmed text is sent; the flag is set before clearing so the clearing is not
        // reported as typing.
        presenter.sendMessage(textInput.getText().toString().trim());
        ignoreNextTextChanging = true;
        textInput.setText("");
    }

    private void setHasMoreMessages(boolean hasMore) {
        if (hasMore) {
            // Re-enables or stops the adapter's load-more trigger according to the presenter's
            // hasMore value.
            adapter.restartAppending();
        } else {
            adapter.stopAppending();
        }
    }

    private boolean isTextValid() {
        // Whitespace-only input counts as empty, so it keeps the photo, gift and record controls
        // rather than showing send.
        return !textInput.getText().toString().trim().isEmpty();
    }

    private boolean isFirstMessageOnBottom() {
        // Expects initList to have run and at least one child to be laid out. Bottom is reached
        // when position 0 is the first visible item and its bottom edge fits inside the padded
        // height, for example height 1000, top padding 20 and bottom padding 30 give a limit of
        // 950, so a bottom at 940 counts.
        return layoutManager.findFirstVisibleItemPosition() == 0 &&
                recyclerView.getChildAt(0).getBottom() <= (recyclerView.getHeight()
                        - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom());
    }

    @Override
    public boolean startRecording() {
        // Returns false when the permission is missing, so the caller knows recording did not
        // start; the permission request goes out with the voice message code.
        if (isMicPermissionsGranted()) {
            return presenter.startRecordingVoice();
        } else {
            requestMicPermissions(RECORD_VOICE_MESSAGE_PERMISSION_REQUEST_CODE);
            return false;
        }
    }

    @Override
    public void endRecording() {
        // Stopping and cancelling are both passed straight to the presenter; onPause cancels
        // through recordView.
        presenter.stopRecordingVoice();
    }

    @Override
    public void cancelRecording() {
        presenter.cancelRecordingVoice();
    }
}
