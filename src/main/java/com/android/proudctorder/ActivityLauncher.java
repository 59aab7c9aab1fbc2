/*
 * Builds an explicit Intent for a screen of this module and starts it from whatever Context it is
 * given. startAddressEdit also passes the address id under the "id" extra.
 */
package com.android.proudctorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.proudctorder.address.AddressEditActivity;

/**
 * Starts screens of this module from any Context.
 */
public class ActivityLauncher {

    public static void launch(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // Android refuses to start an Activity from a non-Activity Context, such as the
        // Application, unless FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that
        // case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the address editor; an empty addressId adds a new address.
     */
    public static void startAddressEdit(Context context, String addressId) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("id", addressId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
