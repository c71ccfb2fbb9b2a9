/*
 * Adapts a list for a spinner, showing Environment titles for kind 0 and Language original titles
 * for any other kind. The count, item lookup and ids are the same for both kinds: the list size,
 * the element at the position, and the position itself. The kinds differ only in the row layout
 * and in how drop-down rows are built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.utils.model.Language;

import java.util.List;

public final class SpinnerListAdapter extends BaseAdapter {
    // 0: environments, otherwise languages
    public final int kind;
    /**
     * Raw list; its elements must be Environment when kind is 0 and Language otherwise, or the
     * casts in getView and getDropDownView throw ClassCastException.
     */
    public final List data;

    /**
     * Constructor for the SpinnerListAdapter class
     */
    public SpinnerListAdapter(final int kind, final List data) {
        super();
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return this.data.size();
            default:
                return this.data.size();
        }
    }

    @Override
    public final Object getItem(final int position) {
        switch (this.kind) {
            default:
                return data.get(position);
        }
    }

    @Override
    public final long getItemId(final int position) {
        switch (this.kind) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {

        switch (this.kind) {
            case 0: {
                // A non-null convertView is reused as is, so it must already be a TextView.
                TextView view = (TextView) (convertView != null ? convertView : ViewGroupExt.inflate(parent, android.R.layout.simple_spinner_item));
                final Environment item = (Environment) this.data.get(position);
                view.setText(item.title);
                return view;
            }
            default: {
                // Other kinds render even the closed spinner row with the drop-down item layout.
                TextView view = (TextView) (convertView != null ? convertView : ViewGroupExt.inflate(parent, android.R.layout.simple_spinner_dropdown_item));
                final Language item = (Language) this.data.get(position);
                view.setText(item.getTitleOrig());
                return view;
            }
        }
    }

    @Override
    public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        switch (this.kind) {
            case 0: {
                // Kind 0 inflates its drop-down rows through an inflater cloned with a
                // ThemedContextWrapper, so those rows take the light theme style rather than the
                // parent's theme.
                final TextView view = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext())
                        .cloneInContext(new ThemedContextWrapper(parent.getContext(), R.style.Theme_BrirelorX_Light))
                        .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
                final Environment item = (Environment) this.data.get(position);
                view.setText(item.title);
                return view;
            }
            default:
                // Other kinds reuse getView, whose branch already uses the drop-down item layout.
                return this.getView(position, convertView, parent);
        }
    }

}
