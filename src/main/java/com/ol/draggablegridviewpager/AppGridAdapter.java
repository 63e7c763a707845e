/*
 * Adapter that shows the activity's appInfos list in the draggable grid. It hands ArrayAdapter no
 * list of its own; instead getCount, getItem, getView, insert and remove read and edit
 * activity.appInfos directly, so the grid and the activity share one list. getView reuses a
 * recycled view when given one, then binds the title and icon and tags the view with its AppInfo.
 */
package com.ol.draggablegridviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.ol.R;
import com.ol.launcher.AppInfo;

import java.util.List;

final class AppGridAdapter extends ArrayAdapter {

    final DraggableGridViewPagerTestActivity activity;

    public AppGridAdapter(DraggableGridViewPagerTestActivity testActivity, Context context)
    {
        // The overrides below go to activity.appInfos in place of the list ArrayAdapter would
        // keep.
        super(context, R.layout.draggable_grid_item, (List) null);
        activity = testActivity;
    }

    public AppInfo getAppInfo(int position) {
        return activity.appInfos.get(position);
    }

    public void removeAppInfo(AppInfo item) {
        activity.appInfos.remove(item);
    }

    public void insertAppInfo(AppInfo item, int position) {
        activity.appInfos.add(position, item);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no items rather than failing.
        return activity.appInfos != null ? activity.appInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getAppInfo(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = activity.getLayoutInflater().inflate(layoutResId, parent, false);
        }
        if (activity.appInfos != null) {
            AppInfo appInfo = activity.appInfos.get(position);
            ImageView image = view.findViewById(R.id.drag_image);
            TextView textView = view.findViewById(R.id.drag_text);
            textView.setText(appInfo.title);
            // A recycled bitmap can no longer be drawn, so it falls back to defaultIcon just as a
            // missing one does.
            if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
                image.setImageBitmap(appInfo.iconBitmap);
            } else {
                image.setImageDrawable(activity.defaultIcon);
            }
            // Lets the AppInfo be read back from the view alone.
            view.setTag(appInfo);
        }
        return view;
    }

    private int layoutResId = R.layout.draggable_grid_item;

    @Override
    public void insert(Object object, int index) {
        // Neither insert nor remove calls notifyDataSetChanged, so the caller must do it after
        // editing, as RearrangeHandler does. A non-AppInfo argument throws ClassCastException.
        insertAppInfo((AppInfo) object, index);
    }

    @Override
    public void remove(Object object) {
        removeAppInfo((AppInfo) object);
    }
}
