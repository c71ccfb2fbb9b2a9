// Stand-in for com.commonsware.cwac.endless.EndlessAdapter (CWAC Endless, vendor repository only): wraps a list
// adapter and adds a pending row at the end; when the pending row is shown it asks the subclass for more data.
package com.commonsware.cwac.endless;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EndlessAdapter extends BaseAdapter {
    private final ListAdapter wrapped;
    private final Context context;
    private final int pendingResource;
    private final AtomicBoolean keepOnAppending = new AtomicBoolean(true);
    private boolean runInBackground = true;
    private View pendingView;

    public EndlessAdapter(Context context, ListAdapter wrapped, int pendingResource) {
        this.context = context;
        this.wrapped = wrapped;
        this.pendingResource = pendingResource;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() {
                notifyDataSetChanged();
            }

            @Override public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    protected abstract boolean cacheInBackground() throws Exception;

    protected abstract void appendCachedData();

    protected boolean onException(View pendingView, Exception e) {
        return false;
    }

    protected ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }

    public void restartAppending() {
        keepOnAppending.set(true);
    }

    public void stopAppending() {
        keepOnAppending.set(false);
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + (keepOnAppending.get() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position >= wrapped.getCount() ? null : wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position >= wrapped.getCount() ? -1 : wrapped.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == wrapped.getCount() ? IGNORE_ITEM_VIEW_TYPE : wrapped.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == wrapped.getCount() && keepOnAppending.get()) {
            if (pendingView == null) {
                pendingView = LayoutInflater.from(context).inflate(pendingResource, parent, false);
                if (runInBackground) {
                    new AppendTask().execute();
                } else {
                    try {
                        keepOnAppending.set(cacheInBackground());
                    } catch (Exception e) {
                        keepOnAppending.set(onException(pendingView, e));
                    }
                    onDataReady();
                }
            }
            return pendingView;
        }
        return wrapped.getView(position, convertView, parent);
    }

    public void onDataReady() {
        pendingView = null;
        appendCachedData();
        notifyDataSetChanged();
    }

    private class AppendTask extends AsyncTask<Void, Void, Exception> {
        @Override protected Exception doInBackground(Void... params) {
            try {
                keepOnAppending.set(cacheInBackground());
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override protected void onPostExecute(Exception e) {
            if (e != null) {
                keepOnAppending.set(onException(pendingView, e));
            }
            onDataReady();
        }
    }
}
