package com.ol.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.text.Collator;
import java.util.Comparator;

/**
 * Holds the installed launchable apps, read from the PackageManager when the model is made.
 */
public class LauncherModel {
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    LauncherModel(Context context) {
        // All the reading happens in the constructor, so making a model costs a full query of the
        // launchable activities.
        PackageManager pm = context.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The query takes every activity that handles MAIN with the LAUNCHER category; one app
        // with two such activities gives two entries.
        for (ResolveInfo info : pm.queryIntentActivities(launcherIntent, 0)) {
            AppInfo app = new AppInfo();
            app.title = info.loadLabel(pm);
            // The component built here is what the hide, private-folder and folder sets are
            // matched against, in flattened form.
            app.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // Icons that are not bitmaps are left out; the drawer shows the default icon for them.
            Drawable icon = info.loadIcon(pm);
            if (icon instanceof BitmapDrawable) {
                app.iconBitmap = ((BitmapDrawable) icon).getBitmap();
            }
            mBgAllAppsList.data.add(app);
        }
    }

    /**
     * Orders items by title, as the current locale sorts words.
     */
    public static Comparator<ItemInfo> getAppNameComparator() {
        // The collator is made once, for the locale current when this is called; a comparator made
        // earlier keeps the old locale.
        final Collator collator = Collator.getInstance();
        return new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo lhs, ItemInfo rhs) {
                // Needs a non-null title on both items.
                return collator.compare(lhs.title.toString(), rhs.title.toString());
            }
        };
    }
}
