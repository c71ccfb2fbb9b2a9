/*
 * Screen for writing and publishing a new topic. It acts as the view for a presenter that
 * initializePresenter builds. User actions go to that presenter: publish, language pick, poll
 * taps, preset or recent topic taps, alarm switch and back. The presenter calls back into the view
 * methods here to fill in the profile, topic lists, poll and alarm, to open dialogs or other
 * screens, and to finish. Views are found lazily through bound properties, each read with its own
 * PROPERTIES entry. The chosen language, alarm state and open dialogs live in fields that the
 * presenter callbacks, the click handlers and onDestroy all read, so init must run before the
 * language menu is opened.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic;

import kotlin.Unit;
import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.topic.PresetTopic;
import com.brirelor.wakiex.domain.model.topic.PresetTopicType;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerTopicCreateComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicCreateModule;
import com.brirelor.wakiex.presentation.foundation.AvatarUtils;
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs;
import com.brirelor.wakiex.presentation.foundation.TextOn;
import com.brirelor.wakiex.presentation.foundation.UserExtKt;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract.ITopicCreatePresenter;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract.ITopicCreateView;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import com.brirelor.wakiex.presentation.ui.activity.alarm.AlarmEditActivity;
import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity;
import com.brirelor.wakiex.presentation.ui.adapter.language.UserLanguagesAdapter;
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment;
import com.brirelor.wakiex.presentation.ui.widget.alarm.AlarmView;
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter;
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Acts both as the activity and as its own ITopicCreateView, which provideView returns. Apart from
 * simple checks such as the 10-character minimum on publish and the 5000-character counter
 * threshold, choices about topics, polls, alarms and leaving the screen are left to the presenter.
 */
public final class TopicCreateActivity extends BaseActivity<ITopicCreateView, ITopicCreatePresenter> implements ITopicCreateView {
    /**
     * Property descriptors passed to each ReadOnlyProperty.getValue call. The index used with a
     * field must match that field's entry: symbolCounter reads PROPERTIES[11] and keyboardSpace
     * reads PROPERTIES[16]. Adding or reordering entries therefore shifts every index that the
     * casts below rely on.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(TopicCreateActivity.class, "scrollView",
            "getScrollView()Landroid/widget/ScrollView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "contentLayout", "getContentLayout()Landroid/view/View;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "textInput",
            "getTextInput()Lcom/brirelor/wakiex/presentation/ui/widget/mention/MentionableEditText;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "nameView", "getNameView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "avatarView",
            "getAvatarView()Lcom/facebook/drawee/view/SimpleDraweeView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "primaryBadgeView",
            "getPrimaryBadgeView()Lcom/facebook/drawee/view/SimpleDraweeView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "secondaryBadgeView",
            "getSecondaryBadgeView()Lcom/facebook/drawee/view/SimpleDraweeView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "pollContainer", "getPollContainer()Landroid/view/View;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "pollTextView", "getPollTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "pollDeleteBtn", "getPollDeleteBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "pollPlusView", "getPollPlusView()Landroid/view/View;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "symbolCounter", "getSymbolCounter()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "topicsModeLayout", "getTopicsModeLayout()Landroid/view/View;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "recentTopicsLayout", "getRecentTopicsLayout()Landroid/view/ViewGroup;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "presetTopicsLayout", "getPresetTopicsLayout()Landroid/view/ViewGroup;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "languageView", "getLanguageView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(TopicCreateActivity.class, "keyboardSpace", "getKeyboardSpace()Landroid/widget/Space;", 0)};
    /**
     * Sends no keyboard extra, so onCreate keeps the topics mode layout visible and leaves the
     * keyboard closed.
     */
    public static void start(Context context) {
        context.startActivity(getStarterIntent(context));
    }

    /**
     * With openKeyboard true, onCreate hides the topics mode layout, focuses the input and opens
     * the soft keyboard; false behaves like the plain start.
     */
    public static void start(Context context, boolean openKeyboard) {
        context.startActivity(getStarterIntent(context).putExtra("ARG_OPEN_KEYBOARD", openKeyboard));
    }

    /**
     * The caller's onActivityResult gets RESULT_OK only when the presenter calls finish(true).
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getStarterIntent(activity), requestCode);
    }

    /**
     * All three starters launch this same explicit intent; any extras are added by the callers.
     */
    public static Intent getStarterIntent(Context context) {
        return new Intent(context, TopicCreateActivity.class);
    }

    /**
     * Each binding finds its view by id on its first getValue call, so the layout set in onCreate
     * must be in place before any of them is read.
     */
    public final ReadOnlyProperty scrollView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.scroll);
    public final ReadOnlyProperty contentLayout = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.contentLayout);
    public final ReadOnlyProperty textInput = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.text_input);
    public final ReadOnlyProperty nameView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.name);
    public final ReadOnlyProperty avatarView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.avatar_image);
    public final ReadOnlyProperty primaryBadgeView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.badge_primary);
    public final ReadOnlyProperty secondaryBadgeView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.badge_secondary);
    public final ReadOnlyProperty pollContainer = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.poll_container);
    public final ReadOnlyProperty pollTextView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.poll_text);
    public final ReadOnlyProperty pollDeleteBtn = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.poll_delete);
    public final ReadOnlyProperty pollPlusView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.poll_plus);
    public final ReadOnlyProperty symbolCounter = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.symbol_counter);
    public final ReadOnlyProperty topicsModeLayout = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.topics_mode);
    public final ReadOnlyProperty recentTopicsLayout = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.recent_topics_layout);
    public final ReadOnlyProperty presetTopicsLayout = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.preset_topics_layout);
    public final ReadOnlyProperty languageView = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.language_spinner);
    public final ReadOnlyProperty keyboardSpace = KotterKnifeKt.bindView(this, com.brirelor.android.R.id.keyboard_space);

    public Profile profile;
    /**
     * The selected posting language. init sets it, and picking an item in the language menu
     * replaces it.
     */
    public UserLanguage userLanguage;
    /**
     * Set by init. With one language or none, the language menu never opens.
     */
    public List<UserLanguage> userLanguages;
    /**
     * The last alarm passed to updateAlarm, applied to the alarm preset row when that row is
     * built.
     */
    public Alarm alarm;
    /**
     * Set when updateAlarm ran before any alarm row existed. The next preset load then calls
     * setAlarm even if the alarm is null.
     */
    public boolean alarmEnabled;
    /**
     * Publish action, null until the options menu has been created.
     */
    public MenuItem publishMenuItem;
    /**
     * Alarm row from the latest preset load; null until a preset of type ALARM has been inflated.
     */
    public AlarmView alarmView;
    /**
     * Holds the newest dialog from showDiscardPollDialog, showDiscardChangesDialog or
     * showWrongLanguageDialog, so onDestroy can dismiss it.
     */
    public AlertDialog discardPollDialog;
    /**
     * Microphone dialog opened from onRequestPermissionsResult and dismissed in onDestroy.
     */
    public AlertDialog permissionDialog;
    /**
     * Run when the result for request 23 comes back granted; while it is null, a grant does
     * nothing.
     */
    public Function0<Unit> permissionGrantedCallback;

    /**
     * Set in onDestroy. The text-change stream completes on the first change it sees after this is
     * true.
     */
    public boolean destroyed;

    /**
     * Registered on the root view in onCreate and removed at the start of onDestroy. It runs on
     * every layout pass, so the keyboard check repeats after each resize.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        // A root view more than 100 px taller than the content means the keyboard is shown; the
        // form is then scrolled down to the space kept above it.
        if (getActivityRootView().getRootView().getHeight() - getActivityRootView().getHeight() > 100) {
            ((ScrollView) this.scrollView.getValue(this, PROPERTIES[0])).scrollTo(0, ((Space) this.keyboardSpace.getValue(this, PROPERTIES[16])).getBottom());
        }
    };

    /**
     * Builds the presenter from the app-level component plus a fresh TopicCreateModule; no intent
     * data goes into it.
     */
    @Override
    public ITopicCreatePresenter initializePresenter() {
        return DaggerTopicCreateComponent.builder()
                .appComponent(getAppComponent())
                .topicCreateModule(new TopicCreateModule())
                .build()
                .getPresenter();
    }

    @Override
    public ITopicCreateView provideView() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any bound view is read below.
        setContentView(com.brirelor.android.R.layout.actvity_topic_create);

        // The title and the up button are applied only when the theme supplies an action bar.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(com.brirelor.android.R.string.title_create_topic);
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Text, multi-line, sentence capitalization
        getTextInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // A very large line cap with horizontal scrolling off makes the text wrap and grow
        // downward instead of scrolling sideways.
        getTextInput().setMaxLines(8000);
        getTextInput().setHorizontallyScrolling(false);

        {
            // Text changes end after onDestroy, then only changes of the length pass. The second
            // step sees what the first lets through, so the two must stay in this order.
            Observable.<Editable>create(subscriber -> {
                        // Adapts the edit text's change callbacks into an Observable. Only
                        // afterTextChanged emits, passing the Editable itself, and emission stops
                        // once the subscriber is unsubscribed.
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(s);
                                }
                            }
                        };
                        getTextInput().addTextChangedListener(watcher);
                        // Unsubscribing, which follows when takeUntil completes, detaches this
                        // watcher from the edit text.
                        subscriber.add(Subscriptions.create(() -> getTextInput().removeTextChangedListener(watcher)));
                    })
                    .takeUntil(s -> destroyed)
                    .distinctUntilChanged(CharSequence::length)
                    .subscribe(s -> updateSymbolCounter());
        }

        // Each change of the mention query is forwarded to the presenter, which answers through
        // setFoundMentions. With no presenter, the change is dropped.
        getTextInput().setOnMentionsSearchStringChangedLitener(search -> {
            ITopicCreatePresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.onMentionSearchStringChanged(search);
            }
            return Unit.INSTANCE;
        });

        // Mention edits refresh the counter directly, separately from the length-filtered stream
        // above.
        getTextInput().setOnMentionsInputChangedLitener(() -> {
            updateSymbolCounter();
            return Unit.INSTANCE;
        });

        // Applies bottom padding from the insets to the content layout, then returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener((View) this.contentLayout.getValue(this, PROPERTIES[1]), (v, insets) -> {
            onApplyInsets(insets, null);
            return insets;
        });

        getActivityRootView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Sets the counter for whatever text is present at start, before any change is observed.
        this.updateSymbolCounter();

        ((View) this.topicsModeLayout.getValue(this, PROPERTIES[12])).setVisibility(View.VISIBLE);
        // A missing extra reads as false, so the topics layout stays visible.
        if (this.getIntent().getBooleanExtra("ARG_OPEN_KEYBOARD", false)) {
            ((View) this.topicsModeLayout.getValue(this, PROPERTIES[12])).setVisibility(View.GONE);
            getTextInput().requestFocus();
            // The keyboard is asked for 150 ms after requestFocus rather than at once. getClass on
            // the service throws if it is null, before the cast.
            getTextInput().postDelayed(() -> {
                View textInput = getTextInput();
                Object systemService = textInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.getClass();
                ((InputMethodManager) systemService).showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
            }, 150L);
        }

        // The listener is set whatever the language count; showLanguagesMenu itself ignores clicks
        // when there are fewer than two languages.
        getLanguageView().setOnClickListener(v -> showLanguagesMenu());

        ((View) this.pollDeleteBtn.getValue(this, PROPERTIES[9])).setOnClickListener(v -> {
            // The poll is discarded only through the confirmation dialog.
            ITopicCreatePresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.pollDeleteClicked();
            }
        });

        ((View) this.pollContainer.getValue(this, PROPERTIES[7])).setOnClickListener(v -> {
            ITopicCreatePresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.pollClicked();
            }
        });
    }

    /**
     * Builds a popup of the user's languages with the current one moved to position 0, so
     * positions match the reordered list used by the click handler. Example: languages A, B, C
     * with B current give B, A, C, and tapping position 2 picks C. Does nothing unless more than
     * one language is known.
     */
    private void showLanguagesMenu() {
        if (this.userLanguages.size() > 1) {
            List<UserLanguage> languages = new ArrayList<>(this.userLanguages);
            languages.remove(this.userLanguage);
            languages.add(0, this.userLanguage);
            UserLanguagesAdapter languageAdapter = new UserLanguagesAdapter(new ArrayList<Language>(languages), 0);
            ListPopupWindow dialog = new ListPopupWindow(this);
            dialog.setAnchorView(getLanguageView());
            dialog.setAdapter(languageAdapter);
            dialog.setOnItemClickListener((parent, view, position, id) -> {
                ITopicCreatePresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onLanguageChanged(languages.get(position));
                }
                // The field is updated after the presenter call; the label then shows the picked
                // language's original title.
                this.userLanguage = languages.get(position);
                getLanguageView().setText(this.userLanguage.getTitleOrig());
                dialog.dismiss();
            });
            // Size the popup to its widest item
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int maxWidth = 0;
            View view = null;
            FrameLayout layout = null;
            int prevViewType = View.NO_ID;
            for (int i = 0; i < languageAdapter.getCount(); i++) {
                int viewType = languageAdapter.getItemViewType(i);
                // A recycled row is reused only for items of the same view type.
                if (viewType != prevViewType) {
                    prevViewType = viewType;
                    view = null;
                }
                // A single FrameLayout is created once and serves as the parent for every row that
                // is measured.
                if (layout == null) layout = new FrameLayout(this);
                view = languageAdapter.getView(i, view, layout);
                // Unspecified specs let each row take its natural width, and the popup gets the
                // largest: rows of 120, 180 and 150 px give a width of 180.
                view.measure(widthSpec, heightSpec);
                int measuredWidth = view.getMeasuredWidth();
                if (measuredWidth > maxWidth) maxWidth = measuredWidth;
            }
            dialog.setWidth(maxWidth);
            // The dimension is negated, so the popup is shifted upward by it relative to the
            // anchor.
            dialog.setVerticalOffset(-getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.topic_create_language_menu_offset));
            dialog.show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // getClass makes a null menu throw immediately.
        menu.getClass();
        this.getMenuInflater().inflate(com.brirelor.android.R.menu.menu_publish, menu);
        // Kept so setEnabled can switch publishing on or off later.
        this.publishMenuItem = menu.findItem(com.brirelor.android.R.id.action_publish);
        MenuItem item = this.publishMenuItem;
        if (item != null) {
            // Starts enabled. setEnabled toggles it later, and it must null-check because it
            // can run before this menu exists.
            item.setEnabled(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();
        // Up navigation goes through onBackPressed, so the presenter handles it exactly like the
        // back key.
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            if (itemId == com.brirelor.android.R.id.action_publish) {
                // Text under 10 characters shows a toast with 10 as its format argument and sends
                // nothing. A 9-character text is rejected; a 10-character text is sent.
                if (getTextInput().getText().length() < 10) {
                    Toast.makeText(this, this.getString(com.brirelor.android.R.string.topic_create_error_text_too_short, 10), Toast.LENGTH_SHORT).show();
                } else {
                    ITopicCreatePresenter presenter = getPresenter();
                    if (presenter != null) {
                        Editable text = this.getTextInput().getText();
                        text.getClass();
                        // No language is passed from here; createTopicIn later sends the same text
                        // with an explicit one.
                        presenter.createTopic(text, null);
                    }
                }

                // Hide the soft keyboard
                View view = this.getTextInput();
                view.getClass();
                Object systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                systemService.getClass();
                InputMethodManager manager = (InputMethodManager) systemService;
                // The window token and the application window token are both tried. This runs
                // whether or not the text was long enough to send.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Adds at most three topic rows, plus a "more" row only when exactly four topics arrive. Two
     * topics give two rows; four give three rows and the more row; five give three rows and no
     * more row. Rows are appended to what the layout already holds. The layout is shown only for a
     * non-empty list and is otherwise left as it was.
     */
    @Override
    public final void onRecentTopicsLoadSuccess(List<Topic> topics) {
        topics.getClass();
        int maxTopicsCount = Math.min(3, topics.size());
        int i = 0;
        if (0 < maxTopicsCount) {
            do {
                ViewGroup layout = this.getRecentTopicsLayout();
                Topic topic = (Topic) topics.get(i);
                View topicView = this.getLayoutInflater().inflate(com.brirelor.android.R.layout.list_item_recent_topic_simple, this.getRecentTopicsLayout(), false);
                TextView textView = (TextView) topicView.findViewById(com.brirelor.android.R.id.topic_text);
                String title = topic.getTitle();
                title.getClass();
                textView.setText(LinkTextFormatter.INSTANCE.decodeLinks(title, false, true));
                // Each listener captures the topic of its own row, so a tap reports that topic to
                // the presenter.
                topicView.setOnClickListener(v -> {
                    ITopicCreatePresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.onRecentTopicClicked(topic);
                    }
                });
                textView.setBackground(null);
                layout.addView(topicView);
                ++i;
            } while (i < maxTopicsCount);
        }

        if (topics.size() == 4) {
            ViewGroup layout = this.getRecentTopicsLayout();
            View buttonView = this.getLayoutInflater().inflate(com.brirelor.android.R.layout.list_item_recent_topic_more, this.getRecentTopicsLayout(), false);
            buttonView.setOnClickListener(v -> {
                ITopicCreatePresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.onMoreRecentTopicsClicked();
                }
            });
            layout.addView(buttonView);
        }

        if (!topics.isEmpty()) {
            this.getRecentTopicsLayout().setVisibility(View.VISIBLE);
        }

    }

    /**
     * Locks or unlocks the input, both topic layouts and the publish action together. setEnabled
     * on a ViewGroup does not pass down to its children by itself.
     */
    @Override
    protected final void setEnabled(boolean enabled) {
        this.getTextInput().setEnabled(enabled);
        this.getPresetTopicsLayout().setEnabled(enabled);
        this.getRecentTopicsLayout().setEnabled(enabled);
        MenuItem item = this.publishMenuItem;
        if (item != null) {
            item.setEnabled(enabled);
        }

    }

    @Override
    public final void onDestroy() {
        getActivityRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        super.onDestroy();
        // From here on, the next text change completes the counter stream.
        this.destroyed = true;
        // Both tracked dialogs are dismissed so neither stays attached to the window of the
        // destroyed activity.
        AlertDialog dialog = this.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = this.discardPollDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the poll editor
        if (requestCode == 1221) {
            // Request 1221 is the one openEditPollScreen uses. pollCreated is reached only with an
            // OK result and a presenter; a cancelled editor changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                ITopicCreatePresenter presenter = this.getPresenter();
                if (presenter != null) {
                    // Missing data, a missing question or missing options throw
                    // NullPointerException through getClass rather than passing null on.
                    data.getClass();
                    String question = data.getStringExtra("RES_QUESTION");
                    question.getClass();
                    ArrayList<String> options = data.getStringArrayListExtra("RES_OPTIONS");
                    options.getClass();
                    presenter.pollCreated(question, options);
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // The default back handling is never run here; the screen closes only when finish(boolean)
        // or another finish call is made.
        ITopicCreatePresenter presenter = this.getPresenter();
        if (presenter != null) {
            presenter.onBackPressed();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        // Request code 23 is handled here and others go to the base class. A first result of 0,
        // the platform's granted value, runs the callback. On denial with no rationale to show,
        // which includes a permanently denied permission, a dialog offers the app's details page
        // in system settings.
        if (requestCode == 23) {
            if (grantResults.length != 0 && grantResults[0] == 0) {
                Function0<Unit> callback = this.permissionGrantedCallback;
                if (callback != null) {
                    callback.invoke();
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                // The dialog is kept so onDestroy can dismiss it. Its action opens the details
                // page for this package.
                this.permissionDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(this, null, (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    return Unit.INSTANCE;
                });
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Typed accessors over the bindings; each cast is correct only while the PROPERTIES index
     * matches the field.
     */
    public final MentionableEditText getTextInput() {
        KProperty property = PROPERTIES[2];
        return (MentionableEditText) this.textInput.getValue(this, property);
    }

    public final ViewGroup getRecentTopicsLayout() {
        KProperty property = PROPERTIES[13];
        return (ViewGroup) this.recentTopicsLayout.getValue(this, property);
    }

    public final ViewGroup getPresetTopicsLayout() {
        KProperty property = PROPERTIES[14];
        return (ViewGroup) this.presetTopicsLayout.getValue(this, property);
    }

    public final TextView getLanguageView() {
        KProperty property = PROPERTIES[15];
        return (TextView) this.languageView.getValue(this, property);
    }

    @Override
    public final void onPresetTopicsLoadSuccess(List<PresetTopic> presetTopics) {
        // getClass makes a null list throw before any view is touched.
        presetTopics.getClass();
        // Keep only the first child of the layout
        if (this.getPresetTopicsLayout().getChildCount() > 1) {
            this.getPresetTopicsLayout().removeViews(1, this.getPresetTopicsLayout().getChildCount() - 1);
        }

        // An empty list hides the layout but leaves its first child in place.
        if (presetTopics.isEmpty()) {
            this.getPresetTopicsLayout().setVisibility(View.GONE);
        } else {
            this.getPresetTopicsLayout().setVisibility(View.VISIBLE);
            int presetTopicsCount = presetTopics.size();
            int index = 0;
            if (0 < presetTopicsCount) {
                do {
                    int position = index++;
                    PresetTopic presetTopic = (PresetTopic) presetTopics.get(position);
                    View topicView;
                    // An ALARM preset becomes an AlarmView wired to the alarm callbacks. Any other
                    // type becomes a text row with an icon, a hidden pin and a badge shown only
                    // when the preset is new.
                    if (presetTopic.getType() == PresetTopicType.ALARM) {
                        AlarmView alarmView = (AlarmView) this.getLayoutInflater().inflate(com.brirelor.android.R.layout.list_item_preset_topic_alarm, this.getPresetTopicsLayout(), false);
                        topicView = alarmView;
                        topicView.setOnClickListener(v -> {
                            ITopicCreatePresenter presenter = getPresenter();
                            if (presenter != null) {
                                presenter.onAlarmClick();
                            }
                        });
                        alarmView.setPresetTopic(presetTopic);
                        Alarm alarm = this.alarm;
                        // The alarm is applied only when one is known or updateAlarm has already
                        // run. With alarm null and alarmEnabled false, the row keeps its own
                        // default.
                        if (alarm != null || this.alarmEnabled) {
                            alarmView.setAlarm(alarm);
                        }

                        alarmView.setOnCheckedChangeListener(isChecked -> {
                            ITopicCreatePresenter presenter = getPresenter();
                            if (presenter != null) {
                                presenter.onAlarmActiveChanged(isChecked);
                            }
                            return Unit.INSTANCE;
                        });
                        // Each ALARM row replaces this field, so if there are several, only the
                        // last one receives later updateAlarm calls.
                        this.alarmView = alarmView;
                    } else {
                        topicView = this.getLayoutInflater().inflate(com.brirelor.android.R.layout.list_item_preset_topic, this.getPresetTopicsLayout(), false);
                        TextView text = (TextView) topicView.findViewById(com.brirelor.android.R.id.topic_text);
                        text.setText(presetTopic.getTitle());
                        SimpleDraweeView icon = (SimpleDraweeView) topicView.findViewById(com.brirelor.android.R.id.topic_icon);
                        // A null or empty icon URL clears the image instead of leaving an earlier
                        // one.
                        if (!TextUtils.isEmpty(presetTopic.buildIconUrl("light"))) {
                            icon.setImageURI(Uri.parse(presetTopic.buildIconUrl("light")));
                        } else {
                            icon.setImageURI((Uri) null);
                        }

                        text.setBackground(null);
                        topicView.setOnClickListener(v -> {
                            ITopicCreatePresenter presenter = getPresenter();
                            if (presenter != null) {
                                presenter.createPresetTopicClicked(presetTopic);
                            }
                        });
                        topicView.findViewById(com.brirelor.android.R.id.pin).setVisibility(View.GONE);
                        topicView.findViewById(com.brirelor.android.R.id.badge).setVisibility(presetTopic.isNew() ? View.VISIBLE : View.GONE);
                    }

                    this.getPresetTopicsLayout().addView(topicView);
                } while (index < presetTopicsCount);
            }

            if (!presetTopics.isEmpty()) {
                this.getPresetTopicsLayout().setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Has three states. Inactive hides the whole poll row. Active with a null title shows the add
     * prompt and plus icon. Active with a title shows that title with the delete button.
     * pollInfoUpdated maps isSet to active and question to title.
     */
    public final void showPoll(String title, boolean active) {
        if (active) {
            ((View) this.pollContainer.getValue(this, PROPERTIES[7])).setVisibility(View.VISIBLE);
            if (title == null) {
                ((View) this.pollDeleteBtn.getValue(this, PROPERTIES[9])).setVisibility(View.GONE);
                ((View) this.pollPlusView.getValue(this, PROPERTIES[10])).setVisibility(View.VISIBLE);
                ((TextView) this.pollTextView.getValue(this, PROPERTIES[8])).setText(com.brirelor.android.R.string.topic_create_add_poll);
            } else {
                ((View) this.pollDeleteBtn.getValue(this, PROPERTIES[9])).setVisibility(View.VISIBLE);
                ((View) this.pollPlusView.getValue(this, PROPERTIES[10])).setVisibility(View.GONE);
                ((TextView) this.pollTextView.getValue(this, PROPERTIES[8])).setText(title);
            }
        } else {
            ((View) this.pollContainer.getValue(this, PROPERTIES[7])).setVisibility(View.GONE);
        }

    }

    /**
     * The positive button runs onAccept and the negative one only closes the dialog. The dialog is
     * stored, replacing any earlier reference, so onDestroy can dismiss it.
     */
    public final void showDiscardPollDialog(Function0<Unit> onAccept) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setMessage(com.brirelor.android.R.string.dialog_discard_poll_message);
        builder.setPositiveButton(com.brirelor.android.R.string.dialog_discard_poll_positive_button, (dialog, which) -> onAccept.invoke());
        builder.setNegativeButton(com.brirelor.android.R.string.dialog_discard_poll_negative_button, null);
        this.discardPollDialog = builder.show();
    }

    /**
     * INVISIBLE rather than GONE keeps the counter's space in the layout. Only above 5000
     * characters is the length shown: 5001 shows "5001", while 5000 shows nothing.
     */
    public final void updateSymbolCounter() {
        int length = getTextInput().getText().length();
        if (length <= 5000) {
            ((TextView) this.symbolCounter.getValue(this, PROPERTIES[11])).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) this.symbolCounter.getValue(this, PROPERTIES[11])).setVisibility(View.VISIBLE);
            ((TextView) this.symbolCounter.getValue(this, PROPERTIES[11])).setText(String.valueOf(length));
        }
    }

    /**
     * Runs on every attach of the presenter, so a recreated screen gets the profile, avatar, name,
     * languages and hint again. The last argument picks the input hint.
     */
    @Override
    public final void init(Profile profile, List<UserLanguage> languages, UserLanguage initialLanguage, boolean isProfilePrivate) {
        this.profile = profile;
        AvatarUtils.INSTANCE.setAvatarAndBadgesMedium((SimpleDraweeView) this.avatarView.getValue(this, PROPERTIES[4]),
                (SimpleDraweeView) this.primaryBadgeView.getValue(this, PROPERTIES[5]),
                (SimpleDraweeView) this.secondaryBadgeView.getValue(this, PROPERTIES[6]), profile, false, false);
        ((TextView) this.nameView.getValue(this, PROPERTIES[3])).setText(UserExtKt.getFormattedName(profile, this,
                com.brirelor.android.R.string.username_hidden, false, false, false, false, TextOn.SURFACE, false));
        this.userLanguages = languages;
        // With one language or none, the label loses its background and padding, and
        // showLanguagesMenu will not open.
        if (languages.size() <= 1) {
            getLanguageView().setBackground(null);
            getLanguageView().setPadding(0, 0, 0, 0);
        }
        this.userLanguage = initialLanguage;
        // initialLanguage must not be null, because its title is read here at once.
        getLanguageView().setText(initialLanguage.getTitleOrig());
        getTextInput().setHint(getString(isProfilePrivate
                ? com.brirelor.android.R.string.hint_topic_create_input_new : com.brirelor.android.R.string.hint_topic_create_input));
    }

    @Override
    public final void showErrorToast(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void updateAlarm(Alarm alarm) {
        this.alarm = alarm;
        if (this.alarmView != null) {
            this.alarmView.setAlarm(alarm);
        } else {
            this.alarmEnabled = true;
        }
    }

    @Override
    public final void openRecentTopicsScreen() {
        startActivity(new Intent(this, RecentTopicsActivity.class));
    }

    @Override
    public final void openTopicScreen(Topic topic, boolean isProfilePrivate) {
        TopicActivity.start(this, topic, false, false);
    }

    @Override
    public final void openCarousel(String topicTextEdited, String selectedLangCode) {
        CarouselFragment.Companion.show(this, getSupportFragmentManager(), topicTextEdited, selectedLangCode, null, null, "carousel");
    }

    @Override
    public final void openAlarmEditScreen(Alarm alarm) {
        startActivity(new Intent(this, AlarmEditActivity.class).putExtra("ARG_ALARM", alarm));
    }

    @Override
    public final void openEditPollScreen(String question, List<String> options) {
        // The options are copied into an ArrayList, the type the extra needs; null options stay
        // null. Request 1221 brings the result back through onActivityResult.
        Intent intent = new Intent(this, EditPollActivity.class)
                .putExtra("ARG_QUESTION", question)
                .putStringArrayListExtra("ARG_OPTIONS", options != null ? new ArrayList<>(options) : null);
        startActivityForResult(intent, 1221);
    }

    @Override
    public final void pollInfoUpdated(boolean isSet, String question) {
        showPoll(question, isSet);
    }

    @Override
    public final void setCreateIsInProgress(boolean isInProgress) {
        setUpdating(isInProgress);
    }

    @Override
    public final void setCoreMentions(List<? extends User> mentions) {
        getTextInput().setCoreMentions(mentions);
    }

    @Override
    public final void setFoundMentions(List<? extends User> mentions, String searchString) {
        getTextInput().addSearchResults(searchString, mentions);
    }

    @Override
    public final void updateMentionUser(JsonObject json, Gson gson) {
        getTextInput().updateMentionUser(json, gson);
    }

    @Override
    public final void showDiscardChangesDialog(Function0<Unit> onPositive) {
        // Reuses the poll discard dialog, so it shows the same message and buttons and is tracked
        // in the same field.
        showDiscardPollDialog(onPositive);
    }

    /**
     * Asks whether to post in the language the server detected (positive) or in the chosen one
     * (negative); the neutral button just closes the dialog so the text can be edited.
     */
    @Override
    public final void showWrongLanguageDialog(Language selectedLanguage, Language chosenLanguage) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(com.brirelor.android.R.string.dialog_language_analyzer_title, selectedLanguage.getTitle()));
        builder.setMessage(com.brirelor.android.R.string.dialog_language_analyzer_message_new);
        builder.setPositiveButton(getString(com.brirelor.android.R.string.dialog_language_analyzer_server_lang, selectedLanguage.getTitle()),
                (dialog, which) -> createTopicIn(selectedLanguage));
        builder.setNegativeButton(getString(com.brirelor.android.R.string.dialog_language_analyzer_user_lang, chosenLanguage.getTitle()),
                (dialog, which) -> createTopicIn(chosenLanguage));
        builder.setNeutralButton(com.brirelor.android.R.string.dialog_language_analyzer_edit, null);
        // Stored in the same field as the discard dialog, so onDestroy dismisses this one too.
        this.discardPollDialog = builder.show();
    }

    /**
     * Sends the current text with an explicit language, whereas publishing from the menu passes
     * null. The 10-character check from the menu is not repeated here.
     */
    private void createTopicIn(Language language) {
        ITopicCreatePresenter presenter = getPresenter();
        if (presenter != null) {
            Editable editable = getTextInput().getText();
            editable.getClass();
            presenter.createTopic(editable, language);
        }
    }

    @Override
    public final void finish(boolean isSuccess) {
        // On failure the result is left as it was, which for startForResult callers is
        // RESULT_CANCELED unless something else set it.
        if (isSuccess) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected final boolean isShowTalkRequests() {
        return false;
    }

    private void onApplyInsets(WindowInsetsCompat event, Float offset) {
        WindowInsetsCompat insets = event;
        Insets systemInsets = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);
        // Bottom padding becomes the larger of the two bottom insets: 48 px of bars and 700 px of
        // keyboard give 700. Side and top padding are kept as they are.
        int extraBottomPadding = Math.max(systemInsets.bottom, imeInsets.bottom);
        View content = (View) this.contentLayout.getValue(this, PROPERTIES[1]);
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), extraBottomPadding);
    }
}
