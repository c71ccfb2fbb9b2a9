/*
 * Runs the screen for composing and publishing a topic, which shows a text box, an anonymity
 * toggle, a language picker, recent topics, preset topics and an alarm preset. Dagger injects the
 * presenter in setupComponent, and onCreate initializes it; it then fills the screen through view
 * callbacks such as setProfile, initLanguages, setLanguage and the two list callbacks. Each text
 * edit passes through an Rx stream that refreshes the publish button, the symbol counter and the
 * hint. A global layout listener detects the soft keyboard and switches between the topic lists
 * and the hint container. Publishing runs through checkMicPermissions and
 * onRequestPermissionsResult into canCreateTopic, which chooses between a text topic, the pending
 * preset topic or the alarm toggle.
 */
package com.brirelor.wakiex.presentation.activity.topic;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.topic.PresetTopic;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.activity.SplashActivity;
import com.brirelor.wakiex.presentation.activity.base.BasePresentedActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerTopicCreateComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicCreateModule;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs;
import com.brirelor.wakiex.presentation.foundation.TextUtils;
import com.brirelor.wakiex.presentation.foundation.UserUtils;
import com.brirelor.wakiex.presentation.presenter.topic.ITopicCreatePresenter;
import com.brirelor.wakiex.presentation.ui.adapter.language.UserLanguagesAdapter;
import com.brirelor.wakiex.presentation.ui.widget.alarm.AlarmView;
import com.brirelor.wakiex.presentation.view.topic.ITopicCreateView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.Observable;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class TopicCreateActivity extends BasePresentedActivity<ITopicCreatePresenter> implements ITopicCreateView {

    /*
        Condition to detect whether the keyboard is opened or not:
            determine the height difference between the root view height and the content view height.
            If this difference is larger than 100dp (dp is used to support different screen densities),
            the keyboard is considered shown, otherwise hidden.
     */
    private static final int MIN_KEYBOARD_HEIGHT = (int) (100 * Resources.getSystem().getDisplayMetrics().density);
    /**
     * Text longer than this many characters shows the symbol counter, switches the hint to the
     * length-limit or line-break hint, and removes the voice icon from the publish button.
     */
    private static final int MESSAGE_LIMIT_BEFORE_SWITCHING = 120;
    /**
     * isTextValid rejects shorter text with a toast; in canCreateTopic, shorter text sends control
     * to the preset or alarm branch instead.
     */
    private static final int TOPIC_TEXT_MIN_LENGTH = 10;
    /**
     * Only results with this code are handled in onRequestPermissionsResult; other codes go to
     * super.
     */
    private static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 23;

    @BindView(R.id.anon_switcher) View anonSwitcher;
    @BindView(R.id.avatar) SimpleDraweeView avatarView;
    @BindView(R.id.primary_badge) ImageView primaryBadgeView;
    @BindView(R.id.secondary_badge) ImageView secondaryBadgeView;
    @BindView(R.id.name) TextView nameView;
    @BindView(R.id.language) TextView languageView;
    @BindView(R.id.post_time) TextView postTimeView;
    @BindView(R.id.recent_topics_layout) ViewGroup recentTopicsLayout;
    @BindView(R.id.preset_topics_layout) ViewGroup presetTopicsLayout;
    @BindView(R.id.topic_text) EditText textInput;
    @BindView(R.id.symbol_counter_text) TextView symbolCounter;
    @BindView(R.id.publish_button) TextView publishBtn;
    @BindView(R.id.topic_create_hint_text_view) TextView hintView;
    @BindView(R.id.topics_mode) View topicsModeLayout;
    @BindView(R.id.hint_container) View hintContainerView;
    @BindView(R.id.topic_block) View topicBlock;
    @BindView(R.id.scroll_view) ScrollView scrollView;

    /**
     * Starts as TOPICS to match a closed keyboard, so switchState does nothing until the keyboard
     * actually opens.
     */
    private State state = State.TOPICS;

    private Profile profile;
    private List<UserLanguage> userLanguages;
    private UserLanguage currentLanguage;
    private Alarm alarm;
    /**
     * The preset tapped by the user, held while the microphone permission is resolved; cleared
     * after it is created, when permission is denied, or when the alarm switch changes.
     */
    private PresetTopic topicToCreate;
    private AlarmView alarmView;
    private AlertDialog microphoneDialog;

    private boolean isAnonymous;
    /**
     * Read by the takeUntil predicate of the text stream in onCreate.
     */
    private boolean destroyed;

    /**
     * Records that updateAlarm ran before alarmView existed, so instantiateAlarmView applies the
     * stored alarm even when it is null.
     */
    private boolean alarmLoaded;

    boolean keyboardOpened = false;
    /**
     * Holds the last hint AnimatorSet so it can be cancelled before a new one starts and in
     * onDestroy.
     */
    private Animator hintAnimator;
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * 0 means no hint has been shown yet; updateHintText then sets the text directly instead of
     * animating.
     */
    private int hintResId = 0;

    /**
     * True while the last hint update was in long-or-multiline mode; crossing this boundary in
     * either direction refreshes the publish button icon.
     */
    private boolean textLimitReached;
    private boolean defaultTopicIsVoice;

    public static void start(Context context) {
        context.startActivity(getStarterIntent(context));
    }

    /**
     * With finish(true) the caller receives RESULT_OK.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getStarterIntent(activity), requestCode);
    }

    public static Intent getStarterIntent(Context context) {
        return new Intent(context, TopicCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_topic_create);
        getSupportActionBar().setTitle(R.string.title_create_topic);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setListenerToRootView();

        // Caps the text at 5120 characters; the multi-line input type lets Enter insert a newline,
        // which hasLineBreaks detects, and turning off horizontal scrolling makes long lines wrap.
        textInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5120) });
        textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        textInput.setMaxLines(5120);
        textInput.setHorizontallyScrolling(false);

        // Each text edit emits the Editable, and distinctUntilChanged on the text content lets
        // through every edit that changes the text, including same-length replacements.
        // takeUntil ends the stream on the first change after onDestroy.
        Observable.<CharSequence>create(subscriber -> {
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Drops edits that arrive after the subscriber has unsubscribed
                                // but before the watcher is removed.
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onNext(s);
                                }
                            }
                        };
                        textInput.addTextChangedListener(watcher);
                        // Unsubscribing removes the watcher, so it does not outlive the stream.
                        subscriber.add(Subscriptions.create(() -> textInput.removeTextChangedListener(watcher)));
                    })
                .takeUntil(s -> destroyed)
                .distinctUntilChanged(CharSequence::toString)
                .subscribe(s -> {
                    changePublishButtonVisibility();
                    updateSymbolCounter();
                    updateHintText();
                });

        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setHighlightColor(Color.TRANSPARENT);
        // Hides the counter before any edit; the hint is first set by a later updateHintText call,
        // such as from defaultTopicIsVoice or the first edit.
        updateSymbolCounter();

        // Runs after the views are bound and the text stream exists, so view callbacks arriving
        // from the presenter find them ready.
        presenter.init(this, this);
        publishBtn.setOnClickListener(v -> {
            // The button is visible only when the text is non-empty, as set by
            // changePublishButtonVisibility.
            onCreateClicked();
            Keyboard.INSTANCE.hideKeyboard(textInput);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the activity destroyed before the presenter is released; dismissing the dialog and
        // cancelling the hint animator stop them from touching the screen afterwards.
        destroyed = true;
        presenter.onDestroy();
        presenter = null;
        if (microphoneDialog != null)
            microphoneDialog.dismiss();
        cancelAnimation();
    }

    private void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    // For example, a root height of 1920 px and a content height of 1100 px give
                    // 820 px, which exceeds 100dp at density 3 (300 px), so the keyboard counts as
                    // open.
                    int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

                    if (heightDiff > MIN_KEYBOARD_HEIGHT) { // if more than 100dp, it's probably a keyboard...
                        // The listener fires on every layout pass, so switchState runs only when
                        // the open or closed flag actually flips.
                        if (!keyboardOpened) {
                            keyboardOpened = true;
                            switchState();
                        }
                    } else {
                        if (keyboardOpened) {
                            keyboardOpened = false;
                            switchState();
                        }
                    }
        });
    }

    private void changePublishButtonVisibility() {
        if (textInput.length() > 0) {
            publishBtn.setVisibility(View.VISIBLE);
        } else {
            publishBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                onBackPressed();
                return true;
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerTopicCreateComponent.builder()
                .appComponent(appComponent)
                .topicCreateModule(new TopicCreateModule())
                .build()
                .inject(this);
    }

    @Override
    public void setCreateIsInProgress(boolean isInProgress) {
        setUpdating(isInProgress);
    }

    @Override
    protected void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textInput.setEnabled(enabled);
        anonSwitcher.setEnabled(enabled);
        presetTopicsLayout.setEnabled(enabled);
        recentTopicsLayout.setEnabled(enabled);
        publishBtn.setEnabled(enabled);
    }

    /**
     * Shows a toast with the minimum length formatted into the message when the text is too short.
     */
    private boolean isTextValid() {
        if (textInput.getText().length() < TOPIC_TEXT_MIN_LENGTH) {
            Toast.makeText(
                    this,
                    getString(R.string.topic_create_error_text_too_short, TOPIC_TEXT_MIN_LENGTH),
                    Toast.LENGTH_SHORT).show();

            return false;
        }
        return true;
    }

    @Override
    public void onRecentTopicsLoadSuccess(List<Topic> recentTopics) {
        // Shows at most two topics. With exactly three, the two are followed by a "more" item; a
        // list of one shows one view, and a list of four shows two views and no "more" item.
        int topicsCount = Math.min(2, recentTopics.size());
        for (int i = 0; i < topicsCount; i++) {
            boolean isLast = i == topicsCount - 1 && recentTopics.size() != 3;
            View recentTopicView = instantiateRecentTopicView(recentTopics.get(i), isLast);
            recentTopicsLayout.addView(recentTopicView);
        }
        if (recentTopics.size() == 3) {
            recentTopicsLayout.addView(instantiateMoreRecentTopicView());
        }

        // Only ever makes the layout visible; an empty list leaves its visibility unchanged.
        if (!recentTopics.isEmpty()) {
            recentTopicsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPresetTopicsLoadSuccess(List<PresetTopic> presetTopics) {
        // Clears the old views first, so a reload replaces the list instead of appending to it.
        presetTopicsLayout.removeAllViews();
        for (int i = 0; i < presetTopics.size(); i++) {
            PresetTopic presetTopic = presetTopics.get(i);
            boolean isLast = i == presetTopics.size() - 1;
            // Alarm presets get an AlarmView, which instantiateAlarmView also stores in the
            // alarmView field.
            View presetTopicView = presetTopic.isAlarm()
                    ? instantiateAlarmView(presetTopic, isLast)
                    : instantiatePresetTopicView(presetTopic, isLast);
            presetTopicsLayout.addView(presetTopicView);
        }

        if (!presetTopics.isEmpty()) {
            presetTopicsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setProfile(Profile profile) {
        this.profile = profile;
        updateAvatar();
        updateName();
        avatarView.setTag(profile);
    }


    @Override
    public void finish(boolean doSetResult) {
        if (doSetResult) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void initLanguages(List<UserLanguage> userLanguages) {
        this.userLanguages = userLanguages;
        // With no language or only one, removes the background and padding so the label no longer
        // looks like a picker; onLanguageClicked returns early for the same condition.
        if (this.userLanguages == null || this.userLanguages.size() <= 1) {
            languageView.setBackground(null);
            languageView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void setLanguage(UserLanguage userLanguage) {
        this.currentLanguage = userLanguage;
        languageView.setText(userLanguage.getTitleOrig());
    }

    @Override
    public void defaultTopicIsVoice(boolean voiceTopic) {
        // Both the publish button icon and the short-text hint depend on this flag.
        this.defaultTopicIsVoice = voiceTopic;
        updatePublishButtonText();
        updateHintText();
    }

    @Override
    public void showWrongLanguageDialog(Language detectedLanguage, Language currentLanguage) {
        if (detectedLanguage == null) {
            // couldn't detect the text language, so continue
            presenter.createTopic(textInput.getText().toString(), currentLanguage);
            return;
        }
        // Item order must match the switch below: index 0 is the detected language and index 1 is
        // the user's language.
        String[] items = new String[] {
                getString(R.string.dialog_language_analyzer_server_lang, detectedLanguage.getTitle()),
                getString(R.string.dialog_language_analyzer_user_lang, currentLanguage.getTitle()) };
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_language_analyzer_message, detectedLanguage.getTitle()))
                .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items),
                        (dialog, which) -> {
                            // Cancelling the dialog or tapping outside it creates no topic.
                            Language selectedLanguage = detectedLanguage;
                            switch (which) {
                                case 0:
                                    break;
                                case 1:
                                    selectedLanguage = currentLanguage;
                                    break;
                                default:
                                    throw new IllegalArgumentException();
                            }
                            presenter.createTopic(textInput.getText().toString(), selectedLanguage);
                        })
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    public void updateAlarm(Alarm alarm) {
        this.alarm = alarm;
        // If the alarm view is not inflated yet, the alarm is kept and flagged so
        // instantiateAlarmView can apply it later.
        if (alarmView != null) {
            alarmView.setAlarm(alarm);
        } else {
            alarmLoaded = true;
        }
    }

    @OnClick void onAnonSwitcherClicked() {
        // The activated state drives the switcher's look, the avatar and name are redrawn for the
        // new mode, and the presenter is informed.
        isAnonymous = !isAnonymous;
        anonSwitcher.setActivated(isAnonymous);
        updateAvatar();
        updateName();

        presenter.setAnonymous(isAnonymous);
    }

    @OnClick void onCreateClicked() {
        // The presenter is called only for text of at least TOPIC_TEXT_MIN_LENGTH characters;
        // shorter text only shows the toast.
        if (isTextValid()) {
            presenter.onCreateTopicClick(textInput.getText().toString());
        }
    }

    @OnClick void onLanguageClicked() {
        if (userLanguages == null || userLanguages.size() <= 1)
            return;
        // reorder languages, current selected must be first
        List<UserLanguage> ordered = new ArrayList<>(userLanguages);
        // Removing by equality and then inserting at index 0 moves the current language to the top
        // without a duplicate; if it was not in the list, it is simply added on top.
        ordered.remove(currentLanguage);
        ordered.add(0, currentLanguage);
        UserLanguagesAdapter adapter = new UserLanguagesAdapter(ordered);
        ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setAnchorView(languageView);
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes ordered, the same list the adapter was built from.
            presenter.onLanguageChanged(ordered.get(position));
            currentLanguage = ordered.get(position);
            languageView.setText(currentLanguage.getTitleOrig());
            popupWindow.dismiss();
        });
        // Without an explicit width, ListPopupWindow takes the anchor's width, so the width of the
        // widest item is used instead.
        popupWindow.setWidth(measureListItemsWidth(adapter));
        // The negative offset lifts the popup by the dimension's size relative to the language
        // label.
        popupWindow.setVerticalOffset(-getResources().getDimensionPixelSize(R.dimen.topic_create_language_menu_offset));
        popupWindow.show();
    }

    /**
     * Measures each adapter item with unconstrained specs and returns the widest, for example 180
     * for item widths 120, 180 and 150, or 0 for an empty adapter. The convert view is reused only
     * while the view type stays the same, so getView never receives a view of the wrong type. A
     * single throwaway FrameLayout serves as the parent for inflation.
     */
    private int measureListItemsWidth(ListAdapter adapter) {
        int maxWidth = 0;
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        int viewType = 0;
        int previousType = 0;
        View itemView = null;
        FrameLayout dummyParent = null;
        for (int i = 0; i < count; i++) {
            viewType = adapter.getItemViewType(i);
            if (viewType != previousType) {
                itemView = null;
                previousType = viewType;
            }
            if (dummyParent == null) {
                dummyParent = new FrameLayout(this);
            }
            itemView = adapter.getView(i, itemView, dummyParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }
        return maxWidth;
    }
    @Override
    public void checkMicPermissions() {
        // Before API 23, permissions are granted at install, so control goes straight to
        // onPermissionsGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, the dialog's positive action issues the request; otherwise
            // the request is made directly. Either way the answer arrives in
            // onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                microphoneDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(this, (dialog, which) -> {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_PERMISSION_REQUEST_CODE);
                    return Unit.INSTANCE;
                });
            } else {
                requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO },
                        RECORD_AUDIO_PERMISSION_REQUEST_CODE);
            }
        } else {
            onPermissionsGranted();
        }
    }

    @Override
    public void canCreateTopic() {
        if (textInput.getText().length() >= TOPIC_TEXT_MIN_LENGTH) {
            presenter.createTopic(textInput.getText().toString(), null);
        } else {
            if (topicToCreate != null) {
                presenter.createPresetTopic(topicToCreate);
                topicToCreate = null;
            } else { // must be the alarm
                // Reached from the alarm switch, which clears topicToCreate before asking for
                // permission; this branch needs alarmView to be inflated.
                presenter.onAlarmActiveChanged(alarmView.isChecked());
            }
        }
    }

    @Override
    public void openSplashScreen() {
        SplashActivity.start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            Timber.d("PERMISSION RESULT");
            // An empty result array, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("PERMISSION GRANTED");
                onPermissionsGranted();
            } else {
                topicToCreate = null;
                // When no rationale is due after a denial, another request would not show the
                // system prompt, so the dialog opens this app's details page in system settings
                // instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))
                    microphoneDialog = PermissionDialogs.INSTANCE.showMicrophoneDialog(this, (dialog, which) -> {
                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds a "package:" URI naming this app for the settings screen.
                        settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(settingsIntent);
                        return Unit.INSTANCE;
                    });
            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void onPermissionsGranted() {
        canCreateTopic();
    }

    @SuppressLint("DefaultLocale")
    private void updateSymbolCounter() {
        int symbolCount = textInput.getText().length();

        // For example, 121 characters show "121"; at 120 or fewer the counter becomes INVISIBLE,
        // keeping its layout space.
        if (symbolCount > MESSAGE_LIMIT_BEFORE_SWITCHING) {
            symbolCounter.setVisibility(View.VISIBLE);
            symbolCounter.setText(String.valueOf(symbolCount));
        } else {
            symbolCounter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses a hint resource and text from the current length and line breaks, and animates only
     * when the resource id changes.
     */
    private void updateHintText() {
        CharSequence text;
        int textLength = textInput.getText().length();
        int newHintResId = hintResId;
        // For example, typing a 121st character with no newline enters long mode with the
        // length-limit hint. Adding a newline then keeps that hint, since the length still exceeds
        // the limit. Deleting down to 50 characters with the newline still present switches to the
        // line-break hint.
        if (textLength > MESSAGE_LIMIT_BEFORE_SWITCHING || hasLineBreaks()) {
            // if it's just reached
            if (!textLimitReached) {
                // The 50 ms delay lets layout settle before scrolling; ScrollView clamps
                // Integer.MAX_VALUE to its bottom.
                hintView.postDelayed(() -> scrollView.smoothScrollTo(0, Integer.MAX_VALUE), 50);
                // In long mode the voice icon condition fails, so this removes the icon.
                updatePublishButtonText();
            }
            textLimitReached = true;

            // keep the current hint while it still applies, otherwise prefer the line breaks hint
            if (textLength > MESSAGE_LIMIT_BEFORE_SWITCHING
                    && hintResId == R.string.topic_create_hint_length_limit) {
                newHintResId = hintResId;
            } else if (hasLineBreaks() && hintResId == R.string.topic_create_hint_line_breaks) {
                newHintResId = hintResId;
            } else {
                newHintResId = hasLineBreaks() ? R.string.topic_create_hint_line_breaks :
                        R.string.topic_create_hint_length_limit;
            }

            text = TextUtils.formatTextWithColor(getString(newHintResId), getResources().getColor(R.color.black));
            text = TextUtils.addIconToStart(this, text, R.drawable.ic_create_topic_hint_length_limit);
        // text not too big, no line breaks
        } else {
            if (textLimitReached) {
                updatePublishButtonText();
            }

            textLimitReached = false;

            // Both short-mode hints carry a clickable span that sends the current default mode to
            // the presenter; only the voice hint gets an icon.
            if (defaultTopicIsVoice) {
                newHintResId = R.string.topic_create_hint_voice;
                text = TextUtils.formatTextWithClickableSpan(getString(R.string.topic_create_hint_voice), view ->
                        presenter.onDefaultTopicSettingClick(defaultTopicIsVoice));
                text = TextUtils.addIconToStart(this, text, R.drawable.ic_create_topic_hint_voice);
            } else {
                newHintResId = R.string.topic_create_hint_text;
                text = TextUtils.formatTextWithClickableSpan(getString(R.string.topic_create_hint_text), view ->
                        presenter.onDefaultTopicSettingClick(defaultTopicIsVoice));
            }
        }

        // The first hint is set without animation; an unchanged id leaves the view alone.
        if (hintResId == 0) {
            hintView.setText(text);
        } else if (hintResId != newHintResId) {
            animateHintChange(text);
        }

        hintResId = newHintResId;
    }

    private void cancelAnimation() {
        if (hintAnimator != null) {
            hintAnimator.cancel();
        }
    }

    /**
     * Slides the hint up by its own height over 250 ms with acceleration, swaps the text when that
     * ends, then slides it back to 0 over 250 ms with deceleration, 500 ms in all. Any running
     * hint animation is cancelled first, so two sets never fight over translationY.
     */
    private void animateHintChange(final CharSequence text) {
        cancelAnimation();
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(hintView, "translationY", -hintView.getMeasuredHeight());
        slideOut.setDuration(250);
        slideOut.setInterpolator(accelerateInterpolator);
        slideOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hintView.setText(text);
            }
        });

        ObjectAnimator slideIn = ObjectAnimator.ofFloat(hintView, "translationY", 0);
        slideIn.setDuration(250);
        slideIn.setInterpolator(decelerateInterpolator);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(slideOut, slideIn);
        animSet.start();
        hintAnimator = animSet;
    }

    private boolean hasLineBreaks() {
        // Only "\n" counts as a line break.
        return textInput.getText().toString().contains("\n");
    }

    private void updatePublishButtonText() {
        // The phone icon appears only in short mode with voice as the default; API 17 and later
        // use the relative variant so the icon sits on the start side in right-to-left layouts.
        if (defaultTopicIsVoice && textInput.getText().length() <= MESSAGE_LIMIT_BEFORE_SWITCHING && !hasLineBreaks()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                publishBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_phone_yellow_24, 0, 0, 0);
            } else {
                publishBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone_yellow_24, 0, 0, 0);
            }
        } else {
            publishBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void updateAvatar() {
        UserUtils.fillAvatarAndBadges(avatarView, primaryBadgeView, secondaryBadgeView, profile, isAnonymous, false);
    }

    private void updateName() {
        nameView.setText(UserUtils.buildAuthorFormattedName(this, profile, isAnonymous));
    }

    private View instantiateRecentTopicView(final Topic topic, boolean isLast) {
        // Inflated without attaching, so the caller adds the view to recentTopicsLayout; a tap
        // forwards the topic to the presenter.
        View view = getLayoutInflater().inflate(R.layout.list_item_recent_topic_simple, recentTopicsLayout, false);
        TextView textView = ButterKnife.findById(view, R.id.topic_text);
        textView.setText(topic.getTitle());
        view.setOnClickListener(v -> presenter.onRecentTopicClicked(topic));
        textView.setBackground(null);
        return view;
    }

    private View instantiateMoreRecentTopicView() {
        View view = getLayoutInflater().inflate(R.layout.list_item_recent_topic_more, recentTopicsLayout, false);
        view.setOnClickListener(v -> presenter.onMoreRecentTopicsClicked());
        return view;
    }

    private View instantiatePresetTopicView(final PresetTopic presetTopic, boolean isLast) {
        View view = getLayoutInflater().inflate(R.layout.list_item_preset_topic, presetTopicsLayout, false);
        TextView textView = ButterKnife.findById(view, R.id.topic_text);
        textView.setText(presetTopic.getTitle());
        SimpleDraweeView iconView = ButterKnife.findById(view, R.id.topic_icon);
        // A preset with no light icon gets a null URI, which clears any image in the view.
        if (!android.text.TextUtils.isEmpty(presetTopic.getLightIcon())) {
            final Uri uri = Uri.parse(presetTopic.getLightIcon());
            iconView.setImageURI(uri);
        } else {
            iconView.setImageURI((Uri) null);
        }
        textView.setBackground(null);
        view.setOnClickListener(v -> {
            // The tap only stores the preset and starts the permission flow; canCreateTopic
            // creates it once permission is granted, provided the text is under the minimum
            // length.
            topicToCreate = presetTopic;
            checkMicPermissions();
        });

        return view;
    }

    private View instantiateAlarmView(final PresetTopic presetTopic, boolean isLast) {
        // Stored in a field for canCreateTopic and updateAlarm; if several presets are alarms, the
        // field keeps the last one inflated.
        alarmView = (AlarmView) getLayoutInflater().inflate(R.layout.list_item_preset_topic_alarm, presetTopicsLayout, false);


        alarmView.setOnClickListener(view -> presenter.onAlarmClick());


        alarmView.setPresetTopic(presetTopic);
        // alarmLoaded lets a null alarm that updateAlarm already delivered reach the view.
        if (alarm != null || alarmLoaded) {
            alarmView.setAlarm(alarm);
        }

        alarmView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Clearing the pending preset makes canCreateTopic take the alarm branch; checking the
            // switch goes through the permission flow, while unchecking goes straight to the
            // presenter.
            topicToCreate = null;
            if (isChecked) {
                checkMicPermissions();
            } else {
                presenter.onAlarmActiveChanged(isChecked);
            }
        });

        return alarmView;
    }

    private void switchState() {
        // An open keyboard selects CLEAR, which hides the topic lists and shows the hint
        // container; a closed keyboard restores TOPICS.
        State newState = keyboardOpened ? State.CLEAR : State.TOPICS;
        if (this.state == newState)
            return;

        this.state = newState;

        switch (this.state) {
            case TOPICS:
                topicsModeLayout.setVisibility(View.VISIBLE);
                hintContainerView.setVisibility(View.GONE);
                break;
            case CLEAR:
                topicsModeLayout.setVisibility(View.GONE);
                hintContainerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    protected enum State {
        TOPICS, CLEAR
    }
}
