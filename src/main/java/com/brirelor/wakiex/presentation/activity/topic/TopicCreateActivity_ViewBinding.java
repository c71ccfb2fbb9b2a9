/*
 * Wires TopicCreateActivity's view fields and click handlers to a layout tree, and later releases
 * them. The constructor lets the base binding set its own fields first. It then looks up each
 * required view by id and assigns it to the activity. For the anonymity switch, the language
 * selector and the create button, it also installs a debounced listener that forwards clicks to
 * the matching activity method. Those three views are kept in fields here so unbind can detach
 * their listeners. unbind may run only once: it clears every field set here, removes the
 * listeners, and then hands off to the base unbind.
 */
package com.brirelor.wakiex.presentation.activity.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity_ViewBinding;

public class TopicCreateActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Activity that receives the bound views. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private TopicCreateActivity target;

    /**
     * Views that carry click listeners, held only so unbind can remove those listeners.
     */
    private View view2131296805;
    private View view2131296385;
    private View view2131296461;

    public TopicCreateActivity_ViewBinding(final TopicCreateActivity target, View source) {
        // Base bindings come first, so inherited fields are set before this class's own.
        super(target, source);
        this.target = target;

        View view;
        // Each findRequired call throws an exception naming the quoted field if the id is absent
        // from source. A layout missing any of these views therefore fails here instead of leaving
        // a null field on the activity.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
        target.textInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", EditText.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarView'", SimpleDraweeView.class);
        target.primaryBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_primary, "field 'primaryBadgeView'", ImageView.class);
        target.secondaryBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_secondary, "field 'secondaryBadgeView'", ImageView.class);
        target.postTimeView = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTimeView'", TextView.class);
        // A plain lookup is used because anonSwitcher is typed as View. The same view is also kept
        // so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.anon_switcher, "field 'anonSwitcher' and method 'onAnonSwitcherClicked'");
        target.anonSwitcher = view;
        view2131296385 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks from any such listener
        // until a re-enable step posted to the view runs. A quick double tap therefore calls
        // onAnonSwitcherClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnonSwitcherClicked();
            }
        });
        target.symbolCounter = Utils.findRequiredViewAsType(source, R.id.symbol_counter, "field 'symbolCounter'", TextView.class);
        target.hintContainerView = Utils.findRequiredView(source, R.id.hint_container, "field 'hintContainerView'");
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintView'", TextView.class);
        target.topicsModeLayout = Utils.findRequiredView(source, R.id.topics_mode, "field 'topicsModeLayout'");
        target.recentTopicsLayout = Utils.findRequiredViewAsType(source, R.id.recent_topics_layout, "field 'recentTopicsLayout'", ViewGroup.class);
        target.presetTopicsLayout = Utils.findRequiredViewAsType(source, R.id.preset_topics_layout, "field 'presetTopicsLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.language_spinner, "field 'languageView' and method 'onLanguageClicked'");
        // castView checks that the found view is a TextView before assigning languageView, and
        // fails with the quoted description otherwise.
        target.languageView = Utils.castView(view, R.id.language_spinner, "field 'languageView'", TextView.class);
        view2131296805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLanguageClicked();
            }
        });
        target.topicBlock = Utils.findRequiredView(source, R.id.custom_topic_block, "field 'topicBlock'");
        target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publishBtn'", TextView.class);
        // The create button has no activity field; only its click handler is bound, so the field
        // below is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreateClicked'");
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TopicCreateActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's references lets the view tree be collected even if the activity
        // instance outlives it.
        target.scrollView = null;
        target.textInput = null;
        target.nameView = null;
        target.avatarView = null;
        target.primaryBadgeView = null;
        target.secondaryBadgeView = null;
        target.postTimeView = null;
        target.anonSwitcher = null;
        target.symbolCounter = null;
        target.hintContainerView = null;
        target.hintView = null;
        target.topicsModeLayout = null;
        target.recentTopicsLayout = null;
        target.presetTopicsLayout = null;
        target.languageView = null;
        target.topicBlock = null;
        target.publishBtn = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // activity reachable.
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
        view2131296805.setOnClickListener(null);
        view2131296805 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;

        // Base fields are released last, the reverse of the constructor's order.
        super.unbind();
    }

}
