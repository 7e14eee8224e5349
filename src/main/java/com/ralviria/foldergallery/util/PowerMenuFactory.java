/*
 * Builds preconfigured popup menus through a menu library's builders and returns each one built
 * but not shown, so the caller decides where to display it. Every menu is tied to the given
 * lifecycle owner. Each menu reports taps to the supplied item click listener, which receives the
 * item's position and value.
 */
package com.ralviria.foldergallery.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.elmerio.utils.DebugLog;
import com.ironsource.sdk.mediation.R;
import com.ralviria.foldergallery.adapters.TitleMenuAdapter;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnDismissedListener;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

public class PowerMenuFactory {

    /**
     * Shows one fixed message as its only item. It sets an empty background click listener in
     * place of the builder's default one.
     */
    public static CustomPowerMenu createLoginMenu(Context context, LifecycleOwner owner, OnMenuItemClickListener listener) {
        return new CustomPowerMenu.Builder<>(context, new TitleMenuAdapter())
                .addItem("You need to login!")
                .setLifecycleOwner(owner)
                .setAnimation(MenuAnimation.ELASTIC_CENTER)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setFocusable(true)
                .setOnMenuItemClickListener(listener)
                .setOnBackgroundClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build();
    }

    /**
     * The true flag marks Novel as the initially selected entry. Selected entries get white text
     * on the primary color resource, and the others get black text on white. The dismiss listener
     * lets the caller react when the menu closes.
     */
    public static PowerMenu createCategoryMenu(Context context, LifecycleOwner lifecycleOwner, OnMenuItemClickListener<PowerMenuItem> itemClickListener, OnDismissedListener onDismissedListener ) {
        return new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem("Novel", true))
                .addItem(new PowerMenuItem("Poetry", false))
                .addItem(new PowerMenuItem("Art", false))
                .addItem(new PowerMenuItem("Journals", false))
                .addItem(new PowerMenuItem("Travel", false))
                .setLifecycleOwner(lifecycleOwner)
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(Color.BLACK)
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(context.getResources().getColor(R.color.colorPrimary))
                .setOnMenuItemClickListener(itemClickListener)
                .setOnDismissListener(onDismissedListener)
                .build();
    }

    /**
     * Selection highlighting is turned off, so the three entries act as plain actions rather than
     * a choice that stays marked.
     */
    public static PowerMenu createProfileMenu(Context context, LifecycleOwner lifecycleOwner, OnMenuItemClickListener<PowerMenuItem> itemClickListener) {
        return new PowerMenu.Builder(context)
                .addItem(new PowerMenuItem("Profile", false))
                .addItem(new PowerMenuItem("Board", false))
                .addItem(new PowerMenuItem("Logout", false))
                .setLifecycleOwner(lifecycleOwner)
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(Color.BLACK)
                .setMenuColor(Color.WHITE)
                .setSelectedEffect(false)
                .setOnMenuItemClickListener(itemClickListener)
                .build();
    }

    /**
     * The Full HD entry is added first, and only when 1080 encoding is reported as supported, so
     * item positions differ by device. With support, 0 is 1080, 1 is 720p and 2 is 480p. Without
     * it, 0 is 720p and 1 is 480p. Listeners that switch on position must allow for both layouts.
     */
    public static CustomPowerMenu createResolutionMenu(Context context, LifecycleOwner lifecycleOwner, OnMenuItemClickListener itemClickListener) {
        boolean isSupportFullHd = VideoSize2.canEncodeResolution(1080);
        ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);

        CustomPowerMenu.Builder builder = new CustomPowerMenu.Builder<>(context, new TitleMenuAdapter());
                if (isSupportFullHd) {
                    builder.addItem("1080(FHD)");
                }

                DebugLog.log("isSupportFullHd " + isSupportFullHd);
                // The chain continues on the same builder, so these settings apply whether or not
                // the 1080 entry was added above.
                builder.addItem("720p(HD)")
                .addItem("480p(SD)")
                .setLifecycleOwner(lifecycleOwner)
                .setAnimation(MenuAnimation.FADE)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setDivider(colorDrawable)
                .setDividerHeight(1)
                .setOnMenuItemClickListener(itemClickListener);
        return builder
                .build();
    }
}
