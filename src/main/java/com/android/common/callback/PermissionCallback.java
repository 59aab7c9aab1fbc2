/*
 * Receives checkPermissions outcomes: either the refused list or full authorization.
 */
package com.android.common.callback;

import java.util.List;

public interface PermissionCallback {

    void onRefusedAuthorize(List<String> refusedPermission);

    void onUserAuthorize();
}
