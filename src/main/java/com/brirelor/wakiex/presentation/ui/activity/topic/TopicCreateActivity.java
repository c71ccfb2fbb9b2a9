package com.brirelor.wakiex.presentation.ui.activity.topic;

import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.topic.PresetTopic;
import com.brirelor.wakiex.domain.model.topic.PresetTopicType;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.widget.alarm.AlarmView;
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import unnamed.ActionHandler;
import unnamed.ActionRunnable;
import unnamed.AlertDialogBuilder;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.AppComponentProvider;
import unnamed.BaseDialog;
import unnamed.BaseToolbarActivity;
import unnamed.ClickDispatcher;
import unnamed.ComponentProvider;
import unnamed.CompositeHelper;
import unnamed.DialogHandle;
import unnamed.DiscardPollAction;
import unnamed.DiscardPollListener;
import unnamed.EventStream;
import unnamed.GlobalLayoutListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import unnamed.LayoutUtils;
import unnamed.MiscUtils;
import unnamed.MultiplexedCallback;
import unnamed.MvpPresenter;
import unnamed.ObservableFilter;
import unnamed.ObservableMap;
import unnamed.PermissionDialogs;
import unnamed.PermissionUtils;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.ProviderFactory;
import unnamed.ScopedProvider;
import unnamed.SupportActionBar;
import unnamed.TextHighlighter;
import unnamed.TopicCreateCallback;
import unnamed.TopicCreateClickListener;
import unnamed.TopicCreateContract;
import unnamed.TopicCreateHandler;
import unnamed.TopicCreatePresenter;
import unnamed.TopicErrorCallback;
import unnamed.ViewCallbackSubscriber;
import unnamed.ViewHelper;

/**
 * Screen for writing and publishing a new topic, with an optional poll and lists of recent and
 * preset topics. Publishing, polls and back handling go through the TopicCreatePresenter.
 */
public final class TopicCreateActivity extends BaseToolbarActivity {
    /**
     * The getters read entries by their position in this array (2 textInput, 7 pollContainer, 12
     * topicsModeLayout, 13 recentTopicsLayout, and so on). Reordering or inserting an entry shifts
     * every index used below.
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
    public static final ViewHelper FACTORY = new ViewHelper(15);

    public static void start(Context context) {
        context.startActivity(getStarterIntent(context));
    }

    public static void start(Context context, boolean openKeyboard) {
        context.startActivity(getStarterIntent(context).putExtra("ARG_OPEN_KEYBOARD", openKeyboard));
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getStarterIntent(activity), requestCode);
    }

    public static Intent getStarterIntent(Context context) {
        return new Intent(context, TopicCreateActivity.class);
    }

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
    public UserLanguage userLanguage;
    public List presetTopics;
    public Alarm alarm;
    public boolean alarmEnabled;
    public MenuItem publishMenuItem;
    public AlarmView alarmView;
    public DialogHandle discardPollDialog;
    public DialogHandle permissionDialog;
    public TopicCreateCallback permissionGrantedCallback;

    public boolean destroyed;

    /**
     * Added in onCreate and removed in onDestroy. Removal only works with this same instance, so
     * it is kept as a field.
     */
    public final GlobalLayoutListener layoutListener = new GlobalLayoutListener(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.brirelor.android.R.layout.actvity_topic_create);

        final SupportActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(com.brirelor.android.R.string.title_create_topic);
        }

        SupportActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Text, multi-line, sentence capitalization
        getTextInput().setInputType(147457);
        // Together with setHorizontallyScrolling(false), long text wraps and grows the input
        // instead of scrolling sideways.
        getTextInput().setMaxLines(8000);
        getTextInput().setHorizontallyScrolling(false);

        {
            // Events from the view callback are mapped, then filtered, then handled. The filter
            // sees the mapped values, so the two lift calls must stay in this order.
            EventStream source = EventStream.create(new ViewCallbackSubscriber(6, this));
            TopicCreateHandler mapper = new TopicCreateHandler(this, 3);
            EventStream mapped = source.lift(new ObservableMap(new MultiplexedCallback(14, mapper), 2));
            TopicErrorCallback filter = new TopicErrorCallback(1);
            EventStream filtered = mapped.lift(new ObservableFilter(new MultiplexedCallback(15, filter)));
            filtered.subscribe(new MultiplexedCallback(13, new TopicCreateHandler(this, 0)));
        }

        getTextInput().setOnMentionsSearchStringChangedLitener(new TopicCreateHandler(this, 1));

        getTextInput().setOnMentionsInputChangedLitener(new TopicCreateCallback(this, 0));

        getContentRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Sets the counter for whatever text is in the input at creation.
        this.updateSymbolCounter();

        ((View) this.topicsModeLayout.getValue(this, PROPERTIES[12])).setVisibility(View.GONE);
        // The extra defaults to false, so the input is focused here only when a caller asks for
        // it. Focus is requested before the delayed action is posted 150 ms later.
        if (this.getIntent().getBooleanExtra("ARG_OPEN_KEYBOARD", false)) {
            ((View) this.topicsModeLayout.getValue(this, PROPERTIES[12])).setVisibility(View.GONE);
            getTextInput().requestFocus();
            getTextInput().postDelayed(new ActionRunnable(17, this), 150L);
        }

        getLanguageView().setOnClickListener(new TopicCreateClickListener(this, 2));

        ((View) this.pollDeleteBtn.getValue(this, PROPERTIES[9])).setOnClickListener(new TopicCreateClickListener(this, 3));

        ((View) this.pollContainer.getValue(this, PROPERTIES[7])).setOnClickListener(new TopicCreateClickListener(this, 4));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Throws NullPointerException on a null menu.
        menu.getClass();
        this.getMenuInflater().inflate(com.brirelor.android.R.menu.menu_publish, menu);
        this.publishMenuItem = menu.findItem(com.brirelor.android.R.id.action_publish);
        MenuItem item = this.publishMenuItem;
        if (item != null) {
            // Starts enabled. setInputEnabled toggles it later, and it must null-check because it
            // can run before this menu exists.
            item.setEnabled(true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            if (itemId == com.brirelor.android.R.id.action_publish) {
                // The minimum is 10 characters of raw Editable length, so spaces and newlines
                // count. For example, "hi" (length 2) shows the toast and is not published. The
                // keyboard is hidden in both branches.
                if (getTextInput().getText().length() < 10) {
                    Toast.makeText(this, this.getString(com.brirelor.android.R.string.topic_create_error_text_too_short, Integer.valueOf(10)), 0).show();
                } else {
                    TopicCreateContract presenter = (TopicCreateContract) getPresenter().presenter;
                    if (presenter != null) {
                        Editable text = this.getTextInput().getText();
                        text.getClass();
                        ((TopicCreatePresenter) presenter).publishTopic(text, null);
                    }
                }

                // Hide the soft keyboard
                View view = this.getTextInput();
                view.getClass();
                Object systemService = view.getContext().getSystemService("input_method");
                systemService.getClass();
                InputMethodManager manager = (InputMethodManager) systemService;
                // Hides the keyboard with both the view's window token and the application window
                // token.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Adds at most three rows to the layout without clearing it first, so calling this twice
     * appends again. A null title throws.
     */
    public final void showRecentTopics(List topics) {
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
                textView.setText(TextHighlighter.highlight(title, false, 4));
                topicView.setOnClickListener(new ClickDispatcher(this, 10, topic));
                textView.setBackground(null);
                layout.addView(topicView);
                ++i;
            } while (i < maxTopicsCount);
        }

        // The "more" entry is added only when the list holds exactly four topics. With five or
        // more, three rows show and no "more" entry appears.
        if (topics.size() == 4) {
            ViewGroup layout = this.getRecentTopicsLayout();
            View buttonView = this.getLayoutInflater().inflate(com.brirelor.android.R.layout.list_item_recent_topic_more, this.getRecentTopicsLayout(), false);
            buttonView.setOnClickListener(new TopicCreateClickListener(this, 1));
            layout.addView(buttonView);
        }

        // An empty list leaves the layout's visibility unchanged.
        if (!topics.isEmpty()) {
            this.getRecentTopicsLayout().setVisibility(0);
        }

    }

    @Override
    public final void setInputEnabled(boolean enabled) {
        // Disables the text input, both topic lists and the publish item together. The publish
        // item is skipped while the menu is not yet created.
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
        // The listener is removed with the same instance that was added in onCreate.
        getContentRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        super.onDestroy();
        this.destroyed = true;
        // Open dialogs are dismissed so they don't outlive the activity window.
        BaseDialog dialog = this.permissionDialog;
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
            if (resultCode == -1) {
                TopicCreateContract presenter = (TopicCreateContract) this.getPresenter().presenter;
                if (presenter != null) {
                    data.getClass();
                    String question = data.getStringExtra("RES_QUESTION");
                    question.getClass();
                    ArrayList<String> options = data.getStringArrayListExtra("RES_OPTIONS");
                    options.getClass();
                    TopicCreatePresenter topicPresenter = (TopicCreatePresenter) presenter;
                    topicPresenter.pollQuestion = question;
                    topicPresenter.pollOptions = options;
                    TopicCreateActivity view = (TopicCreateActivity) topicPresenter.view;
                    if (view != null) {
                        view.showPoll(question, true);
                    }
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Without a poll the activity finishes. With a poll, the discard dialog asks first. If the
        // presenter is null, nothing happens and super.onBackPressed is never called.
        TopicCreateContract presenter = (TopicCreateContract) this.getPresenter().presenter;
        if (presenter != null) {
            TopicCreatePresenter topicPresenter = (TopicCreatePresenter) presenter;
            String pollQuestion = topicPresenter.pollQuestion;
            Object view = topicPresenter.view;
            if (pollQuestion == null) {
                Activity activity = (TopicCreateActivity) view;
                if (activity != null) {
                    activity.finish();
                    return;
                }
            } else {
                // A poll was added, ask before discarding it
                TopicCreateActivity activity = (TopicCreateActivity) view;
                if (activity != null) {
                    activity.showDiscardPollDialog(new DiscardPollAction(topicPresenter, 0));
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        // A grant result of 0 is PERMISSION_GRANTED. An empty results array is treated as a
        // denial.
        if (requestCode == 23) {
            if (grantResults.length != 0 && grantResults[0] == 0) {
                TopicCreateCallback callback = this.permissionGrantedCallback;
                if (callback != null) {
                    callback.invoke();
                }
            } else if (!PermissionUtils.shouldShowRationale(this, "android.permission.RECORD_AUDIO")) {
                // Shown only when the rationale check returns false. It is kept so onDestroy can
                // dismiss it.
                this.permissionDialog = PermissionDialogs.showSettingsDialog(this, new ActionHandler(27, this));
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each getter's index must point to its own entry in PROPERTIES.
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

    /**
     * Rebuilds the preset list on every call. The first child of the layout stays in place and
     * everything after it is removed, so repeated calls don't duplicate rows. An empty list hides
     * the layout.
     */
    public final void showPresetTopics(List presetTopics) {
        presetTopics.getClass();
        // Keep only the first child of the layout
        if (this.getPresetTopicsLayout().getChildCount() > 1) {
            this.getPresetTopicsLayout().removeViews(1, this.getPresetTopicsLayout().getChildCount() - 1);
        }

        if (presetTopics.isEmpty()) {
            this.getPresetTopicsLayout().setVisibility(8);
        } else {
            this.getPresetTopicsLayout().setVisibility(0);
            int presetTopicsCount = presetTopics.size();
            int index = 0;
            if (0 < presetTopicsCount) {
                do {
                    int position = index++;
                    PresetTopic presetTopic = (PresetTopic) presetTopics.get(position);
                    View topicView;
                    // ALARM presets use an AlarmView. Only the last one built is kept in
                    // alarmView.
                    if (presetTopic.getType() == PresetTopicType.ALARM) {
                        AlarmView alarmView = (AlarmView) LayoutUtils.inflate(this.getPresetTopicsLayout(), com.brirelor.android.R.layout.list_item_preset_topic_alarm);
                        topicView = alarmView;
                        topicView.setOnClickListener(new TopicCreateClickListener(this, 0));
                        alarmView.setPresetTopic(presetTopic);
                        Alarm alarm = this.alarm;
                        // setAlarm runs when an alarm is stored or alarmEnabled is set. In the
                        // second case it can receive null.
                        if (alarm != null || this.alarmEnabled) {
                            alarmView.setAlarm(alarm);
                        }

                        alarmView.setOnCheckedChangeListener(new TopicCreateHandler(this, 2));
                        this.alarmView = alarmView;
                    } else {
                        topicView = this.getLayoutInflater().inflate(com.brirelor.android.R.layout.list_item_preset_topic, this.getPresetTopicsLayout(), false);
                        TextView text = (TextView) topicView.findViewById(com.brirelor.android.R.id.topic_text);
                        text.setText(presetTopic.getTitle());
                        SimpleDraweeView icon = (SimpleDraweeView) topicView.findViewById(com.brirelor.android.R.id.topic_icon);
                        // An empty or null icon URL clears the image, so a reused view shows no
                        // stale icon.
                        if (!TextUtils.isEmpty(presetTopic.buildIconUrl("light"))) {
                            icon.setImageURI(Uri.parse(presetTopic.buildIconUrl("light")));
                        } else {
                            icon.setImageURI((Uri) null);
                        }

                        text.setBackground(null);
                        topicView.setOnClickListener(new ClickDispatcher(this, 11, presetTopic));
                        topicView.findViewById(com.brirelor.android.R.id.pin).setVisibility(View.GONE);
                        topicView.findViewById(com.brirelor.android.R.id.badge).setVisibility(presetTopic.isNew() ? View.VISIBLE : View.GONE);
                    }

                    this.getPresetTopicsLayout().addView(topicView);
                } while (index < presetTopicsCount);
            }

            if (!presetTopics.isEmpty()) {
                this.getPresetTopicsLayout().setVisibility(0);
            }
        }

    }

    /**
     * When active is false the whole poll row is hidden. A null title shows the "add poll" state
     * with the plus icon. A non-null title shows the title with the delete button.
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

    public final void showDiscardPollDialog(Function0 onAccept) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(com.brirelor.android.R.string.dialog_discard_poll_message);
        // The accept action runs only from the positive button. The negative button has no
        // listener, so it only closes the dialog.
        builder.setPositiveButton(com.brirelor.android.R.string.dialog_discard_poll_positive_button, new DiscardPollListener(onAccept, 1));
        builder.setNegativeButton(com.brirelor.android.R.string.dialog_discard_poll_negative_button, null);
        // Kept so onDestroy can dismiss it.
        this.discardPollDialog = builder.show();
    }

    /**
     * Up to 5000 characters the counter is INVISIBLE, which keeps its layout space. Above that it
     * shows the length. For example, 5000 shows nothing and 5001 shows "5001".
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

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    /**
     * Builds the presenter from providers on the app component. The argument order must match the
     * ProviderFactory constructor.
     */
    @Override
    public final MvpPresenter getPresenterHost() {
        AppComponent component = MiscUtils.getComponent(this);
        CompositeHelper helper = new CompositeHelper(15);
        ComponentProvider provider6 = new ComponentProvider(component, 6);
        ComponentProvider provider0 = new ComponentProvider(component, 0);
        AppComponentProvider provider28 = new AppComponentProvider(component, 28);
        ComponentProvider provider5 = new ComponentProvider(component, 5);
        AppComponentProvider provider27 = new AppComponentProvider(component, 27);
        AppComponentProvider provider29 = new AppComponentProvider(component, 29);
        ComponentProvider provider2 = new ComponentProvider(component, 2);
        ComponentProvider provider1 = new ComponentProvider(component, 1);
        ComponentProvider provider3 = new ComponentProvider(component, 3);
        ComponentProvider provider4 = new ComponentProvider(component, 4);
        return (TopicCreateContract) ((ScopedProvider) ScopedProvider.provider(new ProviderFactory(helper, provider6, provider0, provider28, provider5, provider27, provider29, provider2, provider1, provider3, provider4, 2))).get();
    }

    @Override
    public final void onApplyInsets(WindowInsetsCompat event, Float offset) {
        WindowInsetsCompat insets = event;
        Insets systemInsets = insets.getInsets(519);
        Insets imeInsets = insets.getInsets(8);
        // Bottom padding is the larger of the two bottom insets. For example, 48 and 300 gives
        // 300. Left, top and right padding keep their current values.
        int extraBottomPadding = Math.max(systemInsets.bottom, imeInsets.bottom);
        View content = (View) this.contentLayout.getValue(this, PROPERTIES[1]);
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), extraBottomPadding);
    }
}
